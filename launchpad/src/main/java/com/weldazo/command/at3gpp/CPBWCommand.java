package com.weldazo.command.at3gpp;

import java.util.ArrayList;

import com.weldazo.command.Command;
import com.weldazo.command.Response;

/**
 * +CPBW: writes a location of the selected book (set with
 * index,"number",type,"text") or erases it (set with the index only).
 */
public class CPBWCommand extends Command
{
	/**
	 * Creates the command.
	 */
	public CPBWCommand()
	{
		super("CPBW");
	}

	/**
	 * Returns an empty List when the UT took the line, else its error.
	 * @param strReply the reply text
	 * @return Response
	 */
	public Response processResponse(String strReply)
	{
		String strError = getError(strReply);
		return strError != null ? new Response(null, strError) : new Response(new ArrayList<Object>(), null);
	}
}
