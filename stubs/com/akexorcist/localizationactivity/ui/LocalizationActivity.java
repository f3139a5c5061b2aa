// Stand-in for the LocalizationActivity of the localization library (com.akexorcist:localization),
// which no registry here serves. It keeps the chosen language in shared preferences, applies it to
// the resources before the screen is built and recreates the screen when the language changes.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public abstract class LocalizationActivity extends AppCompatActivity {
    private static final String PREFERENCES = "localization";
    private static final String KEY_LANGUAGE = "language";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Locale locale = getCurrentLanguage();
        applyLocale(getResources(), locale);
        applyLocale(getApplicationContext().getResources(), locale);
        super.onCreate(savedInstanceState);
    }

    public Locale getCurrentLanguage() {
        String tag = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null);
        if (tag == null) {
            return ((LocalizationApplication) getApplication()).getDefaultLanguage(this);
        }
        return Locale.forLanguageTag(tag);
    }

    public void setLanguage(Locale locale) {
        if (locale.equals(getCurrentLanguage())) {
            return;
        }
        getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        recreate();
    }

    private static void applyLocale(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
