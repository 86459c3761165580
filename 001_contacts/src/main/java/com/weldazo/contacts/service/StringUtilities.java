package com.weldazo.contacts.service;

import java.util.StringTokenizer;

/**
 * This class will perform operations required on a String to obtain the
 * contents in a suitable format. The methods eliminate the unwanted substrings
 * in a given string.
 * 
 */

public class StringUtilities
{
	/**
	 *Splits a given string into Array of substrings based on the delimiter given.
	 *@param	str
	 *@param	delim
	 *@return	String[]
	 */
	
	public static String[] split(String str, String delim)
	{
		// Each character of delim separates tokens, and empty tokens are dropped: split("a,,b",
		// ",") gives {"a", "b"}.
		StringTokenizer st = new StringTokenizer(str,delim);
		String[] tokensArray = new String[st.countTokens()];
		
		int i = 0 ;
		while(st.hasMoreTokens())
		{
			tokensArray[i++] = st.nextToken();
		}
		
		return tokensArray;	
	}
	
	/**
	 *@param	str
	 *@return	String
	 *Removes the first blank line from a multi-line string
	 */
	
	public static String removeBeginNewLine(String str)
	{
		String strDelim = "\r\n";

		if(str != null && str.startsWith(strDelim))
		{
			int nPos = str.indexOf(strDelim);
			if(nPos != -1)
				str = str.substring(2,str.length()).trim();
		}
	
		return str;
	}
	
	/**
	 *@param	str
	 *@return	String
	 *Removes the last newline - \r\n - and the characters after it
	 */

	public static String removeEndNewLine(String str)
	{
		String strDelim = "\r\n";

		if(str != null)
		{
			int nPos = str.lastIndexOf(strDelim);			
			// Everything from the last "\r\n" on is dropped: "a\r\nb\r\nOK" becomes "a\r\nb".
			if(nPos != -1)
				str = str.substring(0,nPos).trim();
		}		
		
		return str;
	}
	
	/**
	 *@param	str
	 *@return	String
	 *Removes the "OK"/"ok","\r\n" at the end of string(if any)
	 */

	public static String removeEndOK(String str)
	{
		int len= 0;
		
		if(str != null)
		{
			
			// OK is checked before the line breaks are stripped, so only a final OK is removed:
			// "+X\r\n\r\nOK" becomes "+X", but "OK\r\n" keeps its OK.
			if(str.endsWith("OK") || str.endsWith("ok"))
			{
				len = str.length();
				str = str.substring(0,len-2);
			}
			
			while(str.endsWith("\r\n"))
			{
				len = str.length();
				str = str.substring(0,len-2);						
			}		}		
		
		return str;
	}
}
