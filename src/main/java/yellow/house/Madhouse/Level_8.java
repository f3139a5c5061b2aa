/*
 * Runs one question screen of the level sequence: it stores 8 as the current level, picks a layout
 * from the stored "back" flag, calls AdsManager.showInterstitial, and wires Yes and No buttons
 * plus a Next button. The first answer tap locks the row through counterLine, shows the matching
 * explanation and Next; only Yes sets points. Next adds points * 40 to the total read at creation
 * through addPointsAll, then opens Level_9 and finishes. stopService decides what onPause passes
 * to Music.onPause, and the click sound is released on destroy.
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

public class Level_8 extends LocalizationActivity {

    public int line = 1;
    /**
     * counterLine guards the Yes/No row: set on the first tap, never cleared, so a second tap on
     * either button is ignored.
     */
    public boolean counterLine = false, counterLine2 = false;

    ColorsButtonSet colorsButtonSet = new ColorsButtonSet(); //Класс, окрашивающие фон для кнопок
    SoundClick soundClick = new SoundClick(); // Класс, проигрывающий звук при нажатии на кнопки
    MediaPlayer sound;

    /**
     * Set to 1 only by Yes; No keeps it at 0, which makes addPointsAll write nothing.
     */
    int points = 0;

    /**
     * True for ordinary pauses; Next and Back set it to false just before leaving this screen.
     */
    public boolean stopService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Committed by the apply below together with nothing else; sharedPref reads in between
        // return stored values only.
        editor.putInt("level", 8);

        boolean back = sharedPref.getBoolean("back", true);
        boolean sound_button = sharedPref.getBoolean("sound_button", true);
        // Read once at creation; the total written on Next is this snapshot plus the points earned
        // here.
        int points_all = sharedPref.getInt("points_all", 0);

        editor.apply();

        if (back) {
            setContentView(R.layout.change_1_option_2);
        }
        else
            setContentView(R.layout.change_1_option_2_white);

        // Called after setContentView and before the views are looked up, on every creation of
        // this screen.
        AdsManager.showInterstitial(this);

        //Убираем строку состояния
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Создание элементов, присутствующих во всех уровнях
        ImageView imageView = findViewById(R.id.imageView);

        imageView.setImageResource(R.drawable.level_8); // Устанавливаем картинку на ImageView

        //Создание звука кнопки
        sound = MediaPlayer.create(this, R.raw.drill_switch);

        TextView text1 = findViewById(R.id.textView1);
        TextView text2 = findViewById(R.id.textView2);
        TextView text3 = findViewById(R.id.textView3);
        TextView text4 = findViewById(R.id.textView4);
        TextView text5 = findViewById(R.id.textView5);

        Button buttonNext = findViewById(R.id.ButtonNext);
        Button buttonAns1 = findViewById(R.id.YesOneLine);
        Button buttonAns2 = findViewById(R.id.NoOneLine);

        //Установка текста

        buttonNext.setText(R.string.Button_Next);
        buttonAns1.setText(R.string.Button_Yes);
        buttonAns2.setText(R.string.Button_No);
        text1.setText(R.string.Lev8_1);
        text2.setText(R.string.Lev8_2);
        text3.setText(R.string.Lev8_3);
        text4.setText(R.string.Lev8_4);
        text5.setText(R.string.Lev8_5);

        // Hidden until either answer is chosen, so Next cannot be reached without answering.
        buttonNext.setVisibility(View.INVISIBLE);

        // Устанавливаем слушатель событий для кнопки "Да"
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
                    // Yes is the scoring answer on this level.
                    points = 1;
                    counterLine = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Устанавливаем слушатель событий для кнопки "Нет"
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
                    // No reveals text4 instead of text3 and leaves points at 0.
                    counterLine = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        buttonNext.setOnClickListener(view -> {
            // Cleared first, so the onPause triggered by opening Level_9 passes false to
            // Music.onPause.
            stopService = false;
            soundClick.soundClick(sound_button, sound);
            colorsButtonSet.setBackgrC(back, buttonNext);
            // Example: points_all 40 with Yes chosen stores 80 under points_all; after No the
            // stored value is left as is.
            addPointsAll(points, points_all);

            // Переход на следующий уровень
            try {
                Intent nextLevel = new Intent(this, Level_9.class);
                startActivity(nextLevel);
                // Finishing keeps this level out of the back stack once Level_9 is on screen.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back also leaves the screen on purpose, so Music.onPause receives false as with Next.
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
     * Each point is worth 40 in the stored total; points of 0 or less skip the write entirely.
     * Example: points 1, points_all 200 gives 240.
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
        // Checked on every resume, so returning to the app while offline calls it again.
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onPause() {

        // stopService is read here, after any Next or Back handler has had the chance to clear it.
        Music.onPause(stopService);
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Frees the click sound's MediaPlayer when the activity is destroyed.
        soundClick.release(sound);
        super.onDestroy();
    }
}
