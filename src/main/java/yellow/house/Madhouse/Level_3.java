/*
 * Runs level 3 as two chained yes-or-no questions. Creation stores 3 under "level", picks the dark
 * or white layout from "back" and prepares a click sound and a gunshot sound. The first pair,
 * locked by counterLine, either opens the second pair (Yes) or shows textView6 and Next with
 * points set to 1 (No). The second pair, locked by counterLine2, either ends the game here (Yes:
 * gunshot, "end1" and "level" reset to 1, then Return to MainActivity) or shows textView5,
 * textView6 and Next to Level_4. Return and Next both pass points to addPointsAll before leaving.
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

public class Level_3 extends LocalizationActivity{
    public int line = 1;
    /**
     * Becomes 1 only when the first question is answered No; Return and Next turn it into 40 added
     * to "points_all".
     */
    int points = 0;
    public boolean counterLine = false;
    /**
     * Locks the second Yes/No pair after its first tap, independently of counterLine for the first
     * pair.
     */
    public boolean counterLine2 = false;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    /**
     * clickSoundPlayer plays for every button; player2 holds the gunshot used only by Yes2;
     * onDestroy releases both.
     */
    MediaPlayer clickSoundPlayer, player2;
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Snapshot of the stored total used both by addPointsAll and by the best-score check in
        // Yes2.
        int points_all = sp.getInt("points_all", 0);
        editor.putInt("level", 3);
        boolean back = sp.getBoolean("back", true);
        boolean soundButton = sp.getBoolean("sound_button", true);
        clickSoundPlayer = MediaPlayer.create(this, R.raw.drill_switch);
        sp.getBoolean("show_text", true);
        int points_max = sp.getInt("points_max", 0);
        // Saves level 3 before the layout is chosen, so the stored level names this screen from
        // the start.
        editor.apply();

        if(back==true){
            // back true, also the default, picks change_2_option_2_2; false picks its _white
            // variant, and the flag is passed to every colour call below.
            setContentView(R.layout.change_2_option_2_2);
        } else {
            setContentView(R.layout.change_2_option_2_2_white);}
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView imageView = findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.level_3);
        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        TextView textView3 = findViewById(R.id.textView3);
        TextView textView4 = findViewById(R.id.textView4);
        TextView textView5 = findViewById(R.id.textView5);
        TextView textView6 = findViewById(R.id.textView6);
        Button ButtonNext = findViewById(R.id.ButtonNext);
        Button ButtonYes = findViewById(R.id.YesOneLine);
        Button ButtonNo = findViewById(R.id.NoOneLine);
        Button ButtonYes2 = findViewById(R.id.YesOneLine2);
        Button ButtonNo2 = findViewById(R.id.NoOneLine2);
        Button ButtonReturn = findViewById(R.id.ButtonReturn);
        LinearLayout LinerButtons2 = findViewById(R.id.LinerButtons2);
        player2 = MediaPlayer.create(this, R.raw.big_gun_shots_close);

        ButtonYes.setText(R.string.Button_Yes);
        ButtonNo.setText(R.string.Button_No);
        ButtonYes2.setText(R.string.Button_Yes);
        ButtonNo2.setText(R.string.Button_No);
        ButtonReturn.setText(R.string.Button_Return);
        ButtonNext.setText(R.string.Button_Next);
        textView1.setText(R.string.Lev3_1);
        textView2.setText(R.string.Lev3_2);
        textView3.setText(R.string.Lev3_3);
        textView4.setText(R.string.Lev3_4);
        textView5.setText(R.string.Lev3_5);
        textView6.setText(R.string.Lev3_6);
        // Next starts invisible; each handler that later changes it also sets Return the opposite
        // way, so after an answer only one of the two is visible.
        ButtonNext.setVisibility(View.INVISIBLE);

