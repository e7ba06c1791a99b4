// Stand-in for AndroidPicker's WheelView (not served here): a NumberPicker wheel over a list of items.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<?> data = Collections.emptyList();

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setData(data);
    }

    /** Shows each item's toString() and selects the first. */
    public void setData(List<?> items) {
        data = items;
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
        setWrapSelectorWheel(false);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    /** The selected item, or null while the wheel is empty. */
    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(getValue());
    }
}
