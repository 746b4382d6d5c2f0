// Stand-in for the host tool's ParameterProperty: one row of a parameters view for one Parameter.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

public class ParameterProperty {

	public ParameterProperty(Parameter clParam) {
		m_clParam = clParam;
		updateShortDescription();
	}

	public String getName() {
		return m_clParam.getName();
	}

	public Parameter getCorrespondingParameter() {
		return m_clParam;
	}

	public boolean isChangedDueToDependency() {
		return m_bChangedDueToDependency;
	}

	public void setChangedDueToDependency(boolean bChanged) {
		m_bChangedDueToDependency = bChanged;
	}

	public String getShortDescription() {
		return m_sShortDescription;
	}

	/** Remakes the row's tooltip from the parameter's comment, limits and unit. */
	public void updateShortDescription() {
		m_sShortDescription = m_clParam.getComment() + ": " + (long)m_clParam.getMin() + " to "
			+ (long)m_clParam.getMax() + " " + m_clParam.getUnit()
			+ (m_bChangedDueToDependency ? " (changed due to a dependency)" : "");
	}

	private final Parameter m_clParam;
	private boolean m_bChangedDueToDependency = false;
	private String m_sShortDescription;
}
