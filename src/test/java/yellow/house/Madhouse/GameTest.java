/*
 * Base class of the game's Robolectric tests. Before each test it registers every raw sound
 * resource with the shadow media player; after each test it drops the purchases and ads
 * singletons. It also offers helpers to open a screen and tap buttons, to read which activity a
 * screen started, and to reach the game's "Save" preferences.
 */
package yellow.house.Madhouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import yellow.house.Madhouse.adsv2.AdsManager;
import yellow.house.Madhouse.adsv2.PurchasesManager;

/** Registers the raw sounds with Robolectric's media player and clears the game's singletons. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * The application Robolectric creates for each test; resources, preferences and system
     * services are read through it.
     */
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void registerSounds() throws Exception {
        // Each field of R.raw holds a resource id, read statically with getInt(null), and is
        // turned into the android.resource URI the game plays it from.
        for (Field raw : R.raw.class.getFields()) {
            // Each sound is given a 60000 ms duration and a zero preparation delay, so a player
            // built from it can prepare and play under the shadow media player.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                    "android.resource://" + context.getPackageName() + "/" + raw.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    @After
    public void releaseSingletons() throws Exception {
        PurchasesManager.release();
        // AdsManager keeps a static instance; it is cleared by reflection so that the next test
        // builds a new one.
        Field instance = AdsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Opens a screen and taps the given buttons in turn. */
    protected static <T extends Activity> T play(Class<T> screen, int... taps) {
        // setup() takes the activity through create, start and resume before any tap.
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Taps run in the order given; each id must be a view on this screen, or findViewById
        // returns null and the click throws.
        for (int id : taps) activity.findViewById(id).performClick();
        return activity;
    }

    protected static String opened(Activity activity) {
        // Consumes the next started intent and returns its class name; if nothing was started this
        // throws rather than returning null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    protected SharedPreferences save() {
        // The preferences file the game keeps its progress and settings in.
        return context.getSharedPreferences("Save", Context.MODE_PRIVATE);
    }
}
