// Stand-in for the ad service's banner view, which is not served here. No ad is fetched: a load
// reports onAdLoaded through the main looper, unless the view is destroyed by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    public boolean paused, destroyed;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) {}
    public void setAdSize(AdSize size) { adSize = size; }
    public AdSize getAdSize() { return adSize; }
    public void setAdListener(AdListener adListener) { listener = adListener; }
    public void pause() { paused = true; }
    public void resume() { paused = false; }
    public void destroy() { destroyed = true; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) listener.onAdLoaded();
        });
    }
}
