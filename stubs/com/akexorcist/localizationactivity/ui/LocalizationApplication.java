// Stand-in for the LocalizationApplication of the localization library (com.akexorcist:localization),
// which no registry here serves: the application names the language used until one is chosen.
package com.akexorcist.localizationactivity.ui;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

public abstract class LocalizationApplication extends Application {
    public abstract Locale getDefaultLanguage(Context context);
}
