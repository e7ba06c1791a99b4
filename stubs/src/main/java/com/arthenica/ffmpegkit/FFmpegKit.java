// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served here): runs the system's ffmpeg command with the given arguments.
package com.arthenica.ffmpegkit;

public final class FFmpegKit {

    private FFmpegKit() {
    }

    /** Starts ffmpeg on a worker thread; the callbacks are called from worker threads. */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments,
                                                          FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback,
                                                          StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback);
        new Thread(session::run, "ffmpeg-session").start();
        return session;
    }
}
