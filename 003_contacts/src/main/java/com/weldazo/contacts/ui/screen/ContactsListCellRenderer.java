package com.weldazo.contacts.ui.screen;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * This class extend from JLabel and implements ListCellRenderer.
 * It paints the entries of the contacts list.
 */
public class ContactsListCellRenderer extends JLabel implements
	ListCellRenderer
{
	/**
	 * This Variable holds the availability of Tel/SIM
	 */
	boolean utStatus = false;
	/**
	 * This Variable holds the text shown for the entry.
	 */
	String strLeftData = "";
	/**
	 * String which holds the UTName. Used to manipulate the contactName display.
	 */
	private static String UTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();

	/**
	 * This is the constructor for ContactsListCellRenderer.
	 * @param utConStatus availability of Tel/SIM
	 */
	public ContactsListCellRenderer(boolean utConStatus)
	{
		// This flag is fixed for the renderer's life; when it is false every row reads "Not
		// Available" and the value is never read.
		utStatus = utConStatus;
		// A JLabel is not opaque by default; without this the background colours set below would
		// not be painted.
		setOpaque(true);
	}
	/**
	 * Implements the method which is inherited from ListCellRenderer.
	 */
	public Component getListCellRendererComponent(JList list,
		Object value, int index, boolean isSelected,
		boolean cellHasFocus)
	{
		if(utStatus) {
			Contact contact = (Contact)value;
			// A single digit is padded to two, for example "7" becomes "07"; "10" and longer
			// indexes stay as they are.
			String conIndex = contact.getIndex();
			// Adding 0 to index of contact if it has only 1 num(eg., 01,02,..09).
			if(conIndex.equals("0")||conIndex.equals("1")||conIndex.equals("2")||conIndex.equals("3")
				||conIndex.equals("4")||conIndex.equals("5")||conIndex.equals("6")||conIndex.equals("7")
				||conIndex.equals("8")||conIndex.equals("9"))
				conIndex = "0"+conIndex;
			// Only for "TT" is the index prefixed, giving for example " 07-" followed by the
			// contact text.
			if(UTName.equals("TT"))
				strLeftData = " "+conIndex+"-"+value.toString();
			else
				strLeftData = " "+value.toString();
			if(contact.inSim()) {
				// ImageIcon(String) reads a file path relative to the working directory, not a
				// classpath resource.
				setIcon(new ImageIcon("com/weldazo/contacts/resource/SIM.gif"));
			}
			else if(contact.inUT()){
				setIcon(new ImageIcon("com/weldazo/contacts/resource/UT.gif"));
			}
			
			setText(strLeftData);
			setEnabled(list.isEnabled());
		}else {
			setText(" Not Available");
		}

		if(isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		}else {
			setForeground(list.getForeground());
			setBackground(list.getBackground());
		}
		setFont(ConstantClass.T3FONT);
		// The same label is reused for every row, so each setter here carries over to the next row
		// unless it is set again.
		return this;
	}

}
