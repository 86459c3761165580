package com.weldazo.commonlib;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A border drawn as a rectangle with rounded corners in the component's
 * foreground colour.
 */
public class RoundBorder extends AbstractBorder
{
	private static final long serialVersionUID = 1L;

	private int m_nTop;
	private int m_nLeft;
	private int m_nBottom;
	private int m_nRight;

	/** width and height of the corner arcs */
	private int m_nArc;

	/**
	 * Creates the border.
	 * @param nTop
	 * @param nLeft
	 * @param nBottom
	 * @param nRight the insets
	 * @param nArc width and height of the corner arcs
	 */
	public RoundBorder(int nTop, int nLeft, int nBottom, int nRight, int nArc)
	{
		m_nTop = nTop;
		m_nLeft = nLeft;
		m_nBottom = nBottom;
		m_nRight = nRight;
		m_nArc = nArc;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		g.setColor(c.getForeground());
		g.drawRoundRect(x, y, width - 1, height - 1, m_nArc, m_nArc);
	}

	public Insets getBorderInsets(Component c)
	{
		return new Insets(m_nTop, m_nLeft, m_nBottom, m_nRight);
	}

	public Insets getBorderInsets(Component c, Insets insets)
	{
		insets.set(m_nTop, m_nLeft, m_nBottom, m_nRight);
		return insets;
	}
}
