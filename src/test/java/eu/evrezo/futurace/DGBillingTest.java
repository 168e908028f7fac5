/*
 * Runs the engine's billing calls on the DGBilling of a started ActivityPlay against the stub
 * BillingClient, whose static store each test empties and sets up, and checks the sequence of
 * codes handed back to DGRenderer.
 */
package eu.evrezo.futurace;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

// Jobs 7 and 8: the engine's billing calls on the m_Billing of a started ActivityPlay.
@RunWith(RobolectricTestRunner.class)
public class DGBillingTest
{
	DGBilling m_Billing;

	@Before
	public void Start()
	{
		// The store is static, so it is reset before each activity start; setup succeeds unless a
		// test changes it.
		BillingClient.setupResponseCode = BillingClient.BillingResponseCode.OK;
		BillingClient.products.clear();
		BillingClient.purchases.clear();
		BillingClient.paid = false;
		m_Billing = Robolectric.buildActivity(ActivityPlay.class).setup().get().m_Billing;
	}

	static List<String> Codes()
	{
		// Drops the prefix so each entry is just the code.
		return ShadowLog.getLogsForTag("DGRenderer").stream().map(Item -> Item.msg.replace("BackFromJava ", "")).collect(Collectors.toList());
	}

	@Test
	public void UnsoldProductFailsAndUnpaidFlowIsCancelled()
	{
		// First call: gold is not sold, giving -153; second: gold is sold but paid is false, so
		// the flow is cancelled, giving -154 and storing no purchase.
		m_Billing.Billing_PurchasePay("gold");
		BillingClient.products.add("gold");
		m_Billing.Billing_PurchasePay("gold");

		assertEquals(List.of("-153", "-154"), Codes());
		assertEquals(0, BillingClient.purchases.size());
	}

	@Test
	public void PaidPurchaseIsAcknowledgedThenOwned()
	{
		BillingClient.products.add("gold");
		BillingClient.paid = true;

		// A paid flow gives -151 and stores an unacknowledged purchase that the acknowledgement
		// then marks; CheckOwned sees it owned, -155; buying again hits ITEM_ALREADY_OWNED, -152.
		m_Billing.Billing_PurchasePay("gold");
		m_Billing.CheckOwned("gold");
		m_Billing.Billing_PurchasePay("gold");

		assertEquals(List.of("-151", "-155", "-152"), Codes());
	}

	@Test
	public void FailedSetupReportsErrors()
	{
		BillingClient.products.add("gold");
		BillingClient.setupResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;

		// A failed setup gives the same -153 as an unsold product, while CheckOwned gives -157.
		m_Billing.Billing_PurchasePay("gold");
		m_Billing.CheckOwned("gold");

		assertEquals(List.of("-153", "-157"), Codes());
	}

	@Test
	public void CheckOwnedIsNotOwnedWhenNothingHeldPendingOrUnacknowledged()
	{
		// No purchase, a pending gold purchase and an unacknowledged silver one each give -156.
		m_Billing.CheckOwned("gold");
		BillingClient.purchases.add(new Purchase("gold", Purchase.PurchaseState.PENDING, true));
		m_Billing.CheckOwned("gold");
		BillingClient.purchases.add(new Purchase("silver", Purchase.PurchaseState.PURCHASED, false));
		m_Billing.CheckOwned("silver");

		assertEquals(List.of("-156", "-156", "-156"), Codes());
	}
}
