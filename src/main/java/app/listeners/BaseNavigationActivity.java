package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity providing default back-navigation behaviour.
 * Subclasses needing shared navigation behaviour can extend this class.
 */
public abstract class BaseNavigationActivity extends AppCompatActivity {

    /**
     * Up navigation behaves exactly like Back. Returning true marks it handled, and final prevents
     * subclasses from changing this.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
