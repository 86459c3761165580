package com.weldazo.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the BGAN satellite terminal (the UT), a device that is not
 * rebuilt here. It gives the LaunchPad a terminal to talk to.
 * <p>
 * It listens on a TCP port of this machine (loopback only) and answers the
 * 3GPP TS 27.007 phone-book commands +CPBS, +CPBR and +CPBW on each
 * connection. Two books, "SM" (SIM) and "ME" (terminal), are kept in memory;
 * both are empty at start. A command line ends with CR or LF; the replies
 * are framed as a terminal frames them: "\r\n&lt;lines&gt;\r\n\r\nOK\r\n",
 * "\r\n+CME ERROR: n\r\n" or "\r\nERROR\r\n". Text is UTF-8.
 * <p>
 * Arguments: port [smSize meSize numberLength textLength].
 */
public class TerminalStandIn
{
	/** +CME ERROR: operation not allowed */
	private static final int CME_NOT_ALLOWED = 3;

	/** +CME ERROR: invalid index */
	private static final int CME_INVALID_INDEX = 21;

	/** +CME ERROR: text string too long */
	private static final int CME_TEXT_TOO_LONG = 24;

	/** +CME ERROR: dial string too long */
	private static final int CME_NUMBER_TOO_LONG = 26;

	/** the port asked for; 0 takes a free one */
	private int m_nPort;

	/** the highest number length of an entry */
	private int m_nNumberLength;

	/** the highest text length of an entry */
	private int m_nTextLength;

	/** the books by name; location i is element i, each {number, type, text} or null */
	private Map<String, String[][]> m_books = new HashMap<String, String[][]>();

	/** the listening socket while started */
	private ServerSocket m_serverSocket = null;

	/** the thread that takes the connections */
	private Thread m_acceptThread = null;

	/** the open connections */
	private List<Socket> m_connections = new ArrayList<Socket>();

	/**
	 * Creates the stand-in with two empty books.
	 * @param nPort the TCP port, 0 for a free one
	 * @param nSmSize the number of locations in the SIM book
	 * @param nMeSize the number of locations in the terminal book
	 * @param nNumberLength the highest number length
	 * @param nTextLength the highest text length
	 */
	public TerminalStandIn(int nPort, int nSmSize, int nMeSize, int nNumberLength, int nTextLength)
	{
		m_nPort = nPort;
		m_nNumberLength = nNumberLength;
		m_nTextLength = nTextLength;
		m_books.put("SM", new String[nSmSize + 1][]);
		m_books.put("ME", new String[nMeSize + 1][]);
	}

	/**
	 * Starts the stand-in: java com.weldazo.stubs.TerminalStandIn port [smSize meSize numberLength textLength]
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception
	{
		int[] nValues = {0, 250, 250, 40, 18};
		for(int i = 0; i < args.length; i++)
		{
			nValues[i] = Integer.parseInt(args[i]);
		}
		TerminalStandIn standIn = new TerminalStandIn(nValues[0], nValues[1], nValues[2], nValues[3], nValues[4]);
		standIn.start();
		System.out.println("Terminal stand-in listening on port " + standIn.getPort());
		standIn.m_acceptThread.join();
	}

	/**
	 * Opens the port and starts taking connections.
	 * @throws IOException when the port cannot be opened
	 */
	public synchronized void start() throws IOException
	{
		m_serverSocket = new ServerSocket(m_nPort, 50, InetAddress.getLoopbackAddress());
		final ServerSocket serverSocket = m_serverSocket;
		m_acceptThread = new Thread("terminal stand-in")
		{
			public void run()
			{
				acceptConnections(serverSocket);
			}
		};
		m_acceptThread.setDaemon(true);
		m_acceptThread.start();
	}

	/**
	 * Returns the port the stand-in listens on.
	 * @return int
	 */
	public synchronized int getPort()
	{
		return m_serverSocket != null ? m_serverSocket.getLocalPort() : m_nPort;
	}

	/**
	 * Closes the port and all connections. The books are kept.
	 */
	public synchronized void stop()
	{
		try
		{
			if(m_serverSocket != null)
			{
				m_serverSocket.close();
			}
		}
		catch(IOException ioe)
		{
			// closed anyway
		}
		for(Socket socket : m_connections)
		{
			close(socket);
		}
		m_connections.clear();
	}

