package com.weldazo.startup.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import com.weldazo.commonlib.ButtonBO;
import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.startup.event.ControlButtonsListener;

/**
 * The LaunchPad's main frame: the button bar on top, and below it the
 * middle panel that holds the control panel, where the screen of the
 * active button is shown.
 * <p>
 * The start class adds the buttons with {@link #addControlButton(ButtonBO, ComponentUIHandler)};
 * a click goes through {@link ControlButtonsListener} to
 * {@link ControlHandlers#setActiveComponentUIHandler(ComponentUIHandler)}.
 */
public class LaunchPadUI
{
	/** size of the middle panel; the screens are laid out for it */
	private static final Dimension MIDDLE_SIZE = new Dimension(610, 290);

	private static LaunchPadUI m_launchPadUI = null;

	private JFrame m_mainFrame = null;

	/** the button bar */
	private JPanel m_buttonPanel = null;

	/** keeps one button of the bar selected */
	private ButtonGroup m_buttonGroup = new ButtonGroup();

	/** shows the control panel while the active screen needs it */
	private JPanel m_middlePanel = null;

	/** the panel the screens fill */
	private JPanel m_controlPanel = null;

	private LaunchPadUI()
	{
		m_mainFrame = new JFrame("LaunchPad");
		m_mainFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		m_buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 4));

		m_controlPanel = new JPanel(new BorderLayout());
		m_controlPanel.setBackground(Color.white);

		m_middlePanel = new JPanel(new BorderLayout());
		m_middlePanel.setBackground(Color.white);
		m_middlePanel.setPreferredSize(MIDDLE_SIZE);
		m_middlePanel.add(m_controlPanel, BorderLayout.CENTER);

		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.add(m_buttonPanel, BorderLayout.NORTH);
		contentPanel.add(m_middlePanel, BorderLayout.CENTER);
		m_mainFrame.setContentPane(contentPanel);
		m_mainFrame.pack();
		m_mainFrame.setLocationRelativeTo(null);
	}

	/**
	 * Returns the LaunchPad UI; the first call builds the frame, which is
	 * then not yet shown.
	 * @return LaunchPadUI
	 */
	public static synchronized LaunchPadUI getLaunchPadUI()
	{
		if(m_launchPadUI == null)
		{
			m_launchPadUI = new LaunchPadUI();
		}
		return m_launchPadUI;
	}

	/**
	 * Returns the main frame.
	 * @return JFrame
	 */
	public JFrame getMainFrame()
	{
		return m_mainFrame;
	}

	/**
	 * Returns the panel the screens fill.
	 * @return JPanel
	 */
	public JPanel getControlPanel()
	{
		return m_controlPanel;
	}

	/**
	 * Adds a button to the button bar that opens the screen of the handler;
	 * the button is enabled when its feature is supported.
	 * @param buttonBO the button's name and state
	 * @param handler the screen
	 * @return the button
	 */
	public JToggleButton addControlButton(ButtonBO buttonBO, ComponentUIHandler handler)
	{
		ControlHandlers.getControlHandlers().addComponentUIHandler(handler);
		JToggleButton button = new JToggleButton(buttonBO.getButtonName());
		button.setFont(ConstantClass.T3FONT_BOLD);
		button.setActionCommand(handler.getActionCommand());
		button.setEnabled(buttonBO.isSupported());
		button.addActionListener(ControlButtonsListener.getControlButtonsListener());
		m_buttonGroup.add(button);
		m_buttonPanel.add(button);
		m_buttonPanel.revalidate();
		return button;
	}

	/**
	 * Shows no button of the button bar as selected.
	 */
	public void clearSelectedButton()
	{
		m_buttonGroup.clearSelection();
	}

	/**
	 * Shows a control panel in the middle panel.
	 * @param controlPanel
	 */
	public static void setControlPanel(JPanel controlPanel)
	{
		LaunchPadUI ui = getLaunchPadUI();
		if(controlPanel.getParent() != ui.m_middlePanel)
		{
			ui.m_middlePanel.removeAll();
			ui.m_middlePanel.add(controlPanel, BorderLayout.CENTER);
		}
		ui.m_controlPanel = controlPanel;
	}

	/**
	 * Shows the middle panel while the active screen needs it, and lays
	 * the frame out again.
	 */
	public static void updateUI()
	{
		LaunchPadUI ui = getLaunchPadUI();
		ComponentUIHandler handler = ControlHandlers.getControlHandlers().getActiveComponentUIHandler();
		ui.m_middlePanel.setVisible(handler == null || handler.isMiddlePanelRequired());
		ui.m_mainFrame.getContentPane().revalidate();
		ui.m_mainFrame.repaint();
	}
}
