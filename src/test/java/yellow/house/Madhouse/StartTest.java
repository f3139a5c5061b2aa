/*
 * Starts the app the way the launcher does, by reading the launch intent from the package manager
 * and building the activity it names with that intent. It then checks the menu of a fresh install
 * and draws the window into a bitmap saved as a PNG. NATIVE graphics mode is needed so that
 * drawing produces real pixels.
 */
package yellow.house.Madhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does and writes the screen it shows to target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends GameTest {

    @Test
    public void launcherOpensTheMenu() throws Exception {
        // The application Robolectric created must be the app's own CustomApplication class.
        assertTrue(context instanceof CustomApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity menu = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        assertTrue(menu instanceof MainActivity);
        // With nothing saved, Start is shown, Go is hidden, the loading view is gone and the
        // remove-ads button is visible.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ButtonStart).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ButtonGo).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ButtonBuyRemoveAds).getVisibility());
        // Opening the menu starts the Music service.
        assertEquals(Music.class.getName(), shadowOf(menu).getNextStartedService().getComponent().getClassName());

        View screen = menu.getWindow().getDecorView();
        // The bitmap takes the decor view's size after layout, so the whole window is drawn.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream fails if no
        // "target" folder exists there.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
