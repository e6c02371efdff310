package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

/**
 * Rating prompt. RatingDialogClickListener gets 0 for the positive button and 1 for the negative
 * one.
 */
public final class RatingDialogFragment extends DialogFragment {

    public final void openStore(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // Pinned to the Play Store app; when no activity handles the intent, startActivity throws
        // and a toast appears instead.
        intent.setPackage("com.android.vending");

        try {
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.getActivity(), 2131886139, 1).show();
        }

    }

    @Override
    public final Dialog onCreateDialog( Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setMessage( 2131886112);
        builder.setCancelable(true);
        AlertDialog.Builder positive = builder.setPositiveButton(17039370, new RatingDialogClickListener(this, 0));
        RatingDialogClickListener negativeListener = new RatingDialogClickListener(this, 1);
        positive.setNegativeButton( 2131886111, negativeListener);
        return positive.create();
    }
}
