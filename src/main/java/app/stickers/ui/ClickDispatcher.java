/*
 * Routes clicks from many views through one listener class: each instance stores a target object
 * and an integer action id, and onClick switches on the id to decide what type to cast the target
 * to. Id 0 shares an item label as plain text, 12 opens a link read from remote config, and 13
 * opens a sticker pack's link with a package-restricted intent and a fallback. Ids 14 to 22, and
 * the default branch, each call onBackPressed on one activity type. The caller must pair each id
 * with a matching target, or the cast throws ClassCastException.
 */
package app.stickers.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belnomex.azstickers.R;
import com.belnomex.azstickers.RemoteConfigListener;
import com.belnomex.azstickers.StickerPackDetailsActivity;
import com.belnomex.azstickers.hzr_msj.activity.AdGunuMes;
import com.belnomex.azstickers.hzr_msj.activity.Cersenbeler;
import com.belnomex.azstickers.hzr_msj.activity.Doqquz_On_May;
import com.belnomex.azstickers.hzr_msj.activity.HazirMesajlar;
import com.belnomex.azstickers.hzr_msj.activity.NovruzMes;
import com.belnomex.azstickers.hzr_msj.activity.QadinlarBayrami;
import com.belnomex.azstickers.hzr_msj.activity.QurbanMes;
import com.belnomex.azstickers.hzr_msj.activity.Ramazan;
import com.belnomex.azstickers.hzr_msj.activity.SevgiMes;
import com.belnomex.azstickers.hzr_msj.activity.YeniIlMes;

/** One click listener shared by many views; {@link #actionId} selects what a click does. */
public final class ClickDispatcher implements View.OnClickListener {
    public final int actionId;
    /**
     * Held as Object and cast only inside onClick, so its runtime type must match what the branch
     * for actionId expects.
     */
    public final Object target;

    public ClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // The holder supplies both the text to share and, through its adapter, the Context
                // used to launch the chooser.
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.target;
                String labelText = itemViewHolder.label.getText().toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "" + labelText);
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                Context context = itemViewHolder.adapter.context;
                // A chooser lets the user pick a receiving app on each share, titled with
                // R.string.emoji_share.
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.emoji_share)));
                return;
            case 12:
                RemoteConfigListener linkHolder = (RemoteConfigListener) this.target;
                Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkHolder.activity.remoteConfig.getString("linearin_linki")));
                // Values shorter than seven characters are ignored and the click does nothing; an
                // empty value has length 0, so no activity starts. The intent above is built
                // either way.
                if (linkHolder.activity.remoteConfig.getString("linearin_linki").length() >= 7) {
                    linkHolder.activity.startActivity(linkIntent);
                    return;
                }
                return;
            case 13:
                // Open the link in Telegram, or in any app that can view it when Telegram is missing
                StickerPackDetailsActivity stickerPackDetailsActivity = (StickerPackDetailsActivity) this.target;
                String telegramLink = stickerPackDetailsActivity.stickerPack.telegramLink;
                Uri telegramUri = Uri.parse(telegramLink.toString());
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW, telegramUri);
                telegramIntent.setPackage("org.telegram.messenger");
                try {
                    stickerPackDetailsActivity.startActivity(telegramIntent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // The retry parses the same link again but without the package restriction, so
                    // any installed app that handles ACTION_VIEW for it can open it.
                    Uri fallbackUri = Uri.parse(telegramUri.toString());
                    stickerPackDetailsActivity.startActivity(new Intent(Intent.ACTION_VIEW, fallbackUri));
                    return;
                }
            case 14:
                ((AdGunuMes) this.target).onBackPressed();
                return;
            case 15:
                ((Cersenbeler) this.target).onBackPressed();
                return;
            case 16:
                ((Doqquz_On_May) this.target).onBackPressed();
                return;
            case 17:
                ((HazirMesajlar) this.target).onBackPressed();
                return;
            case 18:
                ((NovruzMes) this.target).onBackPressed();
                return;
            case 19:
                ((QadinlarBayrami) this.target).onBackPressed();
                return;
            case 20:
                ((QurbanMes) this.target).onBackPressed();
                return;
            case 21:
                ((Ramazan) this.target).onBackPressed();
                return;
            case 22:
                ((SevgiMes) this.target).onBackPressed();
                return;
            // Every id without its own case, including 1 to 11, lands here, so the target must
            // then be a YeniIlMes.
            default:
                ((YeniIlMes) this.target).onBackPressed();
                return;
        }
    }
}
