// Stand-in for the ShapeView library's ShapeButton (com.hjq.shape, not served here): an AppCompatButton whose getShapeDrawableBuilder() paints its background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Shape attributes are ignored; nothing is painted before intoBackground, whereas the library
 * paints on construction.
 */
public class ShapeButton extends AppCompatButton {

    private ShapeDrawableBuilder mShapeDrawableBuilder;

    public ShapeButton(Context context) {
        super(context);
    }

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        if (mShapeDrawableBuilder == null) {
            mShapeDrawableBuilder = new ShapeDrawableBuilder(this);
        }
        return mShapeDrawableBuilder;
    }
}
