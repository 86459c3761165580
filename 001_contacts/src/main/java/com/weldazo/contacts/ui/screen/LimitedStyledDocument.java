package com.weldazo.contacts.ui.screen;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * A styled document that holds at most a given number of characters:
 * an insert that would go past the limit is refused.
 */
public class LimitedStyledDocument extends DefaultStyledDocument
{
	private int m_nMaxChars = 0;

	/**
	 * Creates the document.
	 * @param nMaxChars the most characters it holds
	 */
	public LimitedStyledDocument(int nMaxChars)
	{
		m_nMaxChars = nMaxChars;
	}

	/**
	 * Inserts the text only if the document then stays within the limit.
	 */
	public void insertString(int nOffset, String str, AttributeSet a) throws BadLocationException
	{
		if(str != null && getLength() + str.length() <= m_nMaxChars)
		{
			super.insertString(nOffset, str, a);
		}
	}
}
