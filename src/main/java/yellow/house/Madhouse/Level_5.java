/*
 * Runs the fifth quiz level. A two-option first question is always followed by a yes/no second
 * question, and Next appears only after that. onCreate saves level 5 as progress, reads the theme,
 * sound and point-total settings, picks a layout and sets every text up front, so the handlers
 * mostly change visibility. points, counterLine and counterLine2 are shared by the handlers: the
 * first option and the second "yes" each add a point, and each flag locks its question after one
 * answer. Next adds points*40 to the stored total and opens Level_6. Back returns to MainActivity.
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

public class Level_5 extends LocalizationActivity {
    public int line = 1;

    /**
     * Ends at 0, 1 or 2: the first-row Button_1 sets it to 1 and the second "yes" adds 1.
     */
    int points = 0;


    /**
     * Locks the first question after its first answer, so later taps on either option do nothing.
     */
    public boolean counterLine = false;
    /**
     * Locks the second question the same way.
     */
    public boolean counterLine2 = false;

    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer mediaPlayerLevels;

    /**
     * Stays true unless Next or Back clears it. onPause passes it to Music.onPause.
     */
    public boolean stopService = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences mSettings = getSharedPreferences("Save", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = mSettings.edit();
        // Saved progress becomes 5 once apply runs. The reads that follow come from the stored
        // values, not from this pending edit.
        editor.putInt("level", 5);

        // Snapshot of the total taken once. addPointsAll adds this level's points to it.
        int points_All = mSettings.getInt("points_all", 0);
        boolean back = mSettings.getBoolean("back", true);
        boolean showText = mSettings.getBoolean("show_text", true);
        boolean soundButton = mSettings.getBoolean("sound_button", true);

        editor.apply();

        // The default true selects the plain layout and false its _white variant. The same flag
        // drives every colour call.
        if (back) {
            setContentView(R.layout.change_2_option_2_2);
        } else {

            setContentView(R.layout.change_2_option_2_2_white);
        }

        // Shared click-sound player, released in onDestroy.
        mediaPlayerLevels = MediaPlayer.create(this, R.raw.drill_switch);


        //Hide status bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);



        ImageView img = findViewById(R.id.imageView);
        img.setImageResource(R.drawable.level_5);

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

        LinearLayout LinerButtons2 = findViewById(R.id.LinerButtons2);

        // Texts for textView4, 5 and 6 are set here. The second-question handlers later only make
        // 5 or 6 visible, so each answer reveals a text that is already loaded.
        textView1.setText(getString(R.string.Lev5_1));
        textView2.setText(getString(R.string.Lev5_2));
        textView4.setText(getString(R.string.Lev5_4));
        textView5.setText(getString(R.string.Lev5_5));
        textView6.setText(getString(R.string.Lev5_6));
        buttonYesOneLine.setText(getString(R.string.Button_1));
        buttonNoOneLine.setText(getString(R.string.Button_2));
        buttonNext.setText(getString(R.string.Button_Next));
        buttonYesOneLine2.setText(getString(R.string.Button_Yes));
        buttonNoOneLine2.setText(getString(R.string.Button_No));
        // Stays hidden until the second question is answered, whichever first option was picked.
        buttonNext.setVisibility(View.INVISIBLE);

        buttonYesOneLine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {


                    // The first option shows Lev5_4 alone. The other option shows Lev5_3 above the
                    // same text. Both reveal the second row, so neither ends the level early.
                    if (!counterLine) {
                        soundClick.soundClick(soundButton, mediaPlayerLevels);
                        colorsButtonSet.setBackgrC(back, buttonYesOneLine);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonNoOneLine);



                        textView3.setVisibility(View.VISIBLE);

                        textView3.setText(getString(R.string.Lev5_4));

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

        buttonNoOneLine.setOnClickListener(
                new View.OnClickListener() {
            public void onClick(View v) {
                try {


                    if (!counterLine) {
                        soundClick.soundClick(soundButton, mediaPlayerLevels);
                        colorsButtonSet.setBackgrC(back, buttonNoOneLine);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonYesOneLine);

                        textView3.setVisibility(View.VISIBLE);

                        textView3.setText(getString(R.string.Lev5_3) + "\n" + getString(R.string.Lev5_4));

                        LinerButtons2.setVisibility(View.VISIBLE);

                        // points stays 0 on this path, but the second "yes" can still raise it to
                        // 1.
                        counterLine = true;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        buttonYesOneLine2.setOnClickListener(
                new View.OnClickListener()
        {
            public void onClick(View v) {
                try {


                    if (!counterLine2) {
                        soundClick.soundClick(soundButton, mediaPlayerLevels);
                        colorsButtonSet.setBackgrC(back, buttonYesOneLine2);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonNoOneLine2);


                        textView5.setVisibility(View.VISIBLE);
                        buttonNext.setVisibility(View.VISIBLE);

                        // Paths: Button_1 then yes gives 2 (adds 80); Button_2 then yes, or
                        // Button_1 then no, gives 1 (adds 40); Button_2 then no gives 0.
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


                        // "No" reveals the Lev5_6 text set in onCreate and adds no point.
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

                // Example: points 1 and a stored total of 80 give 80 + 40 = 120.
                addPointsAll(points, points_All);


                try {
                    Intent intentFiveLevel = new Intent(Level_5.this, Level_6.class);
                    startActivity(intentFiveLevel);
                    // Closes this level so it does not stay on the back stack under Level_6.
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
        // The default back handling runs first, then MainActivity is started and this level is
        // finished.
        super.onBackPressed();
        try {
            Intent intentFiveLevel = new Intent(Level_5.this, MainActivity.class);
            startActivity(intentFiveLevel);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void addPointsAll(int points, int points_All) {



        // Each point is worth 40. With 0 points nothing is written and the stored total stays
        // unchanged.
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
        // Runs after every pause as well as on first start, so these calls repeat each time the
        // level comes back.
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
        // Frees the player created in onCreate.
        soundClick.release(mediaPlayerLevels);
        super.onDestroy();
    }
}
