/*
 * Credits screen that fills its texts and images from resources, plays an optional click sound on
 * its two buttons and navigates either to the store listing or back to MainActivity. The layout
 * and the click sound follow the "back" and "sound_button" preferences, read once in onCreate.
 * stopService starts true and is cleared only on the routes back to MainActivity. onPause passes
 * it to Music, and onUserLeaveHint stops the Music service only while it is still true.
 */
package yellow.house.Madhouse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import yellow.house.Madhouse.adsv2.AdsHelper;

public class Title extends LocalizationActivity {

	ColorsButtonSet colorsButtonSet=new ColorsButtonSet(); 
	SoundClick soundClick=new SoundClick();	
	/**
	 * Created in onCreate and handed to SoundClick.release in onDestroy, which waits for a
	 * still-playing click to end before freeing it.
	 */
	MediaPlayer clickSound;
	public boolean stopService = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	    SharedPreferences sp = getSharedPreferences("Save", MODE_PRIVATE);	    	    
	    Editor  e = sp.edit();    
	    // Missing keys default to true, giving the default layout with the click sound on.
	    boolean back = sp.getBoolean("back", true);
	    boolean sound_button = sp.getBoolean("sound_button", true);	    
	    e.apply();
	    
	    if (back==true) { setContentView(R.layout.title);
        } else setContentView(R.layout.title_white);

//		image stars
		ImageView image = findViewById(R.id.stars);
		image.setImageResource(R.drawable.stars);

		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		 clickSound = MediaPlayer.create(this, R.raw.drill_switch);

		TextView textView1 = findViewById(R.id.textView1);
		TextView textView4 = findViewById(R.id.textView4);
		TextView textView3 = findViewById(R.id.textView3);
		TextView textView5 = findViewById(R.id.textView5);
		TextView textView6 = findViewById(R.id.textView6);

		Button ButtonBack = findViewById(R.id.ButtonBack);

		textView1.setText(R.string.Title_1);
		textView3.setText(R.string.Title_2);
		textView4.setText(R.string.Title_3);
		textView5.setText(R.string.Title_4);
		textView6.setText(R.string.Title_5);	
		TextView textViewMess = findViewById(R.id.textViewMess);
		textViewMess.setText(R.string.title_mess);
		
		ButtonBack.setText(R.string.Button_Back);
		
		ImageView img = findViewById(R.id.imageView);
		img.setImageResource(R.drawable.climber);		

        Button ButtonStars=findViewById(R.id.ButtonStars);            

		// LinkMovementMethod makes the links in these two texts respond to taps.
		textView5.setMovementMethod(LinkMovementMethod.getInstance());
		textView6.setMovementMethod(LinkMovementMethod.getInstance());


        ButtonStars.setText(R.string.Button_Point);

        ButtonStars.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
						try {
			                
							// The click plays only when sound_button is true; this button leaves
							// stopService set, so onPause still passes true.
							soundClick.soundClick(sound_button, clickSound);
			        		colorsButtonSet.setBackgrC(back, ButtonStars);			                				        		
							// If no app handles the market scheme, startActivity throws, the catch
							// logs it and finish is skipped, so the screen stays open.
							Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=yellow.house.madhouse"));
							startActivity(intent1);
							finish();
		                    } catch (Exception e) {
		                                e.printStackTrace();
								}
		                    }
				});

        ButtonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					try {
						// Cleared before navigating, so onPause and onUserLeaveHint treat this as
						// a move within the app.
						stopService=false;
		                
						soundClick.soundClick(sound_button, clickSound);
		        		colorsButtonSet.setBackgrC(back, ButtonBack);	        		
		        		Intent intent = new Intent(Title.this, MainActivity.class);
						startActivity(intent);
						finish();
	                    } catch (Exception e) {
	                                e.printStackTrace();
							}
	                    }
			});
        
        }
	
	
	@Override
	public void onBackPressed() {
		try {
		stopService=false;									
		Intent intent = new Intent(Title.this, MainActivity.class);
		startActivity(intent);
		finish();	    		    	
		} catch (Exception e) {
		e.printStackTrace();
		}
		finish();
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();		
		try {
			// Stops the Music service only if no in-app navigation cleared the flag; the screen
			// finishes regardless.
			if(stopService) { stopService(new Intent(this, Music.class)); }
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}	

	@Override
	 protected void onResume() {
	 super.onResume();
	 Music.onResume();
	 AdsHelper.showExitDialogIfOffline(this);
	}

	@Override
	protected void onPause() {
		Music.onPause(stopService);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Released here rather than in a click handler, so a click still playing when finish is
		// called can end first.
		soundClick.release(clickSound);
		super.onDestroy();
	}

	
}
