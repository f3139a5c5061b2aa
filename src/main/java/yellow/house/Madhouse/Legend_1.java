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

public class Legend_1 extends LocalizationActivity {
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer create;
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1024 is the fullscreen window flag, set for both mask and value.
        getWindow().setFlags(1024, 1024);
        SharedPreferences sharedPreferences = getSharedPreferences("Save", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Both preferences default to true when no value has been saved yet.
        final boolean z = sharedPreferences.getBoolean("sound_button", true);
        final boolean z2 = sharedPreferences.getBoolean("back", true);
        // Nothing is written through this editor, so this apply changes nothing.
        edit.apply();
        // "back" true selects the dark layout, false selects the white one.
        if (z2) {
            setContentView(R.layout.legend_1);
        } else {
            setContentView(R.layout.legend_1_white);
        }
        TextView textView = (TextView) findViewById(R.id.textView1);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        TextView textView3 = (TextView) findViewById(R.id.textView3);
        TextView textView4 = (TextView) findViewById(R.id.textView4);
        final Button button = (Button) findViewById(R.id.ButtonBack);
        textView.setText(R.string.Legend1);
        textView2.setText(R.string.Legend1_Name);
        textView3.setText(R.string.Legend1_Poem);
        textView4.setText(R.string.Legend1_Info);
        button.setText(R.string.Button_Back);
        // One player is created per screen and is handed to every click sound.
        create = MediaPlayer.create(this, R.raw.drill_switch);
        ((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.esenin);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Cleared before leaving so that onPause keeps the music running across the
                    // switch to MainActivity.
                    Legend_1.this.stopService = false;
                    Legend_1.this.soundClick.soundClick(z, create);
                    Legend_1.this.colorsButtonSet.setBackgrC(z2, button);
                    Legend_1.this.startActivity(new Intent(Legend_1.this, MainActivity.class));
                    Legend_1.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The super call already finishes this activity, so finish is then called up to three
        // times.
        super.onBackPressed();
        try {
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
        // Music is resumed on each return and paused in onPause unless stopService was cleared.
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onPause() {
        // stopService stays true unless this screen is leaving for another of its own screens.
        Music.onPause(this.stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        soundClick.release(create);
        super.onDestroy();
    }
}
