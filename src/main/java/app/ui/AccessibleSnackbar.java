/*
 * Subclass of BaseSnackbar that, when built, fetches the AccessibilityManager from the parent view
 * group's context rather than from the context argument. It also holds a static array of two theme
 * attribute ids.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class AccessibleSnackbar extends BaseSnackbar {
    /**
     * Built once in the static block below and shared by every instance.
     */
    public static final int[] themeAttrs;
    public final AccessibilityManager accessibilityManager;
    public boolean shown;

    static {
        int[] attrs = new int[2];
        attrs[0] = 2130969416;
        attrs[1] = 2130969418;
        themeAttrs = attrs;
    }

    public AccessibleSnackbar(Context context, ViewGroup viewGroup, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        super(context, viewGroup, content, contentViewCallback);
        // getSystemService returns Object, hence the cast to AccessibilityManager.
        this.accessibilityManager = (AccessibilityManager)viewGroup.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

}
