/*
 * Serves as a click listener whose action is fixed when it is built, by an integer mode. In mode 0
 * it runs a feedback flow from the info screen: it may show an interstitial ad, then puts the app
 * version, device name, SDK level and screen size into a prefilled email and offers it through a
 * chooser. Mode 1 opens the details screen for a sticker pack, and any other mode tells a sticker
 * adapter to hide its popup. Both fields are final, so one instance always performs the same
 * action.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.belnomex.azstickers.R;
import com.belnomex.azstickers.StickerPackDetailsActivity;
import com.belnomex.azstickers.StickerPackInfoActivity;

/**
 * mode selects the action and the type target must hold: 0 means StickerPackInfoActivity, 1 means
 * StickerPack, anything else means StickerAdapter. A mismatch fails with ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener
{
    public final Object target;

    public final int mode;

    /**
     * The String argument is ignored; this constructor only pins mode to 0, the feedback action.
     */
    public ClickHandler(final StickerPackInfoActivity stickerPackInfoActivity, final String dummy)
    {
        mode = 0;
        target = stickerPackInfoActivity;
    }

    public ClickHandler(final Object target, final int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view)
    {
        Intent intent;
        switch (mode) {
            case 0:
                final StickerPackInfoActivity stickerPackInfoActivity =
                  (StickerPackInfoActivity) target;
                // The ad is requested before the email is built and the chooser is started. When
                // the app is ad-free or no ad is ready, the flow goes straight to the email.
                if (!StickerPackInfoActivity.isAdFree(stickerPackInfoActivity)
                        && stickerPackInfoActivity.interstitialAd.isReady())
                {
                    stickerPackInfoActivity.interstitialAd.showAd();
                }
                final DisplayMetrics viewportMetrics = new DisplayMetrics();
                // Fills the metrics from the default display; these pixel sizes are the ones
                // reported in the email body.
                stickerPackInfoActivity.
                        getWindowManager().getDefaultDisplay().getMetrics(viewportMetrics);
                final int height = viewportMetrics.heightPixels;
                final int width = viewportMetrics.widthPixels;
                // Stays empty if the package lookup throws, so the subject then ends with "V: "
                // and nothing after it.
                String versionName = "";
                try
                {
                    versionName = stickerPackInfoActivity.
                            getApplicationContext().getPackageManager()
                    .getPackageInfo(stickerPackInfoActivity.getPackageName(), 0).versionName;
                }
                catch (final PackageManager.NameNotFoundException ex)
                {
                    ex.printStackTrace();
                }
                // ACTION_SENDTO with a bare mailto: URI limits the offered apps to those that
                // handle email; recipient, subject and body travel as extras.
                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                final StringBuilder subject = new StringBuilder();
                subject.append(stickerPackInfoActivity.getResources().getString(R.string.feedback_email_subject));
                subject.append(" V: ");
                subject.append(versionName);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject.toString());
                final StringBuilder emailText = new StringBuilder();
                emailText.append(stickerPackInfoActivity.getString(R.string.feedback_email_greeting));
                emailText.append(stickerPackInfoActivity.getString(R.string.feedback_email_device));
                final String manufacturer = Build.MANUFACTURER;
                final String model = Build.MODEL;
                String name;
                // Avoids repeating the brand: manufacturer "Maker" with model "Maker M1" gives
                // "Maker M1", and model "M1" gives "Maker M1" through the else branch. The check
                // is case-sensitive, so model "maker M1" gives "Maker maker M1".
                if (model.startsWith(manufacturer))
                {
                    name = model;
                }
                else
                {
                    final StringBuilder nameBuilder = new StringBuilder();
                    nameBuilder.append(manufacturer);
                    nameBuilder.append(" ");
                    nameBuilder.append(model);
                    name = nameBuilder.toString();
                }
                emailText.append(name);
                emailText.append("\n");
                emailText.append(stickerPackInfoActivity.getString(R.string.feedback_email_sdk));
                emailText.append(Build.VERSION.SDK_INT);
                emailText.append("\n");
                // The screen line puts height first, for example "2340 x 1080px".
                emailText.append(stickerPackInfoActivity.getString(R.string.feedback_email_screen));
                emailText.append(height);
                emailText.append(" x ");
                emailText.append(width);
                emailText.append("px");
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailText.toString());
                // Wrapping the intent in a chooser shows the app list with the titled prompt,
                // instead of letting a default email app take it silently.
                stickerPackInfoActivity.startActivity(Intent.createChooser(emailIntent, stickerPackInfoActivity.getString(R.string.feedback_email_chooser)));
                break;
            case 1:
                // The pack travels as a parcel under "sticker_pack". Here target must be a
                // StickerPack.
                intent = new Intent(view.getContext(), StickerPackDetailsActivity.class);
                intent.putExtra("show_up_button", true);
                intent.putExtra("sticker_pack", (StickerPack) target);
                view.getContext().startActivity(intent);
                break;
            // Any mode other than 0 or 1 lands here, including negative values.
            default:
                ((StickerAdapter)target).hidePopup();
        }
    }
}
