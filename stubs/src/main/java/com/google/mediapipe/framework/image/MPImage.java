// Stand-in for MediaPipe's MPImage (not served here): the image a task is given, kept as its Bitmap.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public class MPImage implements AutoCloseable {
    private final Bitmap bitmap;

    MPImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void close() {
    }
}
