// Stand-in for the host tool's start: it loads the LTDC plug-in, enables it and shows its panel.
package com.st.microxplorer.mxsystem;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.plugins.ip.ltdc.Ltdc;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class HostStart {

	public static void main(String[] asArgs) throws Exception {
		Ltdc clPlugin = new Ltdc();
		clPlugin.setIp(new IP("LTDC"));
		clPlugin.onEnable();
		System.out.println("LTDC depends on: " + clPlugin.getDependencyList());
		SwingUtilities.invokeLater(() -> {
			JFrame clFrame = new JFrame("LTDC");
			clFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			clFrame.add(clPlugin.getUI());
			clFrame.pack();
			clFrame.setVisible(true);
		});
	}
}
