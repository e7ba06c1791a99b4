package com.elletor.aidance.practice

import android.os.Looper
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarker
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Lets the main looper's clock run in camera frames (the stand-in camera's pace) until [done]. */
fun runCamera(done: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        looper.idleFor(Duration.ofMillis(33))
        Thread.sleep(5)
    }
}

/** Runs [test] while the stand-in pose landmarker answers from [landmarks] (a POSE_V1 file). */
fun withLandmarks(landmarks: File, test: () -> Unit) {
    System.setProperty(PoseLandmarker.LANDMARKS_PROPERTY, landmarks.path)
    try {
        test()
    } finally {
        System.clearProperty(PoseLandmarker.LANDMARKS_PROPERTY)
    }
}
