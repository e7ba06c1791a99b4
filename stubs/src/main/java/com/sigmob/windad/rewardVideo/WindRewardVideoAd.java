// Stand-in for the Sigmob WindAd SDK's WindRewardVideoAd (not served here): loads nothing and plays no ad, but reports load success, then play start, play end, reward and close, on the main thread.
package com.sigmob.windad.rewardVideo;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post(() -> {
            ready = true;
            if (listener != null) listener.onRewardAdLoadSuccess(request.getPlacementId());
        });
    }

    public void show(HashMap<String, String> options) {
        String id = request.getPlacementId();
        post(() -> {
            if (listener == null) return;
            if (!ready) {
                listener.onRewardAdPlayError(new WindAdError(600100, "ad is not ready"), id);
                return;
            }
            ready = false;
            listener.onRewardAdPlayStart(id);
            listener.onRewardAdPlayEnd(id);
            listener.onRewardAdRewarded(new WindRewardInfo(true), id);
            listener.onRewardAdClosed(id);
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
