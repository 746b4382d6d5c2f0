// Stand-in for the host tool's MainPanel: a plug-in's parameters view with Apply and Save under it.
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MainPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public MainPanel(IPUIPlugin clPlugin, ParamManager clParamManager, IpParametersView clView) {
		super(new BorderLayout());
		JButton clApplyButton = new JButton("Apply");
		JButton clSaveButton = new JButton("Save");
		JLabel clStateLabel = new JLabel();
		clApplyButton.addActionListener(clEvent -> {
			clView.apply();
			clPlugin.setConfigurationState();
			clStateLabel.setText("State: " + clPlugin.getState());
		});
		clSaveButton.addActionListener(clEvent -> {
			boolean bSaved = clView.save();
			clPlugin.setConfigurationState();
			clStateLabel.setText((bSaved ? "Saved. " : "Not saved. ") + "State: " + clPlugin.getState());
		});

		JPanel clButtonPanel = new JPanel();
		clButtonPanel.add(clApplyButton);
		clButtonPanel.add(clSaveButton);
		clButtonPanel.add(clStateLabel);
		add(clView, BorderLayout.CENTER);
		add(clButtonPanel, BorderLayout.SOUTH);
	}
}
