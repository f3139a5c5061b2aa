/*
 * Shows one fixed text page with a portrait image and a back button that leads to MainActivity.
 * Its layout and button colours depend on the "back" flag from the "Save" preferences, and the
 * click sound depends on "sound_button"; both default to true when unset. The stopService field
 * decides what onPause passes to Music.onPause. The click sound player lives from onCreate until
 * onDestroy.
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

public class Legend_2 extends LocalizationActivity {
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer clickSound;
    /**
     * Stays true unless the back button's handler runs; that handler clears it before starting
     * MainActivity, so the resulting pause reports an in-app switch to Music.onPause.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SharedPreferences sharedPreferences = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        final boolean soundButton = sharedPreferences.getBoolean("sound_button", true);
        // True gives the dark legend_2 layout and setBackgrC's white-on-black pressed button;
        // false gives legend_2_white and black-on-white.
        final boolean back = sharedPreferences.getBoolean("back", true);
        edit.apply();
        if (back) {
            setContentView(R.layout.legend_2);
        } else {
            setContentView(R.layout.legend_2_white);
        }
        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        TextView textView3 = findViewById(R.id.textView3);
        TextView textView4 = findViewById(R.id.textView4);
        final Button buttonBack = findViewById(R.id.ButtonBack);
        // Created before the handler is attached, so the player already exists when the first
        // click plays it.
        clickSound = MediaPlayer.create(this, R.raw.drill_switch);
        ((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.hemingway);
        textView1.setText(R.string.Legend2);
        textView2.setText(R.string.Legend2_Name);
        textView3.setText(R.string.Legend2_Info);
        textView4.setText(R.string.Legend2_Info2);
        buttonBack.setText(R.string.Button_Back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    stopService = false;
                    // Both flags were read once in onCreate and captured as finals, so this
                    // handler ignores later preference edits.
                    soundClick.soundClick(soundButton, clickSound);
                    colorsButtonSet.setBackgrC(back, buttonBack);
                    startActivity(new Intent(Legend_2.this, MainActivity.class));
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
        // Pairs with Music.onPause in onPause; both run on every resume and pause cycle.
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
        // Frees the player made in onCreate before the activity is torn down.
        soundClick.release(clickSound);
        super.onDestroy();
    }
}
