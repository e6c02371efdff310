package app.listeners;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.belnomex.azstickers.Kopyalayici;
import com.belnomex.azstickers.R;

import vibration.VibrationPattern;

/**
 * The mode is fixed at construction: 0 goes back, 1 copies the text, and any other value shares
 * it.
 */
public final class CopyClickListener implements View.OnClickListener {
    public final Kopyalayici activity;
    public final int mode;

    public CopyClickListener(Kopyalayici kopyalayici, int i) {
        this.mode = i;
        this.activity = kopyalayici;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                Kopyalayici kopyalayici = this.activity;
                Vibrator vibrator = (Vibrator) kopyalayici.getSystemService("vibrator");
                ClipboardManager clipboardManager = (ClipboardManager) kopyalayici.getSystemService("clipboard");
                // The text needs at least two characters; empty or one-character text only shows
                // the no_text toast.
                if (kopyalayici.firstLabel.getText().length() > 1) {
                    // The clipboard receives the text with one trailing space.
                    clipboardManager.setText(kopyalayici.firstLabel.getText() + " ");
                    // API 26 and above vibrate with a VibrationEffect; older devices fall back to
                    // a 120 ms vibration.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationPattern.createEffect());
                    } else {
                        vibrator.vibrate(120L);
                    }
                    // 1 is Toast.LENGTH_LONG.
                    Toast.makeText(kopyalayici.getApplicationContext(), kopyalayici.getResources().getString(R.string.copied), 1).show();
                    return;
                }
                Toast.makeText(kopyalayici.getApplicationContext(), kopyalayici.getResources().getString(R.string.no_text), 1).show();
                return;
            default:
                Kopyalayici kopyalayici2 = this.activity;
                if (kopyalayici2.firstLabel.getText().length() > 1) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", kopyalayici2.firstLabel.getText().toString());
                    intent.putExtra("android.intent.extra.SUBJECT", "");
                    kopyalayici2.startActivity(Intent.createChooser(intent, kopyalayici2.getResources().getString(R.string.send_message)));
                    // This toast appears as soon as the chooser opens, whether or not anything is
                    // sent.
                    Toast.makeText(kopyalayici2.getApplicationContext(), kopyalayici2.getResources().getString(R.string.sent_message), 1).show();
                    return;
                }
                Toast.makeText(kopyalayici2.getApplicationContext(), kopyalayici2.getResources().getString(R.string.no_text), 1).show();
                return;
        }
    }
}
