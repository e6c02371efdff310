/*
 * Builds a cancelable alert dialog that offers to update WhatsApp and opens the store page on
 * request. onCreateDialog gives each button its own UpdateWhatsAppClickListener holding this
 * fragment. The store button calls back into openStore, which sends a view intent for the given
 * URL.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belnomex.azstickers.R;

/**
 * Shown when a pack could not be added: asks to update WhatsApp. UpdateWhatsAppClickListener gets 0
 * for the positive button and 1 for the negative one.
 */
public final class UpdateWhatsAppDialogFragment extends DialogFragment {

    public final void openStore(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Pinned to the Play Store app; when no activity handles the intent, startActivity throws
        // and a toast appears instead.
        intent.setPackage("com.android.vending");

        try {
            // Fragment.startActivity needs the fragment to be attached to a host activity.
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.getActivity(), R.string.cannot_find_play_store, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public final Dialog onCreateDialog( Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setMessage(R.string.add_pack_fail_prompt_update_whatsapp);
        // The back button closes the dialog too, without running either button listener.
        builder.setCancelable(true);
        builder.setPositiveButton(android.R.string.ok, new UpdateWhatsAppClickListener(this, 0));
        builder.setNegativeButton(R.string.add_pack_fail_prompt_update_play_link, new UpdateWhatsAppClickListener(this, 1));
        return builder.create();
    }
}
