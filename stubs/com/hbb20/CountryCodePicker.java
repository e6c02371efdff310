// Stand-in for com.hbb20.CountryCodePicker (the CountryCodePicker library): a label showing a
// fixed default country code (994) that joins that code to the digits of the registered number
// field.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class CountryCodePicker extends TextView {
    private final String countryCode = "994";
    private EditText carrierNumberEditText;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+" + countryCode);
    }

    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
    }

    /** The country code followed by the registered field's digits, without "+". */
    public String getFullNumber() {
        String number = carrierNumberEditText == null ? "" : carrierNumberEditText.getText().toString();
        return countryCode + number.replaceAll("[^0-9]", "");
    }
}
