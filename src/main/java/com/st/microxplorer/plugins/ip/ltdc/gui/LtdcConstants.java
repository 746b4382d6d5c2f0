/*
 * Names matched against Parameter.getName(). The first eight are values the user enters; the last
 * eight are derived sums that LtdcManager recomputes from them.
 */
package com.st.microxplorer.plugins.ip.ltdc.gui;

public interface LtdcConstants {

	static final String Parameter_HSynchroCte = "HSync";
	static final String Parameter_HBackPorchCte = "HBP";
	static final String Parameter_ActiveWidthCte = "ActiveW";
	static final String Parameter_HFrontPorchCte = "HFP";
	
	static final String Parameter_VSynchroCte = "VSync";
	static final String Parameter_VBackPorchCte = "VBP";
	static final String Parameter_ActiveHeightCte = "ActiveH";
	static final String Parameter_VFrontPorchCte = "VFP";
	
	/**
	 * Derived horizontal values, in order: the first entry minus one, then running sums up to the
	 * total.
	 */
	static final String Parameter_HSyncWidthCte = "HorizontalSync";
	static final String Parameter_AccumulatedHBPCte = "AccumulatedHBP";
	static final String Parameter_AccumulatedActiveWCte = "AccumulatedActiveW";
	static final String Parameter_TotalWidthCte = "TotalWidth";
	
	static final String Parameter_VSyncHeightCte = "VerticalSync";
	static final String Parameter_AccumulatedVBPCte = "AccumulatedVBP";
	static final String Parameter_AccumulatedActiveHCte = "AccumulatedActiveH";
	static final String Parameter_TotalHeighCte = "TotalHeigh";
	
}
