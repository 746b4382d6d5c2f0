// Stand-in for the host tool's system singleton: the current microcontroller and the refreshing flag.
package com.st.microxplorer.mxsystem;

import com.st.microxplorer.mcu.Mcu;

public class MxSystem {

	public static MxSystem getMxSystem() {
		return s_clMxSystem;
	}

	public static Mcu getMxMcu() {
		return s_clMcu;
	}

	/** Set while the plug-in writes a batch of parameters. */
	public void refreshing(boolean bRefreshing) {
		m_bRefreshing = bRefreshing;
	}

	private static final MxSystem s_clMxSystem = new MxSystem();
	private static final Mcu s_clMcu = new Mcu();

	private boolean m_bRefreshing = false;
}
