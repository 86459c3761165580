package com.weldazo.contacts.event;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for the contact files: shows the folders and the
 * files with one of the added extensions.
 */
public class CSVFileFilter extends FileFilter
{
	/** the extensions, lower case, without the dot */
	private List<String> m_lstExtensions = new ArrayList<String>();

	/**
	 * Adds an extension the filter shows.
	 * @param strExtension e.g. "csv"
	 */
	public void addExtension(String strExtension)
	{
		m_lstExtensions.add(strExtension.toLowerCase());
	}

	public boolean accept(File file)
	{
		if(file.isDirectory())
		{
			return true;
		}
		String strName = file.getName();
		int nDot = strName.lastIndexOf('.');
		return nDot > 0 && m_lstExtensions.contains(strName.substring(nDot + 1).toLowerCase());
	}

	public String getDescription()
	{
		StringBuilder sb = new StringBuilder("Contact files (");
		for(int i = 0; i < m_lstExtensions.size(); i++)
		{
			if(i > 0)
			{
				sb.append(", ");
			}
			sb.append("*.").append(m_lstExtensions.get(i));
		}
		return sb.append(")").toString();
	}
}
