/*
 * One click handler type serves both buttons of the update dialog; mode, set at construction,
 * picks the action, not the which argument.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * Buttons of the pack-not-added dialog: 0 (OK) closes it, 1 opens WhatsApp's store page to update
 * it.
 */
public final class UpdateWhatsAppClickListener implements DialogInterface.OnClickListener {
    public final UpdateWhatsAppDialogFragment fragment;
    public final int mode;

    public UpdateWhatsAppClickListener(UpdateWhatsAppDialogFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any mode other than 0 opens the store page, and which is never read.
        if (mode == 0) {
            dialogInterface.dismiss();
        } else {
            fragment.openStore("https://play.google.com/store/apps/details?id=com.whatsapp");
        }
    }
}
