package com.weldazo.contacts.resource;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.PropertyResourceBundle;

public class ScreenResourceManager {
	
	public static HashMap getScreenElements(String strScreenName) throws FileNotFoundException,Exception
	{
		HashMap hm = new HashMap();
		PropertyResourceBundle prb=null;
		prb	= new PropertyResourceBundle(new FileInputStream(strScreenName));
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
