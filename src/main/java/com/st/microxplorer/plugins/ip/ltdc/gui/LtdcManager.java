/*
 * Keeps the LTDC timing parameters consistent. For a horizontal or vertical edit it reads the four
 * entered values, derives the running sums held by four other parameters, and checks each sum
 * against that parameter's maximum. It then either rewrites the derived parameters or reverts the
 * edited one. All reads and writes go through the ParamManager given to the constructor, which
 * refreshes its list first. verifyValuesWidth and verifyValuesHeight run the same algorithm over
 * different parameter names, and each returns the parameters it changed, or null when none
 * changed.
 */
package com.st.microxplorer.plugins.ip.ltdc.gui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RCCService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class LtdcManager implements LtdcConstants {

	/**
	 * Refreshes the parameter list before anything reads it. When that list comes back empty the
	 * constructor returns early, so the RCC service and instance name stay null.
	 */
	public LtdcManager(IP clIp, ParamManager clParameterManager) {

		m_clIp = clIp;

		m_clParameterManager = clParameterManager;
		m_clParameterManager.updateIpParameters();

		if (m_clParameterManager.getIpParameters().size() == 0)
			return;
		
		if (m_clRccService == null) 
			m_clRccService = MxSystem.getMxMcu().getRCCService();
		
		if (m_sIpInstanceName == null)
			m_sIpInstanceName = m_clIp.getInstanceName();
	}
	
	/**
	 * Works from the current values, so clSourceParameter must already hold the user's edit; on
	 * overflow it is reset to getPreviousValue(). bFirstVerify true suppresses the error dialog
	 * but still reverts. Returns null when nothing changed; otherwise returns the list the caller
	 * pushes back into the parameter manager, with the reverted source first when there was an
	 * error.
	 */
	public List<Parameter> verifyValuesWidth(Component clParent, Parameter clSourceParameter, boolean bFirstVerify) {
		
		Parameter[] clCalculatedParam = new Parameter[Value_MaxiTabCte];
		List<Parameter> clUpdateParam = null;
		Parameter clParam;
		int[] iEntryValue = new int[Step_MaxiTabCte];
		int[] iCalculatedValue = new int[Value_MaxiTabCte];
		long[] lCurrentValue = new long[Value_MaxiTabCte];
		// Stays 0 when the source matches none of the four entries. Then iEntryValue[0] is 0 and
		// every derived value below is checked.
		int iStep = 0;
		int iIndex, iValue;
		String sErrorSentence = "";
		
		// Entry values land at indices 1 to 4. A missing parameter leaves its slot at 0, so it
		// adds nothing to the sums.
		clParam = getParameter(Parameter_HSynchroCte);
		if (clParam != null) {
			iEntryValue[Step_SynchroCte] = decodeString(clParam.getCurrentValue()).intValue();
			if (clSourceParameter.getName().equals(clParam.getName()))
				iStep = Step_SynchroCte;
		}
		
		clParam = getParameter(Parameter_HBackPorchCte);
		if (clParam != null) {
			iEntryValue[Step_BackPorchCte] = decodeString(clParam.getCurrentValue()).intValue();
			if (clSourceParameter.getName().equals(clParam.getName()))
				iStep = Step_BackPorchCte;
		}
		
		clParam = getParameter(Parameter_ActiveWidthCte);
		if (clParam != null) {
			iEntryValue[Step_ActiveCte] = decodeString(clParam.getCurrentValue()).intValue();
			if (clSourceParameter.getName().equals(clParam.getName()))
				iStep = Step_ActiveCte;
		}
		
		clParam = getParameter(Parameter_HFrontPorchCte);
		if (clParam != null) {
			iEntryValue[Step_FrontPorchCte] = decodeString(clParam.getCurrentValue()).intValue();
			if (clSourceParameter.getName().equals(clParam.getName()))
				iStep = Step_FrontPorchCte;
		}
		
		// Running sums: for example, entries 10, 20, 480 and 8 give 9, 29, 509 and 517. The first
		// is the first entry minus one, and each later one adds the next entry.
		iCalculatedValue[Value_SynchroCte] = iEntryValue[Step_SynchroCte] - 1;
		iCalculatedValue[Value_AccBackPorchCte] = iCalculatedValue[Value_SynchroCte] + iEntryValue[Step_BackPorchCte];
		iCalculatedValue[Value_AccAtiveCte] =  iCalculatedValue[Value_AccBackPorchCte] + iEntryValue[Step_ActiveCte];
		iCalculatedValue[Value_TotalCte] =  iCalculatedValue[Value_AccAtiveCte] + iEntryValue[Step_FrontPorchCte];
		
		// -1 marks a derived parameter that was never read, so the final loop neither compares nor
		// rewrites it.
		for (iIndex = 0; iIndex < Value_MaxiTabCte; iIndex++)
			lCurrentValue[iIndex] = -1L;
		
		// A derived value is checked only when it includes the edited entry. Value_X sits at
		// Step_X minus one, so editing the third entry (step 3) skips the first two sums, which do
		// not depend on it.
		if (iStep <= Step_SynchroCte) {
			clCalculatedParam[Value_SynchroCte] =  getParameter(Parameter_HSyncWidthCte);
			if (clCalculatedParam[Value_SynchroCte] != null) {
				lCurrentValue[Value_SynchroCte] = decodeString(clCalculatedParam[Value_SynchroCte].getCurrentValue());
				if (iCalculatedValue[Value_SynchroCte] > clCalculatedParam[Value_SynchroCte].getMax()) {
					// iValue is the total without the edited entry. With the example above and the
					// third entry edited, it is 517 - 480 = 37, and errorDisplay reports max - 37
					// as the bound.
					iValue = iCalculatedValue[Value_TotalCte] - iEntryValue[iStep];
					sErrorSentence = errorDisplay (clSourceParameter, clCalculatedParam[Value_SynchroCte], iValue);
				}
			}
		}
		
		// Once one check has produced a message the later checks are skipped, so their parameters
		// stay unread and untouched.
		if (sErrorSentence.isEmpty() == true && iStep <= Step_BackPorchCte) {
			clCalculatedParam[Value_AccBackPorchCte] = getParameter(Parameter_AccumulatedHBPCte);
			if (clCalculatedParam[Value_AccBackPorchCte] != null) {
				lCurrentValue[Value_AccBackPorchCte] = decodeString(clCalculatedParam[Value_AccBackPorchCte].getCurrentValue());
				if (iCalculatedValue[Value_AccBackPorchCte] > clCalculatedParam[Value_AccBackPorchCte].getMax()) {
					iValue = iCalculatedValue[Value_TotalCte] - iEntryValue[iStep];
					sErrorSentence = errorDisplay (clSourceParameter, clCalculatedParam[Value_AccBackPorchCte], iValue);
				}
			}
		}
		
		if (sErrorSentence.isEmpty() == true && iStep <= Step_ActiveCte) {
			clCalculatedParam[Value_AccAtiveCte] = getParameter(Parameter_AccumulatedActiveWCte);
			if (clCalculatedParam[Value_AccAtiveCte] != null) {
				lCurrentValue[Value_AccAtiveCte] = decodeString(clCalculatedParam[Value_AccAtiveCte].getCurrentValue());
				if (iCalculatedValue[Value_AccAtiveCte] > clCalculatedParam[Value_AccAtiveCte].getMax()) {
					iValue = iCalculatedValue[Value_TotalCte] - iEntryValue[iStep];
					sErrorSentence = errorDisplay (clSourceParameter, clCalculatedParam[Value_AccAtiveCte], iValue);
				}
			}
		}
		
		if (sErrorSentence.isEmpty() == true && iStep <= Step_FrontPorchCte) {
			clCalculatedParam[Value_TotalCte] = getParameter(Parameter_TotalWidthCte);
			if (clCalculatedParam[Value_TotalCte] != null) {
				lCurrentValue[Value_TotalCte] = decodeString(clCalculatedParam[Value_TotalCte].getCurrentValue());
				if (iCalculatedValue[Value_TotalCte] > clCalculatedParam[Value_TotalCte].getMax()) {
					iValue = iCalculatedValue[Value_TotalCte] - iEntryValue[iStep];
					sErrorSentence = errorDisplay (clSourceParameter, clCalculatedParam[Value_TotalCte], iValue);
				}
			}
		}
		
		// On overflow the edit is undone: the source goes back to its previous value and is
		// returned first in the list.
		if (sErrorSentence.isEmpty() == false) {
			if (bFirstVerify == false) 
				JOptionPane.showMessageDialog(clParent, sErrorSentence,"Parameter Error",JOptionPane.ERROR_MESSAGE);
			clSourceParameter.setCurrentValue(clSourceParameter.getPreviousValue());
			clUpdateParam = new ArrayList<Parameter>();
			clUpdateParam.add(clSourceParameter);
			
			// The sums are rebuilt from the reverted value, so the final loop writes derived
			// values that match it rather than the rejected one.
			iEntryValue[iStep] = decodeString(clSourceParameter.getCurrentValue()).intValue();
			iCalculatedValue[Value_SynchroCte] = iEntryValue[Step_SynchroCte] - 1;
			iCalculatedValue[Value_AccBackPorchCte] = iCalculatedValue[Value_SynchroCte] + iEntryValue[Step_BackPorchCte];
			iCalculatedValue[Value_AccAtiveCte] =  iCalculatedValue[Value_AccBackPorchCte] + iEntryValue[Step_ActiveCte];
			iCalculatedValue[Value_TotalCte] =  iCalculatedValue[Value_AccAtiveCte] + iEntryValue[Step_FrontPorchCte];
		}
		
		// Writes only parameters that were read and whose stored value differs from the computed
		// one. The list stays null when there was neither an error nor a change.
		for (iIndex = 0; iIndex < Value_MaxiTabCte; iIndex++) {
			if (lCurrentValue[iIndex] != -1L && (int)lCurrentValue[iIndex] != iCalculatedValue[iIndex]) {
				clCalculatedParam[iIndex].setCurrentValue(String.valueOf(iCalculatedValue[iIndex]));
				if (clUpdateParam == null)
					clUpdateParam = new ArrayList<Parameter>();
				clUpdateParam.add(clCalculatedParam[iIndex]);
			}
		}
		return clUpdateParam;
	}
	
	/**
	 * Same algorithm as verifyValuesWidth over the vertical entry parameters and their derived
	 * counterparts, with the same preconditions, return value and revert behaviour.
	 */
	public List<Parameter> verifyValuesHeight(Component clParent, Parameter clSourceParameter, boolean bFirstVerify) {
		
		Parameter[] clCalculatedParam = new Parameter[Value_MaxiTabCte];
		List<Parameter> clUpdateParam = null;
		Parameter clParam;
		int[] iEntryValue = new int[Step_MaxiTabCte];
		int[] iCalculatedValue = new int[Value_MaxiTabCte];
		long[] lCurrentValue = new long[Value_MaxiTabCte];
		int iStep = 0;
		int iIndex, iValue;
		String sErrorSentence = "";
		
		clParam = getParameter(Parameter_VSynchroCte);
		if (clParam != null) {
			iEntryValue[Step_SynchroCte] = decodeString(clParam.getCurrentValue()).intValue();
			if (clSourceParameter.getName().equals(clParam.getName()))
				iStep = Step_SynchroCte;
		}
		
		clParam = getParameter(Parameter_VBackPorchCte);
		if (clParam != null) {
			iEntryValue[Step_BackPorchCte] = decodeString(clParam.getCurrentValue()).intValue();
			if (clSourceParameter.getName().equals(clParam.getName()))
				iStep = Step_BackPorchCte;
		}
		
		clParam = getParameter(Parameter_ActiveHeightCte);
		if (clParam != null) {
			iEntryValue[Step_ActiveCte] = decodeString(clParam.getCurrentValue()).intValue();
			if (clSourceParameter.getName().equals(clParam.getName()))
				iStep = Step_ActiveCte;
		}
		
		clParam = getParameter(Parameter_VFrontPorchCte);
		if (clParam != null) {
			iEntryValue[Step_FrontPorchCte] = decodeString(clParam.getCurrentValue()).intValue();
			if (clSourceParameter.getName().equals(clParam.getName()))
				iStep = Step_FrontPorchCte;
		}
		
		iCalculatedValue[Value_SynchroCte] = iEntryValue[Step_SynchroCte] - 1;
		iCalculatedValue[Value_AccBackPorchCte] = iCalculatedValue[Value_SynchroCte] + iEntryValue[Step_BackPorchCte];
		iCalculatedValue[Value_AccAtiveCte] =  iCalculatedValue[Value_AccBackPorchCte] + iEntryValue[Step_ActiveCte];
		iCalculatedValue[Value_TotalCte] =  iCalculatedValue[Value_AccAtiveCte] + iEntryValue[Step_FrontPorchCte];
		
		for (iIndex = 0; iIndex < Value_MaxiTabCte; iIndex++)
			lCurrentValue[iIndex] = -1L;
		
		if (iStep <= Step_SynchroCte) {
			clCalculatedParam[Value_SynchroCte] =  getParameter(Parameter_VSyncHeightCte);
			if (clCalculatedParam[Value_SynchroCte] != null) {
				lCurrentValue[Value_SynchroCte] = decodeString(clCalculatedParam[Value_SynchroCte].getCurrentValue());
				if (iCalculatedValue[Value_SynchroCte] > clCalculatedParam[Value_SynchroCte].getMax()) {
					iValue = iCalculatedValue[Value_TotalCte] - iEntryValue[iStep];
					sErrorSentence = errorDisplay (clSourceParameter, clCalculatedParam[Value_SynchroCte], iValue);
				}
			}
		}
		
		if (sErrorSentence.isEmpty() == true && iStep <= Step_BackPorchCte) {
			clCalculatedParam[Value_AccBackPorchCte] = getParameter(Parameter_AccumulatedVBPCte);
			if (clCalculatedParam[Value_AccBackPorchCte] != null) {
				lCurrentValue[Value_AccBackPorchCte] = decodeString(clCalculatedParam[Value_AccBackPorchCte].getCurrentValue());
				if (iCalculatedValue[Value_AccBackPorchCte] > clCalculatedParam[Value_AccBackPorchCte].getMax()) {
					iValue = iCalculatedValue[Value_TotalCte] - iEntryValue[iStep];
					sErrorSentence = errorDisplay (clSourceParameter, clCalculatedParam[Value_AccBackPorchCte], iValue);
				}
			}
		}
		
		if (sErrorSentence.isEmpty() == true && iStep <= Step_ActiveCte) {
			clCalculatedParam[Value_AccAtiveCte] = getParameter(Parameter_AccumulatedActiveHCte);
			if (clCalculatedParam[Value_AccAtiveCte] != null) {
				lCurrentValue[Value_AccAtiveCte] = decodeString(clCalculatedParam[Value_AccAtiveCte].getCurrentValue());
				if (iCalculatedValue[Value_AccAtiveCte] > clCalculatedParam[Value_AccAtiveCte].getMax()) {
					iValue = iCalculatedValue[Value_TotalCte] - iEntryValue[iStep];
					sErrorSentence = errorDisplay (clSourceParameter, clCalculatedParam[Value_AccAtiveCte], iValue);
				}
			}
		}
		
		if (sErrorSentence.isEmpty() == true && iStep <= Step_FrontPorchCte) {
			clCalculatedParam[Value_TotalCte] = getParameter(Parameter_TotalHeighCte);
			if (clCalculatedParam[Value_TotalCte] != null) {
				lCurrentValue[Value_TotalCte] = decodeString(clCalculatedParam[Value_TotalCte].getCurrentValue());
				if (iCalculatedValue[Value_TotalCte] > clCalculatedParam[Value_TotalCte].getMax()) {
					iValue = iCalculatedValue[Value_TotalCte] - iEntryValue[iStep];
					sErrorSentence = errorDisplay (clSourceParameter, clCalculatedParam[Value_TotalCte], iValue);
				}
			}
		}
		
		if (sErrorSentence.isEmpty() == false) {
			if (bFirstVerify == false) 
				JOptionPane.showMessageDialog(clParent, sErrorSentence,"Parameter Error",JOptionPane.ERROR_MESSAGE);
			clSourceParameter.setCurrentValue(clSourceParameter.getPreviousValue());
			clUpdateParam = new ArrayList<Parameter>();
			clUpdateParam.add(clSourceParameter);
			
			iEntryValue[iStep] = decodeString(clSourceParameter.getCurrentValue()).intValue();
			iCalculatedValue[Value_SynchroCte] = iEntryValue[Step_SynchroCte] - 1;
			iCalculatedValue[Value_AccBackPorchCte] = iCalculatedValue[Value_SynchroCte] + iEntryValue[Step_BackPorchCte];
			iCalculatedValue[Value_AccAtiveCte] =  iCalculatedValue[Value_AccBackPorchCte] + iEntryValue[Step_ActiveCte];
			iCalculatedValue[Value_TotalCte] =  iCalculatedValue[Value_AccAtiveCte] + iEntryValue[Step_FrontPorchCte];
		}
		
		for (iIndex = 0; iIndex < Value_MaxiTabCte; iIndex++) {
			if (lCurrentValue[iIndex] != -1L && (int)lCurrentValue[iIndex] != iCalculatedValue[iIndex]) {
				clCalculatedParam[iIndex].setCurrentValue(String.valueOf(iCalculatedValue[iIndex]));
				if (clUpdateParam == null)
					clUpdateParam = new ArrayList<Parameter>();
				clUpdateParam.add(clCalculatedParam[iIndex]);
			}
		}
		return clUpdateParam;
	}
	
	/**
	 * iCurrentValue is the sum of the other terms, so max minus it is the entry's upper bound.
	 */
	private String errorDisplay (Parameter clSourceParameter, Parameter clCurrentParameter, int iCurrentValue) {

		String sError;
		String sUnit = clSourceParameter.getUnit();

		// The suggested bound is the checked parameter's max minus iCurrentValue, both as int; for
		// example, max 1000 and iCurrentValue 37 give 963.
		sError = "With this '" + clSourceParameter.getComment() + "' value (" + clSourceParameter.getCurrentValue() 
			+ " " + sUnit + ") the " + clCurrentParameter.getComment() + " is more than "
			+ (int)clCurrentParameter.getMax() + " " + sUnit + ".\nThis Parameter need to be less or equal than "
			+ ((int)clCurrentParameter.getMax() - iCurrentValue) + " " + sUnit + ".";
		return sError;
	} 
	
	/**
	 * Linear search by exact name over the manager's current list. Returns the first match, or
	 * null when no parameter has that name, which callers treat as skipping that value.
	 */
	private Parameter getParameter(String sParameterName) {

		Parameter clParam = null;

		List<Parameter> clParamList = m_clParameterManager.getIpParameters();
		for (int iIndex = 0; iIndex < clParamList.size() && clParam == null; iIndex++) {
			if (clParamList.get(iIndex).getName().equals(sParameterName)) {
				clParam = clParamList.get(iIndex);
			}
		}
		return clParam;
	}
	
	/**
	 * Parses decimal or Long.decode-style hex text. Any text that does not parse yields 0, so bad
	 * input counts as zero in the sums instead of failing the verification.
	 */
	private Long decodeString(String sValue) {

		Long clValue = null;

		try {

			// Stripping the zeros before a digit stops Long.decode from reading a value like "010"
			// as octal; "0" and hex such as "0x1E" are left as they are.
			clValue = Long.decode(LEADING_ZEROS.matcher(sValue).replaceAll(""));
		}
		catch(NumberFormatException clException){
			clValue = 0L;
		}
		return clValue;
	}
	
	/**
	 * Slots in iEntryValue, one per entry parameter in the order the sums add them. Slot 0 is left
	 * free so that an unmatched source gives iStep 0, and Step_MaxiTabCte is the array size.
	 */
	static final int Step_SynchroCte = 1;
	static final int Step_BackPorchCte = 2;
	static final int Step_ActiveCte = 3;
	static final int Step_FrontPorchCte = 4;
	static final int Step_MaxiTabCte = 5;
	
	/**
	 * Slots in the derived-value arrays. Each is one less than the Step constant of the last entry
	 * it includes, which the iStep <= Step_X gates rely on.
	 */
	static final int Value_SynchroCte = 0;
	static final int Value_AccBackPorchCte = 1;
	static final int Value_AccAtiveCte = 2;
	static final int Value_TotalCte = 3;
	static final int Value_MaxiTabCte = 4;
	
	/**
	 * Matches zeros at the start only when another digit follows: "007" becomes "7", "00" becomes
	 * "0", and "0" stays "0".
	 */
	private static final Pattern LEADING_ZEROS = Pattern.compile("^0+(?=[0-9])");
	
	private IP m_clIp;
	private RCCService m_clRccService;
	
	/**
	 * The Parameter objects taken from this manager's list are modified in place by
	 * setCurrentValue and then handed back through the returned list.
	 */
	private ParamManager m_clParameterManager;
	private String m_sIpInstanceName;
}
