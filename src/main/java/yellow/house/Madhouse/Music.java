/*
 * Background music service that picks one of three bundled tracks at random when created, shows
 * its title in a toast and loops it. Activities control it through the static instance: onPause
 * stores the position when asked to stop, and onResume restarts and seeks back to it. Destroying
 * the service releases the player and clears the instance.
 */
package yellow.house.Madhouse;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.view.Gravity;
import android.widget.Toast;

public class Music extends Service {
    private int position;
    private MediaPlayer player;
    /**
     * Set in onCreate and cleared in onDestroy; the static methods do nothing while it is null.
     */
    private static Music instance;

    @Override
    public void onCreate() {
        Toast toast;
        // Math.random() lies in [0, 1), so times 3 and truncated it gives 0, 1 or 2. For example,
        // 2.7 becomes 2, the final branch.
        final int chosenMusic = (int) (Math.random() * 3);
        if (chosenMusic == 0) {
            player = MediaPlayer.create(this, R.raw.ann_annie_windswept);
            toast = Toast.makeText(Music.this, "Ann Annie - Windswept", Toast.LENGTH_LONG);
        } else if (chosenMusic == 1) {
            player = MediaPlayer.create(this, R.raw.south_london_hifi_kamogawa_dreaming);
            toast = Toast.makeText(Music.this, "South London HiFi - Kamogawa Dreaming", Toast.LENGTH_LONG);
        } else {
            player = MediaPlayer.create(this, R.raw.text_me_records_grandbankss_some_of_you);
            toast = Toast.makeText(Music.this, "Text Me Records Grandbankss - Some Of You", Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        player.setLooping(true);
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopSelf();
        player.stop();
        player.release();
        instance = null;
        super.onDestroy();
    }

    public static void onResume() {
        if (instance == null) return;
        if (!instance.player.isPlaying()) {
            instance.player.start();
            instance.player.seekTo(instance.position);
        }
    }

    public static void onPause(boolean stopService) {
        if (instance != null && stopService) {
            instance.player.pause();
            instance.position = instance.player.getCurrentPosition();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player.start();
        return START_NOT_STICKY;
    }
}
