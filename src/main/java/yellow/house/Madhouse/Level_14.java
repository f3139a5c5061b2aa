/*
 * Runs one quiz screen with a single pair of answers, then moves on to Level_15. onCreate saves 14
 * as the current level. It reads the theme flag, the click-sound flag and the running point total
 * from the "Save" preferences, then wires three buttons. Whichever answer is tapped first locks
 * the choice, colours both buttons, reveals its explanation text and shows Next. Next stores any
 * earned points and replaces this screen with Level_15. The lifecycle methods pass stopService to
 * Music and free the click sound.
 */
package yellow.house.Madhouse;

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

public class Level_14 extends LocalizationActivity {
    public int line  = 1;
    /**
     * Set by whichever answer button is tapped first. Both answer handlers check it, so later taps
     * change neither the colours, the text nor the score.
     */
    public boolean counterLine = false;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer mp;
    /**
     * Stays 0 or becomes 1. Only the second answer sets it, and addPointsAll turns each point into
     * 40 stored points.
     */
    int points  = 0;

    /**
     * Handed to Music.onPause on every pause. The Next and back handlers clear it just before
     * leaving, so only those transitions pass false.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preferences are read once here. points_all is a snapshot, and the Next handler later
        // adds to this value rather than re-reading the store.
        SharedPreferences pref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.putInt("level", 14);
        final boolean back = pref.getBoolean("back", true);
        final boolean sound_button = pref.getBoolean("sound_button", true);
        final int points_all = pref.getInt("points_all", 0);
        ed.apply();

        // back picks the default layout or its _white variant, and the same flag is passed to
        // every colour call below.
        if (back){
            setContentView(R.layout.change_1_option_2);
        }else{
            setContentView(R.layout.change_1_option_2_white);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // One player is shared by every click sound on this screen and is released in onDestroy.
        mp = MediaPlayer.create(this, R.raw.drill_switch);

        ImageView imageViewL = findViewById(R.id.imageView);
        imageViewL.setImageResource(R.drawable.level_14);

        final TextView textTriviaOn = findViewById(R.id.textView1);
        final TextView textTrivia = findViewById(R.id.textView2);
        final TextView textTrivia2 = findViewById(R.id.textView3);
        final TextView textTrivia3 = findViewById(R.id.textView4);
        final TextView textTriviaOff = findViewById(R.id.textView5);

        final Button button1 = findViewById(R.id.YesOneLine);
        final Button button2 = findViewById(R.id.NoOneLine);
        final Button buttonNext = findViewById(R.id.ButtonNext);

        button1.setText(R.string.Button_1);
        button2.setText(R.string.Button_2);
        buttonNext.setText(R.string.Button_Next);

        textTriviaOn.setText(R.string.Lev14_1);
        textTrivia.setText(R.string.Lev14_2);
        textTrivia2.setText(R.string.Lev14_3);
        textTrivia3.setText(R.string.Lev14_4);
        textTriviaOff.setText(R.string.Lev14_5);

        // Next stays hidden until an answer is chosen, so the Next path can't run before
        // counterLine is set.
        buttonNext.setVisibility(View.INVISIBLE);


        button1.setOnClickListener(v -> {
            try {
                if (!counterLine){
                    soundClick.soundClick(sound_button, mp);
                    colorsButtonSet.setBackgrC(back, button1);
                    colorsButtonSet.setBackgrCSelectNo(back, button2);

                    textTrivia2.setVisibility(View.VISIBLE);
                    textTriviaOff.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);
                    counterLine = true;
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        });

        button2.setOnClickListener(v -> {
            try {
                if (!counterLine){
                    soundClick.soundClick(sound_button, mp);
                    colorsButtonSet.setBackgrC(back, button2);
                    colorsButtonSet.setBackgrCSelectNo(back, button1);

                    textTrivia3.setVisibility(View.VISIBLE);
                    textTriviaOff.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);
                    // This is the only place the score changes on this level.
                    points = 1;
                    counterLine = true;
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        });

        buttonNext.setOnClickListener(v -> {
            try {
                stopService = false;
                soundClick.soundClick(sound_button, mp);
                colorsButtonSet.setBackgrC(back, buttonNext);

                // The score is written before Level_15 starts and this activity finishes.
                addPointsAll(points, points_all);
                Intent lev15 = new Intent(Level_14.this, Level_15.class);
                startActivity(lev15);
                finish();



            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Cleared before super.onBackPressed so the pause that follows passes false to Music. The
        // main menu is then started and this screen finished.
        stopService = false;
        super.onBackPressed();
        try {
            Intent main = new Intent(this, MainActivity.class);
            startActivity(main);
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds 40 per point to the total read in onCreate. For example, points_all 200 with points 1
     * stores 240. With 0 points nothing is written, so the stored total keeps its value.
     */
    public void addPointsAll(int points, int points_all) {
        if(points > 0) {
            SharedPreferences pref = getSharedPreferences("Save", MODE_PRIVATE);
            final SharedPreferences.Editor ed = pref.edit();
            ed.putInt("points_all", points_all + (40 * points));
            ed.apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onPause() {
        // stopService is handed over before the superclass pause runs.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Frees the click player created in onCreate when the activity is destroyed.
        soundClick.release(mp);
        super.onDestroy();
    }
}
