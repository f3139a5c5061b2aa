/*
 * Runs the final screen, level 20, as two chained questions. Creation stores 20 under "level",
 * chooses the dark or white layout from "back", reads the score totals and whether "starProf2" is
 * already set, and hides everything below the first question. Yes shows Lev20_3 and a row of three
 * Select buttons; No shows Lev20_4 and Lev20_6 together and goes straight to Next. Any Select
 * shows the same two texts and Next, but only Select2 sets Star. Next records the ending ("end3",
 * "level" back to 1, a higher "points_max"), shows an unlock toast the first time Star is earned,
 * and opens Title.
 */
package yellow.house.Madhouse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import yellow.house.Madhouse.adsv2.AdsHelper;

public class Level_20 extends LocalizationActivity {
    public int line = 1;
    /**
     * Locks the first Yes/No pair after its first tap; counterLine2 below does the same for the
     * three Select buttons, independently of it.
     */
    public boolean counterLine = false;
    public boolean counterLine2 = false;
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    SoundClick soundClick = new SoundClick();
    MediaPlayer player1;
    /**
     * Set only by Select2 and read only by the Next handler, where together with the stored
     * starProf2 it decides whether the unlock toast appears.
     */
    public boolean Star = false;
    /**
     * True by default; cleared before moving to Title or MainActivity so that onPause hands false
     * to Music.onPause only in those cases.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("level", 20);
        boolean back = sp.getBoolean("back", true);
        boolean soundButton = sp.getBoolean("sound_button", true);
        // points_all and points_max are snapshots read at creation; Next compares them and stores
        // the larger as the new maximum, and this level adds no points of its own.
        int points_all = sp.getInt("points_all", 0);
        int points_max = sp.getInt("points_max", 0);
        // Whether "starProf2" was already unlocked before this visit, so the unlock
        // toast shows only the first time.
        boolean starProf2 = sp.getBoolean("starProf2", false);
        // Saves level 20 together with nothing else; the Next handler later reuses this same
        // editor for its own writes.
        editor.apply();

        if(back==true){
            // back true, also the default, picks change_2_option_2_3; false picks its _white
            // variant, and the flag is passed to every colour call below.
            setContentView(R.layout.change_2_option_2_3);
        } else {
            setContentView(R.layout.change_2_option_2_3_white);}

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        player1 = MediaPlayer.create(this, R.raw.drill_switch);

        //поиск и инициализация переменных

        ImageView imageView = findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.level_20);

        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        TextView textView3 = findViewById(R.id.textView3);
        TextView textView4 = findViewById(R.id.textView4);
        TextView textView5 = findViewById(R.id.textView5);
        TextView textView6 = findViewById(R.id.textView6);
        Button ButtonYes = findViewById(R.id.YesOneLine);
        Button ButtonNo = findViewById(R.id.NoOneLine);
        Button Select1 = findViewById(R.id.Select1);
        Button Select2 = findViewById(R.id.Select2);
        Button Select3 = findViewById(R.id.Select3);
        Button ButtonNext = findViewById(R.id.ButtonNext);
        LinearLayout LinerButtons2 = findViewById(R.id.LinerButtons2);


        textView1.setText(R.string.Lev20_1);
        textView2.setText(R.string.Lev20_2);
        // textView5 gets Lev20_6 again when a Select is tapped, and textView6 stays GONE in every
        // handler, so Lev20_6 reaches the screen only through textView3 or textView5.
        textView5.setText(R.string.Lev20_5);
        textView6.setText(R.string.Lev20_6);
        ButtonYes.setText(R.string.Button_Yes);
        ButtonNo.setText(R.string.Button_No);
        Select1.setText(R.string.Button_1);
        Select2.setText(R.string.Button_2);
        Select3.setText(R.string.Button_3);
        ButtonNext.setText(R.string.Button_Next);

        // Everything below the first question starts hidden: the texts and the second button row
        // are GONE so they take no space, while Next is INVISIBLE so its slot in the layout is
        // kept.
        textView3.setVisibility(View.GONE);
        textView4.setVisibility(View.GONE);
        textView5.setVisibility(View.GONE);
        textView6.setVisibility(View.GONE);
        ButtonNext.setVisibility(View.INVISIBLE);
        LinerButtons2.setVisibility(View.GONE);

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
                        textView3.setText(R.string.Lev20_3);
                        textView3.setVisibility(View.VISIBLE);
                        // Yes opens the Select row instead of Next, so on this path Next appears
                        // only after one of the three choices.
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
                        //добавляем звук нажатия на кнопку
                        soundClick.soundClick(soundButton, player1);
                        //анимируем нажатие на кнопку и заливаем ее нужным цветом
                        colorsButtonSet.setBackgrC(back, ButtonNo);
                        //снимаем нажатие(выделение) с кнопки Yes и заливаем ее исходным цветом
                        colorsButtonSet.setBackgrCSelectNo(back, ButtonYes);
                        // No joins two strings with a line break in textView3 and shows Next at
                        // once; the Select row stays hidden, so Star cannot be set on this path.
                        textView3.setText(getString(R.string.Lev20_4) + "\n" +
                                getString(R.string.Lev20_6));
                        textView3.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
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
        //Задаем свойства кнопке Select1
        Select1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    if (!counterLine2) {
                        //добавляем звук нажатия на кнопку
                        soundClick.soundClick(soundButton, player1);
                        //анимируем нажатие на кнопку и заливаем ее нужным цветом
                        colorsButtonSet.setBackgrC(back, Select1);
                        //снимаем нажатие(выделение) с остальных кнопок и заливаем их исходным цветом
                        colorsButtonSet.setBackgrCSelectNo(back, Select2);
                        colorsButtonSet.setBackgrCSelectNo(back, Select3);
                        // Select1 shows Lev20_5 in textView4 and Lev20_6 in textView5 and then
                        // Next, leaving Star unchanged.
                        textView4.setText(R.string.Lev20_5);
                        textView4.setVisibility(View.VISIBLE);
                        textView5.setText(R.string.Lev20_6);
                        textView5.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        counterLine2=true;
                    } else {
                        //silence
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //Задаем свойства кнопке Select2
        Select2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                try{
                    if (!counterLine2) {
                        //добавляем звук нажатия на кнопку
                        soundClick.soundClick(soundButton, player1);
                        //анимируем нажатие на кнопку и заливаем ее нужным цветом
                        colorsButtonSet.setBackgrC(back, Select2);
                        //снимаем нажатие(выделение) с остальных кнопок и заливаем их исходным цветом
                        colorsButtonSet.setBackgrCSelectNo(back, Select1);
                        colorsButtonSet.setBackgrCSelectNo(back, Select3);
                        textView4.setText(R.string.Lev20_5);
                        textView4.setVisibility(View.VISIBLE);
                        textView5.setText(R.string.Lev20_6);
                        textView5.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        // Only this choice sets Star; Select1 and Select3 lead to the same texts
                        // and the same ending, but without the unlock.
                        Star = true;
                        counterLine2=true;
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
        //Задаем свойства кнопке Select3
        Select3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                try{
                    if (!counterLine2) {
                        //добавляем звук нажатия на кнопку
                        soundClick.soundClick(soundButton, player1);
                        //анимируем нажатие на кнопку и заливаем ее нужным цветом
                        colorsButtonSet.setBackgrC(back, Select3);
                        //снимаем нажатие(выделение) с остальных кнопок и заливаем их исходным цветом
                        colorsButtonSet.setBackgrCSelectNo(back, Select1);
                        colorsButtonSet.setBackgrCSelectNo(back, Select2);
                        textView4.setText(R.string.Lev20_5);
                        textView4.setVisibility(View.VISIBLE);
                        textView5.setText(R.string.Lev20_6);
                        textView5.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        // Select3 behaves exactly like Select1: same texts, Next shown, Star left
                        // as it was.
                        counterLine2=true;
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
                // No lock is needed here because Next is shown only after an answer that ends the
                // questions; stopService is cleared before the pause that startActivity triggers.
                stopService = false;
                soundClick.soundClick(soundButton, player1);
                colorsButtonSet.setBackgrC(back, ButtonNext);

                // The toast shows only when Star is set and starProf2 was false at creation, e.g.
                // Select2 on a first run writes starProf2=true and shows Legend2_Open, while a
                // later run with the flag already stored skips both.
                if (Star == true && starProf2==false){
                    editor.putBoolean("starProf2", true);
                    // Applied at once so the unlock flag is saved before the ending writes below,
                    // which get their own apply.
                    editor.apply();
                    //Toast

                    LayoutInflater inflater = getLayoutInflater();
                    //ищем кастомный тост

                    View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.custom_toast_container));

                    TextView text = layout.findViewById(R.id.text);
                    text.setText(R.string.Legend2_Open);

                    Toast toast = new Toast(getApplicationContext());
                    // Placed at the vertical centre with zero offsets; setView replaces the
                    // default toast look with the inflated layout.
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);

                    toast.show();
                }
                // Ending bookkeeping: "level" goes back to 1 and "end3" marks this ending as
                // reached; both are saved by the same apply as the maximum update below.
                editor.putInt("level", 1);
                editor.putBoolean("end3", true);
                // Keeps the best score: with points_max 200 and points_all 240 the saved maximum
                // becomes 240, and with points_all 160 it stays 200.
                if(points_max<points_all){
                    editor.putInt("points_max", points_all);}
                editor.apply();
                try{
                // Goes to Title rather than to another level, and finish removes this screen from
                // the back stack.
                Intent intent = new Intent(Level_20.this, Title.class);
                startActivity(intent);
                finish();}
                catch (Exception e){
                    e.printStackTrace();}
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back clears stopService, lets the default back handling run, then opens MainActivity and
        // finishes.
        stopService = false;
        super.onBackPressed();
        try {
            Intent intent = new Intent(Level_20.this, MainActivity.class);
            startActivity(intent);
            finish();
        }  catch (Exception e) {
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
        // Passes stopService, which stays true only when the screen is left other than through
        // Next or back.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the click player through SoundClick as the screen is destroyed.
        soundClick.release(player1);
        super.onDestroy();
    }
}
