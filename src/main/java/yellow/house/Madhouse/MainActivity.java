/*
 * Builds the main menu: it reads saved progress and settings from the private "Save" preferences,
 * picks a dark or white layout, wires each menu button to open its screen, and connects language
 * selection, background music, purchases and ads. Every click that moves to another screen first
 * sets stopService to false, so onPause, which hands the flag to Music.onPause, leaves the music
 * playing. Leaving the app any other way pauses it. PurchasesManager reports results through
 * onPurchased and onProductRestored, which turn ads off for the "reclam" product and refresh the
 * buy button. The stored level decides whether Start or Go and New are shown, and which level
 * screen Go opens.
 */
package yellow.house.Madhouse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.util.ArrayList;
import java.util.Locale;

import yellow.house.Madhouse.adsv2.AdsHelper;
import yellow.house.Madhouse.adsv2.AdsManager;
import yellow.house.Madhouse.adsv2.IPurchasesListener;
import yellow.house.Madhouse.adsv2.PurchasesManager;
import yellow.house.Madhouse.adsv2.billing.DataWrappers;
import yellow.house.Madhouse.langs.LangSelectorView;
import yellow.house.Madhouse.langs.LocaleWithFlag;

public class MainActivity extends LocalizationActivity implements IPurchasesListener, LangSelectorView.ILanguageSelectListener {
    SoundClick soundClick = new SoundClick();
    ColorsButtonSet colorsButtonSet = new ColorsButtonSet();
    /**
     * Read in onPause: true means Music pauses and stores its position. Each in-app navigation
     * sets it to false first, so the track carries on into the next screen.
     */
    public boolean stopService = true;
    private Button ButtonBuyRemoveAds;
    /**
     * One player created in onCreate and shared by every button's click sound; it is released
     * through soundClick in onDestroy.
     */
    MediaPlayer clickSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar and the action bar so the menu fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();

        // Missing keys fall back to these defaults: level 1, sound and dark background on, and
        // both legends locked.
        SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        final int level = sharedPreferences.getInt("level", 1);
        // Kept for the New button, which writes the level back to 1.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        final boolean soundOn = sharedPreferences.getBoolean("sound_button", true);
        final boolean starProf = sharedPreferences.getBoolean("starProf", false);
        final boolean starProf2 = sharedPreferences.getBoolean("starProf2", false);
        final boolean backOn = sharedPreferences.getBoolean("back", true);
        clickSound = MediaPlayer.create(this, R.raw.drill_switch);

        //Background change
        if (backOn) {
            // backOn true selects the dark layout and false the white one. The same flag later
            // picks text colours and button backgrounds, so both layouts must define every id
            // looked up below.
            setContentView(R.layout.activity_main);
        } else {
            setContentView(R.layout.activity_main_white);
        }

        final LangSelectorView langSelector = findViewById(R.id.langSelector);
        // Supported languages for the selector, each pairing a locale with its flag drawable.
        final ArrayList<LocaleWithFlag> locales = new ArrayList<>();
        locales.add(new LocaleWithFlag(Locale.ENGLISH, R.drawable.ic_flag_en));
        locales.add(new LocaleWithFlag(new Locale("ru", "RU"), R.drawable.ic_flag_ru));
        locales.add(new LocaleWithFlag(new Locale("uk", "UA"), R.drawable.ic_flag_ua));

        // first entry matching the current language, or null
        LocaleWithFlag localeWithFlag = null;
        // Matching uses Locale.equals, so language and country must both agree: ru_RU matches, but
        // a current language of plain ru would leave the selection null.
        for (LocaleWithFlag candidate : locales) {
            if (candidate.getLocale().equals(getCurrentLanguage())) {
                localeWithFlag = candidate;
                break;
            }
        }

        langSelector.setup(localeWithFlag, locales, this);

        // Calling startService on a running Music service only delivers another onStartCommand,
        // which calls start on its player again. With sound off the service is stopped, and its
        // onDestroy releases the player.
        if (soundOn)
            startService(new Intent(this, Music.class));
        else
            stopService(new Intent(this, Music.class));

        //UI
        final Button ButtonSettings = findViewById(R.id.ButtonSettings);
        final Button ButtonLegend1 = findViewById(R.id.ButtonLegend1);
        final Button ButtonLegend2 = findViewById(R.id.ButtonLegend2);
        final Button ButtonPassing = findViewById(R.id.ButtonPassing);
        final Button ButtonTitle = findViewById(R.id.ButtonTitle);
        final Button ButtonGo = findViewById(R.id.ButtonGo);
        final Button ButtonStart = findViewById(R.id.ButtonStart);
        final Button ButtonNew = findViewById(R.id.ButtonNew);
        ButtonBuyRemoveAds = findViewById(R.id.ButtonBuyRemoveAds);

        // This activity is the purchases listener, so results arrive in onPurchased and
        // onProductRestored. The ads callback hides the loading view once ads are ready.
        PurchasesManager.init(this, this);
        AdsManager.init(this, this::hideLoading);

