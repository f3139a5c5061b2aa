/*
 * First question screen of a yes/no sequence. On creation it stores level 1 and resets the stored
 * "points_all" total to 0, so every pass through the sequence starts from zero. Each answer button
 * reveals its own answer text plus textView5 and the Next button. Yes also sets points to 1, while
 * No leaves it at 0. The counterLine flag locks in the first answer. Next then saves the score and
 * opens Level_2.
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

public class Level_1 extends LocalizationActivity {
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer clickSound;
    /**
     * Set to 1 only by the Yes handler; addPointsAll turns that 1 into 40 stored points.
     */
    int points = 0;
    /**
     * False until the first answer. Both answer handlers check it, so later taps change no
     * colours, reveal no text and cannot switch points between 0 and 1.
     */
    public boolean counterLine = false;
    /**
     * Cleared only before starting another activity, from Next or from back, so Music.onPause gets
     * false for those pauses and true for any other pause.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("level", 1);
        // Zeroing the total here is what lets Next pass 0 as the base total instead of reading the
        // stored value.
        edit.putInt("points_all", 0);
        edit.apply();
        final boolean back = sharedPreferences.getBoolean("back", true);
        final boolean soundButton = sharedPreferences.getBoolean("sound_button", true);
        clickSound = MediaPlayer.create(this, R.raw.drill_switch);
        if (back) {
            setContentView(R.layout.change_1_option_2);
        } else {
            setContentView(R.layout.change_1_option_2_white);
        }
        boolean end1 = sharedPreferences.getBoolean("end1", false);
        boolean end2 = sharedPreferences.getBoolean("end2", false);
        // If any of the three stored end flags is true, an interstitial is requested before the
        // question is shown; all three default to false.
        if (end1 || end2 || sharedPreferences.getBoolean("end3", false)) {
            AdsManager.showInterstitial(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ImageView) findViewById(R.id.imageView)).setImageResource(R.drawable.level_1);
        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        final TextView textView5 = findViewById(R.id.textView5);
        final Button buttonNext = findViewById(R.id.ButtonNext);
        final Button buttonYes = findViewById(R.id.YesOneLine);
        final Button buttonNo = findViewById(R.id.NoOneLine);
        buttonNext.setText(R.string.Button_Next);
        buttonYes.setText(R.string.Button_Yes);
        buttonNo.setText(R.string.Button_No);
        textView1.setText(R.string.Lev1_1);
        textView2.setText(R.string.Lev1_2);
        textView3.setText(R.string.Lev1_3);
        textView4.setText(R.string.Lev1_4);
        textView5.setText(R.string.Lev1_5);
        // Next stays hidden until one answer has been chosen.
        buttonNext.setVisibility(View.INVISIBLE);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!counterLine) {
                        soundClick.soundClick(soundButton, clickSound);
                        // Paints the chosen button with setBackgrC and the other with
                        // setBackgrCSelectNo, which uses the opposite colours, so the two buttons
                        // always contrast.
                        colorsButtonSet.setBackgrC(back, buttonYes);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonNo);
                        textView3.setVisibility(View.VISIBLE);
                        textView5.setVisibility(View.VISIBLE);
                        buttonNext.setVisibility(View.VISIBLE);
                        // Yes is the scoring answer, recorded as 1 and saved as 40 when Next is
                        // pressed.
                        points = 1;
                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!counterLine) {
                        soundClick.soundClick(soundButton, clickSound);
                        colorsButtonSet.setBackgrC(back, buttonNo);
                        colorsButtonSet.setBackgrCSelectNo(back, buttonYes);
                        textView4.setVisibility(View.VISIBLE);
                        textView5.setVisibility(View.VISIBLE);
                        buttonNext.setVisibility(View.VISIBLE);
                        // The No path never touches points, so it stays 0.
                        counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before startActivity, because launching Level_2 pauses this activity and
                // onPause reads the flag.
                stopService = false;
                soundClick.soundClick(soundButton, clickSound);
                colorsButtonSet.setBackgrC(back, buttonNext);
                // Yes gives addPointsAll(1, 0), which stores 1 * 40 + 0 = 40. No gives
                // addPointsAll(0, 0), which writes nothing and leaves the 0 that onCreate stored.
                addPointsAll(points, 0);
                try {
                    startActivity(new Intent(Level_1.this, Level_2.class));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A score of 0 skips the write and keeps the stored total. Otherwise it stores points * 40 +
     * points_all.
     */
    public void addPointsAll(int points, int points_all) {
        if (points > 0) {
            // The editor is opened only when there is something to write.
            SharedPreferences.Editor edit = getSharedPreferences("Save", MODE_PRIVATE).edit();
            edit.putInt("points_all", (points * 40) + points_all);
            edit.apply();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Cleared before leaving for MainActivity so the pause that follows is passed to
            // Music.onPause as an in-app switch.
            stopService = false;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onPause() {
        // Receives true unless Next or back ran first.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the click player created in onCreate.
        soundClick.release(clickSound);
        super.onDestroy();
    }
}
