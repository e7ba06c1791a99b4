/*
 * Rewrites the field after every edit so it always shows grouped digits; getPhoneCode strips the
 * spaces again.
 */
package com.elletor.common.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * Phone number input shown as 3-4-4 groups ("138 1234 5678") with ClearEditText's clear icon;
 * getPhoneCode() gives the digits alone.
 */
public class SeparatorPhoneClearEditView extends ClearEditText {

    public SeparatorPhoneClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("\\D", "");
        if (digits.length() > 11) digits = digits.substring(0, 11);
        StringBuilder sb = new StringBuilder(digits);
        // The later space goes in first so 7 still counts digits: 13812345678 becomes 1381234
        // 5678, then 138 1234 5678.
        if (sb.length() > 7) sb.insert(7, ' ');
        if (sb.length() > 3) sb.insert(3, ' ');
        // Already formatted text is left alone, so a call caused by this replace stops here.
        if (!sb.toString().contentEquals(s)) s.replace(0, s.length(), sb);
    }

    public String getPhoneCode() {
        return getText() == null ? "" : getText().toString().replaceAll("\\D", "");
    }
}
