/*
 * Runs a one-question quiz screen, then moves on to Level_17. onCreate saves 16 as the level and
 * reads the theme, the click-sound setting and the point total from the "Save" preferences. It
 * then requests an interstitial through AdsManager. The first answer tapped locks the choice,
 * colours both buttons, reveals that answer's text plus the closing text, and shows Next. Next
 * stores any earned points and replaces this screen with Level_17, while the lifecycle methods
 * drive Music and release the click sound.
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
import yellow.house.Madhouse.adsv2.AdsManager;

public class Level_16 extends LocalizationActivity {
    public int line  = 1;
    /**
     * Set by the first answer tapped. Both answer handlers test it, so later taps are ignored.
     */
    public boolean counterLine = false;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer mp;
    /**
     * Becomes 1 only through the first answer button and is turned into 40 stored points by
     * addPointsAll.
     */
    int points  = 0;
    /**
     * Passed to Music.onPause on every pause. Next and back clear it just before leaving.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences pref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.putInt("level", 16);
        final boolean back = pref.getBoolean("back", true);
        final boolean sound_button = pref.getBoolean("sound_button", true);
        // Read once; the Next handler adds to this snapshot.
        final int points_all = pref.getInt("points_all", 0);
        ed.apply();

        // back picks the default layout or its _white variant and is reused for the button
        // colours.
        if (back){
            setContentView(R.layout.change_1_option_2);
        }else{
            setContentView(R.layout.change_1_option_2_white);
        }

        // Called in every onCreate of this screen, after the layout is set and before the views
        // are looked up.
        AdsManager.showInterstitial(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView imageViewL = findViewById(R.id.imageView);
        imageViewL.setImageResource(R.drawable.level_16);

        // One player serves every click sound here and is released in onDestroy.
        mp = MediaPlayer.create(this, R.raw.drill_switch);

        final TextView textTriviaOn = findViewById(R.id.textView1);
        final TextView textTrivia = findViewById(R.id.textView2);
        final TextView textTrivia2 = findViewById(R.id.textView3);
        final TextView textTrivia3 = findViewById(R.id.textView4);
        final TextView textTriviaOff = findViewById(R.id.textView5);

        final Button button1 = findViewById(R.id.YesOneLine);
        final Button button2 = findViewById(R.id.NoOneLine);
        final Button buttonNext = findViewById(R.id.ButtonNext);

        textTriviaOn.setText(R.string.Lev16_1);
        textTrivia.setText(R.string.Lev16_2);
        textTrivia2.setText(R.string.Lev16_3);
        textTrivia3.setText(R.string.Lev16_4);
        textTriviaOff.setText(R.string.Lev16_5);

        button1.setText(R.string.Button_1);
        button2.setText(R.string.Button_2);
        buttonNext.setText(R.string.Button_Next);

        // Next stays hidden until an answer has been chosen.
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
                    // Only the first answer scores on this level.
                    points = 1;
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

                    // This answer reveals its own text and Next but leaves points at 0.
                    textTrivia3.setVisibility(View.VISIBLE);
                    textTriviaOff.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);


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

                // Writes the score before Level_17 starts and this activity finishes.
                addPointsAll(points, points_all);
                Intent lev17 = new Intent(Level_16.this, Level_17.class);
                startActivity(lev17);
                finish();

            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Cleared before super.onBackPressed so Music sees false on the following pause. Then the
        // main menu is started.
        stopService = false;
        super.onBackPressed();
        try {
            Intent main = new Intent(this, MainActivity.class);
            startActivity(main);
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Adds 40 per point to the onCreate total, so 120 with points 1 becomes 160. With 0 points the
     * store is left as is.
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
        // stopService goes to Music before the superclass pause runs.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Frees the click player when the activity is destroyed.
        soundClick.release(mp);
        super.onDestroy();
    }
}