//Задаем свойства кнопке ButtonYes

        ButtonYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    if (!counterLine) {
                        //добавляем звук нажатия на кнопку
                        soundClick.soundClick(soundButton, clickSoundPlayer);
                        //анимируем нажатие на кнопку и заливаем ее нужным цветом
                        colorsButtonSet.setBackgrC(back, ButtonYes);
                        //снимаем нажатие(выделение) с кнопки No и заливаем ее исходным цветом
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonNo);
                        textView3.setVisibility(View.VISIBLE);
                        // Yes leaves points at 0 and reveals the second pair; Next stays hidden
                        // until that second answer.
                        LinerButtons2.setVisibility(View.VISIBLE);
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
                        soundClick.soundClick(soundButton, clickSoundPlayer);
                        colorsButtonSet.setBackgrC(back, ButtonNo);
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonYes);
                        // No settles the level at once: textView6 and Next are shown, Return is
                        // hidden, and points becomes 1, so Next adds 40.
                        textView6.setVisibility(View.VISIBLE);
                        ButtonReturn.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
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

//Задаем свойства кнопки ButtonYes2
        ButtonYes2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(!counterLine2) {
                    try{
                        soundClick.soundClick(soundButton, clickSoundPlayer);
                        colorsButtonSet.setBackgrC(back, ButtonYes2);
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonNo2);
                        // The gunshot plays only when the "sound_button" flag is on, the same flag
                        // that gates the click sound.
                        if(soundButton) {
                            player2.start();}
                        textView4.setVisibility(View.VISIBLE);
                        // Yes2 is an ending: Next is hidden so Return is the only way forward.
                        ButtonNext.setVisibility(View.GONE);
                        ButtonReturn.setVisibility(View.VISIBLE);
                        // Best-score update, e.g. points_max 200 with points_all 240 stores 240;
                        // points_all here is the creation snapshot, without any points from this
                        // level.
                        if (points_max<points_all) {
                            editor.putInt("points_max", points_all);
                        }
                        // "level" goes back to 1 and "end1" marks this ending; one apply saves
                        // both along with the maximum.
                        editor.putInt("level", 1);
                        editor.putBoolean("end1", true);
                        editor.apply();
                        // The lock is set last inside the try, so if any step above throws, the
                        // flag stays false and Yes2 can be tapped again.
                        counterLine2=true;
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

//Задаем свойства кнопке ButtonNo2
        ButtonNo2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                try{
                    if(!counterLine2) {
                        soundClick.soundClick(soundButton, clickSoundPlayer);
                        colorsButtonSet.setBackgrC(back, ButtonNo2);
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonYes2);
                        // No2 shows both textView5 and textView6, hides Return and leads on
                        // through Next to Level_4.
                        textView5.setVisibility(View.VISIBLE);
                        textView6.setVisibility(View.VISIBLE);
                        ButtonReturn.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        counterLine2=true;
                     }
                }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
            }
        });

//Задаем свойства кнопки ButtonReturn
        ButtonReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Cleared first so that the pause caused by leaving reports false to
                    // Music.onPause.
                    stopService = false;
                    //добавляем звук нажатия на кнопку
                    soundClick.soundClick(soundButton, clickSoundPlayer);
                    //анимируем нажатие на кнопку и заливаем ее нужным цветом
                    colorsButtonSet.setBackgrC(back, ButtonReturn);
                    // With points still 0, as after the Yes answer, addPointsAll writes nothing;
                    // with 1 it stores points_all + 40.
                    addPointsAll(points, points_all);
                    //переходим в активность MainActivity
                    Intent intent = new Intent(Level_3.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

//Задаем свойства кнопки ButtonNext
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next is shown only after an answer, so it needs no lock; it adds points and
                // opens Level_4.
                stopService = false;
                soundClick.soundClick(soundButton, clickSoundPlayer);
                colorsButtonSet.setBackgrC(back, ButtonNext);
                //стартуем новую активность
                addPointsAll(points, points_all);
                try {
                    Intent intent = new Intent(Level_3.this, Level_4.class);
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
        // Back opens MainActivity instead of the default back handling and finishes this screen;
        // no points are added on this path.
        stopService = false;
        try{
            Intent intent = new Intent(Level_3.this, MainActivity.class);
            startActivity(intent);
            finish();
            }
        catch (Exception e){
            e.printStackTrace();
            }
        finish();
    }

    /**
     * Same rule as in Level_2: 40 per point added to the total read at creation; no write when
     * points is 0 or less.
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
        // stopService stays true only when the screen is left other than through Return, Next or
        // back.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both players created in onCreate are released here, through SoundClick.
        soundClick.release(clickSoundPlayer);
        soundClick.release(player2);
        super.onDestroy();
    }
}
