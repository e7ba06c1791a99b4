package com.elletor.common.widgets.roundview;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Fill and stroke of a Round* view. The view keeps the background its layout gives it until code
 * sets one of these; then it draws a GradientDrawable (the layout's own shape, if it was one).
 * Stroke width is in dp.
 */
public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable drawable;
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;

    public RoundViewDelegate(View view) {
        this.view = view;
        Drawable bg = view.getBackground();
        if (bg instanceof GradientDrawable) {
            drawable = (GradientDrawable) bg.mutate();
            ColorStateList color = drawable.getColor();
            if (color != null) backgroundColor = color.getDefaultColor();
        } else {
            drawable = new GradientDrawable();
            if (bg instanceof ColorDrawable) backgroundColor = ((ColorDrawable) bg).getColor();
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        update();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        update();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        update();
    }

    private void update() {
        drawable.setColor(backgroundColor);
        float density = view.getResources().getDisplayMetrics().density;
        drawable.setStroke((int) (strokeWidth * density + 0.5f), strokeColor);
        view.setBackground(drawable);
    }
}
