/*
 * Plugs the LTDC configuration into the IP manager. onEnable creates one ParamManager and one
 * LtdcManager that share it, getUI wraps both in a new MainPanel, and the state and dependency
 * queries pass through to the ParamManager. onEnable must run before getUI, otherwise the view
 * receives null managers.
 */
package com.st.microxplorer.plugins.ip.ltdc;

import com.st.microxplorer.plugins.ip.ltdc.gui.LtdcManager;
import com.st.microxplorer.plugins.ip.ltdc.gui.LtdcParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.ButtonStateConstants;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * main class for the LTDC plugin
 */
public class Ltdc extends IPUIPlugin implements ButtonStateConstants {

    /**
     * Builds a fresh panel on every call, replacing m_clMainPanel.
     */
    @Override
    public Component getUI() {
        m_clMainPanel = new MainPanel(this, m_clParamManager, new LtdcParametersView(m_clParamManager, m_clLtdcManager));
        return m_clMainPanel;
    }

    @Override
    public void onEnable() {
        // This guard makes repeated enables keep the existing managers and their state.
        if (m_clParamManager == null) {
            m_clParamManager = new ParamManager(ip);
            m_clLtdcManager = new LtdcManager(ip, m_clParamManager);
        }

    }

    @Override
    public void setConfigurationState() {
        if (m_clParamManager != null) {
            m_clParamManager.setConfigurationState();
            mState = m_clParamManager.getConfigurationState();
        }
    }

    @Override
    public List<String> getDependencyList() {
        // Before onEnable there is no manager, so an empty list is returned.
        if(m_clParamManager != null) {
            return m_clParamManager.fetchSharedComponentsDependency();
        }
        return new ArrayList<>();
    }

    private MainPanel m_clMainPanel = null;
    private ParamManager m_clParamManager = null;
    private LtdcManager m_clLtdcManager;

}