	/**
	 * Returns the entry at a location of a book as {number, type, text}, or
	 * null when the location is empty or does not exist.
	 * @param strBook "SM" or "ME"
	 * @param nIndex the location
	 * @return String[]
	 */
	public synchronized String[] entry(String strBook, int nIndex)
	{
		String[][] book = m_books.get(strBook);
		if(book == null || nIndex < 1 || nIndex >= book.length || book[nIndex] == null)
		{
			return null;
		}
		return book[nIndex].clone();
	}

	/**
	 * Takes connections until the port is closed; each one is served on its own thread.
	 * @param serverSocket
	 */
	private void acceptConnections(ServerSocket serverSocket)
	{
		while(!serverSocket.isClosed())
		{
			try
			{
				final Socket socket = serverSocket.accept();
				synchronized(this)
				{
					m_connections.add(socket);
				}
				Thread thread = new Thread("terminal stand-in connection")
				{
					public void run()
					{
						serve(socket);
					}
				};
				thread.setDaemon(true);
				thread.start();
			}
			catch(IOException ioe)
			{
				// the port was closed
			}
		}
	}

	/**
	 * Reads command lines from a connection and answers each one.
	 * @param socket
	 */
	private void serve(Socket socket)
	{
		String[] strSelected = {"SM"};	// the book selected on this connection
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			OutputStream out = socket.getOutputStream();
			StringBuilder sbLine = new StringBuilder();
			int c;
			while((c = reader.read()) != -1)
			{
				if(c != '\r' && c != '\n')
				{
					sbLine.append((char) c);
				}
				else if(sbLine.toString().trim().length() > 0)
				{
					String strReply = answer(sbLine.toString().trim(), strSelected);
					sbLine.setLength(0);
					out.write(strReply.getBytes(StandardCharsets.UTF_8));
					out.flush();
				}
				else
				{
					sbLine.setLength(0);
				}
			}
		}
		catch(IOException ioe)
		{
			// the connection is gone
		}
		finally
		{
			close(socket);
			synchronized(this)
			{
				m_connections.remove(socket);
			}
		}
	}

	/**
	 * Carries out one command line and returns the framed reply.
	 * @param strLine the command line
	 * @param strSelected the selected book of the connection, element 0
	 * @return String
	 */
	private synchronized String answer(String strLine, String[] strSelected)
	{
		String strUpper = strLine.toUpperCase();
		if(strUpper.startsWith("AT+CPBS="))
		{
			return cpbs(strLine.substring(8), strSelected);
		}
		if(strUpper.startsWith("AT+CPBR="))
		{
			return cpbr(strLine.substring(8), m_books.get(strSelected[0]));
		}
		if(strUpper.startsWith("AT+CPBW="))
		{
			return cpbw(strLine.substring(8), m_books.get(strSelected[0]));
		}
		return "\r\nERROR\r\n";
	}

	/**
	 * +CPBS: lists the books or selects one.
	 * @param strArgs what follows "AT+CPBS="
	 * @param strSelected the selected book of the connection, element 0
	 * @return String
	 */
	private String cpbs(String strArgs, String[] strSelected)
	{
		if(strArgs.equals("?"))
		{
			return ok("+CPBS: (\"SM\",\"ME\")");
		}
		List<String> lstArgs = split(strArgs);
		if(lstArgs == null || lstArgs.size() != 1)
		{
			return "\r\nERROR\r\n";
		}
		String strBook = lstArgs.get(0).toUpperCase();
		if(!m_books.containsKey(strBook))
		{
			return cmeError(CME_NOT_ALLOWED);
		}
		strSelected[0] = strBook;
		return ok(null);
	}

	/**
	 * +CPBR: tells the location range and lengths, or reads locations.
	 * @param strArgs what follows "AT+CPBR="
	 * @param book the selected book
	 * @return String
	 */
	private String cpbr(String strArgs, String[][] book)
	{
		if(strArgs.equals("?"))
		{
			return ok("+CPBR: (1-" + (book.length - 1) + ")," + m_nNumberLength + "," + m_nTextLength);
		}
		List<String> lstArgs = split(strArgs);
		if(lstArgs == null || lstArgs.size() < 1 || lstArgs.size() > 2)
		{
			return "\r\nERROR\r\n";
		}
		int nFirst = toIndex(lstArgs.get(0), book);
		int nLast = lstArgs.size() == 2 ? toIndex(lstArgs.get(1), book) : nFirst;
		if(nFirst < 0 || nLast < nFirst)
		{
			return cmeError(CME_INVALID_INDEX);
		}
		StringBuilder sb = new StringBuilder();
		for(int i = nFirst; i <= nLast; i++)
		{
			if(book[i] != null)
			{
				if(sb.length() > 0)
				{
					sb.append("\r\n");
				}
				sb.append("+CPBR: ").append(i).append(",\"").append(book[i][0]).append("\",")
					.append(book[i][1]).append(",\"").append(book[i][2]).append("\"");
			}
		}
		return ok(sb.length() > 0 ? sb.toString() : null);
	}

	/**
	 * +CPBW: writes a location, or erases it when only the index is given.
	 * @param strArgs what follows "AT+CPBW="
	 * @param book the selected book
	 * @return String
	 */
	private String cpbw(String strArgs, String[][] book)
	{
		List<String> lstArgs = split(strArgs);
		if(lstArgs == null || lstArgs.size() < 1 || lstArgs.size() > 4)
		{
			return "\r\nERROR\r\n";
		}
		int nIndex = toIndex(lstArgs.get(0), book);
		if(nIndex < 0)
		{
			return cmeError(CME_INVALID_INDEX);
		}
		if(lstArgs.size() == 1)
		{
			book[nIndex] = null;
			return ok(null);
		}
		String strNumber = lstArgs.get(1);
		String strType = lstArgs.size() > 2 ? lstArgs.get(2) : (strNumber.startsWith("+") ? "145" : "129");
		String strText = lstArgs.size() > 3 ? lstArgs.get(3) : "";
		if(strNumber.length() > m_nNumberLength)
		{
			return cmeError(CME_NUMBER_TOO_LONG);
		}
		if(strText.length() > m_nTextLength)
		{
			return cmeError(CME_TEXT_TOO_LONG);
		}
		book[nIndex] = new String[] {strNumber, strType, strText};
		return ok(null);
	}

	/**
	 * Returns the location an argument names, or -1 when it is no location of the book.
	 * @param strArg
	 * @param book
	 * @return int
	 */
	private static int toIndex(String strArg, String[][] book)
	{
		if(!strArg.matches("[0-9]{1,9}"))
		{
			return -1;
		}
		int nIndex = Integer.parseInt(strArg);
		return nIndex >= 1 && nIndex < book.length ? nIndex : -1;
	}

	/**
	 * Splits command arguments at the commas outside quotes and takes the
	 * quotes off; returns null when a quote is not closed.
	 * @param strArgs
	 * @return List
	 */
	private static List<String> split(String strArgs)
	{
		List<String> lstArgs = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean bQuoted = false;
		for(int i = 0; i < strArgs.length(); i++)
		{
			char c = strArgs.charAt(i);
			if(c == '"')
			{
				bQuoted = !bQuoted;
			}
			else if(c == ',' && !bQuoted)
			{
				lstArgs.add(sb.toString().trim());
				sb.setLength(0);
			}
			else
			{
				sb.append(c);
			}
		}
		if(bQuoted)
		{
			return null;
		}
		lstArgs.add(sb.toString().trim());
		return lstArgs;
	}

	/**
	 * Frames information lines (may be null) and the final OK.
	 * @param strLines
	 * @return String
	 */
	private static String ok(String strLines)
	{
		return strLines == null ? "\r\nOK\r\n" : "\r\n" + strLines + "\r\n\r\nOK\r\n";
	}

	/**
	 * Frames a +CME ERROR result.
	 * @param nError
	 * @return String
	 */
	private static String cmeError(int nError)
	{
		return "\r\n+CME ERROR: " + nError + "\r\n";
	}

	/**
	 * Closes a socket, ignoring errors.
	 * @param socket
	 */
	private static void close(Socket socket)
	{
		try
		{
			socket.close();
		}
		catch(IOException ioe)
		{
			// closed anyway
		}
	}
}
