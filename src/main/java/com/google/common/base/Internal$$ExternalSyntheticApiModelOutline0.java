/*
 * Static helpers that cast an object to an Android audio routing listener or build Android media
 * objects: a codec performance point or a track change event builder; two no-argument methods do
 * nothing.
 */
package com.google.common.base;

public final /* synthetic */ class Internal$$ExternalSyntheticApiModelOutline0 {
    /**
     * A null argument passes through the cast, while any other non-listener object throws
     * ClassCastException.
     */
    public static /* synthetic */ android.media.AudioRouting.OnRoutingChangedListener m(java.lang.Object obj) {
        return (android.media.AudioRouting.OnRoutingChangedListener) obj;
    }

    public static /* synthetic */ void m$1() {
    }

    public static /* synthetic */ android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint m(int width, int height, int frameRate) {
        return new android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static /* synthetic */ void m() {
    }

    public static /* synthetic */ android.media.metrics.TrackChangeEvent.Builder m(int track) {
        return new android.media.metrics.TrackChangeEvent.Builder(track);
    }
}
