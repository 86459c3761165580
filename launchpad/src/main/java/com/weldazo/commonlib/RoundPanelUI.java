package com.weldazo.commonlib;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * A white panel with a rounded border, the frame of the LaunchPad screens.
 */
public class RoundPanelUI extends JPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the panel.
	 */
	public RoundPanelUI()
	{
		setBackground(Color.white);
		setForeground(Color.gray);
		setBorder(new RoundBorder(3, 3, 3, 3, 12));
	}
}
