/*
 * Starts ActivityPlay through Robolectric's full setup and checks what onCreate leaves: the static
 * context, the layout as the content root, a banner view that exists but is hidden and unattached,
 * and a built billing client.
 */
package eu.evrezo.futurace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Job 1: the host starts ActivityPlay.
@RunWith(RobolectricTestRunner.class)
public class ActivityPlayTest
{
	@Test
	public void StartMakesHiddenBannerAndBillingClient() throws Exception
	{
		// m_BannerAd is static and outlives earlier tests, so clearing it makes the non-null check
		// below prove this start created it.
		BannerAd.m_BannerAd = null;
		ActivityPlay Activity = Robolectric.buildActivity(ActivityPlay.class).setup().get();

		assertSame(Activity, ActivityPlay.stContext);
		assertSame(Activity.m_Layout, ((ViewGroup) Activity.findViewById(android.R.id.content)).getChildAt(0));
		assertNotNull(BannerAd.m_BannerAd);
		assertEquals(View.GONE, BannerAd.m_BannerAd.getVisibility());
		assertNull(BannerAd.m_BannerAd.getParent());
		// billingClient is private, so it is read by reflection; non-null shows DGBilling.Init
		// built its client.
		java.lang.reflect.Field Client = DGBilling.class.getDeclaredField("billingClient");
		Client.setAccessible(true);
		assertNotNull(Client.get(Activity.m_Billing));
	}
}
