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

public class Level_10 extends LocalizationActivity {
    public int line = 1;
    public boolean counterLine = false;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer create;
    int points = 0;
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SharedPreferences sharedPreferences = getSharedPreferences("Save", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Records the current level. This is persisted by the apply call below.
        edit.putInt("level", 10);
        final boolean z = sharedPreferences.getBoolean("back", true);
        final boolean z2 = sharedPreferences.getBoolean("sound_button", true);
        // The running total is read once here and passed as the base when Next is pressed.
        final int i = sharedPreferences.getInt("points_all", 0);
        edit.apply();
        if (z) {
            setContentView(R.layout.change_1_option_2);
        } else {
            setContentView(R.layout.change_1_option_2_white);
        }
        getWindow().setFlags(1024, 1024);
        create = MediaPlayer.create(this, R.raw.drill_switch);
        ((ImageView) findViewById(R.id.imageView)).setImageResource(R.drawable.level_10);
        TextView textView = (TextView) findViewById(R.id.textView1);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        final TextView textView3 = (TextView) findViewById(R.id.textView3);
        final TextView textView4 = (TextView) findViewById(R.id.textView4);
        TextView textView5 = (TextView) findViewById(R.id.textView5);
        final Button button = (Button) findViewById(R.id.ButtonNext);
        Button button2 = (Button) findViewById(R.id.ButtonReturn);
        final Button button3 = (Button) findViewById(R.id.YesOneLine);
        final Button button4 = (Button) findViewById(R.id.NoOneLine);
        textView.setText(R.string.Lev10_1);
        textView2.setText(R.string.Lev10_2);
        textView3.setText(R.string.Lev10_3);
        textView4.setText(R.string.Lev10_4);
        button.setText(R.string.Button_Next);
        button3.setText(R.string.Button_Yes);
        button4.setText(R.string.Button_No);
        // 4 is INVISIBLE. Next becomes visible (0) only after an answer is chosen.
        button.setVisibility(4);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // After the first answer, both choices ignore further taps.
                    if (Level_10.this.counterLine) {
                        return;
                    }
                    Level_10.this.soundClick.soundClick(z2, create);
                    Level_10.this.colorsButtonSet.setBackgrC(z, button3);
                    Level_10.this.colorsButtonSet.setBackgrCSelectNo(z, button4);
                    textView3.setVisibility(0);
                    button.setVisibility(0);
                    // Only Yes scores. No leaves points at 0.
                    Level_10.this.points = 1;
                    Level_10.this.counterLine = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (Level_10.this.counterLine) {
                        return;
                    }
                    Level_10.this.soundClick.soundClick(z2, create);
                    Level_10.this.colorsButtonSet.setBackgrC(z, button4);
                    Level_10.this.colorsButtonSet.setBackgrCSelectNo(z, button3);
                    textView4.setVisibility(0);
                    button.setVisibility(0);
                    Level_10.this.counterLine = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Level_10.this.stopService = false;
                Level_10.this.soundClick.soundClick(z2, create);
                Level_10 level_10 = Level_10.this;
                // For example, with i=360 a correct answer stores 400. A wrong answer leaves 360
                // unchanged.
                level_10.addPointsAll(level_10.points, i);
                try {
                    Level_10.this.colorsButtonSet.setBackgrC(z, button);
                    Level_10.this.startActivity(new Intent(Level_10.this, Level_11.class));
                    Level_10.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Set before the super call so that onPause, triggered by finishing, does not stop the
        // music.
        this.stopService = false;
        super.onBackPressed();
        try {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addPointsAll(int i, int i2) {
        if (i > 0) {
            SharedPreferences.Editor edit = getSharedPreferences("Save", 0).edit();
            edit.putInt("points_all", (i * 40) + i2);
            edit.apply();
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
        Music.onPause(this.stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        soundClick.release(create);
        super.onDestroy();
    }
}
