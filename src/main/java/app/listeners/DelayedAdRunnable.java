package app.listeners;

import com.belnomex.azstickers.AnaSehife;

/**
 * A Runnable that either clears the pending-exit flag (mode 0) or reloads the interstitial ad.
 */
public final class DelayedAdRunnable implements Runnable {
    private final int mode;
    private final AnaSehife activity;

    public DelayedAdRunnable(AnaSehife activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only mode 0 clears the exit flag; every other mode value reloads the interstitial.
        switch (mode) {
            case 0:
                activity.exitPending = false;
                break;
            default:
                activity.interstitialAd.loadAd();
                break;
        }
    }
}
