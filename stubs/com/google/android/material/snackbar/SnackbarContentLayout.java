// Stand-in for Material's SnackbarContentLayout: a row with the message text and the action button (its first
// and second children in the snackbar layouts).
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getMessageView() {
        // Found by child position; Material looks both views up by id.
        return (TextView) getChildAt(0);
    }

    public Button getActionView() {
        return (Button) getChildAt(1);
    }
}
