/*
 * Runs level 13 as one question answered with two numbered buttons. Each button reveals its own
 * reply text together with textView5 and the Next button. onCreate records the level, reads the
 * theme, sound and running total, and sets all texts before any click. The counterLine flag lets
 * only the first choice count, and only the second button scores. Next saves the total plus 40 for
 * that point and opens Level_14, and back returns to MainActivity.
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

public class Level_13 extends LocalizationActivity{


    public int line = 1;
    public boolean counterLine = false;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer drill;
    /**
     * 0 or 1; only the second button sets it, and it is applied to the saved total on Next.
     */
    int points = 0;


    /**
     * Passed to Music.onPause; cleared by Next and back before leaving.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        //Otwiera plik, do którego mozna zapisywac i odczytywac dane
        SharedPreferences save = getSharedPreferences("Save", MODE_PRIVATE);

        //komenda do save
        SharedPreferences.Editor edit = save.edit();

        //nadpisuje klucz
        edit.putInt("level", 13);

        //pobiera klucz
        boolean back = save.getBoolean("back", true);
        boolean sound_button = save.getBoolean("sound_button", true);
        // Read once; the Next handler builds the new total from this value.
        int points_all = save.getInt("points_all", 0);


        //wykonuje zapis
        edit.apply();


        // back chooses the layout variant and is reused for all button colour calls.
        if (back) {
            setContentView(R.layout.change_1_option_2);
        } else {
            setContentView(R.layout.change_1_option_2_white);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Single player for click sounds, freed in onDestroy.
        drill = MediaPlayer.create(Level_13.this, R.raw.drill_switch);

        ImageView imageView = findViewById(R.id.imageView);

        imageView.setImageResource(R.drawable.level_13);


        final TextView textView1 = findViewById(R.id.textView1);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        final TextView textView5 = findViewById(R.id.textView5);


        final Button ButtonOneLine = findViewById(R.id.YesOneLine);
        final Button ButtonOneLine2 = findViewById(R.id.NoOneLine);

        final Button ButtonNext = findViewById(R.id.ButtonNext);












        // All reply texts are set here, so the handlers only toggle visibility.
        textView1.setText(R.string.Lev13_1);
        textView2.setText(R.string.Lev13_2);
        textView3.setText(R.string.Lev13_3);
        textView4.setText(R.string.Lev13_4);
        textView5.setText(R.string.Lev13_5);

        ButtonOneLine.setText(R.string.Button_1);
        ButtonOneLine2.setText(R.string.Button_2);

        ButtonNext.setText(R.string.Button_Next);


        // Hidden until an answer is chosen, so the question must be answered first.
        ButtonNext.setVisibility(View.INVISIBLE);




//ODPOWIEDC1-1
        ButtonOneLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the first click of either button acts; counterLine then blocks both
                    // handlers.
                    if (!counterLine) {

                        soundClick.soundClick(sound_button, drill);
                        colorsButtonSet.setBackgrC(back, ButtonOneLine);
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonOneLine2);

                        textView3.setVisibility(View.VISIBLE);

                        textView5.setVisibility(View.VISIBLE);


                        ButtonNext.setVisibility(View.VISIBLE);

                        // Set last, so if a step above throws, the catch leaves the question
                        // answerable.
                        counterLine = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


//ODPOWIEDZ 1-2
        ButtonOneLine2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!counterLine) {
                        soundClick.soundClick(sound_button, drill);
                        colorsButtonSet.setBackgrC(back, ButtonOneLine2);
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonOneLine);


                        textView4.setVisibility(View.VISIBLE);

                        textView5.setVisibility(View.VISIBLE);


                        ButtonNext.setVisibility(View.VISIBLE);

                        // The scoring answer. A saved total of 200 becomes 200 + 1*40 = 240 on
                        // Next.
                        points = 1;
                        counterLine = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


//PRZYCISK DALEJ
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cleared before anything else, so onPause passes false even if a later step
                // throws.
                stopService = false;

                try {
                    // The score is written before the click sound and navigation. For points 0
                    // nothing is saved.
                    addPointsAll(points, points_all);

                    soundClick.soundClick(sound_button, drill);
                    colorsButtonSet.setBackgrC(back, ButtonNext);

                    Intent intent = new Intent(Level_13.this, Level_14.class);
                    startActivity(intent);
                    // Finishing keeps this level out of the task once Level_14 opens.
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    @Override
    public void onBackPressed() {
        stopService = false;
        // Default back handling runs first, then MainActivity is started.
        super.onBackPressed();
        try {
            Intent intent = new Intent(Level_13.this, MainActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also called after the try, so the screen still finishes if starting MainActivity throws.
        finish();
    }

    /**
     * Saves the total plus 40 per point, and skips the write when points is zero or less.
     */
    public void addPointsAll(int points, int points_all){
        if(points>0) {
            SharedPreferences save2 = getSharedPreferences("Save", MODE_PRIVATE);
            SharedPreferences.Editor edit2 = save2.edit();

            edit2.putInt("points_all", points_all + points * 40);
            edit2.apply();
        }
    }


    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every return to the foreground: music resumes and the offline check repeats.
        Music.onResume();

        AdsHelper.showExitDialogIfOffline(Level_13.this);

    }

    @Override
    protected void onPause(){
        // Called before super.onPause; false marks a pause caused by leaving through Next or back.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the click player created in onCreate.
        soundClick.release(drill);
        super.onDestroy();
    }
}
