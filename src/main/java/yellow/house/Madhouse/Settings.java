/*
 * Settings screen that picks its layout from the stored background choice, shows both stored flags
 * as checkboxes and writes checkbox changes back to the "Save" preferences. onCreate reads the
 * flags once, and onCheckboxClicked saves them, restarting the screen when the background flag
 * changes so the other layout loads. The Back button, the system back key and that restart all
 * clear stopService before opening a screen, and onPause hands the flag to Music.
 */
package yellow.house.Madhouse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import yellow.house.Madhouse.adsv2.AdsHelper;

public class Settings extends LocalizationActivity {

	ColorsButtonSet colorsButtonSet=new ColorsButtonSet(); 
	SoundClick soundClick=new SoundClick();	
	/**
	 * Stays true unless this screen leaves for another of the app's screens; onPause passes its
	 * current value to Music.
	 */
	public boolean stopService = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);		
		
    	// Both keys default to true when never saved, so a first run gets the settings layout with
    	// both boxes checked.
    	SharedPreferences sp = getSharedPreferences("Save", MODE_PRIVATE);	    	
	    boolean sound_button = sp.getBoolean("sound_button", true);
	    boolean back = sp.getBoolean("back", true);
	    
	    if (back==true) { setContentView(R.layout.settings); 
        } else setContentView(R.layout.settings_white);
	    
	    if (back==true) {	    	
			CheckBox back_v = findViewById(R.id.back);
	    	back_v.setChecked(true);
	    } else {			
			CheckBox back_v = findViewById(R.id.back);
			back_v.setChecked(false);	
	    }

        if (sound_button==true) {	    	
			CheckBox sound_button_v = findViewById(R.id.sound);
	    	sound_button_v.setChecked(true);
	    } else {			
			CheckBox sound_button_v = findViewById(R.id.sound);
			sound_button_v.setChecked(false);	
	    }        
	    
        Button ButtonSettingsSave=findViewById(R.id.ButtonSettingsSave);    
		ButtonSettingsSave.setText(R.string.Button_Back);
    	
       	// The handler uses back as read in onCreate, so it sees the value loaded when this
       	// instance was created.
       	ButtonSettingsSave.setOnClickListener(new View.OnClickListener() {			

			@Override
			public void onClick(View v) {			
				stopService=false;
		    	try {
		    	colorsButtonSet.setBackgrC(back, ButtonSettingsSave);	    			
            	Intent intent = new Intent(Settings.this, MainActivity.class);
    			startActivity(intent);    			
    			finish();
                    } catch (Exception e) {
                                e.printStackTrace();
							}
                    }
			});
        }
    

	/**
	 * The clicked box's id picks the key, and its checked state after the click is the value
	 * stored.
	 */
	public void onCheckboxClicked(View v) {	

    	SharedPreferences sp = getSharedPreferences("Save", MODE_PRIVATE);
    	
    	SharedPreferences.Editor editor = sp.edit();
    	
		boolean checked = ((CheckBox) v).isChecked();
		
		switch(v.getId()) {
		case R.id.back:		
                  if (checked) { editor.putBoolean("back", true);} else { editor.putBoolean("back", false); };
                    // The activity restarts itself so onCreate loads the layout matching the new
                    // background choice.
                    // Cleared so that onPause keeps the music playing over the restart.
                    stopService = false;
                    Intent intent = new Intent(this, Settings.class);                 
                    startActivity(intent);
                    finish();                   
                    break;
		case R.id.sound :
            if (checked) { editor.putBoolean("sound_button", true);} else { editor.putBoolean("sound_button", false); };
                break;            
		}
		// apply runs in both cases before this method returns, so the instance started above reads
		// the new back value in its own onCreate, which runs later on the main thread.
		editor.apply();
		
	  }

	
	@Override
	public void onBackPressed() {
		try {
		stopService=false;									
		Intent intent = new Intent(Settings.this, MainActivity.class);
		startActivity(intent);
		finish();	    		    	
		} catch (Exception e) {
		e.printStackTrace();
		}
		// This finish also runs when starting MainActivity threw, so the screen closes either way.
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
	
}
