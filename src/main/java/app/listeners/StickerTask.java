/*
 * Runs sticker-pack work off the main thread for one of three screens. The constructor used fixes
 * the mode: 0 for EntryActivity, 1 for StickerPackDetailsActivity, 2 for StickerPackListActivity.
 * Each activity is held weakly, and both the background and the result steps stop when it is gone.
 * Mode 0 loads and validates every pack, then opens a list or details screen or shows an error.
 * Mode 1 checks whether one pack is whitelisted and sets the add button. Mode 2 marks each pack's
 * added flag and hands the list to the adapter.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.belnomex.azstickers.EntryActivity;
import com.belnomex.azstickers.R;
import com.belnomex.azstickers.StickerPackDetailsActivity;
import com.belnomex.azstickers.StickerPackListActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import validation.StickerPackValidator;

public final class StickerTask extends AsyncTask {
    /**
     * A weak reference lets a closed activity be collected while the task is still running.
     */
    public final WeakReference activityRef;
    public final int mode;

    public StickerTask(StickerPackListActivity activity) {
        activityRef = new WeakReference<>(activity);
        this.mode = 2;
    }

    public StickerTask(StickerPackDetailsActivity activity) {
        activityRef = new WeakReference<>(activity);
        this.mode = 1;
    }

    public StickerTask(EntryActivity activity) {
        activityRef = new WeakReference<>(activity);
        this.mode = 0;
    }

    @Override
    public final Object doInBackground(Object[] array) {
        switch (this.mode) {
            case 0:
                try {
                    Context context = (Context) this.activityRef.get();
                    if (context != null) {
                        ArrayList stickerPacks = StickerPackLoader.fetchStickerPacks(context);
                        // An empty load is reported as an error pair, so later steps can assume at
                        // least one pack.
                        if (stickerPacks.size() == 0) {
                            return new Pair("could not find any packs", null);
                        }
                        Iterator it = stickerPacks.iterator();
                        while (it.hasNext()) {
                            // If validate throws for any pack, the catch below turns it into an
                            // error pair carrying the exception's message, so one bad pack fails
                            // the whole load.
                            StickerPackValidator.validate(context, (StickerPack) it.next());
                        }
                        return new Pair(null, stickerPacks);
                    }
                    return new Pair("could not fetch sticker packs", null);
                } catch (Exception e) {
                    Log.e("EntryActivity", "error fetching sticker packs", e);
                    return new Pair(e.getMessage(), null);
                }
            case 1:
            default:
                // Modes 1 and 2 expect StickerPack objects as the execute arguments; mode 1 reads
                // only the first.
                StickerPack[] packs = (StickerPack[]) array;
                int i = 0;
                if (this.mode != 1) {
                    StickerPackListActivity stickerPackListActivity = (StickerPackListActivity) this.activityRef.get();
                    if (stickerPackListActivity == null) {
                        // With the activity gone, the packs are returned without their added flag
                        // being updated.
                        return Arrays.asList(packs);
                    }
                    int length = packs.length;
                    while (i < length) {
                        StickerPack stickerPack = packs[i];
                        // The flag is set on the given pack objects themselves, and Arrays.asList
                        // wraps that same array, so the returned list holds the updated packs.
                        stickerPack.added = WhitelistCheck.isWhitelisted(stickerPackListActivity, stickerPack.identifier);
                        i++;
                    }
                    return Arrays.asList(packs);
                }
                StickerPackDetailsActivity stickerPackDetailsActivity = (StickerPackDetailsActivity) this.activityRef.get();
                // A missing activity is reported as not added.
                return stickerPackDetailsActivity == null ? Boolean.FALSE : Boolean.valueOf(WhitelistCheck.isWhitelisted(stickerPackDetailsActivity, packs[0].identifier));
        }
    }

    @Override
    // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        View view;
        Reference reference = this.activityRef;
        if (this.mode == 0) {
            Pair pair = (Pair) result;
            EntryActivity entryActivity = (EntryActivity) reference.get();
            if (entryActivity != null) {
                Object first = pair.first;
                if (first == null) {
                    ArrayList packs = (ArrayList) pair.second;
                    Intent intent;
                    // More than one pack opens the list screen, capped at the first 100: 250 packs
                    // send 100, and 3 send all 3. Exactly one pack opens its details screen
                    // without an up button.
                    if (packs.size() > 1) {
                        intent = new Intent(entryActivity, StickerPackListActivity.class);
                        // subList is only a view, so it is copied into a new ArrayList, which
                        // putParcelableArrayListExtra requires.
                        intent.putParcelableArrayListExtra("sticker_pack_list", new ArrayList<>(packs.subList(0, Math.min(100, packs.size()))));
                    } else {
                        intent = new Intent(entryActivity, StickerPackDetailsActivity.class);
                        intent.putExtra("show_up_button", false);
                        intent.putExtra("sticker_pack", (Parcelable) packs.get(0));
                    }
                    entryActivity.startActivity(intent);
                    // Finishing the entry screen and passing 0, 0 to overridePendingTransition
                    // closes it with no animation and keeps it out of the back stack.
                    entryActivity.finish();
                    entryActivity.overridePendingTransition(0, 0);
                    return;
                }
                String message = (String) first;
                // The splash is hidden so the error message can be seen.
                entryActivity.splashView.setVisibility(View.GONE);
                Log.e("EntryActivity", "error fetching sticker packs, " + message);
                ((TextView) entryActivity.findViewById(R.id.error_message)).setText(entryActivity.getString(R.string.error_message, message));
                return;
            }
            return;
        }
        if (this.mode != 1) {
            List packs = (List) result;
            StickerPackListActivity stickerPackListActivity = (StickerPackListActivity) reference.get();
            if (stickerPackListActivity != null) {
                StickerPackAdapter stickerPackAdapter = stickerPackListActivity.adapter;
                // The adapter's item list is replaced as a whole, and the entire list is redrawn.
                stickerPackAdapter.items = packs;
                stickerPackAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        Boolean added = (Boolean) result;
        StickerPackDetailsActivity stickerPackDetailsActivity = (StickerPackDetailsActivity) reference.get();
        if (stickerPackDetailsActivity != null) {
            // An added pack hides the add button and shows alreadyAddedText; otherwise the add
            // button and nst_pack_ok_button are shown.
            if (added.booleanValue()) {
                stickerPackDetailsActivity.addButton.setVisibility(View.GONE);
                view = stickerPackDetailsActivity.alreadyAddedText;
            } else {
                stickerPackDetailsActivity.addButton.setVisibility(View.VISIBLE);
                stickerPackDetailsActivity.alreadyAddedText.setVisibility(View.GONE);
                view = stickerPackDetailsActivity.findViewById(R.id.nst_pack_ok_button);
            }
            view.setVisibility(View.VISIBLE);
        }
    }
}
