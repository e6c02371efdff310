package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public abstract class StickerPackActivityBase extends BaseNavigationActivity {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request 200 ending with RESULT_CANCELED. Without data the rating dialog is
        // shown; with data a validation_error extra is only logged.
        if (requestCode == 200 && resultCode == Activity.RESULT_CANCELED) {
            if (data == null) {
                (new UpdateWhatsAppDialogFragment()).show(this.getSupportFragmentManager(), "sticker_pack_not_added");
            } else {
                String validationError = data.getStringExtra("validation_error");
                if (validationError != null) {
                    Log.e("AddStickerPackActivity", "Validation failed:" + validationError);
                }
            }
        }
    }
}
