package yellow.house.Madhouse;

import android.content.Context;
import android.content.SharedPreferences;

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
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void registerSounds() throws Exception {
        for (Field raw : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                    "android.resource://" + context.getPackageName() + "/" + raw.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    @After
    public void releaseSingletons() throws Exception {
        PurchasesManager.release();
        Field instance = AdsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected SharedPreferences save() {
        return context.getSharedPreferences("Save", Context.MODE_PRIVATE);
    }
}
