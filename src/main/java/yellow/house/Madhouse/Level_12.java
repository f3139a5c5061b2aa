/*
 * Runs level 12 as a single question with two answer buttons, after storing the level and showing
 * an interstitial ad. All reply texts are set up front and only their visibility changes. The
 * first button shows textView3, the second shows textView4, and both show textView5 and the Next
 * button. The counterLine flag lets only the first click count, and only the second button scores.
 * Next adds 40 to the saved total when that answer was chosen and opens Level_13, while back opens
 * MainActivity.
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
import yellow.house.Madhouse.adsv2.AdsManager;

public class Level_12 extends LocalizationActivity {

    public int line = 1;
    public boolean counterLine = false, counterLine2 = false;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer drill;
    /**
     * Either 0 or 1 on this screen; it is assigned, not incremented, so it cannot exceed 1.
     */
    int points = 0;


    /**
     * Passed to Music.onPause; Next and back set it false before the screen is left.
     */
    public boolean stopService = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        //Otwiera plik, do którego mozna zapisywac i odczytywac dane
        SharedPreferences save= getSharedPreferences("Save", MODE_PRIVATE);

        //komenda do save
        SharedPreferences.Editor edit = save.edit();

        //nadpisuje klucz
        edit.putInt("level", 12);

        //pobiera klucz
        boolean back = save.getBoolean("back", true);
        boolean sound_button = save.getBoolean("sound_button", true);
        // Snapshot of the total, used by the Next handler as the base for the new value.
        int points_all = save.getInt("points_all",0);

        //wykonuje zapis
        edit.apply();


        // back selects the dark or white layout and is reused for every button colour call.
        if(back){
            setContentView(R.layout.change_1_option_2);
        }
        else{
            setContentView(R.layout.change_1_option_2_white);
        }



        // Shown after the layout is set, each time this activity is created.
        AdsManager.showInterstitial(Level_12.this);

        getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        drill = MediaPlayer.create(Level_12.this, R.raw.drill_switch);

        ImageView imageView = findViewById(R.id.imageView);

        imageView.setImageResource(R.drawable.level_12);


        final TextView textView1 = findViewById(R.id.textView1);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        final TextView textView5 = findViewById(R.id.textView5);





        final Button ButtonNext= findViewById(R.id.ButtonNext);
        final Button ButtonOneLine= findViewById(R.id.YesOneLine);
        final Button ButtonOneLine2= findViewById(R.id.NoOneLine);



        // Reply texts are filled in now, so an answer only has to change visibility.
        textView1.setText(R.string.Lev12_1);
        textView2.setText(R.string.Lev12_2);
        textView3.setText(R.string.Lev12_3);
        textView4.setText(R.string.Lev12_4);
        textView5.setText(R.string.Lev12_5);

        ButtonOneLine.setText(R.string.Button_Yes);
        ButtonOneLine2.setText(R.string.Button_No);

        ButtonNext.setText(R.string.Button_Next);




        // Hidden until one of the two answers is given.
        ButtonNext.setVisibility(View.INVISIBLE);



//ODPOWIEDC1-1
        ButtonOneLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The first click of either button sets counterLine, after which both handlers
                    // do nothing.
                    if(!counterLine) {
                        soundClick.soundClick(sound_button,drill);
                        colorsButtonSet.setBackgrC(back,ButtonOneLine);
                        colorsButtonSet.setBackgrCSelectNo(back,ButtonOneLine2);

                        textView3.setVisibility(View.VISIBLE);

                        textView5.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);

                        // Set after the views change, so an exception before it leaves the
                        // question open.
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
                    if(!counterLine) {
                        soundClick.soundClick(sound_button,drill);
                        colorsButtonSet.setBackgrC(back,ButtonOneLine2);
                        colorsButtonSet.setBackgrCSelectNo(back,ButtonOneLine);

                        textView4.setVisibility(View.VISIBLE);
                        textView5.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        // The scoring answer. A saved total of 50 becomes 50 + 1*40 = 90 when Next
                        // is pressed.
                        points = 1;
                        counterLine = true;
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });

//PRZYCISK DALEJ
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stopService = false;

                soundClick.soundClick(sound_button, drill);
                colorsButtonSet.setBackgrC(back, ButtonNext);

                // Runs before the try, so the score is written before Level_13 is started.
                addPointsAll(points,points_all);


                try {

                    Intent intent = new Intent(Level_12.this, Level_13.class);
                    startActivity(intent);
                    // Finishing keeps this level out of the task once Level_13 opens.
                    finish();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }




    @Override
    public void onBackPressed(){
        stopService = false;
        // Default back handling runs, then MainActivity is started and this screen is finished.
        super.onBackPressed();
        try{
            Intent intent = new Intent(Level_12.this,MainActivity.class);
            startActivity(intent);
            finish();
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * Writes the total plus 40 per point; with points 0 the saved total is left as is.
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
        // Music resumes and the offline check runs on every return to the foreground.
        Music.onResume();

        AdsHelper.showExitDialogIfOffline(Level_12.this);

    }

    @Override
    protected void onPause(){
        // Runs before super.onPause, with false only when Next or back triggered the pause.
        Music.onPause(stopService);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Releases the click player made in onCreate.
        soundClick.release(drill);
        super.onDestroy();
    }
}
