// Stand-in for MediaPipe Tasks Vision's PoseLandmarkerResult (not served here): the landmarks of each pose and the input timestamp.
package com.google.mediapipe.tasks.vision.poselandmarker;

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;

import java.util.List;

public final class PoseLandmarkerResult {
    private final List<List<NormalizedLandmark>> landmarks;
    private final long timestampMs;

    private PoseLandmarkerResult(List<List<NormalizedLandmark>> landmarks, long timestampMs) {
        this.landmarks = landmarks;
        this.timestampMs = timestampMs;
    }

    public static PoseLandmarkerResult create(List<List<NormalizedLandmark>> landmarks, long timestampMs) {
        return new PoseLandmarkerResult(landmarks, timestampMs);
    }

    public List<List<NormalizedLandmark>> landmarks() {
        return landmarks;
    }

    public long timestampMs() {
        return timestampMs;
    }
}
