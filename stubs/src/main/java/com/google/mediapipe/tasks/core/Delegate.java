// Stand-in for MediaPipe Tasks' Delegate (not served here): the processor a task would run on.
package com.google.mediapipe.tasks.core;

public enum Delegate {
    CPU,
    GPU
}
