/*
 * Runs level 11 as a three-question screen where each question is a pair of buttons, and answering
 * one question brings up the next step. onCreate stores the current level, reads the theme, sound
 * and running score from the "Save" preferences, builds the views and wires seven click handlers.
 * The three counterLine flags make each pair accept only its first click. The points field counts
 * how many of the first two questions were answered with the first button. The Next button appears
 * only after the third answer; it adds 40 per point to the saved total and opens Level_12.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import yellow.house.Madhouse.adsv2.AdsHelper;

public class Level_11 extends LocalizationActivity{

    public int line = 1;
    /**
     * One flag per question pair. Once either button of a pair sets it, both handlers of that pair
     * do nothing, so the chosen answer and its score cannot change.
     */
    public boolean counterLine = false, counterLine2 = false, counterLine3 = false;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer drill;
    /**
     * Points earned on this screen only, from 0 to 2. They reach the saved total only when Next is
     * pressed.
     */
    int points = 0;


    /**
     * Handed to Music.onPause. It stays true unless Next or back clears it before the screen is
     * left.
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
        edit.putInt("level", 11);

        //pobiera klucz
        boolean back = save.getBoolean("back", true);
        boolean sound_button = save.getBoolean("sound_button", true);
        // The total is read once, here. The Next handler writes this snapshot plus the bonus, so
        // the key ends up as this value plus 40 per point.
        int points_all = save.getInt("points_all", 0);


        //wykonuje zapis
        edit.apply();


        // back picks the layout variant, and the same value goes to every colour call so the
        // buttons match that layout.
        if (back) {
            setContentView(R.layout.change_3_option_2_2_2);
        } else {
            setContentView(R.layout.change_3_option_2_2_2_white);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // One player serves every click sound on this screen and is released in onDestroy.
        drill = MediaPlayer.create(Level_11.this, R.raw.drill_switch);

        ImageView imageView = findViewById(R.id.imageView);

        imageView.setImageResource(R.drawable.level_11);

        final TextView textView1 = findViewById(R.id.textView1);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        final TextView textView5 = findViewById(R.id.textView5);
        final TextView textView6 = findViewById(R.id.textView6);


        final Button ButtonNext = findViewById(R.id.ButtonNext);
        final Button ButtonOneLine = findViewById(R.id.YesOneLine);
        final Button ButtonOneLine2 = findViewById(R.id.NoOneLine);

        final Button ButtonOneLine3 = findViewById(R.id.YesOneLine2);
        final Button ButtonOneLine4 = findViewById(R.id.NoOneLine2);

        final Button ButtonOneLine5 = findViewById(R.id.YesOneLine3);
        final Button ButtonOneLine6 = findViewById(R.id.NoOneLine3);

        final Button ButtonReturn = findViewById(R.id.ButtonReturn);

        textView1.setText(R.string.Lev11_1);
        textView2.setText(R.string.Lev11_2);
        ButtonOneLine.setText(R.string.Button_Yes);
        ButtonOneLine2.setText(R.string.Button_No);

        ButtonNext.setText(R.string.Button_Next);

        ButtonOneLine3.setText(R.string.Button_Yes);
        ButtonOneLine4.setText(R.string.Button_No);

        ButtonOneLine5.setText(R.string.Button_1);
        ButtonOneLine6.setText(R.string.Button_2);




        // Next stays invisible until a button of the third pair is pressed, so the player cannot
        // leave forward before answering.
        ButtonNext.setVisibility(View.INVISIBLE);

        final LinearLayout LinerButtons2 = findViewById(R.id.LinerButtons2);
        final LinearLayout LinerButtons3 = findViewById(R.id.LinerButtons3);


//ODPOWIEDC1-1
        ButtonOneLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The first click on either button of pair one marks this button as chosen and
                    // the other as not chosen. It then shows the reply with the follow-up line and
                    // makes the second pair visible.
                    if(!counterLine) {
                        soundClick.soundClick(sound_button, drill);
                        colorsButtonSet.setBackgrC(back, ButtonOneLine);
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonOneLine2);

                        textView3.setText(getString(R.string.Lev11_3) + "\n" + getString(R.string.Lev11_5));
                        textView3.setVisibility(View.VISIBLE);

                        LinerButtons2.setVisibility(View.VISIBLE);

                        // Only the first button of the first two pairs adds a point; the second
                        // buttons leave points unchanged.
                        points++;
                        // Set last, so if an earlier step throws, the catch below leaves the pair
                        // still answerable.
                        counterLine = true;
                    }

                }catch (Exception e){e.printStackTrace();}
            }
        });



//ODPOWIEDZ 1-2
        ButtonOneLine2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Same steps as the first button, with its own reply text and no point.
                    if(!counterLine) {
                        soundClick.soundClick(sound_button, drill);
                        colorsButtonSet.setBackgrC(back, ButtonOneLine2);
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonOneLine);

                        textView3.setText(getString(R.string.Lev11_4) + "\n" + getString(R.string.Lev11_5));
                        textView3.setVisibility(View.VISIBLE);

                        LinerButtons2.setVisibility(View.VISIBLE);

                        counterLine = true;
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });

//ODPOWIEDZ 2-1
        ButtonOneLine3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Question two mirrors question one: its first button scores, and either
                    // answer makes the third pair visible.
                    if(!counterLine2) {
                        soundClick.soundClick(sound_button, drill);
                        colorsButtonSet.setBackgrC(back, ButtonOneLine3);
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonOneLine4);

                        textView4.setText(getString(R.string.Lev11_6) + "\n" + getString(R.string.Lev11_8));
                        textView4.setVisibility(View.VISIBLE);

                        LinerButtons3.setVisibility(View.VISIBLE);

                        points++;
                        counterLine2 = true;
                    }

                }catch (Exception e){e.printStackTrace();}
            }
        });


//ODPOWIEDZ 2-2
        ButtonOneLine4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(!counterLine2) {
                        soundClick.soundClick(sound_button, drill);
                        colorsButtonSet.setBackgrC(back, ButtonOneLine4);
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonOneLine3);

                        textView4.setText(getString(R.string.Lev11_7) + "\n" + getString(R.string.Lev11_8));
                        textView4.setVisibility(View.VISIBLE);

                        LinerButtons3.setVisibility(View.VISIBLE);

                        counterLine2 = true;
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });


//ODPOWIEDZ 3-1
        ButtonOneLine5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The third pair only shows a reply and the Next button; neither choice
                    // changes points.
                    if(!counterLine3) {
                        soundClick.soundClick(sound_button, drill);
                        colorsButtonSet.setBackgrC(back, ButtonOneLine5);
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonOneLine6);

                        textView5.setText(getString(R.string.Lev11_9));
                        textView5.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);

                        counterLine3 = true;
                    }

                }catch (Exception e){e.printStackTrace();}
            }
        });

//ODPOWIEDZ 3-2
        ButtonOneLine6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(!counterLine3) {
                        soundClick.soundClick(sound_button, drill);
                        colorsButtonSet.setBackgrC(back, ButtonOneLine6);
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonOneLine5);
                        textView5.setText(getString(R.string.Lev11_10));
                        textView5.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);

                        counterLine3 = true;
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });



//PRZYCISK DALEJ
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Cleared before navigation so that onPause, which runs as this screen is
                    // left, passes false to Music.
                    stopService = false;

                    soundClick.soundClick(sound_button, drill);
                    colorsButtonSet.setBackgrC(back, ButtonNext);

                    // Example: both scoring answers give points 2, so a saved total of 100 becomes
                    // 100 + 2*40 = 180. With 0 points nothing is written.
                    addPointsAll(points, points_all);


                    Intent intent = new Intent(Level_11.this, Level_12.class);
                    startActivity(intent);
                    // Finishing removes this level from the task, so it is not kept under
                    // Level_12.
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }




    @Override
    public void onBackPressed() {
        // Cleared so that music gets false on pause. The default back handling runs first, then
        // MainActivity is opened in place of this screen.
        stopService = false;
        super.onBackPressed();
        try {
            Intent intent = new Intent(Level_11.this, MainActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    /**
     * Adds 40 per point to the given total and saves it under "points_all". For zero or negative
     * points it skips the write, and the stored value stays untouched.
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
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, so music resumes and the offline
        // check repeats, not only on first launch.
        Music.onResume();

        AdsHelper.showExitDialogIfOffline(Level_11.this);

    }

    @Override
    protected void onPause() {
        // Called before super.onPause. The flag is false when the screen is being left through
        // Next or back, and true for any other pause.
        Music.onPause(stopService);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Frees the click player created in onCreate.
        soundClick.release(drill);
        super.onDestroy();
    }
}
