// Stand-in for the ad service's banner listener, which is not served here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdOpened() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError error) {}
}
