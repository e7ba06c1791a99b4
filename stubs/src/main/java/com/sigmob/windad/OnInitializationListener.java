// Stand-in for the Sigmob WindAd SDK's OnInitializationListener (not served here).
package com.sigmob.windad;

public interface OnInitializationListener {
    void onInitializationSuccess();

    void onInitializationFail(String error);
}
