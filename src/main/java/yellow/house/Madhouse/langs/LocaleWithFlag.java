/*
 * Holds a Locale and its flag's drawable resource id, both set once in the constructor and only
 * read afterward.
 */
package yellow.house.Madhouse.langs;

import java.util.Locale;

public class LocaleWithFlag {

    private Locale locale;
    private int flagRes;

    public LocaleWithFlag(Locale locale, int flagRes) {
        this.locale = locale;
        this.flagRes = flagRes;
    }

    public Locale getLocale() {
        return locale;
    }

    public int getFlagRes() {
        return flagRes;
    }
}
