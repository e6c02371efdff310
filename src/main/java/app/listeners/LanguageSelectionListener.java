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
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        AnaSehife activity = this.activity;
        if (i == R.id.ru) {
            activity.languageCode = "ru";
        } else if (i == R.id.az) {
            activity.languageCode = "az";
        } else if (i == R.id.en) {
            activity.languageCode = "en";
        } else if (i == R.id.tr) {
            activity.languageCode = "tr";
        } else if (i == R.id.device) {
            activity.languageCode = "";
            activity.languageStore.getClass();
            Context applicationContext = activity.getApplicationContext();
            SharedPreferences.Editor edit = applicationContext.getSharedPreferences("diller", 0).edit();
            edit.remove("diller");
            edit.apply();
            edit.commit();
            return;
        } else {
            return;
        }
        activity.languageStore.getClass();
        LocaleManager.setLocale(activity.getApplicationContext(), activity.languageCode);
    }
}
