/*
 * Handles taps on the Kopyalayici screen; the int mode given at construction picks the action.
 * Mode 0 goes back, 1 copies firstLabel's text to the clipboard with a short vibration, and any
 * other value offers that text to a share chooser. Both text modes show a no_text toast instead
 * when firstLabel holds one character or fewer.
 */
package app.listeners;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.belnomex.azstickers.Kopyalayici;
import com.belnomex.azstickers.R;

import vibration.VibrationPattern;

public final class CopyClickListener implements View.OnClickListener {
    public final Kopyalayici activity;
    public final int mode;

    public CopyClickListener(Kopyalayici kopyalayici, int mode) {
        this.mode = mode;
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
                Vibrator vibrator = (Vibrator) kopyalayici.getSystemService(Context.VIBRATOR_SERVICE);
                ClipboardManager clipboardManager = (ClipboardManager) kopyalayici.getSystemService(Context.CLIPBOARD_SERVICE);
                // The test is length > 1, so a single character counts as no text: "a" leads to
                // the no_text toast, while "ab" is copied.
                if (kopyalayici.firstLabel.getText().length() > 1) {
                    // A space is appended to what is copied, so "ab" lands on the clipboard as "ab
                    // ".
                    clipboardManager.setText(kopyalayici.firstLabel.getText() + " ");
                    // Vibrating with an effect object needs API 26 (O); older devices use the
                    // millisecond overload and buzz for 120 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationPattern.createEffect());
                    } else {
                        vibrator.vibrate(120L);
                    }
                    Toast.makeText(kopyalayici.getApplicationContext(), kopyalayici.getResources().getString(R.string.copied), Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(kopyalayici.getApplicationContext(), kopyalayici.getResources().getString(R.string.no_text), Toast.LENGTH_LONG).show();
                return;
            default:
                if (this.activity.firstLabel.getText().length() > 1) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, this.activity.firstLabel.getText().toString());
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(R.string.send_message)));
                    // The sent_message toast appears as soon as the chooser is started, whether or
                    // not the user picks a target.
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.sent_message), Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.no_text), Toast.LENGTH_LONG).show();
                return;
        }
    }
}
