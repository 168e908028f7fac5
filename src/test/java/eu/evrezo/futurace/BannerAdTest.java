/*
 * Drives BannerAd through a started ActivityPlay: each test resets BannerAd's statics and the
 * DGRenderer game area, calls SetPos, SetPosSize, Hide, Destroy or the lifecycle, then checks the
 * banner's layout params, visibility and parent, the codes logged by DGRenderer, and whether a
 * load is queued on the main looper.
 */
package eu.evrezo.futurace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

// Jobs 2 to 6: the engine's banner calls on the m_Banner of a started ActivityPlay.
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest
{
	static final int COLOR = 0xFF336699;
	ActivityController<ActivityPlay> m_Controller;
	ActivityPlay m_Activity;

	@Before
	public void Start()
	{
		// The statics outlive a test as they outlive an activity: start as a new process would.
		BannerAd.m_BannerAd = null;
		BannerAd.m_Layout = null;
		// -1 differs from both positions the tests pass, 0 and 1, so no stored position carries
		// over into a test.
		BannerAd.m_BannerPos = -1;
		BannerAd.m_Px = BannerAd.m_Py = BannerAd.m_Dx = BannerAd.m_Dy = 0;
		// Game area: left 10, top 20, 1000 wide, 1080 high; the expected sizes and margins below
		// are traced from these.
		DGRenderer.m_GameResolX = 10;
		DGRenderer.m_GameResolY = 20;
		DGRenderer.m_GameResolDx = 1000;
		DGRenderer.m_GameResolDy = 1080;
		m_Controller = Robolectric.buildActivity(ActivityPlay.class).setup();
		m_Activity = m_Controller.get();
	}

	/**
	 * The messages DGRenderer's stub logged, in order, one per code handed back.
	 */
	static List<String> Codes()
	{
		return ShadowLog.getLogsForTag("DGRenderer").stream().map(Item -> Item.msg).collect(Collectors.toList());
	}

	/**
	 * The stub AdView's loadAd posts onAdLoaded to the main looper, so a queued task means a load
	 * was asked for since the looper last ran.
	 */
	static boolean AdRequested()
	{
		return !shadowOf(Looper.getMainLooper()).isIdle();
	}

	@Test
	public void SetPosLaysOutAtBottomThenTopAndRequestsAnAd()
	{
		// Position 1 lays out at the bottom: width 1000 is the area width, left margin 10 is the
		// area left, and top margin 1080 − 131 − 20 = 929 is the area height less the banner
		// height less the area top.
		m_Activity.m_Banner.SetPos(1, COLOR);

		AdView Banner = BannerAd.m_BannerAd;
		RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) Banner.getLayoutParams();
		assertSame(m_Activity.m_Layout, Banner.getParent());
		assertEquals(1000, Params.width);
		assertEquals(131, Params.height);
		assertEquals(10, Params.leftMargin);
		assertEquals(1080 - 131 - 20, Params.topMargin);
		// The ad size is 728 by 131 while the view itself spans the full 1000 width.
		assertEquals(728, Banner.getAdSize().getWidth());
		assertEquals(131, Banner.getAdSize().getHeight());
		assertEquals(COLOR, ((ColorDrawable) Banner.getBackground()).getColor());
		assertEquals(View.VISIBLE, Banner.getVisibility());
		assertEquals(List.of("BackFromJava -100000"), Codes());

		// The loaded ad puts the stored layout back.
		assertTrue(AdRequested());
		// Shrinking the params first means the check below can only pass if onAdLoaded set
		// m_Layout back.
		Banner.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(BannerAd.m_Layout, Banner.getLayoutParams());

		// Same position again: the view is kept, no load is queued and no code is logged.
		m_Activity.m_Banner.SetPos(1, COLOR);
		assertSame(Banner, BannerAd.m_BannerAd);
		assertFalse(AdRequested());
		assertEquals(1, Codes().size());

		// A new position swaps in a new view, removes the old one so one child stays, sets top
		// margin −20 (minus the area top) and asks again for an ad.
		m_Activity.m_Banner.SetPos(0, COLOR);
		assertNotSame(Banner, BannerAd.m_BannerAd);
		assertEquals(1, m_Activity.m_Layout.getChildCount());
		assertEquals(-20, ((RelativeLayout.LayoutParams) BannerAd.m_BannerAd.getLayoutParams()).topMargin);
		assertTrue(AdRequested());
		assertEquals(2, Codes().size());
	}

	@Test
	public void SetPosSizeWithZeroHeightTakesFullBanner()
	{
		// A height of 0 falls back to FULL_BANNER, 468 by 60, and the margins come straight from
		// the arguments 5 and 6.
		m_Activity.m_Banner.SetPosSize(5, 6, 300, 0, COLOR);

		RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) BannerAd.m_BannerAd.getLayoutParams();
		assertEquals(5, Params.leftMargin);
		assertEquals(6, Params.topMargin);
		assertEquals(468, BannerAd.m_BannerAd.getAdSize().getWidth());
		assertEquals(60, BannerAd.m_BannerAd.getAdSize().getHeight());
		assertEquals(View.VISIBLE, BannerAd.m_BannerAd.getVisibility());
		assertTrue(AdRequested());
		assertEquals(List.of("BackFromJava -100000"), Codes());
	}

	@Test
	public void HideThenSetPosShowsAgain()
	{
		m_Activity.m_Banner.SetPos(0, COLOR);
		// Idling runs the first load, so AdRequested at the end sees only the load from the second
		// SetPos.
		shadowOf(Looper.getMainLooper()).idle();

		// Hide keeps the view attached but GONE and logs its own code, -200000.
		m_Activity.m_Banner.Hide();
		assertEquals(View.GONE, BannerAd.m_BannerAd.getVisibility());
		assertEquals(List.of("BackFromJava -100000", "BackFromJava -200000"), Codes());

		m_Activity.m_Banner.SetPos(0, COLOR);
		assertEquals(View.VISIBLE, BannerAd.m_BannerAd.getVisibility());
		assertTrue(AdRequested());
	}

	@Test
	public void ActivityPauseAndResumeReachTheBanner()
	{
		// pause reaches AdView.pause through onPause and m_Banner.Pause, which sets the stub's
		// paused flag.
		m_Controller.pause();
		assertTrue(BannerAd.m_BannerAd.paused);
		m_Controller.resume();
		assertFalse(BannerAd.m_BannerAd.paused);
	}

	@Test
	public void DestroyStopsLaterCallsUntilInit()
	{
		m_Activity.m_Banner.SetPos(0, COLOR);
		AdView Banner = BannerAd.m_BannerAd;
		m_Activity.m_Banner.Destroy();
		assertTrue(Banner.destroyed);
		assertNull(BannerAd.m_BannerAd);
		assertEquals(0, m_Activity.m_Layout.getChildCount());

		// With m_BannerAd null these calls and the lifecycle leave the layout empty and log
		// nothing more.
		m_Activity.m_Banner.SetPos(0, COLOR);
		m_Activity.m_Banner.SetPosSize(0, 0, 100, 100, COLOR);
		m_Controller.pause().resume();
		assertEquals(0, m_Activity.m_Layout.getChildCount());
		assertEquals(1, Codes().size());

		// A new view from Init is laid out again at the same position.
		m_Activity.m_Banner.Init(m_Activity);
		m_Activity.m_Banner.SetPos(0, COLOR);
		assertSame(m_Activity.m_Layout, BannerAd.m_BannerAd.getParent());
		assertEquals(1, m_Activity.m_Layout.getChildCount());
	}
}
