/*
 * Runs one question screen of the level sequence: on creation it stores 7 as the current level,
 * picks one of two layouts from the stored "back" flag, fills the texts and wires two answer
 * buttons plus a Next button. The first answer tap locks the row through counterLine, reveals the
 * matching explanation and Next, and only the first answer button sets points. Next turns points
 * into the stored total through addPointsAll and opens Level_8. The lifecycle methods pass
 * stopService to Music.onPause and release the click sound when the activity is destroyed.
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

public class Level_7 extends LocalizationActivity {

    public int line = 1;
    /**
     * counterLine turns true on the first answer tap and never resets, so any later tap on either
     * answer button does nothing.
     */
    public boolean counterLine = false, counterLine2 = false;

    ColorsButtonSet colorsButtonSet = new ColorsButtonSet(); //Класс, окрашивающие фон для кнопок
    SoundClick soundClick = new SoundClick(); // Класс, проигрывающий звук при нажатии на кнопки
    MediaPlayer sound;

    /**
     * 1 once the first answer button is chosen, otherwise 0; addPointsAll multiplies it by 40.
     */
    int points = 0;

    /**
     * Stays true unless the screen is left through Next or Back; its value at pause time is what
     * onPause hands to Music.onPause.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Queued in the editor and committed by the apply below; the reads in between come from
        // sharedPref and do not see this pending change.
        editor.putInt("level", 7);

        boolean back = sharedPref.getBoolean("back", true);
        boolean sound_button = sharedPref.getBoolean("sound_button", true);
        // Snapshot of the total taken once here; Next adds to this value, not to whatever is
        // stored when Next is tapped.
        int points_all = sharedPref.getInt("points_all", 0);

        editor.apply();

        // The same back flag is also passed to each colorsButtonSet call below.
        if (back) {
            setContentView(R.layout.change_1_option_2);
        }
        else
            setContentView(R.layout.change_1_option_2_white);

        //Убираем строку состояния
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Создание звука кнопки
        sound = MediaPlayer.create(this, R.raw.drill_switch);

        //Создание элементов, присутствующих во всех уровнях
        ImageView imageView = findViewById(R.id.imageView);

        imageView.setImageResource(R.drawable.level_7); // Устанавливаем картинку на ImageView

        TextView text1 = findViewById(R.id.textView1);
        TextView text2 = findViewById(R.id.textView2);
        TextView text3 = findViewById(R.id.textView3);
        TextView text4 = findViewById(R.id.textView4);
        TextView text5 = findViewById(R.id.textView5);

        Button buttonNext = findViewById(R.id.ButtonNext);
        Button buttonAns1 = findViewById(R.id.YesOneLine);
        Button buttonAns2 = findViewById(R.id.NoOneLine);
        Button buttonRet = findViewById(R.id.ButtonReturn);

        //Установка текста

        buttonNext.setText(R.string.Button_Next);
        buttonAns1.setText(R.string.Button_1);
        buttonAns2.setText(R.string.Button_2);
        text1.setText(R.string.Lev7_1);
        text2.setText(R.string.Lev7_2);
        text3.setText(R.string.Lev7_3);
        text4.setText(R.string.Lev7_4);
        text5.setText(R.string.Lev7_5);

        // Next stays hidden until an answer is chosen, so points can't be added before a choice is
        // made.
        buttonNext.setVisibility(View.INVISIBLE);

        // Устанавливаем слушатель событий для первой кнопки ответа
        buttonAns1.setOnClickListener(v -> {
            try {
                //Запуск анимации появления и проигрывания звука кнопки
                if (!counterLine) {
                    soundClick.soundClick(sound_button, sound);
                    colorsButtonSet.setBackgrC(back, buttonAns1);
                    colorsButtonSet.setBackgrCSelectNo(back, buttonAns2);
                    text3.setVisibility(View.VISIBLE);
                    text5.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);
                    // Only this answer earns points; the second button leaves points at 0.
                    points = 1;
                    counterLine = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Устанавливаем слушатель событий для второй кнопки ответа
        buttonAns2.setOnClickListener(view -> {
            try {
                //Запуск анимации появления и проигрывания звука кнопки
                if (!counterLine) {
                    soundClick.soundClick(sound_button, sound);
                    colorsButtonSet.setBackgrC(back, buttonAns2);
                    colorsButtonSet.setBackgrCSelectNo(back, buttonAns1);
                    text4.setVisibility(View.VISIBLE);
                    text5.setVisibility(View.VISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);
                    counterLine = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        buttonNext.setOnClickListener(view -> {
            // Cleared before Level_8 starts, so the onPause caused by leaving passes false to
            // Music.onPause.
            stopService = false;
            soundClick.soundClick(sound_button, sound);
            colorsButtonSet.setBackgrC(back, buttonNext);
            // Example: points_all 120 and points 1 store 160; with points 0 nothing is written.
            addPointsAll(points, points_all);

            // Переход на следующий уровень
            try {
                Intent nextLevel = new Intent(this, Level_8.class);
                startActivity(nextLevel);
                // Finishing removes this level from the back stack, so Back from Level_8 does not
                // return here.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same as Next: leaving for MainActivity must not pass true to Music.onPause.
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

    /**
     * Adds points * 40 to the total given and stores it under points_all; points of 0 or less
     * write nothing and leave the stored total as it was.
     */
    public void addPointsAll(int points, int points_all) {
        // Прибавление очков общему счету пользователя
        if(points > 0) {
            SharedPreferences sharedPref = getSharedPreferences("Save", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            points_all = points_all + (points * 40);
            editor.putInt("points_all", points_all);

            editor.apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();

        // Runs on every return to the screen, not only after onCreate.
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onPause() {

        // Called before super.onPause with the current stopService value.
        Music.onPause(stopService);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the MediaPlayer created in onCreate once the activity goes away.
        soundClick.release(sound);
        super.onDestroy();
    }
}
