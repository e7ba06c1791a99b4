// Stand-in for FFmpegKit's Statistics (com.arthenica.ffmpegkit, not served here): ffmpeg's progress, read from its -progress output.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final double time;

    public Statistics(double time) {
        this.time = time;
    }

    /** Output time processed so far, in milliseconds. */
    public double getTime() {
        return time;
    }
}
