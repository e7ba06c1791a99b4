// Stand-in for the ShapeView library's ShapeTextView (com.hjq.shape, not served here): an AppCompatTextView whose getShapeDrawableBuilder() paints its background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Shape attributes are ignored; nothing is painted before intoBackground, whereas the library
 * paints on construction.
 */
public class ShapeTextView extends AppCompatTextView {

    private ShapeDrawableBuilder mShapeDrawableBuilder;

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        if (mShapeDrawableBuilder == null) {
            mShapeDrawableBuilder = new ShapeDrawableBuilder(this);
        }
        return mShapeDrawableBuilder;
    }
}
