// Stand-in for the rating dialog library's RatingDialog.Builder (renamed internal name kept): the dialog's texts,
// button colours (colour resource ids), threshold, session and feedback listener.
package rating;

import android.app.Activity;

import listeners.RateListener;

public final class RateDialogOptions {
    public float threshold;
    public int session;
    public String title;
    public String summary;
    public String positiveText;
    public String negativeText;
    public String backText;
    public String formText;
    public String submitText;
    public int positiveColor;
    public int negativeColor;
    public RateListener listener;

    public RateDialogOptions(Activity activity) {
    }
}
