/*
 * Runs one yes/no story step. On creation it saves 17 as the current level, reads theme, sound and
 * score settings from the "Save" preferences, and fills a dialog layout. The first tap on Yes or
 * No locks the choice. Yes plays two sounds, shows the ending text, resets the saved level to 1,
 * sets "end2" and leaves only Return; No earns a point and reveals Next. Return and Next pass this
 * screen's points to addPointsAll before opening the main screen or Level_18, and every exit path
 * clears stopService before leaving.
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
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import yellow.house.Madhouse.adsv2.AdsHelper;

public class Level_17  extends LocalizationActivity {
    public int line = 1;  //номер линии
    /**
     * Set by whichever of Yes or No is tapped first; both handlers check it, so later taps on
     * either button do nothing.
     */
    public boolean counterLine = false; //счетчик для далнейшего продолд
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet(); //цвета кнопок
    SoundClick soundClick = new SoundClick();
    MediaPlayer dr_bar, smash;
    /**
     * Points earned on this screen, at most 1, because only the No branch increments it and the
     * choice is locked after the first tap; addPointsAll turns each point into 40 score.
     */
    int points = 0;
    /**
     * Stays true while the user remains on this screen, so a pause passes true to Music.onPause;
     * every navigation handler and back press set it false before leaving.
     */
    public boolean stopService = true;
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        @SuppressLint("WorldReadableFiles") SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        // This editor is kept and reused by the Yes and Return handlers below, so their later
        // writes go through the same instance.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("level", 17);
        boolean back = sharedPreferences.getBoolean("back", true);
        boolean sound_button = sharedPreferences.getBoolean("sound_button", true);
        // points_all and points_max are read once here, and the handlers compare and add against
        // these values rather than reading the preferences again.
        int points_all = sharedPreferences.getInt("points_all",0);
        int points_max = sharedPreferences.getInt("points_max",0);
        editor.apply();

        // back picks the dark or white variant of the same layout; the same flag goes to
        // ColorsButtonSet so the button colours match the theme.
        if(back){ setContentView(R.layout.change_1_option_2);}
        else { setContentView(R.layout.change_1_option_2_white);}

        // Hides the status bar while the level is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView imageView = findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.level_17);
        dr_bar = MediaPlayer.create(this, R.raw.drill_switch); // звук кнопки
        smash = MediaPlayer.create(this, R.raw.smashing_car_window); //звук взлома двершки

        TextView text1 = findViewById(R.id.textView1); //диалог1
        TextView text2 = findViewById(R.id.textView2); //диалог2
        TextView text3 = findViewById(R.id.textView3); //диалог3
        TextView text4 = findViewById(R.id.textView4); //диалог4
        Button YesOneLine = findViewById(R.id.YesOneLine);
        Button NoOneLine = findViewById(R.id.NoOneLine);
        Button ButtonNext = findViewById(R.id.ButtonNext);
        Button ButtonReturn = findViewById(R.id.ButtonReturn);
        YesOneLine.setText(R.string.Button_Yes);
        NoOneLine.setText(R.string.Button_No);
        ButtonNext.setText(R.string.Button_Next);
        ButtonReturn.setText(R.string.Button_Return);
        text1.setText(R.string.Lev17_1);
        text2.setText(R.string.Lev17_2);
        text3.setText(R.string.Lev17_3);
        text4.setText(R.string.Lev17_4);

        // INVISIBLE hides Next but keeps its space in the layout until the No choice reveals it.
        ButtonNext.setVisibility(View.INVISIBLE);
        YesOneLine.setOnClickListener(v -> {
            try {
                if (!counterLine) {
                    soundClick.soundClick(sound_button,dr_bar);
                    soundClick.soundClick(sound_button,smash);
                    colorsButtonSet.setBackgrC(back, YesOneLine);
                    colorsButtonSet.setBackgrCSelectNo(back, NoOneLine);
                    text3.setVisibility(View.VISIBLE);
                    ButtonNext.setVisibility(View.GONE);
                    ButtonReturn.setVisibility(View.VISIBLE);
                    // Before this ending is saved, points_max is raised to the points_all value
                    // read in onCreate when that value is larger.
                    if(points_max < points_all){
                        editor.putInt("points_max", points_all);
                    }
                    // Resetting the saved level to 1 and setting end2 records this ending; Next
                    // was removed with GONE above, so Return is the only way on.
                    editor.putInt("level", 1);
                    editor.putBoolean("end2", true);
                    editor.apply();
                    counterLine = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        NoOneLine.setOnClickListener(v -> {
            try {
                if (!counterLine) {
                    soundClick.soundClick(sound_button,dr_bar);
                    colorsButtonSet.setBackgrC(back, NoOneLine);
                    colorsButtonSet.setBackgrCSelectNo(back, YesOneLine);
                    text4.setVisibility(View.VISIBLE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    ButtonReturn.setVisibility(View.GONE);
                    // The only point on this screen; counterLine is set just below, so it can be
                    // added once at most.
                    points++;
                    counterLine = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        ButtonReturn.setOnClickListener(v -> {
            stopService = false;
            soundClick.soundClick(sound_button,dr_bar);
            colorsButtonSet.setBackgrC(back, ButtonReturn);
            // On the Yes path points is still 0, so this call writes nothing.
            addPointsAll(points, points_all);
            try {
                if(points_max < points_all){
                    editor.putInt("points_max", points_all);
                    editor.apply();
                }
                startActivity(new Intent(Level_17.this, MainActivity.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        ButtonNext.setOnClickListener(v -> {
            stopService = false;
            try {
                soundClick.soundClick(sound_button,dr_bar);
                colorsButtonSet.setBackgrC(back, ButtonNext);
                addPointsAll(points, points_all);
                startActivity(new Intent(Level_17.this, Level_18.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Clears stopService like the buttons, then opens the main screen and finishes; points earned
     * here are not saved on this path.
     */
    @Override
    public void onBackPressed(){
        stopService = false;
        super.onBackPressed();
        try {
            startActivity(new Intent(Level_17.this, MainActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Adds 40 per earned point to the points_all value passed in and writes the sum through a
     * fresh editor; with points 0 nothing is written. Example: points_all 200 and points 1 store
     * 240.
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
        // stopService is false here once a navigation handler or back press has run, and true for
        // any other pause.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases both players created in onCreate.
        soundClick.release(dr_bar);
        soundClick.release(smash);
        super.onDestroy();
    }
}
