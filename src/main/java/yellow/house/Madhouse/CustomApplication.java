/*
 * Makes the localization library use the device's current default locale as the app's default
 * language.
 */
package yellow.house.Madhouse;

import android.content.Context;

import com.akexorcist.localizationactivity.ui.LocalizationApplication;

import java.util.Locale;

public class CustomApplication extends LocalizationApplication {
    @Override
    public Locale getDefaultLanguage(Context context) {
        return Locale.getDefault();
    }
}
