/*
 * Runs the sixth quiz level: a yes/no first question, then a three-option second question, then
 * Next. onCreate saves level 6 as progress, reads the theme, sound and point-total settings, picks
 * the three-option layout and presets the texts. Both first answers reveal the option row under
 * different lead texts. Every option shows the same preset Lev6_6 text and reveals Next, but only
 * Select3 adds a point. points and the two lock flags are shared by all click handlers. Next
 * converts points into the stored total before opening Level_7.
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

public class Level_6 extends LocalizationActivity {
    public int line = 1;


    /**
     * Locks the yes/no question after its first answer.
     */
    public boolean counterLine = false;
    /**
     * Locks the three-option question after the first option is picked, so the other two stop
     * responding.
     */
    public boolean counterLine2 = false;

    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer mediaPlayerLevels;

    /**
     * Ends at 0, 1 or 2: the first "yes" sets it to 1 and Select3 adds 1.
     */
    int points = 0;

    /**
     * Stays true unless Next or Back clears it. onPause passes it to Music.onPause.
     */
    public boolean stopService = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences mSettings = getSharedPreferences("Save", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = mSettings.edit();
        // Progress becomes 6 when apply runs. The reads below come from stored values and are not
        // affected by this pending edit.
        editor.putInt("level", 6);

        boolean back = mSettings.getBoolean("back", true);
        boolean showText = mSettings.getBoolean("show_text", true);
        boolean soundButton = mSettings.getBoolean("sound_button", true);

        // Snapshot of the running total. addPointsAll adds to this value.
        int points_All = mSettings.getInt("points_all", 0);
        editor.apply();

        // Uses the _2_3 layout pair, which has to contain the Select1 to Select3 buttons looked up
        // below. back picks the plain or _white variant.
        if (back) {
            setContentView(R.layout.change_2_option_2_3);
        } else {

            setContentView(R.layout.change_2_option_2_3_white);
        }

        //Hide status bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Shared click-sound player, released in onDestroy.
        mediaPlayerLevels = MediaPlayer.create(this, R.raw.drill_switch);

        ImageView img = findViewById(R.id.imageView);

        img.setImageResource(R.drawable.level_6);


        final TextView textView1 = findViewById(R.id.textView1);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);

        // textView6 holds the Lev6_6 text that appears after the second answer.
        final TextView textView6 = findViewById(R.id.textView6);
        final TextView textView5 = findViewById(R.id.textView5);
        final TextView textView4 = findViewById(R.id.textView4);
        final Button buttonNext =  findViewById(R.id.ButtonNext);
        final Button buttonYesOneLine =  findViewById(R.id.YesOneLine);
        final Button buttonNoOneLine =  findViewById(R.id.NoOneLine);
        final Button buttonSelect1 =  findViewById(R.id.Select1);
        final Button buttonSelect2 =  findViewById(R.id.Select2);
        final Button buttonSelect3 =  findViewById(R.id.Select3);
        final Button buttonReturn =  findViewById(R.id.ButtonReturn);

        LinearLayout LinerButtons2 = findViewById(R.id.LinerButtons2);



        buttonNext.setText(getString(R.string.Button_Next));
        buttonYesOneLine.setText(getString(R.string.Button_Yes));
        buttonNoOneLine.setText(getString(R.string.Button_No));
        buttonSelect1.setText(getString(R.string.Button_1));
        buttonSelect2.setText(getString(R.string.Button_2));
        buttonSelect3.setText(getString(R.string.Button_3));
        textView1.setText(getString(R.string.Lev6_1));
        textView2.setText(getString(R.string.Lev6_2));
        textView6.setText(getString(R.string.Lev6_6));
        // Hidden until an option on the second question is picked, so points cannot be banked
        // after only the first answer.
        buttonNext.setVisibility(View.INVISIBLE);

        buttonYesOneLine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {


                    // "Yes" shows Lev6_3 above the shared Lev6_5 line, reveals the option row and
                    // earns the first point.
                    if (!counterLine) {
                        soundClick.soundClick(soundButton, mediaPlayerLevels);
                        colorsButtonSet.setBackgrC(back, buttonYesOneLine);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonNoOneLine);

                        textView3.setText(getString(R.string.Lev6_3) + "\n" + getString(R.string.Lev6_5));
                        textView3.setVisibility(View.VISIBLE);
                        LinerButtons2.setVisibility(View.VISIBLE);

                        // Assigned, not incremented, so the first question is worth exactly 1.
                        points = 1;
                        counterLine = true;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        buttonNoOneLine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {


                    // "No" shows Lev6_4 above the same Lev6_5 line and still reveals the option
                    // row, so this path can end with at most 1 point.
                    if (!counterLine) {
                        soundClick.soundClick(soundButton, mediaPlayerLevels);
                        colorsButtonSet.setBackgrC(back, buttonNoOneLine);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonYesOneLine);

                        textView3.setText(getString(R.string.Lev6_4) + "\n" + getString(R.string.Lev6_5));
                        textView3.setVisibility(View.VISIBLE);
                        LinerButtons2.setVisibility(View.VISIBLE);

                        counterLine = true;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        buttonSelect1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {


                    if (!counterLine2) {
                        soundClick.soundClick(soundButton, mediaPlayerLevels);
                        // The picked option gets the chosen colour and the other two get the
                        // not-chosen colour, so all three show a decided state.
                        colorsButtonSet.setBackgrC(back, buttonSelect1);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonSelect3);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonSelect2);

                        // The same Lev6_6 text appears whichever option is picked. Only the points
                        // differ.
                        textView6.setVisibility(View.VISIBLE);
                        buttonNext.setVisibility(View.VISIBLE);

                        counterLine2 = true;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        buttonSelect3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {


                    if (!counterLine2) {
                        soundClick.soundClick(soundButton, mediaPlayerLevels);
                        colorsButtonSet.setBackgrC(back, buttonSelect3);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonSelect2);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonSelect1);


                        textView6.setVisibility(View.VISIBLE);
                        buttonNext.setVisibility(View.VISIBLE);
                        // Select3 is the only option that adds a point. After a first "yes" this
                        // makes 2, worth 80.
                        points++;
                        counterLine2 = true;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        buttonSelect2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {


                    if (!counterLine2) {
                        soundClick.soundClick(soundButton, mediaPlayerLevels);
                        colorsButtonSet.setBackgrC(back, buttonSelect2);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonSelect1);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonSelect3);


                        // Select2, like Select1, adds nothing.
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

                // Cleared before leaving so onPause passes false to Music.onPause during the
                // transition.
                stopService = false;
                soundClick.soundClick(soundButton, mediaPlayerLevels);
                colorsButtonSet.setBackgrC(back, buttonNext);

                // Example: points 2 and a stored total of 200 give 200 + 80 = 280.
                addPointsAll(points, points_All);


                try {
                    Intent intentSixLevel = new Intent(Level_6.this, Level_7.class);
                    startActivity(intentSixLevel);
                    // Closes this level so it does not stay on the back stack under Level_7.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }


    @Override
    public void onBackPressed() {
        // Cleared first so the pause caused by this exit passes false to Music.
        stopService = false;
        // The default back handling runs first, then MainActivity is started explicitly.
        super.onBackPressed();

        try {
            Intent intentSixLevel = new Intent(Level_6.this, MainActivity.class);
            startActivity(intentSixLevel);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();

    }

    /**
     * Each point is worth 40. With 0 points the write is skipped and the stored total keeps its
     * value.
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
        // Runs after every pause as well as on first start, so both calls repeat each time the
        // level returns.
        super.onResume();

        Music.onResume();

        AdsHelper.showExitDialogIfOffline(this);


    }

    @Override
    protected void onPause() {
        // The flag is handed over before the activity pauses. True means the pause did not come
        // from Next or Back.
        Music.onPause(stopService);
        super.onPause();

    }








    @Override
    protected void onDestroy() {
        // Frees the click-sound player created in onCreate.
        soundClick.release(mediaPlayerLevels);
        super.onDestroy();
    }
}
