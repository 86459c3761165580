package com.weldazo.cif.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.startup.service.StartupManager;

/**
 * The link to the UT: a TCP connection to terminal.host:terminal.port.
 * <p>
 * Commands write their AT line with writeCommand(..). A reader thread
 * collects the reply text up to its final result code (OK, ERROR,
 * +CME ERROR: n) and hands it to ResponseProcessor. When the connection
 * breaks the link counts as closed until connect() opens it again.
 * Text is UTF-8.
 */
public class InterfaceManager
{
	/** the port used when terminal.port is not set */
	private static final int DEFAULT_PORT = 7727;

	/** the reply time-out in ms used when terminal.timeout is not set */
	private static final int DEFAULT_TIMEOUT = 5000;

	/** the poll period in ms used when terminal.waitPeriod is not set */
	private static final int DEFAULT_WAIT_PERIOD = 20;

	/** the link is not open */
	private static final String NOT_CONNECTED = "No connection to the terminal";

	private static InterfaceManager m_instance = null;

	/** the open connection, or null */
	private Socket m_socket = null;

	/** writes to the open connection */
	private Writer m_writer = null;

	/** true while the connection is open */
	private volatile boolean m_bConnected = false;

	/**
	 * Returns the one InterfaceManager.
	 * @return InterfaceManager
	 */
	public static synchronized InterfaceManager getInstance()
	{
		if(m_instance == null)
		{
			m_instance = new InterfaceManager();
		}
		return m_instance;
	}

	private InterfaceManager()
	{
	}

	/**
	 * Opens the link to the UT unless it is open. Returns false when the UT
	 * cannot be reached.
	 * @return boolean
	 */
	public synchronized boolean connect()
	{
		if(m_bConnected)
		{
			return true;
		}
		String strHost = StartupManager.getSetting("terminal.host");
		Socket socket = new Socket();
		try
		{
			socket.connect(new InetSocketAddress(strHost != null ? strHost : "localhost",
				getSetting("terminal.port", DEFAULT_PORT)), getTimeOutPeriod(null));
			socket.setTcpNoDelay(true);
			m_writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			m_socket = socket;
		}
		catch(Exception e)
		{
			close(socket);
			return false;
		}
		ResponseProcessor.reset();
		UTContext.notify("IDLE");
		m_bConnected = true;

		Thread reader = new Thread("UT reader")
		{
			public void run()
			{
				readReplies(socket);
			}
		};
		reader.setDaemon(true);
		reader.start();
		return true;
	}

	/**
	 * Returns true while the link to the UT is open.
	 * @return boolean
	 */
	public boolean isConnected()
	{
		return m_bConnected;
	}

	/**
	 * Returns how long in ms a command waits for its reply (terminal.timeout).
	 * @param strCmdName the command's name
	 * @return int
	 */
	public int getTimeOutPeriod(String strCmdName)
	{
		return getSetting("terminal.timeout", DEFAULT_TIMEOUT);
	}

	/**
	 * Returns the time in ms between two polls for a reply (terminal.waitPeriod).
	 * @return int
	 */
	public int getWaitPeriod()
	{
		return getSetting("terminal.waitPeriod", DEFAULT_WAIT_PERIOD);
	}

	/**
	 * Writes one command line, e.g. AT+CPBS=?, to the UT.
	 * @param strCommandLine the line without its end
	 * @throws ConnectionException the link is not open or broke
	 */
	public void writeCommand(String strCommandLine) throws ConnectionException
	{
		Socket socket = null;
		synchronized(this)
		{
			if(!m_bConnected)
			{
				throw new ConnectionException(NOT_CONNECTED);
			}
			try
			{
				ResponseProcessor.lineSent();
				m_writer.write(strCommandLine + "\r");
				m_writer.flush();
				return;
			}
			catch(IOException ioe)
			{
				socket = m_socket;
			}
		}
		connectionLost(socket);
		throw new ConnectionException(NOT_CONNECTED);
	}

	/**
	 * Reads replies from a connection until it closes, and hands each one
	 * with its final result code to ResponseProcessor.
	 * @param socket
	 */
	private void readReplies(Socket socket)
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			StringBuilder sbReply = new StringBuilder();
			StringBuilder sbLine = new StringBuilder();
			int c;
			while((c = reader.read()) != -1)
			{
				sbReply.append((char) c);
				if(c != '\r' && c != '\n')
				{
					sbLine.append((char) c);
					continue;
				}
				String strLine = sbLine.toString().trim();
				sbLine.setLength(0);
				if(strLine.equals("OK") || strLine.equals("ERROR") || strLine.startsWith("+CME ERROR"))
				{
					// the LF after the final result code's CR belongs to this reply
					if(c == '\r' && reader.ready())
					{
						reader.mark(1);
						if(reader.read() == '\n')
						{
							sbReply.append('\n');
						}
						else
						{
							reader.reset();
						}
					}
					ResponseProcessor.replyRead(sbReply.toString());
					sbReply.setLength(0);
				}
			}
		}
		catch(IOException ioe)
		{
			// the connection broke
		}
		connectionLost(socket);
	}

	/**
	 * Marks the link closed when the given connection is the open one.
	 * @param socket
	 */
	private synchronized void connectionLost(Socket socket)
	{
		if(socket != null && socket == m_socket)
		{
			m_bConnected = false;
			m_socket = null;
			m_writer = null;
		}
		close(socket);
	}

	/**
	 * Returns a whole-number setting, or the default when it is not set.
	 * @param strKey
	 * @param nDefault
	 * @return int
	 */
	private static int getSetting(String strKey, int nDefault)
	{
		String strValue = StartupManager.getSetting(strKey);
		return strValue != null ? Integer.parseInt(strValue.trim()) : nDefault;
	}

	/**
	 * Closes a socket, ignoring errors.
	 * @param socket
	 */
	private static void close(Socket socket)
	{
		try
		{
			if(socket != null)
			{
				socket.close();
			}
		}
		catch(IOException ioe)
		{
			// closed anyway
		}
	}
}
