/*
 * Shows one fixed text page with a portrait image and a back button that returns to MainActivity.
 * onCreate reads the "sound_button" and "back" flags from the "Save" preferences, both defaulting
 * to true. It uses "back" to choose between the dark and white layouts and the button colours. The
 * stopService field is passed to Music.onPause on every pause. The click player created in
 * onCreate is released in onDestroy.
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

public class Legend_1 extends LocalizationActivity {
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer clickSound;
    /**
     * Starts true and is set false only in the back button's click handler, just before
     * MainActivity is started, so the pause caused by that in-app switch hands false to
     * Music.onPause.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SharedPreferences sharedPreferences = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        final boolean soundButton = sharedPreferences.getBoolean("sound_button", true);
        // True selects legend_1 and makes setBackgrC paint the pressed button white on black text;
        // false selects legend_1_white and the reverse colours.
        final boolean back = sharedPreferences.getBoolean("back", true);
        edit.apply();
        if (back) {
            setContentView(R.layout.legend_1);
        } else {
            setContentView(R.layout.legend_1_white);
        }
        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        TextView textView3 = findViewById(R.id.textView3);
        TextView textView4 = findViewById(R.id.textView4);
        final Button buttonBack = findViewById(R.id.ButtonBack);
        textView1.setText(R.string.Legend1);
        textView2.setText(R.string.Legend1_Name);
        textView3.setText(R.string.Legend1_Poem);
        textView4.setText(R.string.Legend1_Info);
        buttonBack.setText(R.string.Button_Back);
        // Kept in a field rather than a local so that onDestroy can pass the same player to
        // soundClick.release.
        clickSound = MediaPlayer.create(this, R.raw.drill_switch);
        ((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.esenin);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    stopService = false;
                    // soundButton and back are final locals captured when onCreate ran, so
                    // preference changes made while this page is open take effect only when it is
                    // created again.
                    soundClick.soundClick(soundButton, clickSound);
                    colorsButtonSet.setBackgrC(back, buttonBack);
                    startActivity(new Intent(Legend_1.this, MainActivity.class));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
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
        // Music.onResume runs on every resume, matching the Music.onPause call in onPause.
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onPause() {
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player created in onCreate; it is created there on every creation, so each
        // instance frees its own player.
        soundClick.release(clickSound);
        super.onDestroy();
    }
}
