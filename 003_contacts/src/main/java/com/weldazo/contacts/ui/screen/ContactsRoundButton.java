package com.weldazo.contacts.ui.screen;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.RoundBorder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * This class extends from JButton. This class is used to produce a Round Button.
 */
public class ContactsRoundButton extends JButton
{
	/**
	 * String which holds the title of the button.
	 */
	String strTitle;
	
	/**
	 * This is the constructor for ContactsRoundButton Class. It does the following.<br>
	 * 1. Initialises the member variables.<br>
	 * @param strTitle the title of the button.
	 */
	public ContactsRoundButton(String strTitle)
	{
		super(strTitle);
		this.strTitle			=	strTitle	;
		// Not opaque, so Swing does not fill the rectangular background; paintComponent draws the
		// rounded fill itself.
		setOpaque(false);
		m_roundBorder			=	new RoundBorder(0,0,2,0,10)	;
		// The border installed here is a separate one with a 3-pixel left inset; m_roundBorder
		// keeps a 2-pixel bottom inset.
		setBorder(new RoundBorder(0,3,0,0,10));
		setBackground(new Color(237,237,237))	;
	}

	/**
	 * This is the constructor for ContactsRoundButton Class. It does the following.<br>
	 * 1. Initialises the member variables.<br>
	 * @param icon the icon of the button.
	 */
	public ContactsRoundButton(Icon icon)
	{
		super(icon)					;
		setOpaque(false)			;
		Insets inset			=	getMargin()	;
		// The look-and-feel margin becomes the border inset, so content spacing matches a plain
		// button.
		m_roundBorder			=	new RoundBorder(inset.top,inset.left,inset.bottom,inset.right,10)	;
		setBorder(m_roundBorder)	;
		setBackground(new Color(237,237,237));
	}

	/**
	 * This is the constructor for ContactsRoundButton Class. It does the following.<br>
	 * 1. Initialises the member variables.<br>
	 * @param text the text of the button.
	 * @param icon the icon of the button.
	 */

	public ContactsRoundButton(String text, Icon icon)
	{
		super(text, icon)			;
		setOpaque(false)			;
		Insets inset			=	getMargin()	;
		m_roundBorder			=	new RoundBorder(inset.top,inset.left,inset.bottom,inset.right,10)	;
		setBorder(m_roundBorder)	;
		setBackground(new Color(237,237,237));
	}

	/**
	 * This is the constructor for ContactsRoundButton Class. It does the following.<br>
	 * 1. Initialises the member variables.<br>
	 * @param action the action of the button.
	 */
	public ContactsRoundButton(Action action)
	{
		super(action)				;
		setOpaque(false)			;
		Insets inset			=	getMargin()	;
		m_roundBorder			=	new RoundBorder(inset.top,inset.left,inset.bottom,inset.right,10)	;
		setBorder(m_roundBorder)	;
		setBackground(new Color(237,237,237));
	}

	/**
	 * This is the constructor for ContactsRoundButton Class. It does the following.<br>
	 * 1. Initialises the member variables.<br>
	 */
	public ContactsRoundButton()
	{
		setOpaque(false);
		Insets inset			=	getMargin()	;
		m_roundBorder			=	new RoundBorder(inset.top,inset.left,inset.bottom,inset.right,10)	;
		setBorder(m_roundBorder)	;
		setBackground(new Color(237,237,237));
	}
	/**
	 * This is used to paint the component
	 * @param graphics the Graphics environment.
	 */
	public void paintComponent(Graphics graphics)
	{
		Graphics2D g2d	=	(Graphics2D)graphics	;
		Color oldColor	=	g2d.getColor()			;
		// The antialiasing hint is saved and restored so the smoothing applies only to the rounded
		// shape.
		Object oldHint	=	g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING)	;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON)	;
		g2d.setColor(getBackground());
		int width	=	getWidth()	;
		int	height	=	getHeight()	;
		// The shape is inset by one pixel. For an 80x24 button it starts at (1,1) and is 78x22,
		// with 10-pixel corner arcs.
		g2d.drawRoundRect(1,1,width-2,height-2,10,10)	;
		g2d.fillRoundRect(1,1,width-2,height-2,10,10)	;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,oldHint)	;
		g2d.setFont(ConstantClass.T3FONT);
		g2d.setColor(oldColor)			;
		// The text and icon are painted on top of the fill; because the button is not opaque, the
		// fill is not cleared first.
		super.paintComponent(g2d)	;
	}
	/**
	 * This is used to enable or disable the button.
	 * @param b true to enable the button, false to disable it.
	 */
	public void setEnabled(boolean b)
	{
		// paintComponent fills with the background colour, so a disabled button shows white and an
		// enabled one shows grey (237,237,237).
		if(!b)setBackground(Color.white);
		else setBackground(new Color(237,237,237));

		super.setEnabled(b);
	}
	private RoundBorder m_roundBorder;
}
