package yellow.house.Madhouse;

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

public class Level_15 extends LocalizationActivity {
    public int line  = 1;
    public boolean counterLine = false;
    public boolean counterLine2 = false;
    public boolean counterLine3 = false;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer mp;
    int points  = 0;
    /**
     * Passed to Music.onPause on each pause. It is cleared only just before leaving through Next
     * or back.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences pref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.putInt("level", 15);
        final boolean back = pref.getBoolean("back", true);
        final boolean sound_button = pref.getBoolean("sound_button", true);
        // Snapshot of the total taken once. addPointsAll adds to this value and does not re-read
        // the store.
        final int points_all = pref.getInt("points_all", 0);
        ed.apply();

        // back selects the default layout or its _white variant, and is reused for every colour
        // call.
        if (back){
            setContentView(R.layout.change_3_option_2_2_2);
        }else{
            setContentView(R.layout.change_3_option_2_2_2_white);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mp = MediaPlayer.create(this, R.raw.drill_switch);

        ImageView imageViewL = findViewById(R.id.imageView);
        imageViewL.setImageResource(R.drawable.level_15);

        final TextView textTriviaOn = findViewById(R.id.textView1);
        final TextView textTrivia1 = findViewById(R.id.textView2);
        final TextView textTrivia2 = findViewById(R.id.textView3);
        final TextView textTrivia3 = findViewById(R.id.textView4);
        final TextView textTrivia4 = findViewById(R.id.textView5);
        final TextView textTriviaOff = findViewById(R.id.textView6);
        final Button button1 = findViewById(R.id.YesOneLine);
        final Button button2 = findViewById(R.id.NoOneLine);
        final Button button1_line2 = findViewById(R.id.YesOneLine2);
        final Button button2_line2 = findViewById(R.id.NoOneLine2);
        final Button button1_line3 = findViewById(R.id.YesOneLine3);
        final Button button2_line3 = findViewById(R.id.NoOneLine3);
        final Button buttonNext = findViewById(R.id.ButtonNext);
        final LinearLayout buttonsLine2 = findViewById(R.id.LinerButtons2);
        final LinearLayout buttonsLine3 = findViewById(R.id.LinerButtons3);

        // textTrivia2 gets no text here; the line-1 handlers fill it, and the line-2 handlers
        // overwrite textTrivia3.
        textTriviaOn.setText(R.string.Lev15_1);
        textTrivia1.setText(R.string.Lev15_2);
        textTrivia3.setText(R.string.Lev15_4);
        textTrivia4.setText(R.string.Lev15_5);
        textTriviaOff.setText(R.string.Lev15_6);

        button1.setText(R.string.Button_Yes);
        button2.setText(R.string.Button_No);
        button1_line2.setText(R.string.Button_1);
        button2_line2.setText(R.string.Button_2);
        button1_line3.setText(R.string.Button_1);
        button2_line3.setText(R.string.Button_2);
        buttonNext.setText(R.string.Button_Next);

        // Next stays hidden until some branch reaches an end.
        buttonNext.setVisibility(View.INVISIBLE);


        button1.setOnClickListener(v -> {
            try {
                if (!counterLine){
                    soundClick.soundClick(sound_button, mp);
                    colorsButtonSet.setBackgrC(back, button1);
                    colorsButtonSet.setBackgrCSelectNo(back, button2);

                    // Joins two strings with a newline into one explanation, and shows the line-2
                    // buttons so the quiz can continue.
                    textTrivia2.setText(getString(R.string.Lev15_3) + "\n" +getString(R.string.Lev15_5));
                    textTrivia2.setVisibility(View.VISIBLE);
                    buttonsLine2.setVisibility(View.VISIBLE);
                    // Set with = rather than +=, so it starts counting from 1 at this answer.
                    points = 1;
                    counterLine = true;
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        });

        button2.setOnClickListener(v -> {
            try {
                if (!counterLine){
                    soundClick.soundClick(sound_button, mp);
                    colorsButtonSet.setBackgrC(back, button2);
                    colorsButtonSet.setBackgrCSelectNo(back, button1);

                    textTrivia2.setText(getString(R.string.Lev15_4));
                    textTrivia2.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);

                    counterLine = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        });

        button1_line2.setOnClickListener(v -> {
            try {
                if (!counterLine2){
                    soundClick.soundClick(sound_button, mp);
                    colorsButtonSet.setBackgrC(back, button1_line2);
                    colorsButtonSet.setBackgrCSelectNo(back, button2_line2);

                    textTrivia3.setText(getString(R.string.Lev15_6) + "\n" + getString(R.string.Lev15_8));
                    textTrivia3.setVisibility(View.VISIBLE);
                    buttonsLine3.setVisibility(View.VISIBLE);

                    points = points + 1;
                    counterLine2 = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        button2_line2.setOnClickListener(v -> {
            try {
                if (!counterLine2){
                    soundClick.soundClick(sound_button, mp);
                    colorsButtonSet.setBackgrC(back, button2_line2);
                    colorsButtonSet.setBackgrCSelectNo(back, button1_line2);

                    textTrivia3.setText(getString(R.string.Lev15_7));
                    textTrivia3.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);

                    counterLine2 = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        button1_line3.setOnClickListener(v -> {
            try {
                if (!counterLine3){
                    soundClick.soundClick(sound_button, mp);
                    colorsButtonSet.setBackgrC(back, button1_line3);
                    colorsButtonSet.setBackgrCSelectNo(back, button2_line3);

                    textTrivia4.setText(getString(R.string.Lev15_9));
                    textTrivia4.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);

                    counterLine3 = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        button2_line3.setOnClickListener(v -> {
            try {
                if (!counterLine3){
                    soundClick.soundClick(sound_button, mp);
                    colorsButtonSet.setBackgrC(back, button2_line3);
                    colorsButtonSet.setBackgrCSelectNo(back, button1_line3);

                    textTrivia4.setText(getString(R.string.Lev15_10));
                    textTrivia4.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);

                    counterLine3 = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        buttonNext.setOnClickListener(v -> {
            try {
                stopService = false;
                soundClick.soundClick(sound_button, mp);
                colorsButtonSet.setBackgrC(back, buttonNext);
                // Saves 0, 40 or 80 extra points before starting Level_16 and finishing this
                // screen.
                addPointsAll(points, points_all);
                Intent lev16 = new Intent(Level_15.this, Level_16.class);
                startActivity(lev16);
                finish();

            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Cleared before super.onBackPressed so the resulting pause passes false to Music. Then
        // the main menu is started and this screen finished.
        stopService = false;
        super.onBackPressed();
        try {
            Intent main = new Intent(this, MainActivity.class);
            startActivity(main);
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Adds 40 per point to the onCreate snapshot, so points 2 on a total of 100 stores 180.
     * Nothing is written when points is 0.
     */
    public void addPointsAll(int points, int points_all) {
        if(points > 0) {
            SharedPreferences pref = getSharedPreferences("Save", MODE_PRIVATE);
            final SharedPreferences.Editor ed = pref.edit();
            ed.putInt("points_all", points_all + (40 * points));
            ed.apply();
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
        // Hands stopService to Music before the superclass pause.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the click player created in onCreate.
        soundClick.release(mp);
        super.onDestroy();
    }
}
