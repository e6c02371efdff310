package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import appstate.AppState;
import androidx.appcompat.app.AppCompatDelegate;

import com.belnomex.azstickers.AnaSehife;

public final class NightModeClickListener implements View.OnClickListener {
    private final int mode;

    private final AnaSehife activity;

    private final PopupWindow popup;

    public NightModeClickListener(AnaSehife activity, PopupWindow popupWindow, int i) {
        this.mode = i;
        this.activity = activity;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Mode 0 stores 2 and any other mode stores 1, always the same value passed to
                // setDefaultNightMode, so the saved setting matches the applied one.
                AppCompatDelegate.setDefaultNightMode(2);
                Context applicationContext = this.activity.getApplicationContext();
                // The shared "stat_data" preferences are opened lazily on first use and then
                // reused through AppState.
                if (AppState.prefs == null) {
                    AppState.prefs = applicationContext.getApplicationContext().getSharedPreferences("stat_data", 0);
                }
                SharedPreferences sharedPreferences = AppState.prefs;
                sharedPreferences.edit().putInt("night_mode", 2).apply();
                this.popup.dismiss();
                return;
            default:
                AppCompatDelegate.setDefaultNightMode(1);
                Context applicationContext2 = this.activity.getApplicationContext();
                if (AppState.prefs == null) {
                    AppState.prefs = applicationContext2.getApplicationContext().getSharedPreferences("stat_data", 0);
                }
                SharedPreferences sharedPreferences2 = AppState.prefs;
                sharedPreferences2.edit().putInt("night_mode", 1).apply();
                this.popup.dismiss();
                return;
        }
    }
}
