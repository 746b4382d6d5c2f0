// Stand-in for the host tool's IP class: one peripheral instance, its parameter definitions and
// configured values, read from the plain data file <instance name>.txt in the stand-in's resources.
package com.st.microxplorer.mcu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IP {

	public IP(String sInstanceName) throws IOException {

		m_sInstanceName = sInstanceName;
		try (BufferedReader clReader = new BufferedReader(new InputStreamReader(
				IP.class.getResourceAsStream("/" + sInstanceName + ".txt"), StandardCharsets.UTF_8))) {
			String sLine;
			while ((sLine = clReader.readLine()) != null) {
				if (sLine.trim().isEmpty() || sLine.startsWith("#"))
					continue;
				String[] asField = sLine.split(";");
				if (asField[0].equals(SharedComponentsCte)) {
					for (int iIndex = 1; iIndex < asField.length; iIndex++)
						m_clSharedComponentList.add(asField[iIndex]);
				} else {
					m_clDefinitionList.add(asField);
					m_clValueMap.put(asField[0], asField[2]);
				}
			}
		}
	}

	public String getInstanceName() {
		return m_sInstanceName;
	}

	/** Each definition is name, comment, default, min, max, unit. */
	public List<String[]> getParameterDefinitions() {
		return m_clDefinitionList;
	}

	public String getValue(String sName) {
		return m_clValueMap.get(sName);
	}

	public void setValue(String sName, String sValue) {
		m_clValueMap.put(sName, sValue);
	}

	public List<String> getSharedComponents() {
		return m_clSharedComponentList;
	}

	private static final String SharedComponentsCte = "SharedComponents";

	private final String m_sInstanceName;
	private final List<String[]> m_clDefinitionList = new ArrayList<>();
	private final Map<String, String> m_clValueMap = new HashMap<>();
	private final List<String> m_clSharedComponentList = new ArrayList<>();
}
