/*
 * Builds the given text repeated repeatCount times on a background thread and puts the result into
 * Kopyalayici's firstLabel unless the task was cancelled. A horizontal ProgressDialog shows
 * progress while it runs. onPreExecute creates the dialog before doInBackground starts, which lets
 * onProgressUpdate and onPostExecute use it.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.belnomex.azstickers.Kopyalayici;
import com.belnomex.azstickers.R;

import dialogs.TaskDismissListener;

public final class RepeatStringTask extends AsyncTask {
    public final Kopyalayici activity;
    public ProgressDialog dialog;
    public final int repeatCount;

    public RepeatStringTask(Kopyalayici kopyalayici, int repeatCount) {
        this.activity = kopyalayici;
        this.repeatCount = repeatCount;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // Only the first parameter is read, and it must be a String; the cast needs a String array
        // as the execute arguments.
        String text = ((String[]) params)[0];
        String result = "";
        for (int i = 0; i < this.repeatCount; i++) {
            result = result.concat(text);
            // Progress is the zero-based index: with repeatCount 3 the bar reports 0, 1, 2, so the
            // last value stays one below max.
            publishProgress(new Integer[]{i});
            // Cancellation is tested after each append, so a cancelled task stops within one pass
            // and returns the partial string.
            if (isCancelled()) {
                break;
            }
        }
        return result;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        String text = (String) result;
        if (!isCancelled()) {
            this.activity.firstLabel.setText(text);
        }
        this.dialog.dismiss();
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        this.dialog = new ProgressDialog(this.activity);
        this.dialog.setOnDismissListener(new TaskDismissListener(this, 1));
        this.dialog.setMax(this.repeatCount);
        // The horizontal style is the one that shows the max and the progress.
        this.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.dialog.setTitle(this.activity.getResources().getString(R.string.repeating_string));
        this.dialog.show();
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] values) {
        Integer[] progress = (Integer[]) values;
        ProgressDialog progressDialog = this.dialog;
        if (progressDialog != null) {
            progressDialog.setProgress(progress[0].intValue());
        }
    }
}
