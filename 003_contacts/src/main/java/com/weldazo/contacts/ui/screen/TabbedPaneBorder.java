package com.weldazo.contacts.ui.screen;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.AbstractBorder;

/**
 * This class draws a border around the UI component.
 */
public class TabbedPaneBorder extends AbstractBorder {    
	/**
	 * Contains the telephony status
	 */
	public boolean telFlag; 
	    
	/**
	 * Constructor for TabbedPaneBorder. The telephony status is determined and assigned to telFlag
	 * @param tFlag telephony status
	 */
	public TabbedPaneBorder(boolean tFlag) {
		telFlag = tFlag;
    }                                   
	/**
	 * This method draws the border. The border is drawn based on the telephony status - telFlag.
	 * @param c Component to be bordered
	 * @param g Graphics environment
	 * @param x x-coordinate of the component
	 * @param y y-coordinate of the component
	 * @param width width of the component
	 * @param height height of the component
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// The left edge always starts 23 pixels below the top, leaving the tab row without a
		// border.
		g.drawLine(x, y+23, x, y + height-1);
		// When telFlag is set, a right edge at width-2 and a line across the full width at y+23
		// are added; otherwise only the left edge is drawn.
		if(telFlag) {
			g.drawLine(x+width-2, y+23, x+width-2, y+height-1);
			g.drawLine(x, y+23, x + width, y+23);
		}
	}
}
