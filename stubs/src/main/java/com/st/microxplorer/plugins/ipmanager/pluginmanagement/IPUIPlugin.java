// Stand-in for the host tool's IPUIPlugin: the base of an IP plug-in, handed its IP by the host.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;

import java.awt.Component;
import java.util.List;

public abstract class IPUIPlugin {

	public abstract Component getUI();

	public abstract void onEnable();

	public abstract void setConfigurationState();

	public abstract List<String> getDependencyList();

	public void setIp(IP clIp) {
		ip = clIp;
	}

	public String getState() {
		return mState;
	}

	protected IP ip;
	protected String mState;
}
