/*
 * Tests of the settings, progress and about screens. Settings changes are stored in the "Save"
 * preferences and shown through each screen's background colour and through which activity or
 * service a screen opens or stops. The progress tests seed the saved flags and best score, then
 * read the figures the Passing screen prints, its bonus audio button, and the dialog that erases
 * progress.
 */
package yellow.house.Madhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

public class ScreensTest extends GameTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(View view) {
        // Assumes the background is a plain colour; any other drawable makes this cast fail.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int screenBackground(Activity activity) {
        // The first child of the content frame is the root of the screen's layout, whose
        // background is the screen colour.
        return background(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsSwitchBackgroundAndSound() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        CheckBox backBox = settings.findViewById(R.id.back);
        // The background box starts checked; unchecking it saves false and restarts Settings by
        // opening a new one and finishing this one.
        assertTrue(backBox.isChecked());
        backBox.performClick();
        assertFalse(save().getBoolean("back", true));
        assertEquals(Settings.class.getName(), opened(settings));
        assertTrue(settings.isFinishing());

        Settings white = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals(Color.WHITE, screenBackground(white));
        assertFalse(((CheckBox) white.findViewById(R.id.back)).isChecked());
        // Tapping the sound box saves the sound setting as false.
        white.findViewById(R.id.sound).performClick();
        assertFalse(save().getBoolean("sound_button", true));
        Button back = white.findViewById(R.id.ButtonSettingsSave);
        back.performClick();
        // The save button turns black when tapped, then opens the menu.
        assertEquals(Color.BLACK, background(back));
        assertEquals(MainActivity.class.getName(), opened(white));

        MainActivity menu = play(MainActivity.class);
        assertEquals(Color.WHITE, screenBackground(menu));
        // The menu opens white with the background off, and it stops the Music service.
        assertEquals(Music.class.getName(), shadowOf(menu).getNextStoppedService().getComponent().getClassName());
        for (Class<? extends Activity> screen : Arrays.asList(Level_9.class, Legend_1.class, Passing.class, Title.class)) {
            assertEquals(Color.WHITE, screenBackground(Robolectric.buildActivity(screen).setup().get()));
        }
    }

    private ActivityController<Passing> progress(boolean legend2, int pointsMax) {
        // Marks legend 1, all four endings and the given best as saved; legend 2 and the best
        // score come from the arguments.
        save().edit().putBoolean("starProf", true).putBoolean("starProf2", legend2).putBoolean("end1", true)
                .putBoolean("end2", true).putBoolean("end3", true).putBoolean("end4", true)
                .putInt("points_max", pointsMax).commit();
        return Robolectric.buildActivity(Passing.class).setup();
    }

    @Test
    public void progressShowsTheSavedFiguresAndDeletesThemOnConfirm() {
        Passing passing = progress(false, 500).get();
        // With one of two legends, four of four endings and a best of 500, the screen shows 70%
        // and keeps the audio button hidden.
        assertEquals(" 1/2", text(passing, R.id.textView2_2));
        assertEquals(" 4/4", text(passing, R.id.textView3_2));
        assertEquals(" 500/1000", text(passing, R.id.textView4_2));
        assertEquals(" 70%", text(passing, R.id.textView5_2));
        assertEquals(View.GONE, passing.findViewById(R.id.ButtonAudioStart).getVisibility());
        assertEquals(context.getString(R.string.Passing_Bonus), text(passing, R.id.textView6));

        passing.findViewById(R.id.ButtonRestart).performClick();
        // Cancelling the restart dialog keeps the best score; the screen still opens a fresh
        // Passing.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Passing.class.getName(), opened(passing));
        assertEquals(500, save().getInt("points_max", 0));

        passing.findViewById(R.id.ButtonRestart).performClick();
        // Confirming erases the saved progress, so the best becomes 0 and a new Passing shows 0/2,
        // 0/4 and 0%.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, save().getInt("points_max", -1));
        Passing cleared = Robolectric.buildActivity(Passing.class).setup().get();
        assertEquals(" 0/2", text(cleared, R.id.textView2_2));
        assertEquals(" 0/4", text(cleared, R.id.textView3_2));
        assertEquals(" 0%", text(cleared, R.id.textView5_2));
    }

    @Test
    public void bonusAudioShowsAtExactlyOneHundredPercent() {
        // Both legends, all endings and 980 points give 99%, which is not enough for the audio
        // button.
        Passing almost = progress(true, 980).get();
        assertEquals(" 99%", text(almost, R.id.textView5_2));
        assertEquals(View.GONE, almost.findViewById(R.id.ButtonAudioStart).getVisibility());

        ActivityController<Passing> fullScreen = progress(true, 1000);
        Passing full = fullScreen.get();
        assertEquals(" 100%", text(full, R.id.textView5_2));
        // At 100% the bonus text is hidden and the audio button is shown.
        assertEquals(View.GONE, full.findViewById(R.id.textView6).getVisibility());
        full.findViewById(R.id.ButtonAudioStart).performClick();
        assertTrue(full.player.isPlaying());
        // Starting the bonus audio plays the screen's own player and stops the Music service.
        assertEquals(Music.class.getName(), shadowOf(full).getNextStoppedService().getComponent().getClassName());
        full.findViewById(R.id.ButtonAudioStop).performClick();
        assertFalse(full.player.isPlaying());
        full.findViewById(R.id.ButtonAudioStart).performClick();
        // Destroying the screen while the audio plays releases its player.
        fullScreen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(full.player).getState());
    }

    @Test
    public void aboutRatesInTheStoreAndGoesBack() {
        ActivityController<Title> controller = Robolectric.buildActivity(Title.class).setup();
        Title title = controller.get();
        assertEquals(context.getString(R.string.Title_1), text(title, R.id.textView1));
        title.findViewById(R.id.ButtonStars).performClick();
        Intent rate = shadowOf(title).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The stars button opens the game's store page through a market URI.
        assertEquals("market://details?id=yellow.house.madhouse", rate.getDataString());

        Title again = Robolectric.buildActivity(Title.class).setup().get();
        again.findViewById(R.id.ButtonBack).performClick();
        assertEquals(MainActivity.class.getName(), opened(again));

        ActivityController<Title> home = Robolectric.buildActivity(Title.class).setup();
        // Leaving by the home button counts as a user leave and stops the Music service.
        home.userLeaving();
        assertEquals(Music.class.getName(), shadowOf(home.get()).getNextStoppedService().getComponent().getClassName());
    }
}
