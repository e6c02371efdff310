/*
 * Applies one of three end-icon setups to a TextInputLayout, chosen by the type stored with the
 * delegate. Type 0 treats the delegate as a ClearableTextField, type 1 as a DropdownHelper, and
 * any other value as a PasswordToggle. Each setup sets the icon's visibility and checkable flag,
 * then attaches the delegate's listeners to the layout's EditText. The dropdown setup also
 * requires an AutoCompleteTextView and builds popup and ripple backgrounds from the layout's
 * current box background mode.
 */
package textinput;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.facebook.imagepipeline.nativecode.b_2;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

import compat.ViewSupport;
import compat.ViewSupportImpl;
import shape.MaterialShapeDrawable;

/**
 * Pairs a delegate with the type that decides which class it is cast to; a mismatched pair fails
 * with ClassCastException inside configureEndIcon.
 */
public final class EndIconConfigurator {
    public final int type;
    public final EndIconDelegate delegate;

    public EndIconConfigurator(EndIconDelegate endIconDelegate, int i) {
        this.type = i;
        this.delegate = endIconDelegate;
    }

    /**
     * Every branch works on the layout's EditText, so the layout needs one attached before this is
     * called.
     */
    public final void configureEndIcon(TextInputLayout textInputLayout) {
        EndIconDelegate endIconDelegate = this.delegate;
        boolean z = true;
        switch (this.type) {
            case 0: {
                EditText editText = textInputLayout.getEditText();
                // The clear icon starts visible only when the field both has focus and holds at
                // least one character; empty text or no focus hides it.
                if (!editText.hasFocus() || editText.getText().length() <= 0) {
                    z = false;
                }
                textInputLayout.setEndIconVisible(z);
                textInputLayout.setEndIconCheckable(false);
                ClearableTextField clearableTextField = (ClearableTextField) endIconDelegate;
                // A View keeps a single focus listener, so this replaces whatever listener the
                // EditText had before.
                editText.setOnFocusChangeListener(clearableTextField.focusChangeListener);
                TextChangeListener textChangeListener = clearableTextField.textWatcher;
                // Removing the watcher before adding it keeps it registered once if
                // configureEndIcon runs again for the same field; adding alone would stack copies
                // and fire each edit twice.
                editText.removeTextChangedListener(textChangeListener);
                editText.addTextChangedListener(textChangeListener);
                return;
            }
            case 1: {
                EditText editText2 = textInputLayout.getEditText();
                if (editText2 instanceof AutoCompleteTextView) {
                    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) editText2;
                    DropdownHelper dropdownHelper = (DropdownHelper) endIconDelegate;
                    int boxBackgroundMode = dropdownHelper.textInputLayout.getBoxBackgroundMode();
                    // Mode 2 uses outlinedPopupBackground, mode 1 uses filledPopupBackground, and
                    // any other mode leaves the dropdown's background as it was.
                    if (boxBackgroundMode == 2) {
                        autoCompleteTextView.setDropDownBackgroundDrawable(dropdownHelper.outlinedPopupBackground);
                    } else if (boxBackgroundMode == 1) {
                        autoCompleteTextView.setDropDownBackgroundDrawable(dropdownHelper.filledPopupBackground);
                    }
                    // A field that cannot be typed into gets a ripple over its box background.
                    if (!DropdownHelper.isEditable(autoCompleteTextView)) {
                        TextInputLayout layout = dropdownHelper.textInputLayout;
                        int layoutBoxBackgroundMode = layout.getBoxBackgroundMode();
                        MaterialShapeDrawable boxBackground = layout.getBoxBackground();
                        int rippleColor = b_2.k(2130968822, autoCompleteTextView);
                        // The first set matches only the pressed state and the empty set matches
                        // every state, so each ColorStateList built on states gives its pressed
                        // color first and its fallback second.
                        int[][] states = {{android.R.attr.state_pressed}, new int[0]};
                        if (layoutBoxBackgroundMode == 2) {
                            int[] rippleColors = new int[2];
                            int[] fillColors = new int[2];
                            int surfaceColor = b_2.k(2130968838, autoCompleteTextView);
                            MaterialShapeDrawable rippleBackground = new MaterialShapeDrawable(boxBackground.drawableState.shapeAppearanceModel);
                            // Fill and ripple share the pressed color from b_2.t; when not pressed
                            // the fill is 0, fully transparent, while the ripple color falls back
                            // to surfaceColor.
                            int pressedColor = fillColors[0] = b_2.t(0.1F, rippleColor, surfaceColor);
                            fillColors[1] = 0;
                            rippleColors[0] = pressedColor;
                            rippleColors[1] = surfaceColor;
                            rippleBackground.setFillColor(new ColorStateList(states, fillColors));
                            rippleBackground.setTint(surfaceColor);
                            ColorStateList rippleColorList = new ColorStateList(states, rippleColors);
                            MaterialShapeDrawable mask = new MaterialShapeDrawable(boxBackground.drawableState.shapeAppearanceModel);
                            // A tint of -1 sets every ARGB bit, opaque white, so the mask covers
                            // the whole box shape and limits the ripple to it.
                            mask.setTint(-1);
                            // LayerDrawable draws index 0 first, so boxBackground is painted over
                            // the ripple layer.
                            Drawable[] layers = {new RippleDrawable(rippleColorList, rippleBackground, mask), boxBackground};
                            LayerDrawable layerDrawable = new LayerDrawable(layers);
                            WeakHashMap weakHashMap = ViewSupport.viewMap;
                            ViewSupportImpl.setBackground(autoCompleteTextView, layerDrawable);
                        } else if (layoutBoxBackgroundMode == 1) {
                            int[] rippleColors = new int[2];
                            int boxBackgroundColor = layout.getBoxBackgroundColor();
                            rippleColors[0] = b_2.t(0.1F, rippleColor, boxBackgroundColor);
                            rippleColors[1] = boxBackgroundColor;
                            ColorStateList rippleColorList = new ColorStateList(states, rippleColors);
                            // In mode 1 the box background is both the ripple's content and its
                            // mask, so the ripple stays inside the box shape; it rests in the box
                            // background color and takes the b_2.t color when pressed.
                            RippleDrawable rippleDrawable = new RippleDrawable(rippleColorList, boxBackground, boxBackground);
                            WeakHashMap weakHashMap = ViewSupport.viewMap;
                            ViewSupportImpl.setBackground(autoCompleteTextView, rippleDrawable);
                        }
                    }
                    // New touch and dismiss listeners are created on each call and replace
                    // whatever the view had; the focus listener is the helper's shared instance.
                    autoCompleteTextView.setOnTouchListener(new DropdownTouchListener(dropdownHelper, autoCompleteTextView));
                    autoCompleteTextView.setOnFocusChangeListener(dropdownHelper.focusChangeListener);
                    autoCompleteTextView.setOnDismissListener(new DropdownDismissListener(dropdownHelper));
                    autoCompleteTextView.setThreshold(0);
                    EndIconTextWatcher endIconTextWatcher = dropdownHelper.textWatcher;
                    autoCompleteTextView.removeTextChangedListener(endIconTextWatcher);
                    autoCompleteTextView.addTextChangedListener(endIconTextWatcher);
                    // Unlike the clear icon, the dropdown icon is checkable and stays visible
                    // whatever the focus or text.
                    textInputLayout.setEndIconCheckable(true);
                    textInputLayout.setErrorIconDrawable(null);
                    if (autoCompleteTextView.getKeyListener() == null) {
                        WeakHashMap weakHashMap = ViewSupport.viewMap;
                        ViewSupportImpl.setImportantForAccessibility(dropdownHelper.endIconView, 2);
                    }
                    textInputLayout.setTextInputAccessibilityDelegate(dropdownHelper.accessibilityDelegate);
                    textInputLayout.setEndIconVisible(true);
                    return;
                }
                // Reached only when the EditText is not an AutoCompleteTextView; nothing on the
                // layout has been changed before this throw.
                throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
            }
            // Any type other than 0 and 1 lands here, so the delegate must be a PasswordToggle.
            default: {
                EditText editText3 = textInputLayout.getEditText();
                textInputLayout.setEndIconVisible(true);
                textInputLayout.setEndIconCheckable(true);
                PasswordToggle passwordToggle = (PasswordToggle) endIconDelegate;
                // The icon starts checked exactly when hasPasswordTransformation returns false for
                // the toggle.
                passwordToggle.endIconView.setChecked(!PasswordToggle.hasPasswordTransformation(passwordToggle));
                EndIconTextWatcher textChangeListener2 = passwordToggle.textWatcher;
                editText3.removeTextChangedListener(textChangeListener2);
                editText3.addTextChangedListener(textChangeListener2);
                return;
            }
        }
    }
}
