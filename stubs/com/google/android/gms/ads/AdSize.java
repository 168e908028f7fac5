// Stand-in for the ad service's banner size, which is not served here.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    private final int width, height;

    private AdSize(int width, int height) { this.width = width; this.height = height; }

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) { return new AdSize(width, maxHeight); }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
