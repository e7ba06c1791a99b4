// Stand-in for the ShapeView library's ShapeDrawableBuilder (com.hjq.shape, not served here): builds a GradientDrawable background.
package com.hjq.shape.builder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

/**
 * Unlike the library, which reads shape attributes from the layout, this builder starts only from
 * a GradientDrawable background the view already has, taking its corner radii and solid colour. A
 * gradient always runs left to right. With a shadow, the body is inset by the shadow size on each
 * side over a blurred layer, and the view switches to software rendering.
 */
public final class ShapeDrawableBuilder {

    private final View mView;
    private float mRadius;
    private float[] mRadii;
    private int mSolidColor;
    private int[] mGradientColors;
    private int mStrokeColor;
    private int mStrokeSize;
    private int mShadowColor;
    private int mShadowSize;

    public ShapeDrawableBuilder(View view) {
        mView = view;
        // No shape attributes here: corners come from a shape the layout set as background.
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background;
            mRadii = shape.getCornerRadii();
            mRadius = shape.getCornerRadius();
            if (shape.getColor() != null) {
                mSolidColor = shape.getColor().getDefaultColor();
            }
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        mGradientColors = new int[]{startColor, endColor};
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeSize(int size) {
        mStrokeSize = size;
        return this;
    }

    public ShapeDrawableBuilder setShadowColor(int color) {
        mShadowColor = color;
        return this;
    }

    public ShapeDrawableBuilder setShadowSize(int size) {
        mShadowSize = size;
        return this;
    }

    public void intoBackground() {
        GradientDrawable body = new GradientDrawable();
        if (mRadii != null) {
            body.setCornerRadii(mRadii);
        } else {
            body.setCornerRadius(mRadius);
        }
        if (mGradientColors != null) {
            body.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            body.setColors(mGradientColors);
        } else {
            body.setColor(mSolidColor);
        }
        if (mStrokeSize > 0) {
            body.setStroke(mStrokeSize, mStrokeColor);
        }
        if (mShadowSize <= 0) {
            mView.setBackground(body);
            return;
        }
        LayerDrawable layers = new LayerDrawable(new Drawable[]{new ShadowDrawable(), body});
        layers.setLayerInset(1, mShadowSize, mShadowSize, mShadowSize, mShadowSize);
        mView.setBackground(layers);
        mView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /** A blurred round rect behind the body, in the shadow colour. */
    private final class ShadowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            mPaint.setColor(mShadowColor);
            mPaint.setShadowLayer(mShadowSize, 0, 0, mShadowColor);
            RectF rect = new RectF(getBounds());
            rect.inset(mShadowSize, mShadowSize);
            float radius = mRadii != null ? mRadii[0] : mRadius;
            canvas.drawRoundRect(rect, radius, radius, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
