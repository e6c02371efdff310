/*
 * Handles taps on Haqqimizda's contact links; the mode given at construction picks the target.
 * Mode 0 opens a profile in the Instagram app, 1 opens a channel in the Telegram app, and any
 * other value writes a feedback email. Both app modes pin the intent to the app's package. When no
 * such activity exists, they retry the address as a plain view intent that a browser can open.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.belnomex.azstickers.Haqqimizda;
import com.belnomex.azstickers.R;

public final class SocialLinkClickListener implements View.OnClickListener {
    public final Haqqimizda activity;
    public final int mode;

    public SocialLinkClickListener(Haqqimizda haqqimizda, int mode) {
        this.mode = mode;
        this.activity = haqqimizda;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/example.account"));
                // With a package set, startActivity throws ActivityNotFoundException when that app
                // is absent, and the catch below falls back to the web address.
                instagramIntent.setPackage("com.instagram.android");
                try {
                    this.activity.startActivity(instagramIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/example.account")));
                    return;
                }
            case 1:
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/ExampleChannel"));
                telegramIntent.setPackage("org.telegram.messenger");
                try {
                    this.activity.startActivity(telegramIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/ExampleChannel")));
                    return;
                }
            default:
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the
                // recipient goes in EXTRA_EMAIL rather than in the URI.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                Haqqimizda haqqimizda = this.activity;
                // The subject ends with the app's versionName read from the activity, so each
                // suggestion names the version it came from.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, haqqimizda.getResources().getString(R.string.suggestions) + " V: " + haqqimizda.versionName);
                StringBuilder emailText = new StringBuilder();
                emailText.append(haqqimizda.getString(R.string.email_default_text));
                emailText.append(haqqimizda.getString(R.string.device_info));
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // Models that already start with the maker's name are not prefixed twice: maker
                // "X1" with model "Z5" gives "X1 Z5", while model "X1 Z5" is used as is. The test
                // is case-sensitive.
                emailText.append(model.startsWith(manufacturer) ? model : manufacturer + " " + model);
                emailText.append("\n");
                emailText.append(haqqimizda.getString(R.string.android_version_info));
                // The Android version is written as the API level number.
                emailText.append(Build.VERSION.SDK_INT);
                emailText.append("\n");
                emailText.append(haqqimizda.getString(R.string.screen_resolution_info));
                // Height comes first, so the line reads height x width in pixels.
                emailText.append(haqqimizda.screenHeight);
                emailText.append(" x ");
                emailText.append(haqqimizda.screenWidth);
                emailText.append("px");
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailText.toString());
                haqqimizda.startActivity(Intent.createChooser(emailIntent, haqqimizda.getString(R.string.send_email)));
                return;
        }
    }
}
