// Stand-in for MediaPipe Tasks Vision's PoseLandmarker (not served here): it does not detect; it answers with the frame nearest the timestamp in the POSE_V1 landmarks file that the system property aidance.pose.landmarks names, and with no landmarks when that property is unset.
package com.google.mediapipe.tasks.vision.poselandmarker;

import android.content.Context;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.core.OutputHandler;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.TreeMap;

/**
 * Unlike MediaPipe, nothing runs on a separate thread: detectAsync calls the result listener at
 * once on the caller's thread, and timestamps that do not increase are accepted. detect always
 * answers with the frame nearest 0, whatever the image. Frames are kept in a TreeMap by timestamp,
 * so a repeated timestamp keeps the later frame, and bytes short of a whole frame at the end are
 * dropped. nearest picks the closer of the floor and ceiling keys, the lower on a tie: with frames
 * at 0 and 100, 50 gives 0 and 51 gives 100. Presence repeats each landmark's visibility.
 */
public final class PoseLandmarker implements AutoCloseable {
    public static final String LANDMARKS_PROPERTY = "aidance.pose.landmarks";
    // POSE_V1 frame, little-endian: long timestamp ms, then 33 x (float x, y, z, visibility).
    private static final int POINTS = 33;
    private static final int FRAME_BYTES = 8 + POINTS * 16;

    private final PoseLandmarkerOptions options;
    private final TreeMap<Long, List<NormalizedLandmark>> frames;
    private long firstLiveTimestamp = -1;
    private boolean closed;

    private PoseLandmarker(PoseLandmarkerOptions options, TreeMap<Long, List<NormalizedLandmark>> frames) {
        this.options = options;
        this.frames = frames;
    }

    /** Reads the landmarks file now; an unreadable file fails here as a model that won't load would. */
    public static PoseLandmarker createFromOptions(Context context, PoseLandmarkerOptions options) {
        TreeMap<Long, List<NormalizedLandmark>> frames = new TreeMap<>();
        String path = System.getProperty(LANDMARKS_PROPERTY);
        if (path != null && !path.isEmpty()) {
            ByteBuffer buffer;
            try {
                buffer = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path))).order(ByteOrder.LITTLE_ENDIAN);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read pose landmarks file " + path, e);
            }
            while (buffer.remaining() >= FRAME_BYTES) {
                long timestamp = buffer.getLong();
                List<NormalizedLandmark> pose = new ArrayList<>(POINTS);
                for (int i = 0; i < POINTS; i++) {
                    float x = buffer.getFloat(), y = buffer.getFloat(), z = buffer.getFloat();
                    Optional<Float> visibility = Optional.of(buffer.getFloat());
                    pose.add(NormalizedLandmark.create(x, y, z, visibility, visibility));
                }
                frames.put(timestamp, Collections.unmodifiableList(pose));
            }
        }
        return new PoseLandmarker(options, frames);
    }

    public PoseLandmarkerResult detect(MPImage image) {
        check(RunningMode.IMAGE);
        return PoseLandmarkerResult.create(nearest(0), 0);
    }

    public PoseLandmarkerResult detectForVideo(MPImage image, long timestampMs) {
        check(RunningMode.VIDEO);
        return PoseLandmarkerResult.create(nearest(timestampMs), timestampMs);
    }

    /** Live-stream timestamps count from the first call; the result goes to the result listener. */
    public void detectAsync(MPImage image, long timestampMs) {
        check(RunningMode.LIVE_STREAM);
        if (firstLiveTimestamp < 0) firstLiveTimestamp = timestampMs;
        options.resultListener.run(
                PoseLandmarkerResult.create(nearest(timestampMs - firstLiveTimestamp), timestampMs), image);
    }

    @Override
    public void close() {
        closed = true;
    }

    private void check(RunningMode mode) {
        if (closed) throw new IllegalStateException("PoseLandmarker is closed.");
        if (options.runningMode != mode) {
            throw new IllegalArgumentException("Task is not initialized with the " + mode + " mode.");
        }
    }

    private List<List<NormalizedLandmark>> nearest(long timestampMs) {
        Long below = frames.floorKey(timestampMs), above = frames.ceilingKey(timestampMs);
        if (below == null && above == null) return Collections.emptyList();
        long key = below == null ? above
                : above == null || timestampMs - below <= above - timestampMs ? below : above;
        return Collections.singletonList(frames.get(key));
    }

    public static final class PoseLandmarkerOptions {
        final RunningMode runningMode;
        final OutputHandler.ResultListener<PoseLandmarkerResult, MPImage> resultListener;

        private PoseLandmarkerOptions(Builder builder) {
            runningMode = builder.runningMode;
            resultListener = builder.resultListener;
        }

        public static Builder builder() {
            return new Builder();
        }

        /** Confidences, base options and pose count are accepted; nothing is detected, so they change no result. */
        public static final class Builder {
            private RunningMode runningMode = RunningMode.IMAGE;
            private OutputHandler.ResultListener<PoseLandmarkerResult, MPImage> resultListener;

            public Builder setBaseOptions(BaseOptions baseOptions) {
                return this;
            }

            public Builder setRunningMode(RunningMode runningMode) {
                this.runningMode = runningMode;
                return this;
            }

            public Builder setNumPoses(Integer numPoses) {
                return this;
            }

            public Builder setMinPoseDetectionConfidence(Float confidence) {
                return this;
            }

            public Builder setMinPosePresenceConfidence(Float confidence) {
                return this;
            }

            public Builder setMinTrackingConfidence(Float confidence) {
                return this;
            }

            public Builder setResultListener(OutputHandler.ResultListener<PoseLandmarkerResult, MPImage> listener) {
                this.resultListener = listener;
                return this;
            }

            public Builder setErrorListener(ErrorListener listener) {
                return this;
            }

            public PoseLandmarkerOptions build() {
                if ((runningMode == RunningMode.LIVE_STREAM) != (resultListener != null)) {
                    throw new IllegalArgumentException(
                            "A result listener is required in the live stream mode and only there.");
                }
                return new PoseLandmarkerOptions(this);
            }
        }
    }
}
