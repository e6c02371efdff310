package app.stickers.ui;

import textinput.ClearableTextField;
import textinput.DropdownHelper;
import textinput.PasswordToggle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.datepicker.f_2;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.datepicker.l_2;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.R;
import com.belnomex.azstickers.StickerPackDetailsActivity;
import com.belnomex.azstickers.hzr_msj.activity.AdGunuMes;
import com.belnomex.azstickers.hzr_msj.activity.Cersenbeler;
import com.belnomex.azstickers.hzr_msj.activity.Doqquz_On_May;
import com.belnomex.azstickers.hzr_msj.activity.HazirMesajlar;
import com.belnomex.azstickers.hzr_msj.activity.NovruzMes;
import com.belnomex.azstickers.hzr_msj.activity.QadinlarBayrami;
import com.belnomex.azstickers.hzr_msj.activity.QurbanMes;
import com.belnomex.azstickers.hzr_msj.activity.Ramazan;
import com.belnomex.azstickers.hzr_msj.activity.SevgiMes;
import com.belnomex.azstickers.hzr_msj.activity.YeniIlMes;
import com.onesignal.u_2;

import alert.AlertController;

import menu.MenuItemImpl;

import toolbar.ToolbarWrapper;

/** One click listener shared by many views; {@link #actionId} selects what a click does. */
public final class ClickDispatcher implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    /**
     * Each actionId expects its own target type, because every case casts target. A mismatched
     * pair fails with ClassCastException on the first click, not here.
     */
    public ClickDispatcher(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MenuItemImpl menuItemImpl;
        Message message;
        switch (this.actionId) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.target;
                // The label's current text is shared as shown on screen.
                String charSequence2 = itemViewHolder.label.getText().toString();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "" + charSequence2);
                intent.putExtra("android.intent.extra.SUBJECT", "");
                Context context = itemViewHolder.adapter.context;
                // The chooser shows the app picker on every share instead of a remembered default
                // app. It is started from the context the adapter was built with.
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.emoji_share)));
                return;
            case 1:
                ClearableTextField clearableTextField = (ClearableTextField) this.target;
                Editable text = clearableTextField.textInputLayout.getEditText().getText();
                // A null text is left as is; the layout call below runs either way.
                if (text != null) {
                    text.clear();
                }
                TextInputLayout textInputLayout = clearableTextField.textInputLayout;
                textInputLayout.k(textInputLayout.l0, textInputLayout.n0);
                return;
            case 2:
                DropdownHelper dropdownHelper = (DropdownHelper) this.target;
                DropdownHelper.toggleDropdown(dropdownHelper, (AutoCompleteTextView) dropdownHelper.textInputLayout.getEditText());
                return;
            case 3:
                PasswordToggle passwordToggle = (PasswordToggle) this.target;
                EditText editText = passwordToggle.textInputLayout.getEditText();
                if (editText != null) {
                    // Keep the cursor where it was while switching between hidden and visible text
                    int selectionEnd = editText.getSelectionEnd();
                    // Hidden text is shown by removing the transformation; otherwise the password
                    // mask is applied, so each click flips the state.
                    if (PasswordToggle.isPasswordHidden(passwordToggle)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative selection end means there is no cursor, and setSelection would
                    // throw for it, so the cursor is left alone.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    TextInputLayout textInputLayout2 = passwordToggle.textInputLayout;
                    textInputLayout2.k(textInputLayout2.l0, textInputLayout2.n0);
                    return;
                }
                return;
            case 4:
                k_2 selectorToggle = (k_2) this.target;
                // Only states 1 and 2 are swapped; any other value leaves the toggle unchanged.
                int i = selectorToggle.e;
                if (i == 2) {
                    selectorToggle.e(1);
                } else if (i == 1) {
                    selectorToggle.e(2);
                }
                return;
            case 5:
                l_2 pickerDialog = (l_2) this.target;
                Button button = pickerDialog.m;
                pickerDialog.getClass();
                throw null;
            case 6:
                TrackSelectionView trackSelectionView = (TrackSelectionView) this.target;
                CheckedTextView checkedTextView = trackSelectionView.a;
                SparseArray sparseArray = trackSelectionView.c;
                CheckedTextView checkedTextView2 = trackSelectionView.b;
                if (view == checkedTextView) {
                    trackSelectionView.f = true;
                    sparseArray.clear();
                } else if (view == checkedTextView2) {
                    trackSelectionView.f = false;
                    sparseArray.clear();
                } else {
                    trackSelectionView.f = false;
                    Object tag = view.getTag();
                    tag.getClass();
                    f_2.l(tag);
                    throw null;
                }
                trackSelectionView.a.setChecked(trackSelectionView.f);
                checkedTextView2.setChecked(!trackSelectionView.f && sparseArray.size() == 0);
                throw null;
            case 7:
                // Send the message bound to the clicked button, then dismiss the dialog
                AlertController alertController = (AlertController) this.target;
                Message toSend = null;
                // Each button's stored message is copied with Message.obtain, so the stored one
                // stays reusable for later clicks while the copy is sent and recycled.
                if (view != alertController.buttonPositive || (message = alertController.buttonPositiveMessage) == null) {
                    if (view == alertController.buttonNegative && (message = alertController.buttonNegativeMessage) != null) {
                        toSend = Message.obtain(message);
                    } else if (view == alertController.buttonNeutral && (message = alertController.buttonNeutralMessage) != null) {
                        toSend = Message.obtain(message);
                    }
                } else {
                    toSend = Message.obtain(message);
                }
                if (toSend != null) {
                    toSend.sendToTarget();
                }
                // The dismiss message (what 1) goes out on every click, even when the clicked
                // button has no message or matched no button.
                alertController.handler.obtainMessage(1, alertController.dialog).sendToTarget();
                return;
            case 8:
                ((actionmode.ActionModeController) this.target).close();
                return;
            case 9:
                ToolbarWrapper toolbarWrapper = ((Toolbar) this.target).K;
                if (toolbarWrapper == null) {
                    menuItemImpl = null;
                } else {
                    menuItemImpl = toolbarWrapper.expandedItem;
                }
                // A missing wrapper or no expanded item makes the click do nothing.
                if (menuItemImpl != null) {
                    menuItemImpl.collapseActionView();
                    return;
                }
                return;
            case 10:
                ((v4.CountryCodeAdapter) this.target).searchField.setText("");
                return;
            case 11:
                int i2 = CountryCodePicker.J0;
                CountryCodePicker countryCodePicker = (CountryCodePicker) this.target;
                countryCodePicker.getClass();
                // Nothing happens unless the first flag is set; the second flag decides whether
                // the selected name code or null is passed.
                if (countryCodePicker.n0) {
                    if (countryCodePicker.J) {
                        countryCodePicker.e(countryCodePicker.getSelectedCountryNameCode());
                        return;
                    } else {
                        countryCodePicker.e(null);
                        return;
                    }
                }
                return;
            case 12:
                u_2 linkHolder = (u_2) this.target;
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(((AnaSehife) linkHolder.c).config.getString("linearin_linki")));
                // The link opens only when the configured string has at least 7 characters;
                // shorter values are ignored. The intent is built before this check.
                if (((AnaSehife) linkHolder.c).config.getString("linearin_linki").length() >= 7) {
                    ((AnaSehife) linkHolder.c).startActivity(intent2);
                    return;
                }
                return;
            case 13:
                // Open the link in Telegram, or in any app that can view it when Telegram is missing
                StickerPackDetailsActivity stickerPackDetailsActivity = (StickerPackDetailsActivity) this.target;
                String str = stickerPackDetailsActivity.stickerPack.telegramLink;
                Uri parse = Uri.parse(str.toString());
                Intent intent3 = new Intent("android.intent.action.VIEW", parse);
                // Pinning the package makes this start throw ActivityNotFoundException when that
                // app is absent, which is what sends control to the fallback.
                intent3.setPackage("org.telegram.messenger");
                try {
                    stickerPackDetailsActivity.startActivity(intent3);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // The fallback reuses the same URI without a package, so the system picks any
                    // app that can view it; an exception from this second start is not caught
                    // here.
                    Uri parse2 = Uri.parse(parse.toString());
                    stickerPackDetailsActivity.startActivity(new Intent("android.intent.action.VIEW", parse2));
                    return;
                }
            case 14:
                ((AdGunuMes) this.target).onBackPressed();
                return;
            case 15:
                ((Cersenbeler) this.target).onBackPressed();
                return;
            case 16:
                ((Doqquz_On_May) this.target).onBackPressed();
                return;
            case 17:
                ((HazirMesajlar) this.target).onBackPressed();
                return;
            case 18:
                ((NovruzMes) this.target).onBackPressed();
                return;
            case 19:
                ((QadinlarBayrami) this.target).onBackPressed();
                return;
            case 20:
                ((QurbanMes) this.target).onBackPressed();
                return;
            case 21:
                ((Ramazan) this.target).onBackPressed();
                return;
            case 22:
                ((SevgiMes) this.target).onBackPressed();
                return;
            // Ids 14 to 22 and every unlisted id only call onBackPressed, so an unknown id lands
            // here and needs a YeniIlMes target.
            default:
                ((YeniIlMes) this.target).onBackPressed();
                return;
        }
    }
}
