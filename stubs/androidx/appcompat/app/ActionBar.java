// Stand-in for AndroidX AppCompat's ActionBar: forwards to the window's framework action bar, when there is one.
package androidx.appcompat.app;

/**
 * Calls are dropped when the window has no framework bar; AppCompat would have given no ActionBar
 * at all.
 */
public class ActionBar {
    private final android.app.ActionBar frameworkBar;

    ActionBar(android.app.ActionBar frameworkBar) {
        this.frameworkBar = frameworkBar;
    }

    public void hide() {
        if (frameworkBar != null) {
            frameworkBar.hide();
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (frameworkBar != null) {
            frameworkBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
