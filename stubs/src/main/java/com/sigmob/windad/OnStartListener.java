// Stand-in for the Sigmob WindAd SDK's OnStartListener (not served here).
package com.sigmob.windad;

public interface OnStartListener {
    void onStartSuccess();

    void onStartFail(String error);
}
