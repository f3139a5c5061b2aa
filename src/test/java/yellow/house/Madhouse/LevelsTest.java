/*
 * Tests of the twenty level screens, their endings and the two legends. Levels are found by name
 * ("Level_" plus a number) and driven through the base class's play helper with a list of answer
 * taps; results are read from the "Save" preferences, the activity each screen starts and the
 * toasts it shows. One test plays all twenty levels in order and checks the final score of 1000.
 */
package yellow.house.Madhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LevelsTest extends GameTest {

    /**
     * Fails unless the Next button is visible, then taps it and returns the class name of the
     * screen it opened.
     */
    private static String next(Activity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ButtonNext).getVisibility());
        activity.findViewById(R.id.ButtonNext).performClick();
        return opened(activity);
    }

    private static int picture(Activity activity, int id) {
        // Returns the drawable resource id the image view was built from, to compare with
        // R.drawable entries.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String toastText() {
        // The legend toast uses a custom view, so its text is read from the view's R.id.text
        // rather than from the toast's plain text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /**
     * Short names for the answer buttons; each row of a level has its own yes and no buttons.
     */
    private static final int Y = R.id.YesOneLine, N = R.id.NoOneLine, Y2 = R.id.YesOneLine2,
            N2 = R.id.NoOneLine2, Y3 = R.id.YesOneLine3;

    @Test
    public void wholeGamePlaysThroughToTitleWithAKnownScore() throws Exception {
        // Row n-1 holds the taps for Level_n; this set of answers gives the full 1000 points and
        // reaches both legends.
        int[][] answers = {{Y}, {N}, {N}, {Y, Y2}, {Y, Y2}, {Y, R.id.Select3}, {Y}, {Y}, {Y, Y2}, {Y},
                {Y, Y2, Y3}, {N}, {N}, {N}, {Y, Y2, Y3}, {Y}, {N}, {Y, N2, Y3}, {N, Y2}, {Y, R.id.Select2}};
        for (int n = 1; n <= 20; n++) {
            Activity level = play(Class.forName(getClass().getPackage().getName() + ".Level_" + n)
                    .asSubclass(Activity.class), answers[n - 1]);
            // Each level shows the picture named "level_" plus its number.
            assertEquals(R.drawable.class.getField("level_" + n).getInt(null), picture(level, R.id.imageView));
            // Opening a level stores its number as the saved level.
            assertEquals(n, save().getInt("level", 0));
            // Next leads to the following level, except after Level_20, where it opens Title.
            assertEquals(n == 20 ? Title.class.getName() : getClass().getPackage().getName() + ".Level_" + (n + 1),
                    next(level));
        }
        assertEquals(1000, save().getInt("points_all", 0));
        assertEquals(1000, save().getInt("points_max", 0));
        // Finishing the game sets the saved level back to 1.
        assertEquals(1, save().getInt("level", 0));
        assertTrue(save().getBoolean("end3", false));
        assertTrue(save().getBoolean("starProf", false));
        assertTrue(save().getBoolean("starProf2", false));
    }

    @Test
    public void everyLevelOpensOnTheWhiteLayout() throws Exception {
        // With the "back" setting off, every level still shows its own picture on the white
        // layout.
        save().edit().putBoolean("back", false).commit();
        for (int n = 1; n <= 20; n++) {
            Activity level = play(Class.forName(getClass().getPackage().getName() + ".Level_" + n)
                    .asSubclass(Activity.class));
            assertEquals(R.drawable.class.getField("level_" + n).getInt(null), picture(level, R.id.imageView));
        }
    }

    @Test
    public void firstAnswerLocksItsRow() {
        // Two taps on the same row: the first answer stands, its reply is shown and the other
        // stays hidden, and the level then adds 40 points.
        Level_1 level = play(Level_1.class, Y, N);
        assertEquals(View.VISIBLE, level.findViewById(R.id.textView3).getVisibility());
        assertEquals(View.GONE, level.findViewById(R.id.textView4).getVisibility());
        next(level);
        assertEquals(40, save().getInt("points_all", 0));
    }

    @Test
    public void level3SecondYesIsEnding1() {
        // Starts from 200 points with a best of 100, so this ending must raise the best to 200.
        save().edit().putInt("points_all", 200).putInt("points_max", 100).commit();
        Level_3 level = play(Level_3.class, Y, Y2);
        assertTrue(save().getBoolean("end1", false));
        assertEquals(1, save().getInt("level", 0));
        assertEquals(200, save().getInt("points_max", 0));
        // An ending hides Next; only Return is left, and it leads back to the menu.
        assertEquals(View.GONE, level.findViewById(R.id.ButtonNext).getVisibility());
        level.findViewById(R.id.ButtonReturn).performClick();
        assertEquals(MainActivity.class.getName(), opened(level));
        assertEquals(200, save().getInt("points_all", 0));
    }

    @Test
    public void level17YesIsEnding2AndKeepsAHigherBest() {
        // Here the best (500) is above the current points (300), so the ending keeps 500.
        save().edit().putInt("points_all", 300).putInt("points_max", 500).commit();
        Level_17 level = play(Level_17.class, Y);
        assertTrue(save().getBoolean("end2", false));
        assertEquals(1, save().getInt("level", 0));
        assertEquals(500, save().getInt("points_max", 0));
        level.findViewById(R.id.ButtonReturn).performClick();
        assertEquals(MainActivity.class.getName(), opened(level));
    }

    @Test
    public void level18FirstAnswer2IsEnding4() {
        save().edit().putInt("points_all", 300).commit();
        Level_18 level = play(Level_18.class, N);
        assertTrue(save().getBoolean("end4", false));
        assertEquals(1, save().getInt("level", 0));
        level.findViewById(R.id.ButtonReturn).performClick();
        // Points were 300 and no best was saved, so after Return the best becomes 300.
        assertEquals(300, save().getInt("points_max", 0));
        assertEquals(MainActivity.class.getName(), opened(level));
    }

    @Test
    public void level20NoIsEnding3WithoutTheLegend() {
        // Answering No on Level_20 ends the game at Title with ending 3 but without the second
        // legend and without any toast.
        Level_20 level = play(Level_20.class, N);
        assertEquals(Title.class.getName(), next(level));
        assertTrue(save().getBoolean("end3", false));
        assertFalse(save().getBoolean("starProf2", false));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void level9UnlocksLegend1OnceAndTheMenuOpensIt() {
        next(play(Level_9.class, Y, Y2));
        assertTrue(save().getBoolean("starProf", false));
        assertEquals(context.getString(R.string.Legend1_Open), toastText());
        // Only one toast is counted after the second run as well, so the unlock message appears
        // just once.
        assertEquals(1, ShadowToast.shownToastCount());
        next(play(Level_9.class, Y, Y2));
        assertEquals(1, ShadowToast.shownToastCount());

        // Once the legend is unlocked, its menu button opens Legend_1, which shows the esenin
        // picture.
        MainActivity menu = play(MainActivity.class, R.id.ButtonLegend1);
        assertEquals(Legend_1.class.getName(), opened(menu));
        assertEquals(R.drawable.esenin, picture(play(Legend_1.class), R.id.icon));
    }

    @Test
    public void level20UnlocksLegend2AndTheMenuOpensIt() {
        next(play(Level_20.class, Y, R.id.Select2));
        assertTrue(save().getBoolean("starProf2", false));
        assertEquals(context.getString(R.string.Legend2_Open), toastText());

        MainActivity menu = play(MainActivity.class, R.id.ButtonLegend2);
        assertEquals(Legend_2.class.getName(), opened(menu));
        assertEquals(R.drawable.hemingway, picture(play(Legend_2.class), R.id.icon));
    }

    @Test
    public void lockedLegendOnlyShowsItsHint() {
        // With the second legend still locked, its button starts nothing and only shows the hint
        // toast.
        MainActivity menu = play(MainActivity.class, R.id.ButtonLegend2);
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(context.getString(R.string.Context_Menu_Legend2), ShadowToast.getTextOfLatestToast());
    }
}
