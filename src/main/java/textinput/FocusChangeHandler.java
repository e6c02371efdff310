/*
 * Routes focus changes to one of three targets chosen by type: 0 toggles a ClearableTextField's
 * icon, 1 updates a DropdownHelper's end icon, and any other value forwards to a SearchView's
 * query focus listener.
 */
package textinput;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public FocusChangeHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        Object obj = this.target;
        switch (this.type) {
            case 0: {
                EditText editText = (EditText) view;
                ClearableTextField clearableTextField = (ClearableTextField) obj;
                // The icon shows only while the field is focused and not empty, so losing focus
                // always hides it.
                clearableTextField.setIconVisible(!TextUtils.isEmpty(editText.getText()) && z);
                return;
            }
            case 1: {
                DropdownHelper dropdownHelper = (DropdownHelper) obj;
                dropdownHelper.textInputLayout.setEndIconActivated(z);
                // Losing focus also unchecks the end icon and clears dropdownPopupDirty; gaining
                // focus only activates the icon.
                if (!z) {
                    dropdownHelper.setEndIconChecked(false);
                    dropdownHelper.dropdownPopupDirty = false;
                }
                return;
            }
            default: {
                SearchView searchView = (SearchView) obj;
                View.OnFocusChangeListener onFocusChangeListener = searchView.mOnQueryTextFocusChangeListener;
                if (onFocusChangeListener != null) {
                    // The SearchView itself, not the view whose focus changed, is passed on; with
                    // no listener set the change is dropped.
                    onFocusChangeListener.onFocusChange(searchView, z);
                }
                return;
            }
        }
    }
}
