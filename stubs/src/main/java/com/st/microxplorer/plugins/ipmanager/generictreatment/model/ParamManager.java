// Stand-in for the host tool's ParamManager: the Parameter objects of one IP, written back into it,
// and the IP's configuration state and shared components.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.ButtonStateConstants;

import java.util.ArrayList;
import java.util.List;

public class ParamManager implements ButtonStateConstants {

	public ParamManager(IP clIp) {
		m_clIp = clIp;
	}

	public void updateIpParameters() {
		List<Parameter> clParamList = new ArrayList<>();
		for (String[] asDefinition : m_clIp.getParameterDefinitions())
			clParamList.add(new Parameter(asDefinition, m_clIp.getValue(asDefinition[0])));
		m_clParamList = clParamList;
	}

	public List<Parameter> getIpParameters() {
		return m_clParamList;
	}

	public void setParameter(Parameter clParam) {
		m_clIp.setValue(clParam.getName(), clParam.getCurrentValue());
	}

	/** OK when every value is a number within its min and max, else Error. */
	public void setConfigurationState() {
		m_sState = State_OkCte;
		for (Parameter clParam : m_clParamList) {
			try {
				long lValue = Long.decode(clParam.getCurrentValue());
				if (lValue < clParam.getMin() || lValue > clParam.getMax())
					m_sState = State_ErrorCte;
			}
			catch (NumberFormatException clException) {
				m_sState = State_ErrorCte;
			}
		}
	}

	public String getConfigurationState() {
		return m_sState;
	}

	public List<String> fetchSharedComponentsDependency() {
		return new ArrayList<>(m_clIp.getSharedComponents());
	}

	private final IP m_clIp;
	private List<Parameter> m_clParamList = new ArrayList<>();
	private String m_sState = null;
}
