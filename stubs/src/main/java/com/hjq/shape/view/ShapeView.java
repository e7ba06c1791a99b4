// Stand-in for the ShapeView library's ShapeView (com.hjq.shape, not served here): a View whose getShapeDrawableBuilder() paints its background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeView extends View {

    private ShapeDrawableBuilder mShapeDrawableBuilder;

    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        if (mShapeDrawableBuilder == null) {
            mShapeDrawableBuilder = new ShapeDrawableBuilder(this);
        }
        return mShapeDrawableBuilder;
    }
}
