/*
 * A JButton that paints its own light grey rounded-rectangle background beneath the normal text
 * and icon, and switches that background to white while disabled. Every constructor clears opacity
 * and installs a RoundBorder with a last argument of 10. The text-only constructor builds that
 * border from fixed values, while the others pass the button's default margin.
 */
package com.weldazo.contacts.ui.screen;

import com.weldazo.commonlib.RoundBorder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class ContactsRoundButton extends JButton {
    private RoundBorder m_roundBorder;
    String strTitle;

    public ContactsRoundButton(String strTitle) {
        super(strTitle);
        this.strTitle = strTitle;
        // Non-opaque, so the standard painting does not fill a square background over the rounded
        // one drawn in paintComponent.
        setOpaque(false);
        m_roundBorder = new RoundBorder(0, 0, 2, 0, 10);
        setBorder(new RoundBorder(0, 3, 0, 0, 10));
        setBackground(new Color(237, 237, 237));
    }

    public ContactsRoundButton(Icon icon) {
        super(icon);
        setOpaque(false);
        Insets inset = getMargin();
        m_roundBorder = new RoundBorder(inset.top, inset.left, inset.bottom, inset.right, 10);
        setBorder(m_roundBorder);
        setBackground(new Color(237, 237, 237));
    }

    public ContactsRoundButton(String text, Icon icon) {
        super(text, icon);
        setOpaque(false);
        Insets inset = getMargin();
        m_roundBorder = new RoundBorder(inset.top, inset.left, inset.bottom, inset.right, 10);
        setBorder(m_roundBorder);
        setBackground(new Color(237, 237, 237));
    }

    public ContactsRoundButton(Action action) {
        super(action);
        setOpaque(false);
        Insets inset = getMargin();
        m_roundBorder = new RoundBorder(inset.top, inset.left, inset.bottom, inset.right, 10);
        setBorder(m_roundBorder);
        setBackground(new Color(237, 237, 237));
    }

    public ContactsRoundButton() {
        setOpaque(false);
        Insets inset = getMargin();
        m_roundBorder = new RoundBorder(inset.top, inset.left, inset.bottom, inset.right, 10);
        setBorder(m_roundBorder);
        setBackground(new Color(237, 237, 237));
    }

    public void paintComponent(Graphics graphics) {
        Graphics2D g2d = (Graphics2D) graphics;
        Color oldColor = g2d.getColor();
        // The original colour and antialias hint are saved here and restored before the superclass
        // paints, so the caller's Graphics settings are left as they were.
        Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2d.setColor(getBackground());
        int width = getWidth();
        int height = getHeight();

        // Outlines and then fills the same shape, 1 pixel in from each edge with an arc of 10. For
        // example, an 80x30 button gets a 78x28 rounded rectangle at (1,1).
        g2d.drawRoundRect(1, 1, width - 2, height - 2, 10, 10);
        g2d.fillRoundRect(1, 1, width - 2, height - 2, 10, 10);

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
        g2d.setColor(oldColor);

        // Called last, so the text and icon are painted on top of the filled shape.
        super.paintComponent(g2d);
    }

    public void setEnabled(boolean b) {
        if (!b) {
            // paintComponent fills with the background colour, so disabling shows a white shape
            // and enabling restores grey 237.
            setBackground(Color.white);
        } else {
            setBackground(new Color(237, 237, 237));
        }
        super.setEnabled(b);
    }
}
