package yellow.house.Madhouse;

import android.media.MediaPlayer;

/**
 * Plays a click only when the user's sound setting is on.
 */
public class SoundClick {
	
	public void soundClick(boolean sound_button, MediaPlayer clickSound) {
		if (sound_button!=false) {clickSound.start();	
		}
   } 

	/**
	 * Frees a screen's player when the screen is destroyed. A sound still playing, such as the
	 * click of the button that closed the screen, is freed once it ends.
	 */
	public void release(MediaPlayer player) {
		if (player == null) return;
		if (player.isPlaying()) player.setOnCompletionListener(MediaPlayer::release);
		else player.release();
	}

}
