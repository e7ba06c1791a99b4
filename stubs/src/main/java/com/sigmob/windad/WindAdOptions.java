// Stand-in for the Sigmob WindAd SDK's WindAdOptions (not served here): app id and key, which no ad network checks here.
package com.sigmob.windad;

public class WindAdOptions {
    public WindAdOptions(String appId, String appKey) {
    }
}
