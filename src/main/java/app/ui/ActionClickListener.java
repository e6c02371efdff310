/*
 * One listener class serves several kinds of button, and the creator chooses the behaviour with an
 * integer kind. The repeat kind reads a count and some input text from a Kopyalayici screen and
 * hands them to a RepeatStringTask. The add-pack kind checks which WhatsApp apps are installed and
 * whitelisted, then starts an ENABLE_STICKER_PACK intent with request code 200. The other two
 * kinds forward the click and then dismiss their snackbar or popup. Apart from an interstitial ad
 * shown on some clicks, no state changes here; each click works only from the final fields set in
 * the constructor.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.belnomex.azstickers.Kopyalayici;
import com.belnomex.azstickers.R;
import com.belnomex.azstickers.StickerPackDetailsActivity;

import app.listeners.RepeatStringTask;
import app.listeners.StickerAdapter;
import app.listeners.StickerPack;
import app.listeners.WhitelistCheck;

/**
 * Click handler whose behaviour is chosen by kind. Kind 0 is a snackbar action, 2 text
 * repetition, 3 adding a sticker pack, and any other value a popup action. target and payload
 * are cast to different types for each kind, so a pair that does not match its kind throws
 * ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Nothing here checks that target and payload match kind, so a wrong pairing only fails later,
     * on click.
     */
    public ActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // count stays 0 unless kind 2 reads an integer label, and a count of zero or less shows a
        // message instead of starting the task.
        int count = 0;
        switch (this.kind) {
            case 0: {
                ((View.OnClickListener) this.payload).onClick(view);
                ((AccessibleSnackbar) this.target).dismiss(1);
                return;
            }
            case 2: {
                // The creator supplies this flag. The ad is shown only when the flag is false and
                // the ad reports ready, and in both cases the repeat logic below still runs.
                boolean bl = (Boolean) this.payload;
                Kopyalayici kopyalayici = (Kopyalayici) this.target;
                if (!bl && kopyalayici.interstitialAd.isReady()) {
                    kopyalayici.interstitialAd.showAd();
                }
                // The second label holds the repeat count. For example "3" gives count 3, while
                // "0", "-2", "" or "abc" all leave count at or below 0.
                String countText = kopyalayici.secondLabel.getText().toString();
                if (!countText.trim().isEmpty()) {
                    // Only the blank check trims; text that is no plain integer leaves count at 0,
                    // so the count message shows.
                    try {
                        count = Integer.valueOf(countText);
                    } catch (NumberFormatException ignored) {
                    }
                }
                Resources resources;
                int messageId;
                // The blank-input check comes before the count check, so blank input shows
                // text_is_empty even when the count is also invalid.
                if (kopyalayici.inputField.getText().toString().trim().isEmpty()) {
                    resources = kopyalayici.getResources();
                    messageId = R.string.text_is_empty;
                } else {
                    if (count > 0) {
                        kopyalayici.preferences.getBoolean("auto_space", true);
                        kopyalayici.preferences.getBoolean("auto_trim", true);
                        // The task gets the untrimmed input text, not the trimmed value used in
                        // the blank check. It gets the count as a constructor argument and the
                        // text as its single execute argument.
                        String[] input = {kopyalayici.inputField.getText().toString()};
                        new RepeatStringTask(kopyalayici, count).execute(input);
                        return;
                    }
                    resources = kopyalayici.getResources();
                    messageId = R.string.count_must_be_positive;
                }
                Toast.makeText(kopyalayici, resources.getString(messageId), Toast.LENGTH_LONG).show();
                return;
            }
            case 3: {
                // Ask WhatsApp (consumer or business app) to add the sticker pack.
                boolean bl = (Boolean) this.payload;
                // The flag works as in the repeat case: the ad is shown only when it is false and
                // the ad is ready.
                StickerPackDetailsActivity stickerPackDetailsActivity = (StickerPackDetailsActivity) this.target;
                if (!bl && stickerPackDetailsActivity.interstitialAd.isReady()) {
                    stickerPackDetailsActivity.interstitialAd.showAd();
                }
                StickerPack stickerPack = stickerPackDetailsActivity.stickerPack;
                String identifier = stickerPack.identifier;
                Toast toast;
                Exception error;
                // Only the paths that set toast and then break or fall out of this block reach the
                // show call below. Every other path returns inside the block.
                showToast: {
                    boolean inConsumerApp;
                    boolean inBusinessApp;
                    try {
                        // The pack can only be offered if at least one of the two WhatsApp
                        // packages is installed. Otherwise the update prompt is shown.
                        if (!WhitelistCheck.isPackageInstalled(stickerPackDetailsActivity.getPackageManager(), "com.whatsapp")
                                && !WhitelistCheck.isPackageInstalled(stickerPackDetailsActivity.getPackageManager(), "com.whatsapp.w4b")) {
                            toast = Toast.makeText(stickerPackDetailsActivity, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG);
                            break showToast;
                        }
                        // Both checks run before any intent is built, and a failure in either is
                        // logged and turned into the same prompt.
                        inConsumerApp = WhitelistCheck.isStickerPackWhitelistedInApp(stickerPackDetailsActivity, identifier, "com.whatsapp");
                        inBusinessApp = WhitelistCheck.isStickerPackWhitelistedInApp(stickerPackDetailsActivity, identifier, "com.whatsapp.w4b");
                    } catch (Exception exception) {
                        error = exception;
                        Log.e("AddStickerPackActivity", "error adding sticker pack to WhatsApp", error);
                        Toast.makeText(stickerPackDetailsActivity, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
                        return;
                    }
                    String name = stickerPack.name;
                    try {
                        // When neither app has the pack whitelisted, the intent has no target
                        // package. It goes through a chooser so the user picks the app, with the
                        // result returning under request code 200.
                        if (!inConsumerApp && !inBusinessApp) {
                            Intent intent = new Intent();
                            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                            intent.putExtra("sticker_pack_id", identifier);
                            intent.putExtra("sticker_pack_authority",
                                    "com.example.azestickers.stickercontentprovider");
                            intent.putExtra("sticker_pack_name", name);
                            try {
                                stickerPackDetailsActivity.startActivityForResult(
                                        Intent.createChooser(intent, stickerPackDetailsActivity.getString(R.string.add_to_whatsapp)), 200);
                                return;
                            } catch (ActivityNotFoundException activityNotFoundException) {
                                Toast.makeText(stickerPackDetailsActivity, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        Toast failureToast;
                        // This branch runs when the business app has the pack but the consumer app
                        // does not, so the intent is sent directly to the consumer package. For
                        // example, consumer false and business true lands here.
                        if (!inConsumerApp) {
                            Intent intent = new Intent();
                            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                            intent.putExtra("sticker_pack_id", identifier);
                            intent.putExtra("sticker_pack_authority",
                                    "com.example.azestickers.stickercontentprovider");
                            intent.putExtra("sticker_pack_name", name);
                            intent.setPackage("com.whatsapp");
                            try {
                                stickerPackDetailsActivity.startActivityForResult(intent, 200);
                                return;
                            } catch (ActivityNotFoundException activityNotFoundException) {
                                failureToast = Toast.makeText(stickerPackDetailsActivity, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG);
                            }
                            failureToast.show();
                            return;
                        }
                        // This branch runs when the consumer app has the pack but the business app
                        // does not, so the intent targets the business package. For example,
                        // consumer true and business false skips both branches above and lands
                        // here.
                        if (!inBusinessApp) {
                            Intent intent = new Intent();
                            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                            intent.putExtra("sticker_pack_id", identifier);
                            intent.putExtra("sticker_pack_authority",
                                    "com.example.azestickers.stickercontentprovider");
                            intent.putExtra("sticker_pack_name", name);
                            intent.setPackage("com.whatsapp.w4b");
                            try {
                                stickerPackDetailsActivity.startActivityForResult(intent, 200);
                                return;
                            } catch (ActivityNotFoundException activityNotFoundException) {
                                failureToast = Toast.makeText(stickerPackDetailsActivity, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG);
                            }
                            failureToast.show();
                            return;
                        }
                        // This point is reached only when both apps report the pack whitelisted,
                        // and it shows the same prompt resource as the failure paths.
                        toast = Toast.makeText(stickerPackDetailsActivity, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG);
                    } catch (Exception exception) {
                        error = exception;
                        Log.e("AddStickerPackActivity", "error adding sticker pack to WhatsApp", error);
                        Toast.makeText(stickerPackDetailsActivity, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Showing the toast is wrapped separately, so a failure here is logged with the
                // same tag and message as the failures above.
                try {
                    toast.show();
                    return;
                } catch (Exception exception) {
                    error = exception;
                }
                Log.e("AddStickerPackActivity", "error adding sticker pack to WhatsApp", error);
                Toast.makeText(stickerPackDetailsActivity, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
                return;
            }
            // Every kind not handled above, including 1, lands here. The adapter acts first and
            // the popup is dismissed afterwards.
            default: {
                ((StickerAdapter) this.target).onPopupAction();
                ((PopupWindow) this.payload).dismiss();
                return;
            }
        }
    }
}
