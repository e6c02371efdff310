/*
 * Runnable that starts AnaSehife from the given GirisActivity when run. The mode is stored, but
 * every value, 0 included, starts the same activity, and GirisActivity itself is not finished
 * here.
 */
package app.listeners;

import android.content.Intent;

import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.GirisActivity;

public final class LaunchHomeRunnable implements Runnable {
  public final int mode;
  public final GirisActivity activity;

  public LaunchHomeRunnable(GirisActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.mode) {
      case 0:
        this.activity.startActivity(new Intent(this.activity, AnaSehife.class));
        return;
      default:
        this.activity.startActivity(new Intent(this.activity, AnaSehife.class));
        return;
    }
  }
}
