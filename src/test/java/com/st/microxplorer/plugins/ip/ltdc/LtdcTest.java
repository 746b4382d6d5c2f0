/*
 * Exercises the LTDC plug-in through its parameters view. Each test sets a Parameter's value, runs
 * the view's verification as Enter would, then checks the recomputed timing sums, which rows are
 * highlighted, and what reached the IP. setUp builds the plug-in in the host's order. Reflection
 * then reads private Ltdc fields, so the tests hold the same Parameter objects the view's rows
 * show.
 */
package com.st.microxplorer.plugins.ip.ltdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.plugins.ip.ltdc.gui.LtdcManager;
import com.st.microxplorer.plugins.ip.ltdc.gui.LtdcParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/** Each test starts as the host does: the LTDC IP handed in, onEnable(), then getUI(). */
public class LtdcTest {

	@Before
	public void setUp() throws Exception {
		m_clIp = new IP("LTDC");
		m_clPlugin = new Ltdc();
		m_clPlugin.setIp(m_clIp);
		m_clPlugin.onEnable();
		MainPanel clPanel = (MainPanel)m_clPlugin.getUI();
		// MainPanel adds the view before its button panel, so the view is child 0.
		m_clView = (LtdcParametersView)clPanel.getComponent(0);
		m_clParamManager = (ParamManager)pluginField("m_clParamManager");
	}

	@Test
	public void enableAndOpenShowsARowForEveryParameter() {
		assertEquals(16, m_clParamManager.getIpParameters().size());
		for (Parameter clParam : m_clParamManager.getIpParameters())
			assertEquals(clParam.getName(), m_clView.getProperty(clParam).getName());
	}

	@Test
	public void horizontalTimingRecomputesAndHighlightsTheChangedSums() {
		// Traced from the defaults, HSync 12 gives HorizontalSync 11, AccumulatedHBP 11 + 20 = 31,
		// AccumulatedActiveW 31 + 480 = 511 and TotalWidth 511 + 10 = 521. All four changed, so
		// all four are highlighted.
		type("HSync", "12");
		assertValues("480", "11", "31", "511", "521");
		assertEquals("521", m_clIp.getValue("TotalWidth"));
		assertHighlighted("HorizontalSync", "AccumulatedHBP", "AccumulatedActiveW", "TotalWidth");
	}

	@Test
	public void verticalTimingRecomputesAndHighlightsTheChangedSums() {
		type("VBP", "10");
		assertEquals("1", value("VerticalSync"));
		assertEquals("11", value("AccumulatedVBP"));
		assertEquals("283", value("AccumulatedActiveH"));
		assertEquals("287", value("TotalHeigh"));
		assertEquals("287", m_clIp.getValue("TotalHeigh"));
		// VerticalSync stays 1, so only the three sums that moved (from 3, 275 and 279) are
		// highlighted.
		assertHighlighted("AccumulatedVBP", "AccumulatedActiveH", "TotalHeigh");
	}

	@Test
	public void entryPastTheMaximumIsPutBack() throws Exception {
		Parameter clActiveW = parameter("ActiveW");
		clActiveW.setCurrentValue("5000");
		LtdcManager clManager = (LtdcManager)pluginField("m_clLtdcManager");
		// 5000 is past ActiveW's maximum. The check returns that parameter and puts back its
		// previous value 480, so every sum keeps its default.
		assertEquals(Arrays.asList(clActiveW), clManager.verifyValuesWidth(m_clView, clActiveW, true));
		assertValues("480", "9", "29", "509", "519");
	}

	@Test
	public void otherParameterDropsHighlightsAndRecomputesNothing() {
		type("HBP", "30");
		// HBP 30 first gives 39, 519 and 529 with highlights. TotalWidth feeds no sum, so 600
		// stays as typed, nothing is recomputed and every highlight is dropped.
		type("TotalWidth", "600");
		assertValues("480", "9", "39", "519", "600");
		assertHighlighted();
	}

	@Test
	public void applyAndSaveCommitAndClearHighlightsButNotDuringAVerification() {
		type("HBP", "30");
		// Set without verification, so only the apply below writes 400 to the IP.
		parameter("ActiveW").setCurrentValue("400");
		m_clView.apply();
		assertEquals("400", m_clIp.getValue("ActiveW"));
		assertHighlighted();
		assertTrue(m_clView.save());
		// A view on a manager that holds no parameters yet applies as well.
		new LtdcParametersView(new ParamManager(m_clIp), null).apply();

		// A row added by the rebuild that ends a verification: apply and save then do nothing.
		boolean[] abSaved = { true };
		// componentAdded fires for each row the rebuild adds. The first call changes ActiveW to
		// 300, so the later calls skip the block.
		m_clView.addContainerListener(new ContainerAdapter() {
			@Override
			public void componentAdded(ContainerEvent clEvent) {
				if (parameter("ActiveW").getCurrentValue().equals("400")) {
					parameter("ActiveW").setCurrentValue("300");
					m_clView.apply();
					abSaved[0] = m_clView.save();
				}
			}
		});
		type("HBP", "40");
		// Apply and save inside that rebuild did nothing: save gave false and the IP still holds
		// 400.
		assertFalse(abSaved[0]);
		assertEquals("400", m_clIp.getValue("ActiveW"));
	}

