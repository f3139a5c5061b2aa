/*
 * Tenth question screen of the yes/no sequence. It stores level 10 and reads the running
 * "points_all" total once when created. It reuses the change_1_option_2 layouts shown by Level_1.
 * The first answer tapped is locked in by counterLine and reveals its answer text and the Next
 * button. Next adds 40 to the total for Yes, or leaves it as it was for No, then opens Level_11.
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

public class Level_10 extends LocalizationActivity {
    public int line = 1;
    /**
     * False until the first answer is chosen. Both answer handlers return early once it is true,
     * so the first choice alone decides points.
     */
    public boolean counterLine = false;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer clickSound;
    /**
     * Becomes 1 only through the Yes handler, which is the scoring answer on this screen.
     */
    int points = 0;
    /**
     * Set false by Next and by back before another activity is started, so the pause those cause
     * is reported to Music.onPause differently from other pauses.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("level", 10);
        final boolean back = sharedPreferences.getBoolean("back", true);
        final boolean soundButton = sharedPreferences.getBoolean("sound_button", true);
        // Read once here and captured as a final, so Next builds on the total as it stood when
        // this screen opened, not on a fresh read.
        final int points_all = sharedPreferences.getInt("points_all", 0);
        edit.apply();
        if (back) {
            setContentView(R.layout.change_1_option_2);
        } else {
            setContentView(R.layout.change_1_option_2_white);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        clickSound = MediaPlayer.create(this, R.raw.drill_switch);
        ((ImageView) findViewById(R.id.imageView)).setImageResource(R.drawable.level_10);
        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        TextView textView5 = findViewById(R.id.textView5);
        final Button buttonNext = findViewById(R.id.ButtonNext);
        Button buttonReturn = findViewById(R.id.ButtonReturn);
        final Button buttonYes = findViewById(R.id.YesOneLine);
        final Button buttonNo = findViewById(R.id.NoOneLine);
        textView1.setText(R.string.Lev10_1);
        textView2.setText(R.string.Lev10_2);
        textView3.setText(R.string.Lev10_3);
        textView4.setText(R.string.Lev10_4);
        buttonNext.setText(R.string.Button_Next);
        buttonYes.setText(R.string.Button_Yes);
        buttonNo.setText(R.string.Button_No);
        // Next becomes visible only after an answer is chosen.
        buttonNext.setVisibility(View.INVISIBLE);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Returning early after the first answer keeps the recorded choice and the
                    // button colours fixed.
                    if (counterLine) {
                        return;
                    }
                    soundClick.soundClick(soundButton, clickSound);
                    // The tapped button takes setBackgrC's colours and the other takes the
                    // opposite colours from setBackgrCSelectNo.
                    colorsButtonSet.setBackgrC(back, buttonYes);
                    colorsButtonSet.setBackgrCSelectNo(back, buttonNo);
                    textView3.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);
                    // Only this handler sets points, so Yes is the answer that adds to the total.
                    points = 1;
                    counterLine = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (counterLine) {
                        return;
                    }
                    soundClick.soundClick(soundButton, clickSound);
                    colorsButtonSet.setBackgrC(back, buttonNo);
                    colorsButtonSet.setBackgrCSelectNo(back, buttonYes);
                    textView4.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);
                    // No reveals textView4 but leaves points at 0, so no score is added.
                    counterLine = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be cleared before startActivity below, since launching Level_11 pauses this
                // activity.
                stopService = false;
                soundClick.soundClick(soundButton, clickSound);
                // For example, with points_all=360 a correct answer stores 400. A wrong answer
                // leaves 360 unchanged.
                addPointsAll(points, points_all);
                try {
                    colorsButtonSet.setBackgrC(back, buttonNext);
                    startActivity(new Intent(Level_10.this, Level_11.class));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Cleared before super.onBackPressed so that any pause set off by the back press already
        // passes false to Music.onPause.
        stopService = false;
        super.onBackPressed();
        try {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only when points is positive. The stored value is replaced rather than increased, so
     * the caller must pass the current total as points_all. For example, points 0 with points_all
     * 200 writes nothing and the stored 200 stays.
     */
    public void addPointsAll(int points, int points_all) {
        if (points > 0) {
            SharedPreferences.Editor edit = getSharedPreferences("Save", MODE_PRIVATE).edit();
            edit.putInt("points_all", (points * 40) + points_all);
            edit.apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a return to this screen calls Music.onResume and then
        // AdsHelper.showExitDialogIfOffline.
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onPause() {
        // Receives true unless Next or back cleared the flag first.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player created in onCreate before the activity is destroyed.
        soundClick.release(clickSound);
        super.onDestroy();
    }
}
