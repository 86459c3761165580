package com.weldazo.resourcemgt;

import java.net.URL;

/**
 * Finds the LaunchPad's resources (images) on the class path.
 */
public class ResourceManager
{
	private static ResourceManager m_resourceManager = null;

	private ResourceManager()
	{
	}

	/**
	 * Returns the resource manager.
	 * @return ResourceManager
	 */
	public static synchronized ResourceManager getResourceManager()
	{
		if(m_resourceManager == null)
		{
			m_resourceManager = new ResourceManager();
		}
		return m_resourceManager;
	}

	/**
	 * Returns the URL of a resource.
	 * @param strPath the path on the class path, e.g. "com/weldazo/startup/resource/images/Info.gif"
	 * @return URL, or null when there is no such resource
	 */
	public URL getResourceURL(String strPath)
	{
		return ResourceManager.class.getClassLoader().getResource(strPath);
	}
}
