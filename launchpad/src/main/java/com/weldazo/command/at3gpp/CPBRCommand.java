package com.weldazo.command.at3gpp;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.contacts.bo.Contact;

/**
 * +CPBR: tells the location range and lengths of the selected book (test),
 * or reads a range of its locations (set). The "set" parameter is a List
 * [book, "first,last"]: only the range is written; the book, e.g. "SM",
 * tags the contacts read.
 */
public class CPBRCommand extends Command
{
	/** (first-last),numberLength,textLength of a test reply */
	private static final Pattern RANGE = Pattern.compile("\\((\\d+)\\s*-\\s*(\\d+)\\)(?:\\s*,\\s*(\\d+))?(?:\\s*,\\s*(\\d+))?");

	/** the book of the last "set" line, without quotes */
	private String m_strStorage = "";

	/**
	 * Creates the command.
	 */
	public CPBRCommand()
	{
		super("CPBR");
	}

	/**
	 * Keeps the book of a List [book, "first,last"] and returns the range.
	 * @param objParam
	 * @return String
	 */
	protected String getParameter(Object objParam)
	{
		if(objParam instanceof List && ((List<?>) objParam).size() == 2)
		{
			List<?> lstParam = (List<?>) objParam;
			m_strStorage = String.valueOf(lstParam.get(0)).replace("\"", "").trim();
			return String.valueOf(lstParam.get(1));
		}
		m_strStorage = "";
		return super.getParameter(objParam);
	}

	/**
	 * Test: a List of Strings [first, last, numberLength, textLength]
	 * (the lengths only when the UT gives them).
	 * Set: a List of Contact, one for each filled location, tagged with the book.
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
		List<String> lstLines = getLines(strReply, "+CPBR:");
		if(isTest())
		{
			Matcher matcher = lstLines.isEmpty() ? null : RANGE.matcher(lstLines.get(0));
			if(matcher == null || !matcher.find())
			{
				return new Response(null, "ERROR");
			}
			List<String> lstRange = new ArrayList<String>();
			for(int i = 1; i <= matcher.groupCount() && matcher.group(i) != null; i++)
			{
				lstRange.add(matcher.group(i));
			}
			return new Response(lstRange, null);
		}
		List<Contact> lstContacts = new ArrayList<Contact>();
		for(String strLine : lstLines)
		{
			List<String> lstValues = split(strLine);
			if(lstValues.size() >= 4)
			{
				// +CPBR: <index>,"<number>",<type>,"<text>"
				lstContacts.add(new Contact(lstValues.get(0), lstValues.get(1), lstValues.get(2), lstValues.get(3), m_strStorage));
			}
		}
		return new Response(lstContacts, null);
	}
}
