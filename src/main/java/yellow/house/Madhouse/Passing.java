/*
 * Shows overall completion. It reads unlocked legends, reached endings and best score from the
 * "Save" preferences, turns them into a percentage and shows each part against its maximum. At
 * exactly 100 percent it reveals two buttons that play and pause a bonus track in place of the
 * background music. The delete button asks for confirmation, resets every progress key and reopens
 * this screen so the zeroed totals show. As in the menu, stopService is cleared before in-app
 * navigation so onPause leaves the music running.
 */
package yellow.house.Madhouse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import yellow.house.Madhouse.adsv2.AdsHelper;

public class Passing extends LocalizationActivity {
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    /**
     * Counts built in onCreate: stars is the number of unlocked legends (0 to 2), and all_ends is
     * the number of endings reached (0 to 4).
     */
    byte all_ends = 0, stars;
    /**
     * Weighted ending score, at most 5 + 10 + 10 + 15 = 40, which fits in a byte.
     */
    byte all_ends_points = 0;
    public boolean stopService = true;
    MediaPlayer player, clickSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        //Theme switch
        final boolean backOn = sharedPreferences.getBoolean("back", true);
        //Audio button switch
        final boolean soundOn = sharedPreferences.getBoolean("sound_button", true);
        final boolean starProf = sharedPreferences.getBoolean("starProf", false);
        final boolean starProf2 = sharedPreferences.getBoolean("starProf2", false);
        final int points_max = sharedPreferences.getInt("points_max", 0);
        final boolean end1 = sharedPreferences.getBoolean("end1", false);
        final boolean end2 = sharedPreferences.getBoolean("end2", false);
        final boolean end3 = sharedPreferences.getBoolean("end3", false);
        final boolean end4 = sharedPreferences.getBoolean("end4", false);
        editor.apply();
        if (backOn) {
            setContentView(R.layout.passing);
        } else {
            setContentView(R.layout.passing_white);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        clickSound = MediaPlayer.create(this, R.raw.drill_switch);
        final int endsMax = 4;
        //UI
        final TextView textView1 = findViewById(R.id.textView1);
        final TextView textView2_1 = findViewById(R.id.textView2_1);
        final TextView textView2_2 = findViewById(R.id.textView2_2);
        final TextView textView3_1 = findViewById(R.id.textView3_1);
        final TextView textView3_2 = findViewById(R.id.textView3_2);
        final TextView textView4_1 = findViewById(R.id.textView4_1);
        final TextView textView4_2 = findViewById(R.id.textView4_2);
        final TextView textView5_1 = findViewById(R.id.textView5_1);
        final TextView textView5_2 = findViewById(R.id.textView5_2);
        final TextView textView6 = findViewById(R.id.textView6);
        final Button ButtonBack = findViewById(R.id.ButtonBack);
        final Button ButtonRestart = findViewById(R.id.ButtonRestart);
        ButtonRestart.setText(R.string.Button_Delete);
        ButtonBack.setText(R.string.Button_Back);

        // stars keeps its default 0 when neither legend is unlocked.
        if (starProf && starProf2)
            stars = 2;
        else if (starProf || starProf2)
            stars = 1;

        // Endings carry different weights: end1 is 5, end2 and end4 are 10 each, and end3 is 15.
        if (end1) {
            all_ends_points += 5;
            all_ends++;
        }
        if (end2) {
            all_ends_points += 10;
            all_ends++;
        }
        if (end4) {
            all_ends_points += 10;
            all_ends++;
        }
        if (end3) {
            all_ends_points += 15;
            all_ends++;
        }
        final int passed_percent;
        // Adds the ending points, one percent per 20 points of best score (integer division) and 5
        // per legend. With end1 and end3, points_max 430 and one legend: 20 + 21 + 5 = 46. With
        // all four endings, both legends and points_max 1000: 40 + 50 + 10 = 100.
        passed_percent = (all_ends_points + points_max / 20 + stars * 5);
        textView1.setText(R.string.Passing);
        textView2_1.setText(R.string.Legends_Open);
        textView2_2.setText(" " + stars + "/2");
        textView3_1.setText(R.string.Endings);
        textView3_2.setText(" " + all_ends + "/" + endsMax);
        textView4_1.setText(R.string.Points);
        textView4_2.setText(" " + points_max + "/1000");
        textView5_1.setText(R.string.Passed);
        textView5_2.setText(" " + passed_percent + "%");
        final Button ButtonStart_Audio = findViewById(R.id.ButtonAudioStart);
        final Button ButtonStop_Audio = findViewById(R.id.ButtonAudioStop);
        ButtonStart_Audio.setVisibility(View.GONE);
        ButtonStop_Audio.setVisibility(View.GONE);
        // Only exactly 100 reveals the bonus buttons, which start hidden. Below that, the bonus
        // hint text is shown instead.
        if (passed_percent == 100) {
            ButtonStart_Audio.setVisibility(View.VISIBLE);
            ButtonStop_Audio.setVisibility(View.VISIBLE);
            textView6.setVisibility(View.GONE);
            ButtonStop_Audio.setText(R.string.Button_Audio_Pause);
            ButtonStart_Audio.setText(R.string.Button_Audio_Start);
            // player is only created on this path, which is why onDestroy checks it for null.
            player = MediaPlayer.create(this, R.raw.me);
            ButtonStop_Audio.setOnClickListener(v -> {
                try {
                    player.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // With sound on, the background music service is stopped first so the two tracks do
            // not play together. With sound off the service is left alone.
            ButtonStart_Audio.setOnClickListener(v -> {
                try {
                    if (soundOn)
                        stopService(new Intent(this, Music.class));
                    player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            textView6.setText(R.string.Passing_Bonus);
        }
        ButtonBack.setOnClickListener(v -> {
            try {
                stopService = false;
                soundClick.soundClick(soundOn, clickSound);
                colorsButtonSet.setBackgrC(backOn, ButtonBack);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Recolours the button and opens a confirmation dialog. stopService is cleared first so
        // the music keeps playing while this screen is reopened.
        ButtonRestart.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            stopService = false;
                            soundClick.soundClick(soundOn, clickSound);
                            colorsButtonSet.setBackgrC(backOn, ButtonRestart);
                            final AlertDialog alertDialog = new AlertDialog.Builder(Passing.this).create();
                            alertDialog.setTitle(R.string.Passing_Delete);
                            alertDialog.setMessage(getString(R.string.Delete_Progress));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Confirm),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Writes the same values the screens fall back to when
                                            // a key is missing: no legends, level 1, score 0 and
                                            // no endings.
                                            final SharedPreferences.Editor editor = getSharedPreferences("Save", Context.MODE_PRIVATE).edit();
                                            editor.putBoolean("starProf", false);
                                            editor.putBoolean("starProf2", false);
                                            editor.putInt("level", 1);
                                            editor.putInt("points_max", 0);
                                            editor.putBoolean("end1", false);
                                            editor.putBoolean("end2", false);
                                            editor.putBoolean("end3", false);
                                            editor.putBoolean("end4", false);
                                            editor.apply();
                                            // Reopening Passing recomputes every total from the
                                            // cleared values.
                                            final Intent intent = new Intent(Passing.this, Passing.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.Сancel),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancel reopens the screen the same way, with
                                            // progress unchanged.
                                            final Intent intent = new Intent(Passing.this, Passing.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                            alertDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Back returns to the main menu with stopService cleared, so the music keeps playing.
     */
    @Override
    public void onBackPressed() {
        try {
            stopService = false;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Resumes paused music and calls AdsHelper.showExitDialogIfOffline, as the menu does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onPause() {
        // stopService is true unless a navigation cleared it, so leaving the app pauses the music.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The bonus audio ends with the screen; the click is freed once it has played.
        if (player != null) player.release();
        soundClick.release(clickSound);
        super.onDestroy();
    }

}
