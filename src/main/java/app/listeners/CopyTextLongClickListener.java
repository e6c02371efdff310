/*
 * On long press, shows a ready interstitial ad if the flag allows it, copies the activity's quote
 * text to the clipboard, vibrates and confirms with a short toast.
 */
package app.listeners;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import vibration.VibrationPattern;

import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.R;

public final class CopyTextLongClickListener implements View.OnLongClickListener {
    private final AnaSehife activity;
    private final boolean adsAllowed;

    public CopyTextLongClickListener(AnaSehife activity, boolean z) {
        this.activity = activity;
        this.adsAllowed = z;
    }

    @Override
    public final boolean onLongClick(View view) {
        AnaSehife activity = this.activity;
        boolean z = this.adsAllowed;
        // The ad shows only when the constructor flag is false and the interstitial reports ready;
        // otherwise copying goes ahead without it.
        if (!z && activity.interstitialAd.isReady()) {
            activity.interstitialAd.showAd();
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(activity.quoteText.getText() + " ");
        // API 26 and up passes the effect object; older releases fall back to a fixed 120 ms
        // vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationPattern.createEffect());
        } else {
            vibrator.vibrate(120L);
        }
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.quote_copied), Toast.LENGTH_SHORT).show();
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
