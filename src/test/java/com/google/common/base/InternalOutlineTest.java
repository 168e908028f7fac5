/*
 * Checks what the helper class's static m overloads give: null passed through, ClassCastException
 * for a String, and a PerformancePoint and a TrackChangeEvent.Builder that match ones built
 * directly.
 */
package com.google.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint;
import android.media.metrics.TrackChangeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 9: the helper class's static calls.
@RunWith(RobolectricTestRunner.class)
public class InternalOutlineTest
{
	@Test
	public void HelperCallsCastAndBuild()
	{
		assertNull(Internal$$ExternalSyntheticApiModelOutline0.m(null));
		assertThrows(ClassCastException.class, () -> Internal$$ExternalSyntheticApiModelOutline0.m("not a listener"));

		PerformancePoint Point = Internal$$ExternalSyntheticApiModelOutline0.m(1920, 1080, 60);
		// Equality with a point built from the same 1920, 1080 and 60 shows the arguments arrive
		// unchanged.
		assertEquals(new PerformancePoint(1920, 1080, 60), Point);

		TrackChangeEvent.Builder Builder = Internal$$ExternalSyntheticApiModelOutline0.m(TrackChangeEvent.TRACK_TYPE_VIDEO);
		// Reading the track type back from the built event shows the argument reached the builder.
		assertEquals(TrackChangeEvent.TRACK_TYPE_VIDEO, Builder.build().getTrackType());
	}
}
