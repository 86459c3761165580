package com.weldazo.messaging.service;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import com.weldazo.messaging.exception.InvalidKeyException;
import com.weldazo.messaging.exception.NullCodeException;
import com.weldazo.messaging.exception.ResourceFileNotFoundException;

/**
 * Gives the text of a message code ("CTM_0006") from the message resource
 * com/weldazo/messaging/resource/messages.properties on the class path.
 */
public class MessageController
{
	/** the message resource */
	private static final String RESOURCE = "com/weldazo/messaging/resource/messages.properties";

	/** the texts, read at the first call */
	private static Properties m_messages = null;

	private MessageController()
	{
	}

	/**
	 * Returns the text of a message code.
	 * @param strCode
	 * @return String
	 * @throws NullCodeException when the code is null or empty
	 * @throws InvalidKeyException when there is no text for the code
	 * @throws ResourceFileNotFoundException when the message resource cannot be read
	 */
	public static String getMessage(String strCode) throws NullCodeException, InvalidKeyException, ResourceFileNotFoundException
	{
		if(strCode == null || strCode.trim().length() == 0)
		{
			throw new NullCodeException("No message code given");
		}
		String strText = getMessages().getProperty(strCode.trim());
		if(strText == null)
		{
			throw new InvalidKeyException("No message for " + strCode);
		}
		return strText;
	}

	private static synchronized Properties getMessages() throws ResourceFileNotFoundException
	{
		if(m_messages == null)
		{
			InputStream in = MessageController.class.getClassLoader().getResourceAsStream(RESOURCE);
			if(in == null)
			{
				throw new ResourceFileNotFoundException(RESOURCE + " not found");
			}
			Properties messages = new Properties();
			try
			{
				messages.load(in);
				in.close();
			}
			catch(IOException ioe)
			{
				throw new ResourceFileNotFoundException(RESOURCE + ": " + ioe.getMessage());
			}
			m_messages = messages;
		}
		return m_messages;
	}
}
