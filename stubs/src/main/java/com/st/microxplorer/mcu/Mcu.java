// Stand-in for the host tool's microcontroller model: it hands out the clock (RCC) service.
package com.st.microxplorer.mcu;

public class Mcu {

	public RCCService getRCCService() {
		return m_clRccService;
	}

	private final RCCService m_clRccService = new RCCService();
}
