package com.weldazo.telephony.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.weldazo.telephony.bo.CallHistory;

/**
 * Lists the call history, newest call first.
 */
public class CallHistoryPanel extends JPanel
{
	private DefaultListModel m_dlmCalls = new DefaultListModel();

	private JList m_lstCalls = null;

	/**
	 * Creates the panel.
	 * @param nWidth
	 * @param nHeight
	 */
	public CallHistoryPanel(int nWidth, int nHeight)
	{
		super(new BorderLayout());
		setBackground(Color.white);
		setPreferredSize(new Dimension(nWidth, nHeight));
		m_lstCalls = new JList(m_dlmCalls);
		add(new JScrollPane(m_lstCalls), BorderLayout.CENTER);
	}

	/**
	 * Shows the calls of the history.
	 * @param callHistory may be null
	 */
	public void refresh(CallHistory callHistory)
	{
		m_dlmCalls.clear();
		if(callHistory != null)
		{
			List lstCalls = callHistory.getCalls();
			for(int i = 0; i < lstCalls.size(); i++)
			{
				m_dlmCalls.addElement(lstCalls.get(i));
			}
		}
	}
}
