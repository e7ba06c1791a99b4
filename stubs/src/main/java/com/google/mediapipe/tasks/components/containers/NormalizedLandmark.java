// Stand-in for MediaPipe Tasks' NormalizedLandmark (not served here): x, y, z with optional visibility and presence.
package com.google.mediapipe.tasks.components.containers;

import java.util.Optional;

/**
 * Without equals or hashCode, landmarks compare by identity here, unlike MediaPipe, which compares
 * values.
 */
public final class NormalizedLandmark {
    private final float x, y, z;
    private final Optional<Float> visibility, presence;

    private NormalizedLandmark(float x, float y, float z, Optional<Float> visibility, Optional<Float> presence) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.visibility = visibility;
        this.presence = presence;
    }

    public static NormalizedLandmark create(float x, float y, float z, Optional<Float> visibility, Optional<Float> presence) {
        return new NormalizedLandmark(x, y, z, visibility, presence);
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float z() {
        return z;
    }

    public Optional<Float> visibility() {
        return visibility;
    }

    public Optional<Float> presence() {
        return presence;
    }
}
