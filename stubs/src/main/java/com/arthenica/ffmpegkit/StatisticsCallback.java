// Stand-in for FFmpegKit's StatisticsCallback (com.arthenica.ffmpegkit, not served here): receives ffmpeg's progress.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
