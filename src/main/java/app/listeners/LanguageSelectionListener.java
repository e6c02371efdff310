/*
 * Maps the checked radio button to a language code stored on the activity and applies it through
 * LocaleManager. SettingsPanelClickListener later reads that code when its confirm action restarts
 * the screen.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import locale.LocaleManager;

import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.R;

public final class LanguageSelectionListener implements RadioGroup.OnCheckedChangeListener {

    private final AnaSehife activity;

    public LanguageSelectionListener(AnaSehife activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        AnaSehife activity = this.activity;
        if (checkedId == R.id.ru) {
            activity.languageCode = "ru";
        } else if (checkedId == R.id.az) {
            activity.languageCode = "az";
        } else if (checkedId == R.id.en) {
            activity.languageCode = "en";
        } else if (checkedId == R.id.tr) {
            activity.languageCode = "tr";
        } else if (checkedId == R.id.device) {
            // The device option clears the code and removes the saved preference instead of
            // applying a locale, then returns.
            activity.languageCode = "";
            activity.languageStore.getClass();
            SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("diller", Context.MODE_PRIVATE).edit();
            editor.remove("diller");
            editor.apply();
            editor.commit();
            return;
        } else {
            // Any unrecognised id changes nothing.
            return;
        }
        activity.languageStore.getClass();
        // Reached only for the four explicit languages, and applied through the application
        // context.
        LocaleManager.setLocale(activity.getApplicationContext(), activity.languageCode);
    }
}
