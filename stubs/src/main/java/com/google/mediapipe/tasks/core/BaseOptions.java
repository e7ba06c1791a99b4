// Stand-in for MediaPipe Tasks' BaseOptions (not served here): accepts a model path and delegate; no model is loaded.
package com.google.mediapipe.tasks.core;

public final class BaseOptions {
    private BaseOptions() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setModelAssetPath(String modelAssetPath) {
            return this;
        }

        public Builder setDelegate(Delegate delegate) {
            return this;
        }

        public BaseOptions build() {
            return new BaseOptions();
        }
    }
}
