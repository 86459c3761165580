/*
 * Shows a contact cell whose value is a String array holding a name and a book type. The name
 * becomes the label text, and the book type and the support flags choose a SIM or UT icon.
 * getTableCellRendererComponent stores the selection and focus flags in fields, and paint reads
 * them later, so it must run before each paint.
 */
package com.weldazo.contacts.ui;

import com.weldazo.commonlib.ConstantClass;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ContactsTableCellRenderer extends JLabel implements TableCellRenderer {
	
	private static final long serialVersionUID = 1L;
	boolean isSelected;
	boolean hasFocus;

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The value must be a String array with at least two entries, or the cast or the index
		// throws.
		String strValue[] = (String[]) value;
		Object strName = strValue[0];
		String strBookType = strValue[1];

		this.isSelected = isSelected;
		this.hasFocus = hasFocus;
		ClassLoader classLoader = this.getClass().getClassLoader();
		// Both flags stay false when both or neither source is supported, so then the SM and ME
		// tests alone pick the icon.
		boolean onlySupportsUT = false, onlySupportsSM = false;
		if (ConstantClass.supportSIM && ConstantClass.supportUT) { // default situation handles both.
			System.out.println("supports both sim & ut");
		} else if (ConstantClass.supportSIM)
			onlySupportsSM = true;
		else if (ConstantClass.supportUT)
			onlySupportsUT = true;

		// Only a String name sets text and icon; otherwise the label keeps whatever the previous
		// cell set.
		if (strName instanceof String) {
			if (!onlySupportsSM && strBookType.equalsIgnoreCase("SM")) // Handle SM
				setIcon(new ImageIcon(classLoader.getResource("com/weldazo/contacts/resource/SIM.gif")));
			else if (!onlySupportsUT && strBookType.equalsIgnoreCase("ME")) // Handle UT
				setIcon(new ImageIcon(classLoader.getResource("com/weldazo/contacts/resource/UT.gif")));
			setText((String) strName);
		}
		return this;
	}

	@Override
	public void paint(Graphics g) {
		Color bColor;
		// JLabel is not opaque by default, so the background is filled here over the full bounds
		// before super.paint draws the text on top.
		if (isSelected) {
			bColor = new Color(49, 106, 197);
			setForeground(Color.WHITE);
		} else {
			bColor = Color.WHITE;
			setForeground(Color.BLACK);
		}
		g.setColor(bColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		super.paint(g);
	}
}
