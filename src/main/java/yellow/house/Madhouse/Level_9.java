/*
 * Runs a two-step question screen: it stores 9 as the current level, picks a layout from the
 * stored "back" flag and wires a first answer row, a second row inside linerButtons2, and a Next
 * button. Yes on the first row shows its text and the second row; No shows its text and Next
 * directly. Each row is locked after its first tap by counterLine or counterLine2, and the first
 * button of the second row sets Star. Next opens Level_10 and, when Star is set and starProf was
 * not stored before, first stores starProf and shows a custom toast. No points are added on this
 * level.
 */
package yellow.house.Madhouse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import yellow.house.Madhouse.adsv2.AdsHelper;

public class Level_9 extends LocalizationActivity {

    public int line = 1;
    /**
     * Star is set only by the first button of the second row; counterLine and counterLine2 lock
     * the first and second answer rows after one tap each.
     */
    public boolean Star = false, counterLine = false, counterLine2 = false;

    ColorsButtonSet colorsButtonSet = new ColorsButtonSet(); //Класс, окрашивающие фон для кнопок
    SoundClick soundClick = new SoundClick(); // Класс, проигрывающий звук при нажатии на кнопки
    MediaPlayer sound;

    /**
     * True for ordinary pauses; Next and Back set it to false before leaving, and onPause passes
     * it to Music.onPause.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPref = getSharedPreferences("Save", MODE_PRIVATE);
        // This editor is kept in scope and reused by the Next listener to store starProf.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("level", 9);

        boolean back = sharedPref.getBoolean("back", true);
        boolean sound_button = sharedPref.getBoolean("sound_button", true);
        // Read once here; Next compares Star against this snapshot to decide whether to show the
        // unlock toast.
        boolean starProf = sharedPref.getBoolean("starProf", false);

        editor.apply();

        if (back) {
            setContentView(R.layout.change_2_option_2_2);
        }
        else
            setContentView(R.layout.change_2_option_2_2_white);

        //Убираем строку состояния
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Создание звука кнопки
        sound = MediaPlayer.create(this, R.raw.drill_switch);

        //Создание элементов, присутствующих во всех уровнях
        ImageView imageView = findViewById(R.id.imageView);

        imageView.setImageResource(R.drawable.level_9); // Устанавливаем картинку на ImageView

        TextView text1 = findViewById(R.id.textView1);
        TextView text2 = findViewById(R.id.textView2);
        TextView text3 = findViewById(R.id.textView3);
        TextView text4 = findViewById(R.id.textView4);
        TextView text5 = findViewById(R.id.textView5);
        TextView text6 = findViewById(R.id.textView6);

        Button buttonNext = findViewById(R.id.ButtonNext);
        Button buttonAns1 = findViewById(R.id.YesOneLine);
        Button buttonAns2 = findViewById(R.id.NoOneLine);
        Button buttonAns3 = findViewById(R.id.YesOneLine2);
        Button buttonAns4 = findViewById(R.id.NoOneLine2);
        Button buttonRet = findViewById(R.id.ButtonReturn);

        // Container of the second answer row, made visible by Yes on the first row.
        LinearLayout linerButtons2 = findViewById(R.id.LinerButtons2);

        //Установка текста

        text1.setText(R.string.Lev9_1);
        text2.setText(R.string.Lev9_2);
        // text4 starts with Lev9_4 and is overwritten with Lev9_5 or Lev9_6 once the second row is
        // answered.
        text4.setText(R.string.Lev9_4);
        text6.setText(R.string.Lev9_7);

        buttonNext.setText(R.string.Button_Next);
        buttonAns1.setText(R.string.Button_Yes);
        buttonAns2.setText(R.string.Button_No);
        buttonAns3.setText(R.string.Button_1);
        buttonAns4.setText(R.string.Button_2);

        // Next stays hidden until a path through the questions ends: either No on the first row or
        // any answer on the second row.
        buttonNext.setVisibility(View.INVISIBLE);

        // Устанавливаем слушатель событий для кнопки "Да"
        buttonAns1.setOnClickListener(v -> {
            try {
                if (!counterLine) {
                    //Запуск анимации появления и проигрывания звука кнопки
                    soundClick.soundClick(sound_button, sound);
                    colorsButtonSet.setBackgrC(back, buttonAns1);
                    colorsButtonSet.setBackgrCSelectNo(back, buttonAns2);
                    text3.setText(R.string.Lev9_3);
                    text3.setVisibility(View.VISIBLE);
                    // On the Yes path Next is not shown here; it appears once a second-row button
                    // is tapped.
                    linerButtons2.setVisibility(View.VISIBLE);
                    counterLine = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Устанавливаем слушатель событий для кнопки "Нет"
        buttonAns2.setOnClickListener(v -> {

            try {
                if (!counterLine) {
                    //Запуск анимации появления и проигрывания звука кнопки
                    soundClick.soundClick(sound_button, sound);
                    colorsButtonSet.setBackgrC(back, buttonAns2);
                    colorsButtonSet.setBackgrCSelectNo(back, buttonAns1);
                    // No reuses the Lev9_4 text in text3 and skips the second row, so Star stays
                    // false on this path.
                    text3.setText(R.string.Lev9_4);
                    text3.setVisibility(View.VISIBLE);
                    // Next appears right away because the second row is never offered after No.
                    buttonNext.setVisibility(View.VISIBLE);
                    counterLine = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Listener kept in a variable and attached to buttonAns3 below; it is the one place that
        // sets Star.
        View.OnClickListener onClickListener2 = v -> {
            try {
                if (!counterLine2) {
                    //Запуск анимации появления и проигрывания звука кнопки
                    soundClick.soundClick(sound_button, sound);
                    colorsButtonSet.setBackgrC(back, buttonAns3);
                    colorsButtonSet.setBackgrCSelectNo(back, buttonAns4);
                    text4.setText(R.string.Lev9_5);
                    text4.setVisibility(View.VISIBLE);
                    text5.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);
                    // Marks the choice that unlocks starProf when Next is tapped.
                    Star = true;
                    counterLine2 = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        buttonAns3.setOnClickListener(onClickListener2);

        // Устанавливаем слушатель событий для второй кнопки второго ряда
        buttonAns4.setOnClickListener(v -> {
            try {
                if (!counterLine2) {
                    //Запуск анимации появления и проигрывания звука кнопки
                    soundClick.soundClick(sound_button, sound);
                    colorsButtonSet.setBackgrC(back, buttonAns4);
                    colorsButtonSet.setBackgrCSelectNo(back, buttonAns3);
                    text4.setText(R.string.Lev9_6);
                    text4.setVisibility(View.VISIBLE);
                    text5.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);
                    // This second-row answer reveals the same texts and Next as buttonAns3 but
                    // leaves Star false.
                    counterLine2 = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        buttonNext.setOnClickListener(v -> {
            soundClick.soundClick(sound_button, sound);
            colorsButtonSet.setBackgrC(back, buttonNext);

            Intent intent;

            // Cleared before navigation so the onPause caused by opening Level_10 passes false to
            // Music.onPause.
            stopService = false;
            // Example: on a first pass with starProf false and Star true, starProf is stored and
            // the toast is shown; on a later pass starProf is read as true in onCreate, so the
            // toast is skipped even if Star is set again.
            if (Star && !starProf) {
                editor.putBoolean("starProf", true);
                // Written through the editor from onCreate; apply persists it in the background.
                editor.apply();

                LayoutInflater inflater = getLayoutInflater();
                // The toast text comes from the custom R.layout.toast view, with its TextView
                // filled below.
                View layout = inflater.inflate(R.layout.toast, findViewById(R.id.custom_toast_container));
                TextView text = layout.findViewById(R.id.text);
                text.setText(R.string.Legend1_Open);
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
            }

            // Переход на следующий уровень
            try {
                // Navigation runs whether or not the toast was shown.
                intent = new Intent(this, Level_10.class);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back counts as leaving on purpose, so Music.onPause receives false here as well.
        stopService = false;

        // Вызов стандартного обработчика нажатия кнопки Назад
        super.onBackPressed();

        // Переход в MainActivity
        try {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, after super.onResume.
        Music.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onPause() {

        // Uses whatever value stopService holds at this point, after any Next or Back handler has
        // run.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the MediaPlayer created in onCreate when the activity is destroyed.
        soundClick.release(sound);
        super.onDestroy();
    }
}
