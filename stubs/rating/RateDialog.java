// Stand-in for the rating dialog library's RatingDialog (renamed internal name kept): asks for 1-5 stars. A
// rating at the threshold or above opens the app's store page; a lower one opens a feedback form whose text
// goes to the listener. "Never" stops the dialog for good; it shows from the given session on.
package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public final class RateDialog {
    public String tag;
    public Activity activity;
    public RateDialogOptions options;
    public int session;
    public float threshold;
    private AlertDialog dialog;

    public RateDialog(Activity activity, int kind) {
        this.activity = activity;
    }

    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences(tag, 0);
        int count = prefs.getInt("session_count", 1);
        if (prefs.getBoolean("show_never", false) || count < session) {
            prefs.edit().putInt("session_count", count + 1).apply();
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        EditText form = new EditText(activity);
        form.setHint(options.formText);
        form.setVisibility(View.GONE);
        content.addView(ratingBar, new LinearLayout.LayoutParams(-2, -2));
        content.addView(form);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(options.title)
                .setView(content)
                .setPositiveButton(options.positiveText, null)
                .setNegativeButton(options.negativeText, null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getColor(options.positiveColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getColor(options.negativeColor));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> dialog.dismiss());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            prefs.edit().putBoolean("show_never", true).apply();
            dialog.dismiss();
        });
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating >= threshold) {
                prefs.edit().putBoolean("show_never", true).apply();
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
                dialog.dismiss();
                return;
            }
            showForm(bar, form);
        });
    }

    private void showForm(RatingBar ratingBar, EditText form) {
        dialog.setTitle(options.summary);
        ratingBar.setVisibility(View.GONE);
        form.setVisibility(View.VISIBLE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(options.submitText);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (options.listener != null) {
                options.listener.onFormSubmitted(form.getText().toString());
            }
            dialog.dismiss();
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(options.backText);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> dialog.dismiss());
    }
}
