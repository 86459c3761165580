/*
 * Points the terminal port at a loopback port where nothing listens. It then checks that Contacts
 * still opens with no tabs and no enabled buttons, and that it releases the button bar so it can
 * be opened again.
 */
package com.weldazo.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.startup.ui.ControlHandlers;

/**
 * Contacts with no terminal listening.
 */
public class DisconnectedTest extends ContactsScreen
{
	@Test
	public void contactsOpensDisabledAndReleasesTheButtonBar() throws Exception
	{
		// Port 0 binds a free port; closing the socket at once leaves that port with no listener.
		try(ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			System.setProperty("terminal.port", "" + socket.getLocalPort());
		}
		assertFalse(InterfaceManager.getInstance().connect());
		launchPad();
		openContacts();
		assertTrue(m_ui.isShowing());
		// With no connection no tab is built.
		assertEquals(0, m_ui.getTabbedPane().getTabCount());
		assertFalse(m_ui.m_addButton.isEnabled() || m_ui.m_editButton.isEnabled() || m_ui.m_deleteButton.isEnabled());
		// the button bar is free again: CONTACTS opens the screen after another one
		onEdt(() -> ControlHandlers.getControlHandlers().setActiveComponentUIHandler(ControlHandlers.getControlHandlers().getHomeComponentUIHandler()));
		assertFalse(m_ui.isShowing());
		// A second open works only if the first one released the button bar.
		openContacts();
		assertTrue(m_ui.isShowing());
	}
}
