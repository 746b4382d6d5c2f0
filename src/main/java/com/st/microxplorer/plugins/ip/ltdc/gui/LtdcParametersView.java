package com.st.microxplorer.plugins.ip.ltdc.gui;

import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * LtdcParametersView, custom jPanel for housing the ltdc parameters, subclass
 * of IpParameter view and implements ltdc specific methods
 */
public class LtdcParametersView extends IpParametersView implements LtdcConstants {

	private static final long serialVersionUID = -8484660612570171859L;

	public LtdcParametersView(ParamManager clParameterManager, LtdcManager clLtdcManager) {
		super(clParameterManager);

		m_clParameterManager = clParameterManager;
		this.m_clParamPropertyNameList = new ArrayList<>();

		if (m_clParameterManager.getIpParameters().size() == 0)
			return;
		
		m_clLtdcManager = clLtdcManager;
	}
	
	@Override
	protected IpParametersView clone() {
		return new LtdcParametersView(m_clParameterManager, m_clLtdcManager);
	}
	
	/* In this method, the list of impacted parameters is dynamically
	 * generated based on changes the user has done to the current parameter
	 * Note that the type of Parameter(the source Parameter) must be the 
	 * same in both list so as to allow comparison
	 */
    @Override
	public void verifyFieldAction(ParameterProperty clParameterProperty) {
		
		List<Parameter> clUpdateParamList = null;
		super.verifyFieldAction(clParameterProperty);

		// The lock makes apply and save do nothing while dependent values are being written.
		m_bLock = true;

		if (m_clLtdcManager != null) {
			Parameter clSourceParameter = clParameterProperty.getCorrespondingParameter();
			if (clSourceParameter != null) {
				
				// Names other than the eight entries leave the list null, so only a rebuild
				// follows.
				switch(clSourceParameter.getName()) {
				case Parameter_HSynchroCte:
				case Parameter_HBackPorchCte:
				case Parameter_ActiveWidthCte:
				case Parameter_HFrontPorchCte:
					clUpdateParamList = m_clLtdcManager.verifyValuesWidth(this, clSourceParameter, false);
					break;
				case Parameter_VSynchroCte:
				case Parameter_VBackPorchCte:
				case Parameter_ActiveHeightCte:
				case Parameter_VFrontPorchCte:
					clUpdateParamList = m_clLtdcManager.verifyValuesHeight(this, clSourceParameter, false);
					break;
				default:
					break;
				}
				updateParameters(false, clSourceParameter, clUpdateParamList);
			}
		}

		m_bLock = false;
	}

    @Override
	public void apply() {
		if (m_bLock == false) {
			// Clears the dependency highlights before applying.
			m_clParamPropertyNameList.clear();
			super.apply();
		}
	}

    @Override
	public boolean save() {
		// Returns false without saving while a verification is in progress.
		if (m_bLock == false)
			return super.save();
		return false;
	}
    
    /* Marks the properties of the parameters changed by a dependency
     * so that the change is highlighted
     */
    @Override
	protected void doSpecificStaffOnPropertiesBeforePopulating(List<ParameterProperty> clParamPropertyList) {

        if (m_clParamPropertyNameList != null) {
			for(String sParamPropertyName : m_clParamPropertyNameList) {
				
	            ParameterProperty clParamProperty = getParamProperty(clParamPropertyList, sParamPropertyName);
				if (clParamProperty != null) {
					clParamProperty.setChangedDueToDependency(true);
					clParamProperty.updateShortDescription();
				}
			}
        }
    }

    /* update list of parameters after change
     */
	private void updateParameters(boolean bFirst, Parameter clSourceParameter, List<Parameter> clUpdateParamList) {

		ParameterProperty clParameterProperty = null;
		// Highlights from the previous edit are dropped even if nothing changes now.
		m_clParamPropertyNameList.clear();

		if (clUpdateParamList != null) {
			
			// Refreshing is bracketed around the batch of setParameter calls.
			MxSystem.getMxSystem().refreshing(true);
			
			for (Parameter clParam : clUpdateParamList) {
				
				paramManager.setParameter(clParam);
				// The source parameter is never highlighted, even when it was rolled back.
				if (bFirst == false && clParam != clSourceParameter) {
					clParameterProperty = getProperty(clParam);
					if (clParameterProperty != null) {
						m_clParamPropertyNameList.add(clParameterProperty.getName());
					}
				}
			}
			MxSystem.getMxSystem().refreshing(false);
		}
		rebuild();
	}
	
	/* Returns the parameterProperty for any given parameter name, from the list of property(of type List<ParameterProperty>)
	 */
	private ParameterProperty getParamProperty(List<ParameterProperty> clParamPropertyList, String sName) {
		
		ParameterProperty clParamProperty = null;
		boolean bFound= false;

		for (int iIndex = 0; iIndex < clParamPropertyList.size() && !bFound; iIndex++) {
			if (sName.equals(clParamPropertyList.get(iIndex).getName())) {
				clParamProperty = clParamPropertyList.get(iIndex);
				bFound = true;
			}
		}
		return clParamProperty;
	}
	
	private List<String> m_clParamPropertyNameList;
	private LtdcManager m_clLtdcManager = null;
	private ParamManager m_clParameterManager = null;
	private boolean m_bLock = false;

}
