/*
 * Runs the single yes-or-no question of level 2. On creation it stores 2 under "level" in the
 * "Save" preferences, picks the dark or white layout from "back" and fills the texts. The first
 * answer tapped locks the question through counterLine and reveals that answer's reaction text and
 * the Next button; answering No also sets points to 1. Next adds 40 per point to "points_all"
 * through addPointsAll and opens Level_3, while back opens MainActivity. Both clear stopService
 * first, so onPause passes Music.onPause a different value than on an ordinary pause.
 */
package yellow.house.Madhouse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import yellow.house.Madhouse.adsv2.AdsHelper;

public class Level_2 extends LocalizationActivity {
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer player1;
    /**
     * Stays 0 unless No is chosen, which sets it to 1; only the Next handler reads it, so a Yes
     * answer adds nothing to the stored total.
     */
    int points = 0;
    public int line = 1;
    /**
     * Set by whichever of Yes or No is tapped first; both handlers check it, so any later tap,
     * even on the other button, is ignored and the shown reaction cannot change.
     */
    public boolean counterLine = false;
    /**
     * True by default and cleared just before leaving for another screen of the app, so onPause
     * hands false to Music.onPause only after Next or back.
     */
    public boolean stopService = true;
    public Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("level", 2);
        // "back" true, which is also the default when unset, selects change_1_option_2 and false
        // selects the _white variant; the same flag goes to every colour call below so button
        // colours follow the chosen layout.
        boolean back = sp.getBoolean("back", true);
        // Read once at creation; the click handlers use this captured value, so a change to
        // "sound_button" elsewhere takes effect only when this screen is created again.
        boolean soundButton = sp.getBoolean("sound_button", true);
        // Snapshot of the stored total taken at creation; Next adds to this value rather than to a
        // fresh read.
        int points_all = sp.getInt("points_all", 0);
        //cоздаем звук для кнопок
        player1 = MediaPlayer.create(this, R.raw.drill_switch);
        // Saves level 2 before the layout is even set, so the stored level already names this
        // screen if the user leaves at once.
        editor.apply();

        if(back==true){
            setContentView(R.layout.change_1_option_2);
        } else {
            setContentView(R.layout.change_1_option_2_white);}




        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView imageView = findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.level_2);
        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        TextView textView3 = findViewById(R.id.textView3);
        TextView textView4 = findViewById(R.id.textView4);
        Button ButtonYes = findViewById(R.id.YesOneLine);
        Button ButtonNo = findViewById(R.id.NoOneLine);
        Button ButtonNext = findViewById(R.id.ButtonNext);

        ButtonNext.setText(R.string.Button_Next);
        ButtonYes.setText(R.string.Button_Yes);
        ButtonNo.setText(R.string.Button_No);
        textView1.setText(R.string.Lev2_1);
        textView2.setText(R.string.Lev2_2);
        textView3.setText(R.string.Lev2_3);
        textView4.setText(R.string.Lev2_4);

        // Next stays hidden until one of the two answers is given; until then back is the only way
        // out.
        ButtonNext.setVisibility(View.INVISIBLE);

//Задаем свойства кнопке ButtonYes

        ButtonYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    if (!counterLine) {
                        //добавляем звук нажатия на кнопку
                        soundClick.soundClick(soundButton, player1);
                        //анимируем нажатие на кнопку и заливаем ее нужным цветом
                        colorsButtonSet.setBackgrC(back, ButtonYes);
                        //снимаем нажатие(выделение) с кнопки No и заливаем ее исходным цветом
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonNo);
                        // Yes reveals textView3 with Lev2_3 and leaves points at 0.
                        textView3.setVisibility(View.VISIBLE);

                        ButtonNext.setVisibility(View.VISIBLE);
                        counterLine=true;
                    } else {
                        //silence
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

//Задаем свойства кнопке ButtonNo
        ButtonNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                try{
                    if (!counterLine) {
                        soundClick.soundClick(soundButton, player1);
                        colorsButtonSet.setBackgrC(back, ButtonNo);
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonYes);
                        textView4.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        // No reveals textView4 instead; with points set to 1, Next later writes
                        // points_all + 40, e.g. 120 becomes 160.
                        points =1;
                        counterLine=true;
                        }
                    else
                        {
                        //silence
                        }
                    } catch (Exception e) {
                    e.printStackTrace();
                    }
            }
        });

//Задаем свойства кнопки ButtonNext
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next has no lock of its own because it only becomes visible after an answer;
                // stopService is cleared before startActivity causes the pause.
                stopService = false;
                soundClick.soundClick(soundButton, player1);
                colorsButtonSet.setBackgrC(back, ButtonNext);
                //стартуем новую активность
                addPointsAll(points, points_all);
                try {
                    Intent intent = new Intent(Level_2.this, Level_3.class);
                    startActivity(intent);
                    finish();}
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling: it opens MainActivity and finishes this screen, with
        // stopService cleared for the same reason as Next.
        stopService = false;
        try{
        Intent intent = new Intent(Level_2.this, MainActivity.class);
        startActivity(intent);
        finish();
    }catch (Exception e) {
        e.printStackTrace();
    }
}
    /**
     * Adds 40 per point to the stored total; with points = 1 and points_all = 120 the saved value
     * is 160. When points is zero or negative nothing is written.
     */
    public void addPointsAll(int points, int points_all) {
        if (points > 0) {
            SharedPreferences sp = getSharedPreferences("Save", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("points_all", points * 40 + points_all);
            editor.apply();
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
        // stopService is still true when the screen is left any other way, such as the home
        // button, and false after Next or back.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the click player created in onCreate through SoundClick; player1 must not be
        // used after this.
        soundClick.release(player1);
        super.onDestroy();
    }
}
