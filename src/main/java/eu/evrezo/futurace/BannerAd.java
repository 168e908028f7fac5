/*
 * Places one Google Mobile Ads banner view in the play activity's RelativeLayout and shows, hides,
 * pauses or destroys it on request. Its position and size are in pixels and come either from the
 * game's render resolution or from explicit coordinates. The view, its layout params, its size and
 * its visibility are static fields, so they outlive any one BannerAd instance, and Init creates a
 * view only when none exists. Init must run first. SetPos and SetPosSize rebuild the view through
 * CheckBannerSize when the placement changes, add it back to the layout and notify DGRenderer,
 * then request an ad if the banner was hidden.
 */
package eu.evrezo.futurace;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

//=================================================================================================
// BannerAd
//=================================================================================================
class BannerAd
{
	/**
	 * Set by Init. Both size conversions and every layout change go through it, so any of them
	 * called before Init fails.
	 */
	private ActivityPlay m_MainActivity;						// Parent activity
	final DGBannerAdListener m_Listener;						// Banner listener
    /**
     * Starts at -1, which matches no position, so the first SetPos always lays the banner out.
     * SetPosSize stores 2 here, so a later SetPos with another position rebuilds the banner.
     */
    static int m_BannerPos = -1;								// Current banner position

    /**
     * Static and shared by all instances. It is null before Init and after Destroy, and the public
     * methods then skip their work.
     */
    static AdView m_BannerAd = null;                        	// Banner object
	/**
	 * Non-null means the view was last added to the activity layout with these params, since they
	 * are always created just before addView.
	 */
	static RelativeLayout.LayoutParams m_Layout = null;			// Banner layout object
    /**
     * m_Dx and m_Dy hold the last nonzero pixel size kept by CheckBannerSize. Only SetPosSize
     * writes m_Px and m_Py.
     */
    static int m_Px, m_Py, m_Dx, m_Dy;							// Banner position
    /**
     * Survives view rebuilds, so a recreated view keeps the current visibility and CheckBannerSize
     * knows whether to request an ad.
     */
    static int m_Visible = View.GONE;							// Banner visible flag
	
	//-------------------------------------------------------------------------------------------------
	// Banner ad listener
	//-------------------------------------------------------------------------------------------------
	public class DGBannerAdListener extends AdListener
	{
		@Override
		public void onAdLoaded()
		{
			// Applies the stored layout params again once an ad arrives. Skipped after Destroy has
			// cleared them.
			if (m_BannerAd != null && m_Layout != null)
				m_MainActivity.m_Layout.updateViewLayout(m_BannerAd, m_Layout);
		}
		
		@Override
		public void onAdOpened() {}
		@Override
		public void onAdClosed() {}
		
		@Override
        public void onAdFailedToLoad(LoadAdError errorCode) {}
	};


	//-------------------------------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------------------------------
	public BannerAd()
	{
		// This one listener goes on every view this instance creates, including views rebuilt by
		// CheckBannerSize.
		m_Listener = new DGBannerAdListener();
	}

    //-------------------------------------------------------------------------------------------------
    // Convert pixels to DP units
    //-------------------------------------------------------------------------------------------------
    private int PixelsToDP(int px)
    {
        // Density is pixels per dp, and the cast truncates. For example, 1500 px at density 2.0
        // gives 750 dp.
        float fDensity = m_MainActivity.stContext.getResources().getDisplayMetrics().density;

        return((int) (px / fDensity));
    }

    //-------------------------------------------------------------------------------------------------
    // Convert DP units to pixels
    //-------------------------------------------------------------------------------------------------
    private int DPToPixels(int dp)
    {
        float fDensity = m_MainActivity.stContext.getResources().getDisplayMetrics().density;

        // Works in the opposite direction to PixelsToDP. For example, 300 dp at density 1.5 gives
        // 450 px, truncated.
        return((int) (dp * fDensity));
    }

    //-------------------------------------------------------------------------------------------------
    // GetAdSize
    //-------------------------------------------------------------------------------------------------
    private AdSize GetAdSize()
    {
        // Used only for the view made by Init. CheckBannerSize chooses its own size.
        return(AdSize.FULL_BANNER);
    }

