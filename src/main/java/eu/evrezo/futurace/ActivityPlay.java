package eu.evrezo.futurace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

//=================================================================================================
// ActivityPlay
//=================================================================================================
/**
 * The start activity. It holds the banner and the billing objects on which the game engine makes
 * its calls.
 */
public class ActivityPlay extends Activity
{
	static Context stContext;									// Context of the running activity
	RelativeLayout m_Layout;									// Main layout, holds the banner
	BannerAd m_Banner;											// Banner ad
	DGBilling m_Billing;										// In-app purchases

	//-------------------------------------------------------------------------------------------------
	// onCreate
	//-------------------------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		stContext = this;

		m_Layout = new RelativeLayout(this);
		setContentView(m_Layout);

		m_Banner = new BannerAd();
		m_Banner.Init(this);
		m_Billing = new DGBilling();
		m_Billing.Init(this);
	}

	//-------------------------------------------------------------------------------------------------
	// onPause
	//-------------------------------------------------------------------------------------------------
	@Override
	protected void onPause()
	{
		super.onPause();
		m_Banner.Pause();
	}

	//-------------------------------------------------------------------------------------------------
	// onResume
	//-------------------------------------------------------------------------------------------------
	@Override
	protected void onResume()
	{
		super.onResume();
		m_Banner.Resume();
	}
}
