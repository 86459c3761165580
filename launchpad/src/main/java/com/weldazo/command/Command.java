package com.weldazo.command;

import java.util.ArrayList;
import java.util.List;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.UTState;

/**
 * An AT command of the UT, e.g. +CPBS. execute(..) writes its line,
 * processResponse(..) reads the reply the UT gave to it.
 */
public abstract class Command
{
	/** the command's name without "AT+", e.g. "CPBS" */
	private String m_strName;

	/** the mode of the last line written: "test" or "set" */
	private String m_strMode = null;

	/**
	 * Creates the command.
	 * @param strName the command's name without "AT+"
	 */
	protected Command(String strName)
	{
		m_strName = strName;
	}

	/**
	 * Writes the command line to the UT: mode "test" writes AT+NAME=?,
	 * mode "set" writes AT+NAME=&lt;parameter&gt;.
	 * @param strMode "test" or "set"
	 * @param objParam the parameter of mode "set"
	 * @param utState the state the link was granted in
	 * @throws ConnectionException the link is not open or broke
	 */
	public void execute(String strMode, Object objParam, UTState utState) throws ConnectionException
	{
		String strLine = null;
		if("test".equals(strMode))
		{
			strLine = "AT+" + m_strName + "=?";
		}
		else
		{
			strLine = "AT+" + m_strName + "=" + getParameter(objParam);
		}
		m_strMode = strMode;
		InterfaceManager.getInstance().writeCommand(strLine);
	}

	/**
	 * Reads the reply the UT gave to the last line written.
	 * @param strReply the reply text with its final result code
	 * @return Response
	 */
	public abstract Response processResponse(String strReply);

	/**
	 * Returns the text written after "AT+NAME=" for a "set" parameter.
	 * @param objParam
	 * @return String
	 */
	protected String getParameter(Object objParam)
	{
		return objParam != null ? objParam.toString() : "";
	}

	/**
	 * Returns true when the last line written was a "test" line.
	 * @return boolean
	 */
	protected boolean isTest()
	{
		return "test".equals(m_strMode);
	}

	/**
	 * Returns the error in a reply ("+CME ERROR: n" or "ERROR"), or null
	 * when the reply ends with OK.
	 * @param strReply
	 * @return String
	 */
	protected static String getError(String strReply)
	{
		List<String> lstLines = getLines(strReply, "");
		String strFinal = lstLines.isEmpty() ? "" : lstLines.get(lstLines.size() - 1);
		return strFinal.equals("OK") ? null : (strFinal.startsWith("+CME ERROR") ? strFinal : "ERROR");
	}

	/**
	 * Returns the non-empty lines of a reply that start with the prefix,
	 * with the prefix taken off.
	 * @param strReply
	 * @param strPrefix e.g. "+CPBR:"
	 * @return List
	 */
	protected static List<String> getLines(String strReply, String strPrefix)
	{
		List<String> lstLines = new ArrayList<String>();
		for(String strLine : (strReply != null ? strReply : "").split("[\r\n]+"))
		{
			strLine = strLine.trim();
			if(strLine.length() > 0 && strLine.startsWith(strPrefix))
			{
				lstLines.add(strLine.substring(strPrefix.length()).trim());
			}
		}
		return lstLines;
	}

	/**
	 * Splits a reply line at the commas outside quotes; takes the quotes and
	 * the blanks outside them off.
	 * @param strLine
	 * @return List
	 */
	protected static List<String> split(String strLine)
	{
		List<String> lstValues = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean bQuoted = false;
		for(int i = 0; i < strLine.length(); i++)
		{
			char c = strLine.charAt(i);
			if(c == '"')
			{
				bQuoted = !bQuoted;
			}
			else if(c == ',' && !bQuoted)
			{
				lstValues.add(sb.toString());
				sb.setLength(0);
			}
			else if(bQuoted || !Character.isWhitespace(c))
			{
				sb.append(c);
			}
		}
		lstValues.add(sb.toString());
		return lstValues;
	}
}
