/*
 * Shows a SeekBar's progress as text in Kopyalayici's secondLabel on every change, whether it
 * comes from the user or from code.
 */
package app.listeners;

import android.widget.SeekBar;

import com.belnomex.azstickers.Kopyalayici;

public final class ProgressTextListener implements SeekBar.OnSeekBarChangeListener {
    public final Kopyalayici activity;

    public ProgressTextListener(Kopyalayici kopyalayici) {
        this.activity = kopyalayici;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // String concatenation turns the int into decimal text, so 7 shows as "7"; setText with a
        // bare int would treat it as a string resource id.
        this.activity.secondLabel.setText("" + progress);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
