/*
 * Forces the app's night mode on (mode 0) or off (any other mode), saves the choice and closes the
 * popup the button belongs to.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import appstate.AppState;
import androidx.appcompat.app.AppCompatDelegate;

import com.belnomex.azstickers.AnaSehife;

public final class NightModeClickListener implements View.OnClickListener {
    private final int mode;

    private final AnaSehife activity;

    private final PopupWindow popup;

    public NightModeClickListener(AnaSehife activity, PopupWindow popup, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                // The shared preferences handle lives in a static field on AppState and is created
                // lazily from the application context if nothing has set it yet.
                if (AppState.prefs == null) {
                    AppState.prefs = this.activity.getApplicationContext().getApplicationContext().getSharedPreferences("stat_data", Context.MODE_PRIVATE);
                }
                // Night is stored as 2 and the other branch stores 1; apply() writes
                // asynchronously.
                AppState.prefs.edit().putInt("night_mode", 2).apply();
                // Dismissing comes last, after the mode has been set and saved.
                this.popup.dismiss();
                return;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                if (AppState.prefs == null) {
                    AppState.prefs = this.activity.getApplicationContext().getApplicationContext().getSharedPreferences("stat_data", Context.MODE_PRIVATE);
                }
                AppState.prefs.edit().putInt("night_mode", 1).apply();
                this.popup.dismiss();
                return;
        }
    }
}
