/*
 * Runs a three-stage choice screen in which each stage reveals the next row of two buttons, and
 * the first tap in a row locks that row through its own flag. In stage one, Yes earns a point and
 * opens row two, while No shows the ending text, sets the saved level to 1 and flags "end4",
 * leaving Return as the exit. Either choice in row two opens row three, and only No there earns a
 * point. In row three, Yes earns a point and reveals Next, while No takes the same ending as stage
 * one. Return and Next pass the collected points to addPointsAll before opening the main screen or
 * Level_19.
 */
package yellow.house.Madhouse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import yellow.house.Madhouse.adsv2.AdsHelper;

public class Level_18 extends LocalizationActivity {
    public int line = 1;  //номер линии
    /**
     * counterLine, counterLine2 and counterLine3 each lock one button row; a row's handlers ignore
     * taps once its flag is set, so each row can score once at most.
     */
    public boolean counterLine = false; //счетчик для далнейшего продолд
    public boolean counterLine2 = false;
    public boolean counterLine3 = false;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet(); //цвета кнопок
    SoundClick soundClick = new SoundClick();
    MediaPlayer dr_bar;
    /**
     * Collects up to 3 points, from stage one Yes, stage two No and stage three Yes; they are
     * saved only when Return or Next calls addPointsAll.
     */
    int points = 0;
    /**
     * True until a navigation handler or back press clears it, and passed to Music.onPause.
     */
    public boolean stopService = true;
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        @SuppressLint("WorldReadableFiles") SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        // Shared with the ending handlers and the Return handler, which write level, end4 and
        // points_max through it later.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saves 18 as the level on every creation; both ending handlers later overwrite it with 1.
        editor.putInt("level", 18);
        boolean back = sharedPreferences.getBoolean("back", true);
        boolean sound_button = sharedPreferences.getBoolean("sound_button", true);
        int points_all = sharedPreferences.getInt("points_all",0);
        int points_max = sharedPreferences.getInt("points_max",0);
        editor.apply();

        // back picks the dark or white variant of the layout and is also passed to ColorsButtonSet
        // for matching button colours.
        if(back){ setContentView(R.layout.change_3_option_2_2_2);}
        else { setContentView(R.layout.change_3_option_2_2_2_white);}

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dr_bar = MediaPlayer.create(this, R.raw.drill_switch); // звук кнопки

