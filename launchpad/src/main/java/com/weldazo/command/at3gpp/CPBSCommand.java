package com.weldazo.command.at3gpp;

import java.util.ArrayList;
import java.util.List;

import com.weldazo.command.Command;
import com.weldazo.command.Response;

/**
 * +CPBS: lists the phone books of the UT (test) or selects one (set, with
 * the quoted book name, e.g. "SM").
 */
public class CPBSCommand extends Command
{
	/** the book of the last "set" line, without quotes */
	private String m_strStorage = null;

	/**
	 * Creates the command.
	 */
	public CPBSCommand()
	{
		super("CPBS");
	}

	/**
	 * Keeps the book that is selected and returns the parameter as it is.
	 * @param objParam the quoted book name
	 * @return String
	 */
	protected String getParameter(Object objParam)
	{
		String strParam = super.getParameter(objParam);
		m_strStorage = strParam.replace("\"", "").trim();
		return strParam;
	}

	/**
	 * Test: a List of the book names without quotes, e.g. [SM, ME].
	 * Set: a List holding the selected book's name.
	 * @param strReply the reply text
	 * @return Response
	 */
	public Response processResponse(String strReply)
	{
		String strError = getError(strReply);
		if(strError != null)
		{
			return new Response(null, strError);
		}
		List<String> lstBooks = new ArrayList<String>();
		if(!isTest())
		{
			lstBooks.add(m_strStorage);
			return new Response(lstBooks, null);
		}
		for(String strLine : getLines(strReply, "+CPBS:"))
		{
			for(String strBook : split(strLine.replace("(", "").replace(")", "")))
			{
				if(strBook.length() > 0)
				{
					lstBooks.add(strBook);
				}
			}
		}
		return new Response(lstBooks, null);
	}
}
