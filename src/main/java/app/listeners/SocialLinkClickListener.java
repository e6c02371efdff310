package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.belnomex.azstickers.Haqqimizda;
import com.belnomex.azstickers.R;

/**
 * The mode is fixed at construction: 0 opens Instagram, 1 opens Telegram, and any other value
 * writes an email.
 */
public final class SocialLinkClickListener implements View.OnClickListener {
    public final Haqqimizda activity;
    public final int mode;

    public SocialLinkClickListener(Haqqimizda haqqimizda, int i) {
        this.mode = i;
        this.activity = haqqimizda;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Haqqimizda haqqimizda = this.activity;
                Uri parse = Uri.parse("https://instagram.com/_u/example.account");
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // Pinning the package targets the installed app. If it is missing, startActivity
                // throws ActivityNotFoundException and the web link is opened with any handler.
                intent.setPackage("com.instagram.android");
                try {
                    haqqimizda.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    haqqimizda.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://instagram.com/example.account")));
                    return;
                }
            case 1:
                Haqqimizda haqqimizda2 = this.activity;
                Uri parse2 = Uri.parse("https://t.me/ExampleChannel");
                Intent intent2 = new Intent("android.intent.action.VIEW", parse2);
                intent2.setPackage("org.telegram.messenger");
                try {
                    haqqimizda2.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException unused2) {
                    haqqimizda2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/ExampleChannel")));
                    return;
                }
            default:
                Intent intent3 = new Intent("android.intent.action.SENDTO");
                // SENDTO with a bare "mailto:" limits the chooser to email apps; recipient and
                // subject travel as extras.
                intent3.setData(Uri.parse("mailto:"));
                intent3.putExtra("android.intent.extra.EMAIL", new String[]{"contact@mail.example"});
                Haqqimizda haqqimizda3 = this.activity;
                intent3.putExtra("android.intent.extra.SUBJECT", haqqimizda3.getResources().getString(R.string.suggestions) + " V: " + haqqimizda3.versionName);
                StringBuilder sb = new StringBuilder();
                sb.append(haqqimizda3.getString(R.string.email_default_text));
                sb.append(haqqimizda3.getString(R.string.device_info));
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // The model often already starts with the manufacturer, so it is not repeated:
                // "Acme" and "X1" give "Acme X1", while the model "Acme X1" stays as it is.
                sb.append(model.startsWith(manufacturer) ? model : manufacturer + " " + model);
                sb.append("\n");
                sb.append(haqqimizda3.getString(R.string.android_version_info));
                sb.append(Build.VERSION.SDK_INT);
                sb.append("\n");
                sb.append(haqqimizda3.getString(R.string.screen_resolution_info));
                // Height is written before width, e.g. "2400 x 1080px".
                sb.append(haqqimizda3.screenHeight);
                sb.append(" x ");
                sb.append(haqqimizda3.screenWidth);
                sb.append("px");
                intent3.putExtra("android.intent.extra.TEXT", sb.toString());
                haqqimizda3.startActivity(Intent.createChooser(intent3, haqqimizda3.getString(R.string.send_email)));
                return;
        }
    }
}
