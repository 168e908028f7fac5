// Stand-in for the game's native renderer, which is not here: it holds the game area that the
// engine sets and logs each result code that the Java side hands back.
package eu.evrezo.futurace;

import android.util.Log;

public class DGRenderer
{
	static int m_GameResolX, m_GameResolY, m_GameResolDx, m_GameResolDy;	// Game area, set by the engine

	static void BackFromJava(int Code)
	{
		Log.i("DGRenderer", "BackFromJava " + Code);
	}
}
