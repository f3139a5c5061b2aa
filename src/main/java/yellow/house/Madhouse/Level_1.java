package yellow.house.Madhouse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import yellow.house.Madhouse.adsv2.AdsHelper;
import yellow.house.Madhouse.adsv2.AdsManager;

public class Level_1 extends LocalizationActivity {
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer create;
    int points = 0;
    public boolean counterLine = false;
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SharedPreferences sharedPreferences = getSharedPreferences("Save", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Level 1 starts a new run, so the total score is reset to 0 here.
        edit.putInt("level", 1);
        edit.putInt("points_all", 0);
        edit.apply();
        final boolean z = sharedPreferences.getBoolean("back", true);
        final boolean z2 = sharedPreferences.getBoolean("sound_button", true);
        create = MediaPlayer.create(this, R.raw.drill_switch);
        if (z) {
            setContentView(R.layout.change_1_option_2);
        } else {
            setContentView(R.layout.change_1_option_2_white);
        }
        // The interstitial is shown only once any of the three endings has been reached.
        boolean z3 = sharedPreferences.getBoolean("end1", false);
        boolean z4 = sharedPreferences.getBoolean("end2", false);
        if (z3 | z4 | sharedPreferences.getBoolean("end3", false)) {
            AdsManager.showInterstitial(this);
        }
        getWindow().setFlags(1024, 1024);
        ((ImageView) findViewById(R.id.imageView)).setImageResource(R.drawable.level_1);
        TextView textView = (TextView) findViewById(R.id.textView1);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        final TextView textView3 = (TextView) findViewById(R.id.textView3);
        final TextView textView4 = (TextView) findViewById(R.id.textView4);
        final TextView textView5 = (TextView) findViewById(R.id.textView5);
        final Button button = (Button) findViewById(R.id.ButtonNext);
        final Button button2 = (Button) findViewById(R.id.YesOneLine);
        final Button button3 = (Button) findViewById(R.id.NoOneLine);
        button.setText(R.string.Button_Next);
        button2.setText(R.string.Button_Yes);
        button3.setText(R.string.Button_No);
        textView.setText(R.string.Lev1_1);
        textView2.setText(R.string.Lev1_2);
        textView3.setText(R.string.Lev1_3);
        textView4.setText(R.string.Lev1_4);
        textView5.setText(R.string.Lev1_5);
        // 4 is INVISIBLE. Next stays hidden until one answer has been chosen.
        button.setVisibility(4);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // counterLine locks the question after the first answer, so a second tap does
                    // nothing.
                    if (!Level_1.this.counterLine) {
                        Level_1.this.soundClick.soundClick(z2, create);
                        Level_1.this.colorsButtonSet.setBackgrC(z, button2);
                        Level_1.this.colorsButtonSet.setBackgrCSelectNo(z, button3);
                        textView3.setVisibility(0);
                        textView5.setVisibility(0);
                        button.setVisibility(0);
                        // Only the Yes answer scores, and points becomes 1.
                        Level_1.this.points = 1;
                        Level_1.this.counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!Level_1.this.counterLine) {
                        Level_1.this.soundClick.soundClick(z2, create);
                        Level_1.this.colorsButtonSet.setBackgrC(z, button3);
                        Level_1.this.colorsButtonSet.setBackgrCSelectNo(z, button2);
                        // The No answer leaves points at 0, so nothing is added when Next is
                        // pressed.
                        textView4.setVisibility(0);
                        textView5.setVisibility(0);
                        button.setVisibility(0);
                        Level_1.this.counterLine = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Level_1.this.stopService = false;
                Level_1.this.soundClick.soundClick(z2, create);
                Level_1.this.colorsButtonSet.setBackgrC(z, button);
                Level_1 level_1 = Level_1.this;
                // points_all was reset to 0 on create, so the base passed here is 0. A correct
                // answer stores 40.
                level_1.addPointsAll(level_1.points, 0);
                try {
                    Level_1.this.startActivity(new Intent(Level_1.this, Level_2.class));
                    Level_1.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A score of 0 skips the write and keeps the stored total. Otherwise it stores i * 40 + i2.
     */
    public void addPointsAll(int i, int i2) {
        if (i > 0) {
            SharedPreferences.Editor edit = getSharedPreferences("Save", 0).edit();
            edit.putInt("points_all", (i * 40) + i2);
            edit.apply();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Cleared so that the music keeps playing on the way back to MainActivity.
            this.stopService = false;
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
        Music.onPause(this.stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        soundClick.release(create);
        super.onDestroy();
    }
}
