/*
 * Handles a tap on a pack row's add icon. With mode 0 it only shows a short toast. Otherwise it
 * builds the enable-sticker-pack intent with the pack's identifier, its name and this app's
 * provider authority, and starts it through a chooser with request code 200, so the hosting
 * activity's result handler sees the outcome. When no app can take the intent, a long toast asks
 * the user to update WhatsApp.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belnomex.azstickers.R;

/**
 * The add icon of a pack-list row: mode 1 asks WhatsApp to add the pack (result 200), mode 0 (the
 * pack is already added) only says so.
 */
public final class PackActionListener implements View.OnClickListener {
    public final StickerPackAdapter adapter;
    public final StickerPack pack;
    public final int mode;

    public PackActionListener(StickerPackAdapter adapter, StickerPack pack, int mode) {
        this.adapter = adapter;
        this.pack = pack;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // The cast requires the row view to carry an Activity context, because
        // startActivityForResult is only available on an Activity.
        Activity activity = (Activity) v.getContext();
        if (mode == 0) {
            Toast.makeText(activity, R.string.details_pack_already_added, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", pack.identifier);
        // The receiving app uses this authority to query the pack's files, so it must be the same
        // one StickerPackLoader reads from.
        intent.putExtra("sticker_pack_authority", StickerPackLoader.AUTHORITY);
        intent.putExtra("sticker_pack_name", pack.name);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.add_to_whatsapp)), 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
        }
    }
}
