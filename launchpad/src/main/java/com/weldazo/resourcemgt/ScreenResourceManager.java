/*
 * Reads a properties-format file at the given path into a HashMap of string keys to string values,
 * and reports any read failure as FileNotFoundException.
 */
package com.weldazo.resourcemgt;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.PropertyResourceBundle;

public class ScreenResourceManager {
	
	public static HashMap getScreenElements(String strScreenName) throws FileNotFoundException
	{
		HashMap hm = new HashMap();
		PropertyResourceBundle prb=null;
		// Opened before the try, so a missing file throws at once with nothing to close.
		FileInputStream in = new FileInputStream(strScreenName);
		try
		{
			prb	= new PropertyResourceBundle(in);
		}
		catch(IOException ioe)
		{
			// the file is there but cannot be read: the callers treat it as a missing label file
			throw new FileNotFoundException(strScreenName + ": " + ioe.getMessage());
		}
		finally
		{
			try
			{
				in.close();
			}
			catch(IOException ioe)
			{
			}
		}
		// An empty file gives an empty map.
		Enumeration e = prb.getKeys();
			
		while(e.hasMoreElements())
		{
			String key = (String)e.nextElement();
			String value = prb.getString(key);
			hm.put(key, value);				
		}
		return hm;
	}
}
