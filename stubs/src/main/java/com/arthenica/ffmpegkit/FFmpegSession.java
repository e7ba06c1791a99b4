// Stand-in for FFmpegKit's FFmpegSession (com.arthenica.ffmpegkit, not served here): one run of the ffmpeg command through ProcessBuilder, its log lines, progress and exit code.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The session keeps only its return code, fail stack trace and cancel, while FFmpegKit's
 * FFmpegSession also records its logs, output, session id and timing.
 */
public class FFmpegSession {
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;
    private volatile Process process;
    private volatile boolean cancelled;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                  LogCallback logCallback, StatisticsCallback statisticsCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    void run() {
        // The system ffmpeg runs as a separate process, with these flags placed ahead of the
        // caller's arguments so progress arrives on standard output; FFmpegKit instead runs its
        // bundled library inside the app's own process.
        List<String> command = new ArrayList<>(Arrays.asList(
                "ffmpeg", "-hide_banner", "-nostdin", "-nostats", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(arguments));
        try {
            synchronized (this) {
                if (cancelled) {
                    throw new InterruptedException("cancelled before start");
                }
                process = new ProcessBuilder(command).start();
            }
            Thread logReader = new Thread(this::readLog, "ffmpeg-log");
            logReader.start();
            readProgress();
            int exit = process.waitFor();
            logReader.join();
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exit);
        } catch (IOException | InterruptedException e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            failStackTrace = trace.toString();
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : 1);
        }
        if (completeCallback != null) {
            completeCallback.apply(this);
        }
    }

    private void readLog() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (logCallback != null) {
                    logCallback.apply(new Log(line));
                }
            }
        } catch (IOException ignored) {
            // The stream closes when a cancelled process is destroyed.
        }
    }

    /** ffmpeg's -progress blocks end with a progress= line; out_time_us is the time reached. */
    private void readProgress() throws IOException {
        double time = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("out_time_us=")) {
                    try {
                        time = Long.parseLong(line.substring(12).trim()) / 1000.0;
                    } catch (NumberFormatException ignored) {
                        // N/A before the first frame is written.
                    }
                } else if (line.startsWith("progress=") && statisticsCallback != null) {
                    statisticsCallback.apply(new Statistics(time));
                }
            }
        }
    }

    public synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }
}
