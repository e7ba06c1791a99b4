// Stand-in for the device camera behind CameraX (Robolectric has none for CameraX to open): blank RGBA frames to a built ImageAnalysis's analyzer every 33 ms on the main looper while the owner is resumed, and those frames as an MP4 (Debian's ffmpeg) where the recording is expected when the owner pauses.
package com.elletor.standin;

import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executor;

public final class StandInCamera implements DefaultLifecycleObserver, Runnable {
    public static final int WIDTH = 160, HEIGHT = 120, FRAME_MS = 33;

    private final ImageAnalysis.Analyzer analyzer;
    private final Executor executor;
    private final File recording;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int frames;

    private StandInCamera(ImageAnalysis.Analyzer analyzer, Executor executor, File recording) {
        this.analyzer = analyzer;
        this.executor = executor;
        this.recording = recording;
    }

    /** Takes the analyzer and executor that {@code analysis.setAnalyzer} was given. */
    public static void bind(LifecycleOwner owner, ImageAnalysis analysis, File recording) {
        owner.getLifecycle().addObserver(new StandInCamera((ImageAnalysis.Analyzer) read(analysis, "mSubscribedAnalyzer"),
                (Executor) read(analysis, "mSubscribedAnalyzerExecutor"), recording));
    }

    private static Object read(ImageAnalysis target, String name) {
        try {
            Field field = ImageAnalysis.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        handler.post(this);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        handler.removeCallbacks(this);
        if (recording == null || frames == 0) return;
        try {
            // The file holds flat gray frames made by ffmpeg, as many as were sent to the analyzer
            // at 30 per second, rather than the pixels the analyzer saw.
            Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                    "color=c=gray:s=" + WIDTH + "x" + HEIGHT + ":r=30", "-frames:v", String.valueOf(frames),
                    "-pix_fmt", "yuv420p", recording.getAbsolutePath()).redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            p.waitFor();
        } catch (Exception e) {
            Log.e("StandInCamera", "recording not written", e);
        }
    }

    @Override
    public void run() {
        frames++;
        Frame frame = new Frame(SystemClock.uptimeMillis());
        executor.execute(() -> analyzer.analyze(frame));
        handler.postDelayed(this, FRAME_MS);
    }

    private static final class Frame implements ImageProxy, ImageInfo, ImageProxy.PlaneProxy {
        private final long timestamp;
        private final byte[] pixels = new byte[WIDTH * HEIGHT * 4];
        private Rect crop = new Rect(0, 0, WIDTH, HEIGHT);

        Frame(long timestamp) {
            this.timestamp = timestamp;
            Arrays.fill(pixels, (byte) 0x80);
        }

        /**
         * Closing releases nothing; in CameraX, closing a frame is what lets ImageAnalysis hand
         * over the next one, whereas here run posts a new frame every 33 ms whether or not the
         * last was closed.
         */
        @Override public void close() {}
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect; }
        @Override public int getFormat() { return android.graphics.PixelFormat.RGBA_8888; }
        @Override public int getHeight() { return HEIGHT; }
        @Override public int getWidth() { return WIDTH; }
        @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[] {this}; }
        @Override public ImageInfo getImageInfo() { return this; }
        /**
         * No android.media.Image backs these frames, so this gives null, where a frame from
         * CameraX wraps one.
         */
        @Override public Image getImage() { return null; }
        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        @Override public long getTimestamp() { return timestamp * 1_000_000L; }
        @Override public int getRotationDegrees() { return 0; }
        @Override public void populateExifData(ExifData.Builder exifBuilder) {}
        @Override public int getRowStride() { return WIDTH * 4; }
        @Override public int getPixelStride() { return 4; }
        @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(pixels); }
    }
}
