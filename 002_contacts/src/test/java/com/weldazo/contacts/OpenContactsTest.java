/*
 * Opens Contacts on a terminal with 5 locations in each book and looks through two entries per
 * book. SIM holds Alice at 1 and carol at 3; the terminal holds Bob at 2 and Dave at 4. Each test
 * starts from these books again, read with Refresh in the All tab.
 */
package com.weldazo.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.JTableHeader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.weldazo.contacts.ui.screen.AddContact;
import com.weldazo.startup.ui.ControlHandlers;
import com.weldazo.test.DialogCloser;

/**
 * Opening Contacts from the LaunchPad and looking through the books: tabs, search, sort,
 * Refresh, Help and Close.
 */
public class OpenContactsTest extends ContactsScreen
{
	@BeforeClass
	public static void open() throws Exception
	{
		start(5, 5);
	}

	@Before
	public void fillBooks() throws Exception
	{
		books("SM 1 123 Alice", "SM 3 555 carol", "ME 2 +44777 Bob", "ME 4 999 Dave");
	}

	@Test
	public void contactsButtonShowsBothBooksInAllSimAndTerminalTabs() throws Exception
	{
		assertEquals(3, m_ui.getTabbedPane().getTabCount());
		// Here the All tab lists the rows by location number across both books: SM 1, ME 2, SM 3,
		// ME 4.
		assertEquals(Arrays.asList("Alice", "Bob", "carol", "Dave"), rows());
		List<String> icons = new ArrayList<String>();
		onEdt(() ->
		{
			JTable table = m_ui.getJTable();
			for(int i = 0; i < table.getRowCount(); i++)
			{
				// prepareRenderer yields the component as painted, so its icon tells which book
				// the row comes from.
				Component cell = table.prepareRenderer(table.getCellRenderer(i, 0), i, 0);
				String strIcon = ((ImageIcon) ((JLabel) cell).getIcon()).getDescription();
				// Keeps the icon's file name after the last slash, followed by the number in
				// column 1.
				icons.add(strIcon.substring(strIcon.lastIndexOf('/') + 1) + " " + table.getValueAt(i, 1));
			}
		});
		assertEquals(Arrays.asList("SIM.gif 123", "UT.gif +44777", "SIM.gif 555", "UT.gif 999"), icons);
		tab("SIM");
		assertEquals(Arrays.asList("Alice", "carol"), rows());
		tab("Terminal");
		assertEquals(Arrays.asList("Bob", "Dave"), rows());
	}

	@Test
	public void goShowsTheNamesStartingWithTheText() throws Exception
	{
		// The lower-case carol matches "CA", so the search ignores case.
		search("CA");
		assertEquals(Arrays.asList("carol"), rows());
		// no match: the message, and the previous result stays the one Edit picks
		search("x");
		assertEquals(Arrays.asList(msg("CTM_0025")), m_closer.texts());
		assertEquals(Arrays.asList("carol"), rows());
		assertEquals("carol", editedName(0));
		click("Show all");
		assertEquals(Arrays.asList("Alice", "Bob", "carol", "Dave"), rows());
	}

	@Test
	public void nameHeaderTurnsTheOrder() throws Exception
	{
		tab("Terminal");
		// The first click gives descending order; the second gives ascending again.
		clickNameHeader();
		assertEquals(Arrays.asList("Dave", "Bob"), rows());
		clickNameHeader();
		assertEquals(Arrays.asList("Bob", "Dave"), rows());
	}

	@Test
	public void refreshReadsTheBooksAgain() throws Exception
	{
		// The search for "Da" is active when Refresh runs.
		search("Da");
		// Both SIM entries are erased and Eve goes to terminal location 5.
		terminal("AT+CPBS=\"SM\"", "AT+CPBW=1", "AT+CPBW=3", "AT+CPBS=\"ME\"", "AT+CPBW=5,\"777\",129,\"Eve\"");
		click("Refresh");
		assertEquals(Arrays.asList("Bob", "Dave", "Eve"), rows());
		// the search is over: Edit picks from the list shown
		assertEquals("Bob", editedName(0));
		tab("SIM");
		// The emptied SIM book shows only the placeholder row; Edit and Delete are disabled, Add
		// stays enabled.
		assertEquals(Arrays.asList("Not Available"), rows());
		assertFalse(m_ui.m_editButton.isEnabled() || m_ui.m_deleteButton.isEnabled());
		assertTrue(m_ui.m_addButton.isEnabled());
		// an empty terminal book leaves no placeholder in the All tab
		terminal("AT+CPBS=\"ME\"", "AT+CPBW=2", "AT+CPBW=4", "AT+CPBW=5", "AT+CPBS=\"SM\"", "AT+CPBW=3,\"555\",129,\"carol\"");
		tab("All");
		click("Refresh");
		assertEquals(Arrays.asList("carol"), rows());
	}

	@Test
	public void helpShowsTheContactsHelp() throws Exception
	{
		click("Help");
		JDialog help = null;
		// The help dialog is found by its title among all windows showing.
		for(Window window : Window.getWindows())
		{
			if(window.isShowing() && window instanceof JDialog && ((JDialog) window).getTitle().equals("Help - CONTACTS"))
			{
				help = (JDialog) window;
			}
		}
		assertTrue(DialogCloser.find(help, JTextArea.class).get(0).getText().startsWith("Contacts"));
		// Disposed so the dialog does not stay open for later tests.
		help.dispose();
	}

	@Test
	public void closeGoesHomeAndContactsOpensAgain() throws Exception
	{
		click("Close");
		assertFalse(m_ui.isShowing());
		// Close makes the home handler active again.
		assertEquals(ControlHandlers.getControlHandlers().getHomeComponentUIHandler(), ControlHandlers.getControlHandlers().getActiveComponentUIHandler());
		openContacts();
		assertTrue(m_ui.isShowing());
		// Reopening shows all four names again.
		assertEquals(Arrays.asList("Alice", "Bob", "carol", "Dave"), rows());
	}

	/** The name the Edit dialog opens with for a row; the dialog is cancelled. */
	private String editedName(int nRow) throws Exception
	{
		// A one-element array lets the handler pass the name back out of the lambda.
		String[] name = new String[1];
		select(nRow);
		m_closer.then(dialog ->
		{
			name[0] = AddContact.m_name.getText();
			DialogCloser.button(dialog, "Cancel").doClick();
		});
		click("Edit");
		return name[0];
	}

	private void clickNameHeader() throws Exception
	{
		onEdt(() ->
		{
			JTableHeader header = m_ui.getJTable().getTableHeader();
			// A click at (5, 5) falls in the header's first column, the name column.
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
		});
	}
}
