// Stand-in for HMS ScanKit's RemoteView (not served here): an empty FrameLayout where the live camera scan would show; it scans nothing and its lifecycle calls do nothing.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private RemoteView(Activity activity) {
        super(activity);
    }

    public void setOnResultCallback(OnResultCallback callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void pauseContinuouslyScan() {
    }

    public void resumeContinuouslyScan() {
    }

    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }
}
