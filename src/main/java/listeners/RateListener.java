/*
 * Feedback callback for the rating dialog. The constructor ignores its arguments, and submitted
 * text only goes to the log.
 */
package listeners;

import android.util.Log;

/**
 * Receives the text of the rating dialog's feedback form, which opens when the rating is below
 * the threshold; the feedback is written to the log.
 */
public final class RateListener {
    public RateListener(Object source, int kind) {
    }

    public final void onFormSubmitted(String feedback) {
        Log.i("RatingDialog", "Feedback: " + feedback);
    }
}
