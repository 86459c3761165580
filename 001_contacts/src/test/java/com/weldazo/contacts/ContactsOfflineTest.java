/*
 * Checks that the Contacts panel and the TELEPHONY form open with only "Select action" and
 * disabled controls when no terminal answers. It also checks that a panel in Add mode falls back
 * to the same state once the link drops.
 */
package com.weldazo.contacts;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.ServerSocket;

import org.junit.Test;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.test.DialogCloser;

/**
 * The Contacts panel without a terminal: at start, and when the link drops.
 */
public class ContactsOfflineTest extends ContactsFixture
{
	@Test
	public void opensDisabledWithoutATerminalAndIsDisabledWhenTheLinkDrops() throws Exception
	{
		// Port 0 takes a free port, and the socket closes at the end of the try, so connecting to
		// that port finds no listener.
		try(ServerSocket closed = new ServerSocket(0))
		{
			System.setProperty("terminal.port", "" + closed.getLocalPort());
		}
		assertFalse(InterfaceManager.getInstance().connect());
		open();
		assertEquals(asList(" Not Available"), rendered(m_ui.getList()));
		assertDisabled();
		launchPadButton("TELEPHONY");
		assertEquals(asList("Select action"), actions());
		assertFalse(m_ui.getTabbedPane().isEnabled());

		connect("HNS");
		fillBooks();
		open();
		act("Add");
		m_standIn.stop();
		// Polls until the interface sees the closed link.
		while(InterfaceManager.getInstance().isConnected())
		{
			Thread.sleep(20);
		}
		edt(() -> m_ui.disableComponents(false));	// as the host does when the link drops
		assertDisabled();
	}

	private void assertDisabled() throws Exception
	{
		assertEquals(asList("Select action"), actions());
		assertFalse(DialogCloser.button(m_ui, "Go").isEnabled());
		assertFalse(DialogCloser.button(m_ui, "All").isEnabled());
		assertFalse(m_ui.getTabbedPane().isEnabled());
		assertFalse(m_ui.m_nameField.isEditable());
	}
}
