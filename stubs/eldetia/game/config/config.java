/*
 * Stand-in for the game engine's settings (the engine can't be had): the key=value lines of
 * config.ini, read with Properties; CheckNetwork=1 turns the network check on.
 */
package eldetia.game.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config extends Properties {
	private static config instance;

	public boolean m_bCheckNetwork = false;

	public static config GetInstance() {
		if (instance == null) {
			instance = new config();
		}
		return instance;
	}

	public void init(InputStream in) {
		try {
			load(in);
			in.close();
		} catch (IOException e) {
			Log.e("config", "can't read the settings: " + e);
		}
		m_bCheckNetwork = "1".equals(getProperty("CheckNetwork", "0"));
		Log.i("config", "settings " + this);
	}
}
