package yellow.house.Madhouse.langs;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.util.ArrayList;
import java.util.Locale;

public class Utils {

    // Returns English plus every locale whose text for the given string resource differs from the English one.
    public static ArrayList<Locale> getTranslatedLocales(LocalizationActivity activity, int stringResourceId, boolean ignoreLanguages) {
        Locale enLocale = Locale.ENGLISH;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        ArrayList<Locale> activeLocales = new ArrayList<>();

        // Language codes already collected, to skip duplicates
        ArrayList<String> languages = new ArrayList<>();
        String originalLanguage = enLocale.getLanguage();

        // Candidate locales come from the app's assets or from all available locales
        if (ignoreLanguages) {
            AssetManager manager = resources.getAssets();
            for (String locale : manager.getLocales()) {
                if (!locale.startsWith(originalLanguage)) {
                    if (!languages.contains(locale)) {
                        languages.add(locale);
                        activeLocales.add(new Locale(locale));
                    }
                }
            }
        } else {
            for (Locale l : Locale.getAvailableLocales()) {
                String newString = l.getLanguage();
                if (!l.getLanguage().equals(originalLanguage)) {
                    if (!languages.contains(newString)) {
                        languages.add(newString);
                        activeLocales.add(l);
                    }
                }
            }
        }

        // English text of the string is the reference
        configuration.locale = enLocale;

        // English is always part of the result
        String languageString = new Resources(activity.getAssets(), dm, configuration).getString(stringResourceId);
        ArrayList<Locale> translatedLocales = new ArrayList<>();
        translatedLocales.add(enLocale);

        for (int i = 0; i < activeLocales.size(); i++) {
            configuration.locale = activeLocales.get(i);
            String newString = new Resources(activity.getAssets(), dm, configuration).getString(stringResourceId);
            // A language whose text matches English counts as untranslated. The string must exist
            // in the default resources or getString throws.
            if (!languageString.equals(newString)) {
                translatedLocales.add(configuration.locale);
            }
        }
        // Those Resources share the activity's AssetManager, so its own configuration is put back.
        resources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());

        return translatedLocales;
    }

    /**
     * Returns the string with its first character in upper case.
     */
    public static String capitalizeString(String ptitle) {
        String title = "";
        // Empty or blank input gives ""; otherwise only the first character is uppercased in the
        // default locale, e.g. "français" becomes "Français".
        if(!ptitle.trim().equals(""))
            title = ptitle.substring(0, 1).toUpperCase() + ptitle.substring(1);
        return title;
    }
}