	//-------------------------------------------------------------------------------------------------
	// Initialize the Banner ad
	//-------------------------------------------------------------------------------------------------
	public void Init(ActivityPlay Parent)
	{
		m_MainActivity = Parent;

		// Create the Banner ad object if needed

		if (m_BannerAd == null)
		{
			// Skipped when a view survives from an earlier instance, and that view keeps the
			// earlier instance's listener.
			m_BannerAd = new AdView(m_MainActivity);

	 		m_BannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");       // Banner ad unit

            m_BannerAd.setAdSize(GetAdSize());
			// The view starts hidden and no ad is requested here. SetPos or SetPosSize does that.
			m_Visible = View.GONE;
			m_BannerAd.setVisibility(m_Visible);
			m_BannerAd.setAdListener(m_Listener);

		}
	}


    //-------------------------------------------------------------------------------------------------
    // CheckBannerSize
    //-------------------------------------------------------------------------------------------------
    public void CheckBannerSize(int dx, int dy)
    {
        int Width, DPHeight;

        // The first test holds whenever a view exists, so a present view is replaced even at an
        // unchanged size. The size comparison only matters when no view exists.
        if (m_BannerAd != null || m_Dx != dx || m_Dy != dy)
        {
            // Check ad size

            if (dx != 0)
                m_Dx = dx;
            if (dy != 0)
                m_Dy = dy;

            if (m_BannerAd != null)
            {
                // Destroys the old view before replacing it. Callers must already have removed it
                // from the layout, as SetPos and SetPosSize do.
                m_BannerAd.destroy();
                m_BannerAd = null;
            }

            m_BannerAd = new AdView(m_MainActivity);

            // Tests the arguments, not the stored sizes, so a zero in either one falls back to
            // FULL_BANNER even when an earlier size is stored.
            if (dx != 0 && dy != 0)
            {
                // Width is capped at 728 dp. For example, 1600 px at density 2.0 gives 800 dp,
                // which is cut to 728. Height is passed uncapped.
                Width = PixelsToDP(m_Dx);
                if (Width > 728)
                    Width = 728;

                DPHeight = PixelsToDP(m_Dy);
                m_BannerAd.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(Width, DPHeight));
            }
            else
                m_BannerAd.setAdSize(AdSize.FULL_BANNER);

            // The new view takes the current visibility and the same listener. It loads an ad at
            // once only if the banner was already showing.
            m_BannerAd.setVisibility(m_Visible);
            m_BannerAd.setAdListener(m_Listener);
            m_BannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");       // Banner ad unit

            if (m_Visible == View.VISIBLE)
            {
                AdRequest adRequest = new AdRequest.Builder().build();
                m_BannerAd.loadAd(adRequest);
            }
        }
    }

	//-------------------------------------------------------------------------------------------------
	// Set banner position
	//-------------------------------------------------------------------------------------------------
	public void SetPos(int Position, int Color)
	{
		int	px, py, dx, dy;

		if (m_BannerAd != null)
		{
			// Rebuilds only on the first placement or a change of position. Otherwise it just
			// makes sure the banner is shown.
			if (m_Layout == null || m_BannerPos != Position)
			{
				m_BannerPos = Position;

				// Get AdView details

				dx = DGRenderer.m_GameResolDx;
				// Height is 125/1024 of the resolution height in integer math, so a height of 1080
				// gives 131 px. Width spans the whole game width.
				dy = DGRenderer.m_GameResolDy * 125 / 1024;
                px = DGRenderer.m_GameResolX;
                // A nonzero Position puts the banner at the bottom: with height 1080, a 131 px
                // banner and m_GameResolY of 0, the top margin is 949. Zero gives a top margin of
                // -m_GameResolY.
                if (Position != 0)
                    py = DGRenderer.m_GameResolDy - dy - DGRenderer.m_GameResolY;
                else
                    py = -DGRenderer.m_GameResolY;

				// The old view must be removed now, before CheckBannerSize swaps m_BannerAd for a
				// new object, or it would stay in the layout.
				if (m_Layout != null)
					m_MainActivity.m_Layout.removeView(m_BannerAd);
				m_Layout = new RelativeLayout.LayoutParams(dx, dy);
				m_Layout.setMargins(px, py, 0, 0);

                // This replaces m_BannerAd, so the colour and addView below apply to the new view.
                CheckBannerSize(dx, dy);

                m_BannerAd.setBackgroundColor(Color);

				// Add banner view

				m_MainActivity.m_Layout.addView(m_BannerAd, m_Layout);

				// Notifies the renderer after each re-layout. Hide sends -200000 instead.
				DGRenderer.BackFromJava(-100000);
			}

			// Show banner

			if (m_Visible != View.VISIBLE)
			{
				// Only a hidden banner triggers a load, so repeated calls at the same placement
				// request no new ads.
				m_Visible = View.VISIBLE;
				m_BannerAd.setVisibility(m_Visible);
				AdRequest adRequest = new AdRequest.Builder().build();
				m_BannerAd.loadAd(adRequest);
			}
		}
	}


    //-------------------------------------------------------------------------------------------------
    // Set banner position to a particular value
    //-------------------------------------------------------------------------------------------------
    public void SetPosSize(int px, int py, int dx, int dy, int Color)
    {
        // Set banner position

        if (m_BannerAd != null)
        {
            // Position 2 marks a custom rectangle, and any change of rectangle rebuilds it.
            // CheckBannerSize updates m_Dx and m_Dy, not this method, and only for nonzero values.
            if (m_Layout == null || m_BannerPos != 2 || m_Px != px || m_Py != py || m_Dx != dx || m_Dy != dy)
            {
                m_BannerPos = 2;
                m_Px = px;
                m_Py = py;
                if (m_Layout != null)
                    m_MainActivity.m_Layout.removeView(m_BannerAd);
                m_Layout = new RelativeLayout.LayoutParams(dx, dy);
                m_Layout.setMargins(px, py, 0, 0);

                // As in SetPos, the old view was removed above before CheckBannerSize replaces it.
                CheckBannerSize(dx, dy);

                m_BannerAd.setBackgroundColor(Color);

                // Add banner view

                m_MainActivity.m_Layout.addView(m_BannerAd, m_Layout);

                DGRenderer.BackFromJava(-100000);
            }

            // Show banner

            if (m_Visible != View.VISIBLE)
            {
                m_Visible = View.VISIBLE;
                m_BannerAd.setVisibility(m_Visible);
                AdRequest adRequest = new AdRequest.Builder().build();
                m_BannerAd.loadAd(adRequest);
            }
        }
    }


	//-------------------------------------------------------------------------------------------------
	// Pause banner events when game is in pause mode
	//-------------------------------------------------------------------------------------------------
	public void Pause()
	{
		// Skipped before a view exists and after Destroy.
		if (m_BannerAd != null)
			m_BannerAd.pause();
	}
	

	//-------------------------------------------------------------------------------------------------
	// Resume banner events when game leaves pause mode
	//-------------------------------------------------------------------------------------------------
	public void Resume()
	{
		if (m_BannerAd != null)
			m_BannerAd.resume();
	}
	

	//-------------------------------------------------------------------------------------------------
	// Hide the banner
	//-------------------------------------------------------------------------------------------------
	public void Hide()
	{
		// The flag is cleared even without a view, so a view created later starts hidden. The
		// layout is kept, so the next SetPos at the same position only shows the banner and loads
		// an ad.
		m_Visible = View.GONE;
		if (m_BannerAd != null)
		{
			m_BannerAd.setVisibility(View.GONE);
			DGRenderer.BackFromJava(-200000);
		}
	}
	
	
	//-------------------------------------------------------------------------------------------------
	// Destroy the banner
	//-------------------------------------------------------------------------------------------------
	public void Destroy()
	{
		// After this, SetPos, SetPosSize, Pause and Resume do nothing until Init creates a new
		// view. The view leaves the layout and the layout is cleared, so the next SetPos or
		// SetPosSize adds the new view.
		m_Visible = View.GONE;
		// Removal is needed only when layout params exist, because they are created together with
		// the addView call.
		if (m_BannerAd != null && m_Layout != null)
			m_MainActivity.m_Layout.removeView(m_BannerAd);
		m_Layout = null;
		if (m_BannerAd != null)
			m_BannerAd.destroy();
		m_BannerAd = null;
	}
}
