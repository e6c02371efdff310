// Stand-in for Play Core's internal logger (renamed internal name kept; the app also uses it as the bean that
// carries a purchase token): a tag in value, printf-style debug lines.
package core;

import android.util.Log;

import java.util.Locale;

public final class PlayCoreLogger {
    public String value;

    public PlayCoreLogger() {
    }

    public PlayCoreLogger(String value) {
        this.value = value;
    }

    public static String format(String prefix, String format, Object[] args) {
        return prefix + " : " + String.format(Locale.US, format, args);
    }

    public void info(String format, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(value, format, args));
        }
    }
}
