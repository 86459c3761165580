/*
 * Draws every row of a contacts list with this one reused label. When the UT flag passed in is
 * false, each row reads " Not Available". Otherwise a row shows the contact's text, an optional
 * two-digit index prefix and a SIM or UT icon. Every row then takes the list's selection colours
 * and a fixed font.
 */
package com.weldazo.contacts.ui.screen;

import com.weldazo.contacts.bo.Contact;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ContactsListCellRenderer extends JLabel implements ListCellRenderer
{

boolean utStatus = false;
String strLeftData = "";
/**
 * Read once, when the class loads, from the current session, and shared by all renderers.
 */
private static String UTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();

public ContactsListCellRenderer(boolean utConStatus)
{
		utStatus = utConStatus;
		setOpaque(true);
}

public Component getListCellRendererComponent(JList list, Object
value, int index, boolean isSelected, boolean cellHasFocus)
{

	ClassLoader classLoader = getClass().getClassLoader();
	String conIndex;

	if(!utStatus)
	{
		setText(" Not Available");
	}
	else
	{
		Contact c = (Contact) value;
		
		//pad zero before it if it is single digit number
		conIndex = c.getIndex();

		// Pads only the single-digit indexes 0 to 9. For example, "7" becomes "07" while "12" is
		// left unchanged.
		if (conIndex.equals("0") || conIndex.equals("1") || conIndex.equals("2") || conIndex.equals("3") || conIndex.equals("4") || conIndex.equals("5") || conIndex.equals("6") || conIndex.equals("7") || conIndex.equals("8") || conIndex.equals("9")){
			conIndex = "0"+conIndex;
		}
		
		if (UTName.equals("TT"))
		{
			// The index prefix is shown only when the session name equals "TT", for example " 07-"
			// followed by the contact's text.
			strLeftData = " "+conIndex+"-"+value.toString();
		}
		else 
		{
			strLeftData = " "+value.toString();
		}
		
		if (c.inSim())
		{
			// When a contact is both in SIM and in UT, the SIM icon is the one shown.
			setIcon(new ImageIcon(classLoader.getResource("com/weldazo/contacts/resource/SIM.gif")));
		}
		else if(c.inUT())
		{
			setIcon(new ImageIcon(classLoader.getResource("com/weldazo/contacts/resource/UT.gif")));
		}

		setText(strLeftData);
		setEnabled(list.isEnabled());
	}
	if (isSelected)
	{
		setBackground(list.getSelectionBackground());
		setForeground(list.getSelectionForeground());
	}
	else
	{
		setForeground(list.getForeground());
		setBackground(list.getBackground());
	}

	setFont(com.weldazo.commonlib.ConstantClass.T2FONT);
	return this;
	}
}
