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

}
