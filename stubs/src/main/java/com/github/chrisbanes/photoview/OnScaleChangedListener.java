// Stand-in for chrisbanes PhotoView's OnScaleChangedListener (not served here): a change of zoom.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
