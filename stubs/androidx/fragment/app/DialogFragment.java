// Stand-in for AndroidX Fragment's DialogFragment: show() builds the dialog with onCreateDialog and shows it
// over the manager's activity.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

public class DialogFragment {
    private Activity activity;

    public final Activity getActivity() {
        return activity;
    }

    public void startActivity(Intent intent) {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        activity.startActivity(intent);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(activity);
    }

    public void show(FragmentManager manager, String tag) {
        activity = manager.activity;
        // Shows at once with null state and ignores tag, unlike AndroidX's fragment transaction.
        onCreateDialog(null).show();
    }
}
