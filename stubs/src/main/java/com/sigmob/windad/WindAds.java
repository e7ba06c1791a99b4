// Stand-in for the Sigmob WindAd SDK's WindAds (not served here): no ad network; init and start report success on the main thread.
package com.sigmob.windad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    private boolean initialized;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean init(Context context, WindAdOptions options, OnInitializationListener listener) {
        initialized = true;
        post(listener::onInitializationSuccess);
        return true;
    }

    public void start(OnStartListener listener) {
        post(() -> {
            if (initialized) listener.onStartSuccess();
            else listener.onStartFail("WindAds is not initialized");
        });
    }

    public void setDebugEnable(boolean enable) {
    }

    /** Asks for nothing: the stand-in needs no device permission. */
    public static void requestPermission(Activity activity) {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
