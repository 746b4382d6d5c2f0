// Stand-in for the host tool's IpParametersView: a label and a text field a parameter; Enter in a
// field sets the typed value and verifies it.
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IpParametersView extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The rows are built here, before a subclass has set its own fields. */
	public IpParametersView(ParamManager clParamManager) {
		super(new GridLayout(0, 2));
		paramManager = clParamManager;
		rebuild();
	}

	public void rebuild() {
		List<ParameterProperty> clPropertyList = new ArrayList<>();
		for (Parameter clParam : paramManager.getIpParameters())
			clPropertyList.add(new ParameterProperty(clParam));
		doSpecificStaffOnPropertiesBeforePopulating(clPropertyList);
		m_clPropertyList = clPropertyList;

		removeAll();
		for (ParameterProperty clProperty : clPropertyList) {
			JTextField clField = new JTextField(clProperty.getCorrespondingParameter().getCurrentValue(), 8);
			clField.setToolTipText(clProperty.getShortDescription());
			if (clProperty.isChangedDueToDependency())
				clField.setBackground(Color.YELLOW);
			clField.addActionListener(clEvent -> {
				clProperty.getCorrespondingParameter().setCurrentValue(clField.getText().trim());
				verifyFieldAction(clProperty);
			});
			add(new JLabel(clProperty.getName()));
			add(clField);
		}
		revalidate();
		repaint();
	}

	/** Commits the typed value to the IP. */
	public void verifyFieldAction(ParameterProperty clParameterProperty) {
		paramManager.setParameter(clParameterProperty.getCorrespondingParameter());
	}

	public ParameterProperty getProperty(Parameter clParam) {
		for (ParameterProperty clProperty : m_clPropertyList) {
			if (clProperty.getName().equals(clParam.getName()))
				return clProperty;
		}
		return null;
	}

	public void apply() {
		for (Parameter clParam : paramManager.getIpParameters())
			paramManager.setParameter(clParam);
		rebuild();
	}

	public boolean save() {
		apply();
		return true;
	}

	protected void doSpecificStaffOnPropertiesBeforePopulating(List<ParameterProperty> clParamPropertyList) {
	}

	protected ParamManager paramManager;
	private List<ParameterProperty> m_clPropertyList = new ArrayList<>();
}
