// Stand-in for the host tool's ButtonStateConstants: the configuration state strings.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

public interface ButtonStateConstants {

	static final String State_OkCte = "OK";
	static final String State_ErrorCte = "Error";
}
