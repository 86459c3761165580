package com.weldazo.commonlib;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.weldazo.messaging.service.MessageController;

/**
 * Shows a message to the user in a modal dialog over the active window.
 * <p>
 * A message code ("CTM_0006") is shown as its text from the message
 * resource; any other text is shown as it is.
 */
public class MessageHandler
{
	/** the dialog title */
	private static final String TITLE = "Message";

	private static MessageHandler m_messageHandler = null;

	private MessageHandler()
	{
	}

	/**
	 * Returns the message handler.
	 * @return MessageHandler
	 */
	public static synchronized MessageHandler getMessageHandler()
	{
		if(m_messageHandler == null)
		{
			m_messageHandler = new MessageHandler();
		}
		return m_messageHandler;
	}

	/**
	 * Shows a message.
	 * @param strMessage a message code or a text; null shows an empty message
	 */
	public static void displayMessage(String strMessage)
	{
		show(getText(strMessage), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Shows an error: the text, and below it the detail the UT or the
	 * system gave.
	 * @param strDetail the UT's error or the exception's message, may be null
	 * @param strMessage a message code or a text
	 */
	public static void displayMessage(String strDetail, String strMessage)
	{
		String strText = getText(strMessage);
		if(strDetail != null && strDetail.trim().length() > 0)
		{
			strText = strText.length() == 0 ? strDetail : strText + "\n" + strDetail;
		}
		show(strText, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Returns the text of a message code, or the message itself when it is
	 * no code or its text cannot be found.
	 */
	private static String getText(String strMessage)
	{
		if(strMessage == null)
		{
			return "";
		}
		String strText = strMessage.trim();
		if(strText.startsWith("CTM_"))
		{
			try
			{
				strText = MessageController.getMessage(strText);
			}
			catch(Exception e)
			{
				System.err.println("MessageHandler: " + e.getMessage());
			}
		}
		return strText;
	}

	/**
	 * Shows the dialog on the event dispatch thread and waits until it is closed.
	 */
	private static void show(final String strText, final int nType)
	{
		Runnable dialog = new Runnable()
		{
			public void run()
			{
				Window parent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
				JOptionPane.showMessageDialog(parent, strText, TITLE, nType);
			}
		};
		if(SwingUtilities.isEventDispatchThread())
		{
			dialog.run();
			return;
		}
		try
		{
			SwingUtilities.invokeAndWait(dialog);
		}
		catch(InterruptedException ie)
		{
			Thread.currentThread().interrupt();
		}
		catch(InvocationTargetException ite)
		{
			System.err.println("MessageHandler: " + ite.getCause());
		}
	}
}
