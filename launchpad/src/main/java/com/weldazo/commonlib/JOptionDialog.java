package com.weldazo.commonlib;

import javax.swing.JOptionPane;

/**
 * The LaunchPad's message and question dialogs; they look and answer like
 * those of JOptionPane.
 */
public class JOptionDialog extends JOptionPane
{
	private static final long serialVersionUID = 1L;
}