	@Test
	public void configurationStateComesFromTheParamManagerOnceEnabled() {
		Ltdc clPlugin = new Ltdc();
		clPlugin.setIp(m_clIp);
		// This plug-in was never enabled, so getState stays null.
		clPlugin.setConfigurationState();
		assertNull(clPlugin.getState());

		m_clPlugin.setConfigurationState();
		assertEquals("OK", m_clPlugin.getState());
		// 9999 stays as typed because TotalWidth feeds no sum, and the state turns to Error.
		type("TotalWidth", "9999");
		m_clPlugin.setConfigurationState();
		assertEquals("Error", m_clPlugin.getState());
	}

	@Test
	public void dependencyListComesFromTheParamManagerOnceEnabled() {
		Ltdc clPlugin = new Ltdc();
		clPlugin.setIp(m_clIp);
		assertEquals(Collections.emptyList(), clPlugin.getDependencyList());
		assertEquals(Arrays.asList("GPIO"), m_clPlugin.getDependencyList());
	}

	@Test
	public void entryTextIsReadAsHexDecimalWithLeadingZerosOrZero() {
		// 0x1E is 30, giving 9 + 30 = 39. 08 reads as decimal 8, giving 17. abc counts as 0,
		// leaving 9.
		type("HBP", "0x1E");
		assertEquals("39", value("AccumulatedHBP"));
		type("HBP", "08");
		assertEquals("17", value("AccumulatedHBP"));
		type("HBP", "abc");
		assertEquals("9", value("AccumulatedHBP"));
	}

	@Test
	public void onlyTheSumsFromTheTypedEntryOnAreCheckedAndWritten() {
		// Set without verification. Typing HFP then recomputes only TotalWidth = 509 + 20 = 529,
		// so the 100 is neither checked nor replaced.
		parameter("AccumulatedHBP").setCurrentValue("100");
		type("HFP", "20");
		assertValues("480", "9", "100", "509", "529");
		assertHighlighted("TotalWidth");
	}

	@Test
	public void verticalEntryPastTheMaximumIsPutBack() throws Exception {
		Parameter clVfp = parameter("VFP");
		// 3000 is past VFP's maximum, so VFP goes back to its previous value 4 and TotalHeigh
		// stays 279.
		clVfp.setCurrentValue("3000");
		LtdcManager clManager = (LtdcManager)pluginField("m_clLtdcManager");
		assertEquals(Arrays.asList(clVfp), clManager.verifyValuesHeight(m_clView, clVfp, true));
		assertEquals("4", clVfp.getCurrentValue());
		assertEquals("279", value("TotalHeigh"));
	}

	/** Does what Enter in the parameter's row does. */
	private void type(String sName, String sValue) {
		Parameter clParam = parameter(sName);
		clParam.setCurrentValue(sValue);
		// The value is already set here, as the row's Enter listener does before it calls the
		// verification.
		m_clView.verifyFieldAction(m_clView.getProperty(clParam));
	}

	private void assertValues(String sActiveW, String sHorizontalSync, String sAccumulatedHBP,
			String sAccumulatedActiveW, String sTotalWidth) {
		assertEquals(Arrays.asList(sActiveW, sHorizontalSync, sAccumulatedHBP, sAccumulatedActiveW, sTotalWidth),
			Arrays.asList(value("ActiveW"), value("HorizontalSync"), value("AccumulatedHBP"),
				value("AccumulatedActiveW"), value("TotalWidth")));
	}

	private void assertHighlighted(String... asNames) {
		// A row must be highlighted exactly when its name is listed. With no names, no row may be.
		for (Parameter clParam : m_clParamManager.getIpParameters())
			assertEquals(clParam.getName(), Arrays.asList(asNames).contains(clParam.getName()),
				m_clView.getProperty(clParam).isChangedDueToDependency());
	}

	private String value(String sName) {
		return parameter(sName).getCurrentValue();
	}

	private Parameter parameter(String sName) {
		for (Parameter clParam : m_clParamManager.getIpParameters()) {
			if (clParam.getName().equals(sName))
				return clParam;
		}
		// An unknown name gives null, so the caller fails on first use.
		return null;
	}

	private Object pluginField(String sName) throws Exception {
		// A wrong field name throws NoSuchFieldException and fails the test.
		Field clField = Ltdc.class.getDeclaredField(sName);
		clField.setAccessible(true);
		return clField.get(m_clPlugin);
	}

	private IP m_clIp;
	private Ltdc m_clPlugin;
	private LtdcParametersView m_clView;
	private ParamManager m_clParamManager;
}
