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

public class Legend_2 extends LocalizationActivity {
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
        final boolean z = sharedPreferences.getBoolean("sound_button", true);
        final boolean z2 = sharedPreferences.getBoolean("back", true);
        // Only preferences are read above, so this apply writes nothing.
        edit.apply();
        // "back" true selects the dark layout, false selects the white one.
        if (z2) {
            setContentView(R.layout.legend_2);
        } else {
            setContentView(R.layout.legend_2_white);
        }
        TextView textView = (TextView) findViewById(R.id.textView1);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        TextView textView3 = (TextView) findViewById(R.id.textView3);
        TextView textView4 = (TextView) findViewById(R.id.textView4);
        final Button button = (Button) findViewById(R.id.ButtonBack);
        // This player is shared by the back button's click sound.
        create = MediaPlayer.create(this, R.raw.drill_switch);
        ((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.hemingway);
        textView.setText(R.string.Legend2);
        textView2.setText(R.string.Legend2_Name);
        textView3.setText(R.string.Legend2_Info);
        textView4.setText(R.string.Legend2_Info2);
        button.setText(R.string.Button_Back);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Cleared before leaving so that onPause does not stop the music during
                    // navigation.
                    Legend_2.this.stopService = false;
                    Legend_2.this.soundClick.soundClick(z, create);
                    Legend_2.this.colorsButtonSet.setBackgrC(z2, button);
                    Legend_2.this.startActivity(new Intent(Legend_2.this, MainActivity.class));
                    Legend_2.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The super call finishes the activity before MainActivity is started, and finish is
        // repeated afterwards.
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
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onPause() {
        // Music stops only when the user leaves by some route other than the back button.
        Music.onPause(this.stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        soundClick.release(create);
        super.onDestroy();
    }
}
