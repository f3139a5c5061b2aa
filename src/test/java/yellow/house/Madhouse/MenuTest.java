/*
 * Tests of the main menu: choosing a language, continuing a saved game and starting a new one. The
 * saved level is written to the "Save" preferences before the menu opens, and the menu is then
 * checked through its visible buttons, the texts it shows and the activity it starts. The language
 * test also checks that the choice outlives the screen, both in the resources and in the
 * translation lookup.
 */
package yellow.house.Madhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.stream.Collectors;

import yellow.house.Madhouse.langs.Utils;

public class MenuTest extends GameTest {

    /**
     * Stores the given level as the saved one before opening the menu, since the menu reads it
     * while it is being built.
     */
    private MainActivity menuAtLevel(int level) {
        save().edit().putInt("level", level).commit();
        return play(MainActivity.class);
    }

    private static String text(MainActivity menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    private static AlertDialog openLanguages(MainActivity menu) {
        // Tapping the language selector opens a list dialog; the newest alert dialog is taken to
        // be that one.
        menu.findViewById(R.id.langSelector).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void languagePickSwitchesTheMenuAndStays() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog closed = openLanguages(controller.get());
        // The negative button closes the list without a choice, so the menu stays in English.
        closed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(closed.isShowing());
        assertEquals("Start", text(controller.get(), R.id.ButtonStart));

        AlertDialog languages = openLanguages(controller.get());
        // Three languages are offered; item 1 is Russian.
        assertEquals(3, languages.getListView().getAdapter().getCount());
        shadowOf(languages).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // The menu is read from the controller again after the pick, since choosing a language
        // recreates the screen.
        MainActivity russian = controller.get();
        assertEquals(new Locale("ru", "RU"), russian.getCurrentLanguage());
        assertEquals("Начать", text(russian, R.id.ButtonStart));
        assertEquals("Russian", text(russian, R.id.view_lang_selector_text));
        ImageView flag = russian.findViewById(R.id.view_lang_selector_flag);
        assertEquals(R.drawable.ic_flag_ru, shadowOf(flag.getDrawable()).getCreatedFromResId());

        // A newly opened menu is still in Russian, so the choice is stored and not only applied to
        // the recreated screen.
        MainActivity restarted = menuAtLevel(1);
        assertEquals("Начать", text(restarted, R.id.ButtonStart));
        // Only locales that have their own translation of a string are listed: Button_Start has
        // three, while Button_Yes is in English only.
        assertEquals(Arrays.asList("en", "ru", "uk"), Utils.getTranslatedLocales(restarted, R.string.Button_Start, false)
                .stream().map(Locale::getLanguage).collect(Collectors.toList()));
        assertEquals(Collections.singletonList(Locale.ENGLISH),
                Utils.getTranslatedLocales(restarted, R.string.Button_Yes, false));
        assertEquals(new Locale("ru", "RU"), restarted.getResources().getConfiguration().locale);
        assertEquals("Начать", restarted.getString(R.string.Button_Start));
    }

    @Test
    public void continueOpensTheSavedLevel() {
        // With a saved level of 7, Start is hidden, New is shown, and Go opens Level_7 and
        // finishes the menu.
        MainActivity menu = menuAtLevel(7);
        assertEquals(View.GONE, menu.findViewById(R.id.ButtonStart).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ButtonNew).getVisibility());
        menu.findViewById(R.id.ButtonGo).performClick();
        assertEquals(Level_7.class.getName(), opened(menu));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void continueWithALevelOutsideTheGameStaysOnTheMenu() {
        // Level 21 is past the last level, so Go starts nothing and the menu stays open.
        MainActivity menu = menuAtLevel(21);
        menu.findViewById(R.id.ButtonGo).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void newGameSavesLevelOneAndOpensIt() {
        // New game overwrites the saved level 12 with 1 and opens Level_1.
        MainActivity menu = menuAtLevel(12);
        menu.findViewById(R.id.ButtonNew).performClick();
        assertEquals(1, save().getInt("level", 0));
        assertEquals(Level_1.class.getName(), opened(menu));
    }
}
