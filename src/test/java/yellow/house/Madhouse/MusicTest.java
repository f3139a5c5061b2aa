/*
 * Tests of sound: the Music service's looping background track, and the click and effect sounds
 * that follow the sound setting. The service's private player is reached by reflection and driven
 * through Music's static pause and resume calls; the second test records every MediaPlayer the
 * shadow creates while a level is played.
 */
package yellow.house.Madhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MusicTest extends GameTest {

    @Test
    public void musicPausesAndResumesWhereItPausedThenStops() throws Exception {
        // Create and one start command (flags 0, start id 1) are enough for the service to start
        // its player.
        ServiceController<Music> service = Robolectric.buildService(Music.class).create().startCommand(0, 1);
        // The player field is private, so it is read by reflection to check its state directly.
        Field field = Music.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(service.get());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // The toast names the track that was picked, which must be one of these three.
        assertTrue(Arrays.asList("Ann Annie - Windswept", "South London HiFi - Kamogawa Dreaming",
                "Text Me Records Grandbankss - Some Of You").contains(ShadowToast.getTextOfLatestToast()));

        // Advancing the main looper by 3000 ms moves the shadow player's position forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // onPause(false) leaves the track playing; only onPause(true) pauses it.
        Music.onPause(false);
        assertTrue(player.isPlaying());
        Music.onPause(true);
        assertFalse(player.isPlaying());
        int paused = player.getCurrentPosition();
        assertTrue(paused >= 3000);
        Music.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        // Resuming continues from the paused position rather than from the start.
        assertEquals(paused, player.getCurrentPosition());

        MainActivity menu = play(MainActivity.class);
        // Going back from the menu stops the Music service.
        menu.onBackPressed();
        assertEquals(Music.class.getName(), shadowOf(menu).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // Destroying the service releases the player, after which onResume does not start it
        // again.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        Music.onResume();
        assertFalse(player.isPlaying());
    }

    private List<MediaPlayer> playing(boolean sound) {
        // The sound setting is stored first, as the level reads it when it plays its sounds.
        save().edit().putBoolean("sound_button", sound).commit();
        List<MediaPlayer> created = new ArrayList<>();
        // Every MediaPlayer built from here on is recorded, so players made inside the level can
        // be checked afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        Level_3 level = Robolectric.buildActivity(Level_3.class).setup().get();
        // Yes and then the second Yes on Level_3, the same taps that lead to ending 1.
        level.findViewById(R.id.YesOneLine).performClick();
        level.findViewById(R.id.YesOneLine2).performClick();
        List<MediaPlayer> playing = new ArrayList<>();
        for (MediaPlayer player : created) if (player.isPlaying()) playing.add(player);
        return playing;
    }

    @Test
    public void clickAndEffectSoundsFollowTheSoundSetting() {
        // With sound on, two players are playing after the taps; with sound off, none are.
        assertEquals(2, playing(true).size());
        assertEquals(0, playing(false).size());
    }
}
