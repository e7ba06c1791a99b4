// Stand-in for FFmpegKit's LogCallback (com.arthenica.ffmpegkit, not served here): receives each line ffmpeg logs.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
