// Stand-in for MediaPipe Tasks' ErrorListener (not served here).
package com.google.mediapipe.tasks.core;

public interface ErrorListener {
    void onError(RuntimeException e);
}
