// Stand-in for the host tool's Parameter: one IP parameter with its limits and its current and
// previous value.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

public class Parameter {

	/** asDefinition is name, comment, default, min, max, unit. */
	public Parameter(String[] asDefinition, String sValue) {
		m_sName = asDefinition[0];
		m_sComment = asDefinition[1];
		m_dMin = Double.parseDouble(asDefinition[3]);
		m_dMax = Double.parseDouble(asDefinition[4]);
		m_sUnit = asDefinition[5];
		m_sCurrentValue = sValue;
		m_sPreviousValue = sValue;
	}

	public String getName() {
		return m_sName;
	}

	public String getComment() {
		return m_sComment;
	}

	public String getUnit() {
		return m_sUnit;
	}

	public double getMin() {
		return m_dMin;
	}

	public double getMax() {
		return m_dMax;
	}

	public String getCurrentValue() {
		return m_sCurrentValue;
	}

	public String getPreviousValue() {
		return m_sPreviousValue;
	}

	/** The value replaced becomes the previous value. */
	public void setCurrentValue(String sValue) {
		m_sPreviousValue = m_sCurrentValue;
		m_sCurrentValue = sValue;
	}

	private final String m_sName;
	private final String m_sComment;
	private final String m_sUnit;
	private final double m_dMin;
	private final double m_dMax;
	private String m_sCurrentValue;
	private String m_sPreviousValue;
}
