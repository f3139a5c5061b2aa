/*
 * Runs the fourth quiz level. The first question is yes/no: "yes" opens a second yes/no question,
 * while "no" ends the level at once. onCreate saves level 4 as the current progress, reads the
 * theme, sound and point-total settings, picks a layout, requests an interstitial and wires the
 * answer buttons. The click handlers share the points field and two one-shot flags that lock each
 * question after its first answer. Next turns points into the stored total and opens Level_5.
 * stopService stays true unless Next or Back clears it, and onPause hands its value to
 * Music.onPause.
 */
package yellow.house.Madhouse;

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
import yellow.house.Madhouse.adsv2.AdsManager;

public class Level_4 extends LocalizationActivity {
     public int line = 1;

    /**
     * Ends at 0, 1 or 2: the first "yes" sets it to 1 and the second "yes" adds 1.
     */
    int points = 0;


    /**
     * Set by the first answer to the first question, so later taps on either first-row button are
     * ignored.
     */
    public boolean counterLine = false;
    /**
     * The same one-shot lock for the second question's pair of buttons.
     */
    public boolean counterLine2 = false;

    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer mediaPlayerLevels;

    /**
     * Cleared only by the Next handler and onBackPressed, so it is false exactly when the pause
     * comes from leaving through one of them.
     */
    public boolean stopService = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "Save" file is shared with the other levels and holds the current level, the running
        // point total and the display and sound options.
        SharedPreferences mSettings = getSharedPreferences("Save", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = mSettings.edit();
        // Records this level as the saved progress once apply runs. The reads just below come from
        // mSettings, so this pending edit does not change them.
        editor.putInt("level", 4);

        // Read once as a snapshot. addPointsAll adds to this value instead of rereading the stored
        // total.
        int points_All = mSettings.getInt("points_all", 0);
        boolean back = mSettings.getBoolean("back", true);
        boolean soundButton = mSettings.getBoolean("sound_button", true);

        editor.apply();

        // back is true by default and selects the plain layout; false selects the _white variant.
        // The same flag goes to every colour call below.
        if (back) {
            setContentView(R.layout.change_2_option_2_2);
        }else{

            setContentView(R.layout.change_2_option_2_2_white);
        }


        AdsManager.showInterstitial(Level_4.this);

        // The one click-sound player shared by every button handler. onDestroy releases it.
        mediaPlayerLevels = MediaPlayer.create(this, R.raw.drill_switch);



        //Hide status bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView img = findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_4);

        final TextView textView1 = findViewById(R.id.textView1);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        final TextView textView5 = findViewById(R.id.textView5);
        final TextView textView6 = findViewById(R.id.textView6);
        final Button buttonNext =  findViewById(R.id.ButtonNext);
        final Button buttonYesOneLine =  findViewById(R.id.YesOneLine);
        final Button buttonNoOneLine =  findViewById(R.id.NoOneLine);
        final Button buttonYesOneLine2 =  findViewById(R.id.YesOneLine2);
        final Button buttonNoOneLine2 =  findViewById(R.id.NoOneLine2);
        final Button buttonReturn =  findViewById(R.id.ButtonReturn);

        LinearLayout LinerButtons2 = findViewById(R.id.LinerButtons2);

        textView1.setText(getString(R.string.Lev4_1));
        textView2.setText(getString(R.string.Lev4_2));
        textView5.setText(getString(R.string.Lev4_5));
        buttonNext.setText(getString(R.string.Button_Next));
        buttonYesOneLine.setText(getString(R.string.Button_Yes));
        buttonNoOneLine.setText(getString(R.string.Button_No));
        buttonYesOneLine2.setText(getString(R.string.Button_Yes));
        buttonNoOneLine2.setText(getString(R.string.Button_No));




        // Hidden until a path through the questions is finished, so points cannot be banked before
        // an answer.
        buttonNext.setVisibility(View.INVISIBLE);

        buttonYesOneLine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {


                    // "Yes" shows the follow-up text and reveals the second question's row. Next
                    // stays hidden until that row is answered.
                    if (!counterLine) {
                        soundClick.soundClick(soundButton, mediaPlayerLevels);
                        colorsButtonSet.setBackgrC(back, buttonYesOneLine);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonNoOneLine);

                        textView3.setVisibility(View.VISIBLE);

                        textView3.setText(getString(R.string.Lev4_3) + "\n" + getString(R.string.Lev4_5));

                        LinerButtons2.setVisibility(View.VISIBLE);
                        counterLine = true;
                        // Assigned, not incremented, so the first question is worth exactly 1
                        // point.
                        points = 1;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        buttonNoOneLine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {


                    // "No" ends the quiz here. The second row is never revealed, Next appears at
                    // once and points stays 0.
                    if (!counterLine) {
                        soundClick.soundClick(soundButton, mediaPlayerLevels);
                        colorsButtonSet.setBackgrC(back, buttonNoOneLine);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonYesOneLine);

                        textView4.setVisibility(View.VISIBLE);

                        textView4.setText(getString(R.string.Lev4_4));

                        buttonNext.setVisibility(View.VISIBLE);

                        counterLine = true;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        buttonYesOneLine2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {


                    if (!counterLine2) {
                        soundClick.soundClick(soundButton, mediaPlayerLevels);
                        colorsButtonSet.setBackgrC(back, buttonYesOneLine2);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonNoOneLine2);

                        textView6.setText(getString(R.string.Lev4_6));

                        textView6.setVisibility(View.VISIBLE);
                        buttonNext.setVisibility(View.VISIBLE);

                        // On the path opened by the first "yes", this brings points to 2.
                        points++;
                        counterLine2 = true;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        buttonNoOneLine2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {


                    if (!counterLine2) {
                        soundClick.soundClick(soundButton, mediaPlayerLevels);
                        colorsButtonSet.setBackgrC(back, buttonNoOneLine2);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonYesOneLine2);

                        // "No" shows a different answer text and leaves points unchanged, so the
                        // level closes with 1 point.
                        textView6.setText(getString(R.string.Lev4_7));

                        textView6.setVisibility(View.VISIBLE);
                        buttonNext.setVisibility(View.VISIBLE);


                        counterLine2 = true;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //Go to the next level
        buttonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Cleared before the transition so that onPause, which runs as this activity
                // leaves, passes false to Music.onPause.
                stopService = false;
                soundClick.soundClick(soundButton, mediaPlayerLevels);
                colorsButtonSet.setBackgrC(back, buttonNext);
                // Example: with points 2 and a stored total of 120, the new total is 120 + 2*40 =
                // 200.
                addPointsAll(points, points_All);


                try {
                    Intent intentFourLevel = new Intent(Level_4.this, Level_5.class);
                    startActivity(intentFourLevel);
                    // Closes this level so it does not stay on the back stack under Level_5.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back leads to MainActivity, not to the previous level. The flag is cleared first, for
        // the same reason as in the Next handler.
        stopService = false;
        try {
            Intent intentFourLevel = new Intent(Level_4.this, MainActivity.class);
            startActivity(intentFourLevel);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }



        finish();

    }

    /**
     * Each point is worth 40. When points is 0 nothing is written, so the stored total stays as it
     * was. Example: points 1 with points_All 0 stores 40.
     */
    public void addPointsAll(int points, int points_All) {

        if (points > 0) {
            SharedPreferences mSettings;
            mSettings = getSharedPreferences("Save", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSettings.edit();

            editor.putInt("points_all",
                    points_All + (points * 40));
            editor.apply();
        }

    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, not only the first start, so both calls below repeat
        // after each pause.
        super.onResume();

        Music.onResume();


        AdsHelper.showExitDialogIfOffline(this);


    }

    @Override
    protected void onPause() {
        // Called before the activity pauses. A true value means the pause did not come from Next
        // or Back.
        Music.onPause(stopService);
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Frees the click-sound player created in onCreate. No handler can play it after this.
        soundClick.release(mediaPlayerLevels);
        super.onDestroy();
    }
}
