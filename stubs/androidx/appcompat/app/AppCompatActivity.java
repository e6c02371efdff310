// Stand-in for AndroidX AppCompat's AppCompatActivity: a framework Activity that follows
// AppCompatDelegate's night mode and the app's current locale, and hands out a support action bar
// that is never null.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private ActionBar supportActionBar;
    private FragmentManager supportFragmentManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        int night = AppCompatDelegate.nightBits();
        if (night != -1) {
            Configuration override = new Configuration();
            override.uiMode = (base.getResources().getConfiguration().uiMode
                    & ~Configuration.UI_MODE_NIGHT_MASK) | night;
            // The locale the app last set on the shared resources, which the override would hide.
            override.setLocales(base.getResources().getConfiguration().getLocales());
            applyOverrideConfiguration(override);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.track(this);
    }

    @Override
    protected void onDestroy() {
        AppCompatDelegate.untrack(this);
        super.onDestroy();
    }

    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(this);
        }
        return supportFragmentManager;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    public ActionBar getSupportActionBar() {
        if (supportActionBar == null) {
            // Never null in this stub, while AppCompat's getSupportActionBar returns null when the
            // window has no action bar.
            supportActionBar = new ActionBar(getActionBar());
        }
        return supportActionBar;
    }
}