        // Reads the ButtonBuyRemoveAds field, so it must run after that field is assigned above.
        checkBuyButtonVisibility();

        ButtonLegend1.setText(R.string.Legend1);
        ButtonLegend2.setText(R.string.Legend2);
        ButtonPassing.setText(R.string.Passing);
        ButtonTitle.setText(R.string.Button_Title);
        ButtonGo.setText(R.string.Button_Go);
        ButtonStart.setText(R.string.Button_Start);
        ButtonNew.setText(R.string.Button_New);
        ButtonSettings.setText(R.string.Button_Settings);

        // Each navigating handler follows the same steps. It clears stopService so onPause keeps
        // the music going, recolours the pressed button and plays the click. It then starts the
        // target screen and finishes this one so the menu leaves the back stack.
        ButtonSettings.setOnClickListener(v -> {
            stopService = false;
            colorsButtonSet.setBackgrC(backOn, ButtonSettings);
            soundClick.soundClick(soundOn, clickSound);
            try {
                startActivity(new Intent(this, Settings.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        ButtonStart.setOnClickListener(v -> {
            stopService = false;
            colorsButtonSet.setBackgrC(backOn, ButtonStart);
            try {
                soundClick.soundClick(soundOn, clickSound);
                startActivity(new Intent(this, Level_1.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Resumes at the saved level, so level 4 opens Level_4. A value outside 1 to 20 hits
        // default: the click only recolours the button and plays the sound, and the menu stays
        // open.
        ButtonGo.setOnClickListener(v -> {
                    stopService = false;
                    colorsButtonSet.setBackgrC(backOn, ButtonGo);
                    soundClick.soundClick(soundOn, clickSound);
                    switch (level) {
                        case 1:
                            try {
                                startActivity(new Intent(this, Level_1.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                startActivity(new Intent(this, Level_2.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                startActivity(new Intent(this, Level_3.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            try {
                                startActivity(new Intent(this, Level_4.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 5:
                            try {
                                startActivity(new Intent(this, Level_5.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 6:
                            try {
                                startActivity(new Intent(this, Level_6.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 7:
                            try {
                                startActivity(new Intent(this, Level_7.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 8:
                            try {
                                startActivity(new Intent(this, Level_8.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 9:
                            try {
                                startActivity(new Intent(this, Level_9.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 10:
                            try {
                                startActivity(new Intent(this, Level_10.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 11:
                            try {
                                startActivity(new Intent(this, Level_11.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 12:
                            try {
                                startActivity(new Intent(this, Level_12.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 13:
                            try {
                                startActivity(new Intent(this, Level_13.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 14:
                            try {
                                startActivity(new Intent(this, Level_14.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 15:
                            try {
                                startActivity(new Intent(this, Level_15.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 16:
                            try {
                                startActivity(new Intent(this, Level_16.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 17:
                            try {
                                startActivity(new Intent(this, Level_17.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 18:
                            try {
                                startActivity(new Intent(this, Level_18.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 19:
                            try {
                                startActivity(new Intent(this, Level_19.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 20:
                            try {
                                startActivity(new Intent(this, Level_20.class));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
        );

        ButtonPassing.setOnClickListener(v -> {
            try {
                colorsButtonSet.setBackgrC(backOn, ButtonPassing);
                soundClick.soundClick(soundOn, clickSound);
                stopService = false;
                startActivity(new Intent(this, Passing.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Resets the saved level to 1 before opening Level_1. apply updates the in-memory
        // preferences at once and writes the file in the background, so the next screen already
        // reads 1.
        ButtonNew.setOnClickListener(v -> {
            try {
                colorsButtonSet.setBackgrC(backOn, ButtonNew);
                soundClick.soundClick(soundOn, clickSound);
                stopService = false;
                editor.putInt("level", 1);
                editor.apply();
                startActivity(new Intent(this, Level_1.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // starProf unlocks the first legend. Its text is black on the white layout and white on
        // the dark one, and the click opens Legend_1. While locked, the button gets the legend
        // background for the theme, and a click only plays the sound and shows a centred toast.
        if (starProf) {
            if (!backOn)
                ButtonLegend1.setTextColor(Color.parseColor("#000000"));
            else
                ButtonLegend1.setTextColor(Color.parseColor("#ffffff"));
            ButtonLegend1.setOnClickListener(v -> {
                try {
                    colorsButtonSet.setBackgrC(backOn, ButtonLegend1);
                    soundClick.soundClick(soundOn, clickSound);
                    stopService = false;
                    startActivity(new Intent(this, Legend_1.class));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            if (backOn) {
                ButtonLegend1.setBackgroundResource(R.drawable.menu_buttons_legend);
            } else {
                ButtonLegend1.setBackgroundResource(R.drawable.menu_buttons_legend_white);
            }
            ButtonLegend1.setOnClickListener(v -> {
                try {
                    soundClick.soundClick(soundOn, clickSound);
                    final Toast toast = Toast.makeText(getApplicationContext(),
                            getString(R.string.Context_Menu_Legend1), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        // Same locked and unlocked handling for the second legend, keyed on starProf2.
        if (starProf2) {
            if (!backOn)
                ButtonLegend2.setTextColor(Color.parseColor("#000000"));
            else
                ButtonLegend2.setTextColor(Color.parseColor("#ffffff"));
            ButtonLegend2.setOnClickListener(v -> {
                try {
                    stopService = false;
                    colorsButtonSet.setBackgrC(backOn, ButtonLegend2);
                    soundClick.soundClick(soundOn, clickSound);
                    startActivity(new Intent(this, Legend_2.class));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            if (backOn) {
                ButtonLegend2.setBackgroundResource(R.drawable.menu_buttons_legend);
            } else {
                ButtonLegend2.setBackgroundResource(R.drawable.menu_buttons_legend_white);
            }
            ButtonLegend2.setOnClickListener(v -> {
                try {
                    soundClick.soundClick(soundOn, clickSound);
                    final Toast toast = Toast.makeText(getApplicationContext(),
                            getString(R.string.Context_Menu_Legend2), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        ButtonTitle.setOnClickListener(v -> {
            colorsButtonSet.setBackgrC(backOn, ButtonTitle);
            try {
                stopService = false;
                soundClick.soundClick(soundOn, clickSound);
                startActivity(new Intent(this, Title.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // A fresh game at level 1 shows only Start. Once a higher level is saved, Go resumes and
        // New restarts, and Start is hidden.
        if (level == 1) {
            ButtonStart.setVisibility(View.VISIBLE);
            ButtonGo.setVisibility(View.GONE);
            ButtonNew.setVisibility(View.GONE);
        } else {
            ButtonStart.setVisibility(View.GONE);
            ButtonGo.setVisibility(View.VISIBLE);
            ButtonNew.setVisibility(View.VISIBLE);
        }

        // The product id must equal the one tested in checkRemoveAds. The outcome is handled in
        // onPurchased or onProductRestored, not by this call.
        ButtonBuyRemoveAds.setOnClickListener(v -> {
            try {
                PurchasesManager.buy(this, "reclam");
                soundClick.soundClick(soundOn, clickSound);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Back from the menu stops the music service outright instead of pausing it. It then closes
     * the activity without calling the default back handling.
     */
    @Override
    public void onBackPressed() {
        try {
            stopService(new Intent(this, Music.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Shows the remove-ads button only while AdsHelper reports ads enabled. It runs at start and
     * after each purchase callback, so the button disappears once ads are turned off.
     */
    private void checkBuyButtonVisibility() {
        final int visibility = AdsHelper.isAdsEnabled(this) ? View.VISIBLE : View.GONE;
        ButtonBuyRemoveAds.setVisibility(visibility);
    }

    /**
     * Passed to AdsManager.init and also called from onResume. Calling it twice does no harm,
     * since it only sets the view to GONE.
     */
    private void hideLoading() {
        findViewById(R.id.loading_view).setVisibility(View.GONE); // hide loading indicator
    }

    /**
     * Purchase and restore share one path: turn ads off if the product matches, then refresh the
     * buy button.
     */
    @Override
    public void onPurchased(DataWrappers.PurchaseInfo purchaseInfo) {
        checkRemoveAds(purchaseInfo);
        checkBuyButtonVisibility();
    }

    @Override
    public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
        checkRemoveAds(purchaseInfo);
        checkBuyButtonVisibility();
    }

    /**
     * Any other product id leaves the ad setting unchanged. equals is called on getSku's result,
     * so a null id would throw here.
     */
    private void checkRemoveAds(DataWrappers.PurchaseInfo purchaseInfo) {
        if (purchaseInfo.getSku().equals("reclam")) {
            AdsHelper.setAdsEnabled(this, false);
        }
    }

    /**
     * Restarts the paused track from its stored position. It also hides the loading view if ads
     * are already initialized, instead of relying only on the callback given in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Music.onResume();
        if (AdsManager.isAdsInitialized())
            hideLoading();
        AdsHelper.showExitDialogIfOffline(this);
    }

    /**
     * Releases the purchases connection and the click player, both set up in onCreate, before the
     * base teardown.
     */
    @Override
    protected void onDestroy() {
        PurchasesManager.release();
        soundClick.release(clickSound);
        super.onDestroy();
    }

    /**
     * Music pauses only when stopService is still true, meaning no in-app navigation cleared it
     * before leaving.
     */
    @Override
    protected void onPause() {
        Music.onPause(stopService);
        super.onPause();
    }

    /**
     * Called by the language selector; setLanguage from the localization base class applies the
     * chosen locale.
     */
    @Override
    public void onLanguageSelected(Locale locale) {
        setLanguage(locale);
    }
}
