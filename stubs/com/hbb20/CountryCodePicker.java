// Stand-in for com.hbb20.CountryCodePicker (the CountryCodePicker library): a label showing a
// fixed default country (AZ, code 994) whose full number is the registered field parsed for that
// country by libphonenumber.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class CountryCodePicker extends TextView {
    /**
     * Fixed here; the library lets the user pick a country and sets its default from attributes or
     * the device.
     */
    private final String countryCode = "994";
    private final String regionCode = "AZ";
    private EditText carrierNumberEditText;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+" + countryCode);
    }

    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
    }

    /**
     * The number in international form without "+"; what libphonenumber can't parse is the
     * country code followed by the field's digits.
     */
    public String getFullNumber() {
        String number = carrierNumberEditText == null ? "" : carrierNumberEditText.getText().toString();
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            return util.format(util.parse(number, regionCode), PhoneNumberUtil.PhoneNumberFormat.E164).substring(1);
        } catch (NumberParseException e) {
            return countryCode + number.replaceAll("[^0-9]", "");
        }
    }
}