        ImageView imageView = findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.level_18);

        TextView text1 = findViewById(R.id.textView1); //диалог1
        TextView text2 = findViewById(R.id.textView2); //диалог2
        TextView text3 = findViewById(R.id.textView3); //диалог3
        TextView text4 = findViewById(R.id.textView4); //диалог4
        TextView text5 = findViewById(R.id.textView5); //диалог5
        Button YesOneLine = findViewById(R.id.YesOneLine);
        Button NoOneLine = findViewById(R.id.NoOneLine);
        Button YesOneLine2 = findViewById(R.id.YesOneLine2);
        Button NoOneLine2 = findViewById(R.id.NoOneLine2);
        Button YesOneLine3 = findViewById(R.id.YesOneLine3);
        Button NoOneLine3 = findViewById(R.id.NoOneLine3);
        Button ButtonNext = findViewById(R.id.ButtonNext);
        Button ButtonReturn = findViewById(R.id.ButtonReturn);
        // Row two is made visible by the stage one Yes handler, and row three by either row-two
        // handler.
        LinearLayout LinerButtons2 = findViewById(R.id.LinerButtons2);
        LinearLayout LinerButtons3 = findViewById(R.id.LinerButtons3);
        YesOneLine.setText(R.string.Button_1);
        NoOneLine.setText(R.string.Button_2);
        YesOneLine2.setText(R.string.Button_1);
        NoOneLine2.setText(R.string.Button_2);
        YesOneLine3.setText(R.string.Button_1);
        NoOneLine3.setText(R.string.Button_2);
        ButtonNext.setText(R.string.Button_Next);
        ButtonReturn.setText(R.string.Button_Return);
        text1.setText(R.string.Lev18_1);
        text2.setText(R.string.Lev18_2);

        // Hidden but still taking space; only stage three Yes makes it visible.
        ButtonNext.setVisibility(View.INVISIBLE);

        YesOneLine.setOnClickListener(v->{
            try {
                if(!counterLine) {
                    soundClick.soundClick(sound_button,dr_bar);
                    colorsButtonSet.setBackgrC(back, YesOneLine);
                    colorsButtonSet.setBackgrCSelectNo(back, NoOneLine);
                    // Joins two string resources with a newline into text3, then reveals row two
                    // below it.
                    text3.setText(getString(R.string.Lev18_3)+"\n"+getString(R.string.Lev18_5));

                    text3.setVisibility(View.VISIBLE);
                    LinerButtons2.setVisibility(View.VISIBLE);
                    points++;
                    counterLine = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        NoOneLine.setOnClickListener(v->{
            try {
                if(!counterLine) {
                    soundClick.soundClick(sound_button,dr_bar);
                    colorsButtonSet.setBackgrC(back, NoOneLine);
                    colorsButtonSet.setBackgrCSelectNo(back, YesOneLine);
                    // Stage one No shows the ending text; Next is removed with GONE and Return is
                    // shown, so the main screen is the only way on.
                    text3.setText(R.string.Lev18_4);

                    text3.setVisibility(View.VISIBLE);
                    ButtonNext.setVisibility(View.GONE);
                    ButtonReturn.setVisibility(View.VISIBLE);
                    // Level reset to 1 and end4 set; the stage three No handler makes the same
                    // writes, so both endings record the same flag.
                    editor.putInt("level", 1);
                    editor.putBoolean("end4", true);
                    editor.apply();
                    counterLine = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        YesOneLine2.setOnClickListener(v->{
            try {
                if(!counterLine2 ) {
                    soundClick.soundClick(sound_button,dr_bar);
                    colorsButtonSet.setBackgrC(back, YesOneLine2);
                    colorsButtonSet.setBackgrCSelectNo(back, NoOneLine2);
                    // Both row-two buttons put the same text into text4 and open row three.
                    text4.setText(getString(R.string.Lev18_6)+"\n"+getString(R.string.Lev18_7));

                    text4.setVisibility(View.VISIBLE);
                    LinerButtons3.setVisibility(View.VISIBLE);
                    counterLine2 = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        NoOneLine2.setOnClickListener(v->{
            try {
                if(!counterLine2 ) {
                    soundClick.soundClick(sound_button,dr_bar);
                    colorsButtonSet.setBackgrC(back, NoOneLine2);
                    colorsButtonSet.setBackgrCSelectNo(back, YesOneLine2);
                    text4.setText(getString(R.string.Lev18_6)+"\n"+getString(R.string.Lev18_7));

                    text4.setVisibility(View.VISIBLE);
                    LinerButtons3.setVisibility(View.VISIBLE);
                    // The only difference from the row-two Yes handler: No earns the point.
                    points++;
                    counterLine2 = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        YesOneLine3.setOnClickListener(v->{
            try {
                if(!counterLine3 ) {
                    soundClick.soundClick(sound_button,dr_bar);
                    colorsButtonSet.setBackgrC(back, YesOneLine3);
                    colorsButtonSet.setBackgrCSelectNo(back, NoOneLine3);
                    text5.setText(R.string.Lev18_8);

                    text5.setVisibility(View.VISIBLE);
                    // Stage three Yes is the only handler that reveals Next, the path to Level_19.
                    ButtonNext.setVisibility(View.VISIBLE);
                    points++;
                    counterLine3 = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        NoOneLine3.setOnClickListener(v->{
            try {
                if(!counterLine3 ) {
                    soundClick.soundClick(sound_button,dr_bar);
                    colorsButtonSet.setBackgrC(back, NoOneLine3);
                    colorsButtonSet.setBackgrCSelectNo(back, YesOneLine3);
                    // Reuses the stage one ending text and writes; points from earlier stages stay
                    // in points and are saved if Return is pressed. Example: stage one Yes and
                    // stage two No give points 2, so Return adds 80.
                    text5.setText(R.string.Lev18_4);

                    text5.setVisibility(View.VISIBLE);
                    ButtonNext.setVisibility(View.GONE);
                    ButtonReturn.setVisibility(View.VISIBLE);
                    editor.putInt("level", 1);
                    editor.putBoolean("end4", true);
                    editor.apply();
                    counterLine3 = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        ButtonReturn.setOnClickListener(v -> {
            try {
                stopService = false;
                soundClick.soundClick(sound_button,dr_bar);
                colorsButtonSet.setBackgrC(back, ButtonReturn);
                // Points are stored before the points_max check. Example: points_all 100 and
                // points 2 store 180, while the comparison below still uses the 100 read in
                // onCreate.
                addPointsAll(points, points_all);

                if(points_max < points_all){
                    editor.putInt("points_max", points_all);
                }
                // Applied on every Return; when points_max did not change there is nothing new to
                // write.
                editor.apply();
                startActivity(new Intent(Level_18.this, MainActivity.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        ButtonNext.setOnClickListener(v -> {
            try {
                stopService = false;
                soundClick.soundClick(sound_button,dr_bar);
                colorsButtonSet.setBackgrC(back, ButtonNext);
                // When Next follows stage one Yes and stage three Yes, points is 2 or 3, so 80 or
                // 120 is added.
                addPointsAll(points, points_all);
                startActivity(new Intent(Level_18.this, Level_19.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Clears stopService, then opens the main screen and finishes; points earned here are not
     * saved on this path.
     */
    @Override
    public void onBackPressed(){
        stopService = false;
        super.onBackPressed();
        try {
            startActivity(new Intent(Level_18.this, MainActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Adds 40 per earned point to the points_all value passed in and writes the sum through a
     * fresh editor; with points 0 nothing is written. Example: points_all 100 and points 3 store
     * 220.
     */
    public void addPointsAll(int points, int points_all) {
        if(points > 0){
            @SuppressLint("WorldReadableFiles") SharedPreferences sharedPreferences = getSharedPreferences("Save", Context. MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("points_all",points_all + 40 * points);
            editor.apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }
    @Override
    protected void onPause(){
        // stopService is false once a navigation handler or back press has run, and true for any
        // other pause.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the only player created in onCreate.
        soundClick.release(dr_bar);
        super.onDestroy();
    }
}
