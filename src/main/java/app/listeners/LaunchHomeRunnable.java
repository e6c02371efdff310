package app.listeners;

import android.content.Intent;

import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.GirisActivity;

public final class LaunchHomeRunnable implements Runnable {
  public final int mode;
  public final GirisActivity activity;

  public LaunchHomeRunnable(GirisActivity activity, int i) {
    this.mode = i;
    this.activity = activity;
  }

  @Override // java.lang.Runnable
  public final void run() {
    // Both branches start AnaSehife the same way, so the mode does not change the result.
    switch (this.mode) {
      case 0:
        GirisActivity activity = this.activity;
        activity.startActivity(new Intent(activity, AnaSehife.class));
        return;
      default:
        GirisActivity activity2 = this.activity;
        activity2.startActivity(new Intent(activity2, AnaSehife.class));
        return;
    }
  }
}
