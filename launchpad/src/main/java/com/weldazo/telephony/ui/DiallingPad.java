package com.weldazo.telephony.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialling pad: digit keys and the number they make up.
 */
public class DiallingPad extends JPanel implements ActionListener
{
	private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};

	private JTextField m_numberField = null;

	private JButton[] m_keyButtons = new JButton[KEYS.length];

	/**
	 * Creates the pad.
	 * @param nWidth
	 * @param nHeight
	 */
	public DiallingPad(int nWidth, int nHeight)
	{
		super(new BorderLayout());
		setBackground(Color.white);
		setPreferredSize(new Dimension(nWidth, nHeight));
		m_numberField = new JTextField();
		add(m_numberField, BorderLayout.NORTH);
		JPanel keyPanel = new JPanel(new GridLayout(4, 3));
		keyPanel.setBackground(Color.white);
		for(int i = 0; i < KEYS.length; i++)
		{
			m_keyButtons[i] = new JButton(KEYS[i]);
			m_keyButtons[i].addActionListener(this);
			keyPanel.add(m_keyButtons[i]);
		}
		add(keyPanel, BorderLayout.CENTER);
	}

	/**
	 * Enables or disables the pad.
	 * @param bStatus
	 */
	public void changeStatus(boolean bStatus)
	{
		m_numberField.setEnabled(bStatus);
		for(int i = 0; i < m_keyButtons.length; i++)
		{
			m_keyButtons[i].setEnabled(bStatus);
		}
	}

	/**
	 * Adds the pressed key to the number.
	 */
	public void actionPerformed(ActionEvent e)
	{
		m_numberField.setText(m_numberField.getText() + e.getActionCommand());
	}
}
