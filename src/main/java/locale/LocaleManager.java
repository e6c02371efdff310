/*
 * Reads and stores the chosen language code in private preferences; the constructor ignores kind.
 * setLocale only saves the value, and apply writes it asynchronously; nothing is reconfigured
 * here.
 */
package locale;

import android.content.Context;

/**
 * The language the user picked, kept in the "diller" preferences under "diller"; an empty
 * string means the device language.
 */
public final class LocaleManager {
    public LocaleManager(int kind) {
    }

    public final String getLanguage(Context context) {
        return context.getSharedPreferences("diller", Context.MODE_PRIVATE).getString("diller", "");
    }

    public static void setLocale(Context context, String language) {
        context.getSharedPreferences("diller", Context.MODE_PRIVATE).edit().putString("diller", language).apply();
    }
}
