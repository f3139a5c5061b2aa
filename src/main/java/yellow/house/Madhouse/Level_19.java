/*
 * Runs a two-stage choice screen with no ending branch. Either button in row one writes its reply
 * into text3 and reveals row two, and either button in row two writes its reply into text4 and
 * reveals Next. Each row is locked after its first tap by its own flag. Only row one No earns a
 * point, so the screen adds 0 or 40 to "points_all" when Next opens Level_20. On creation it saves
 * 19 as the current level and picks the dark or white layout from the "back" preference, and the
 * back button opens the main screen instead.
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

public class Level_19 extends LocalizationActivity {
    public int line = 1;  //номер линии
    /**
     * counterLine locks row one and counterLine2 locks row two; after the first tap in a row, both
     * of that row's handlers ignore further taps.
     */
    public boolean counterLine = false; //счетчик для далнейшего продолд
    public boolean counterLine2 = false;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet(); //цвета кнопок
    SoundClick soundClick = new SoundClick();
    MediaPlayer dr_bar;
    /**
     * Either 0 or 1 here, since row one No is the only handler that increments it.
     */
    int points = 0;
    /**
     * Cleared by Next and by back press before leaving, and passed to Music.onPause.
     */
    public boolean stopService = true;
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        @SuppressLint("WorldReadableFiles") SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        // This editor only records level 19; the handlers below save the score through
        // addPointsAll alone.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("level", 19);
        boolean back = sharedPreferences.getBoolean("back", true);
        boolean sound_button = sharedPreferences.getBoolean("sound_button", true);
        int points_all = sharedPreferences.getInt("points_all",0);
        editor.apply();

        // back picks the dark or white variant of the layout and is also passed to ColorsButtonSet
        // for matching button colours.
        if(back){ setContentView(R.layout.change_2_option_2_2);}
        else { setContentView(R.layout.change_2_option_2_2_white);}

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dr_bar = MediaPlayer.create(this, R.raw.drill_switch); // звук кнопки

        ImageView imageView = findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.level_19);

        TextView text1 = findViewById(R.id.textView1); //диалог1
        TextView text2 = findViewById(R.id.textView2); //диалог2
        TextView text3 = findViewById(R.id.textView3); //диалог3
        TextView text4 = findViewById(R.id.textView4); //диалог4
        TextView text5 = findViewById(R.id.textView5); //диалог5
        TextView text6 = findViewById(R.id.textView6); //диалог6
        Button YesOneLine = findViewById(R.id.YesOneLine);
        Button NoOneLine = findViewById(R.id.NoOneLine);
        Button YesOneLine2 = findViewById(R.id.YesOneLine2);
        Button NoOneLine2 = findViewById(R.id.NoOneLine2);
        Button ButtonNext = findViewById(R.id.ButtonNext);
        Button ButtonReturn = findViewById(R.id.ButtonReturn);
        LinearLayout LinerButtons2 = findViewById(R.id.LinerButtons2);
        YesOneLine.setText(R.string.Button_1);
        NoOneLine.setText(R.string.Button_2);
        YesOneLine2.setText(R.string.Button_1);
        NoOneLine2.setText(R.string.Button_2);
        ButtonNext.setText(R.string.Button_Next);
        text1.setText(R.string.Lev19_1);
        text2.setText(R.string.Lev19_2);
        // text6 is filled at creation with Lev19_6, the same string that row-two Yes puts at the
        // start of text4.
        text6.setText(R.string.Lev19_6);

        // Hidden but still taking space until a row-two choice reveals it.
        ButtonNext.setVisibility(View.INVISIBLE);

        YesOneLine.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                try {
                    if(!counterLine) {
                        soundClick.soundClick(sound_button,dr_bar);
                        colorsButtonSet.setBackgrC(back, YesOneLine);
                        colorsButtonSet.setBackgrCSelectNo(back, NoOneLine);

                        // Row one Yes and No both end with Lev19_5 after their own first line, so
                        // the text leading into row two is the same either way.
                        text3.setText(getString(R.string.Lev19_3)+"\n"+getString(R.string.Lev19_5));
                        text3.setVisibility(View.VISIBLE);
                        LinerButtons2.setVisibility(View.VISIBLE);
                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        NoOneLine.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                try {
                    if(!counterLine) {
                        soundClick.soundClick(sound_button,dr_bar);
                        colorsButtonSet.setBackgrC(back, NoOneLine);
                        colorsButtonSet.setBackgrCSelectNo(back, YesOneLine);

                        text3.setText(getString(R.string.Lev19_4)+"\n"+getString(R.string.Lev19_5));
                        text3.setVisibility(View.VISIBLE);
                        LinerButtons2.setVisibility(View.VISIBLE);
                        // The only point on this screen; the row stays locked after this tap, so
                        // it is added once.
                        points++;
                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        YesOneLine2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                try {
                    if(!counterLine2 ) {
                        soundClick.soundClick(sound_button,dr_bar);
                        colorsButtonSet.setBackgrC(back, YesOneLine2);
                        colorsButtonSet.setBackgrCSelectNo(back, NoOneLine2);

                        // Row-two Yes and No differ only in their first string; both end with
                        // Lev19_8 and reveal Next.
                        text4.setText(getString(R.string.Lev19_6)+"\n"+getString(R.string.Lev19_8));
                        text4.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        counterLine2 = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        NoOneLine2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                try {
                    if(!counterLine2 ) {
                        soundClick.soundClick(sound_button,dr_bar);
                        colorsButtonSet.setBackgrC(back, NoOneLine2);
                        colorsButtonSet.setBackgrCSelectNo(back, YesOneLine2);

                        text4.setText(getString(R.string.Lev19_7)+"\n"+getString(R.string.Lev19_8));
                        text4.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        counterLine2 = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                try {
                    stopService = false;
                    soundClick.soundClick(sound_button,dr_bar);
                    colorsButtonSet.setBackgrC(back, ButtonNext);
                    // Example: points 1 and points_all 300 store 340; with points 0 nothing is
                    // written.
                    addPointsAll(points, points_all);
                    startActivity(new Intent(Level_19.this, Level_20.class));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears stopService, then opens the main screen and finishes; any point earned here is not
     * saved on this path.
     */
    @Override
    public void onBackPressed() {
        stopService = false;
        super.onBackPressed();
        try {
            startActivity(new Intent(Level_19.this, MainActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds 40 per earned point to the points_all value passed in and writes the sum through a
     * fresh editor; with points 0 nothing is written.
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
        // stopService is false once Next or back press has run, and true for any other pause.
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
