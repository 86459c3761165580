package com.weldazo.contacts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import com.weldazo.bootstrap.LaunchPadMain;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.contacts.ui.screen.AddContact;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.stubs.TerminalStandIn;
import com.weldazo.test.DialogCloser;
import com.weldazo.test.DialogCloser.Handler;

/**
 * Starts program 002 as the LaunchPad does against a terminal stand-in, opens Contacts with the
 * CONTACTS button and drives the screen: buttons, tabs, table rows and the dialogs it opens.
 */
public abstract class ContactsScreen
{
	protected static TerminalStandIn m_standIn;
	protected static JFrame m_frame;
	protected static NewContactsUI m_ui;
	protected DialogCloser m_closer;

	/**
	 * Starts the stand-in with the sizes of the SIM and terminal books, connects and opens Contacts.
	 */
	protected static void start(int nSmSize, int nMeSize) throws Exception
	{
		m_standIn = new TerminalStandIn(0, nSmSize, nMeSize, 40, 18);
		m_standIn.start();
		System.setProperty("terminal.port", "" + m_standIn.getPort());
		assertTrue(InterfaceManager.getInstance().connect());
		launchPad();
		openContacts();
	}

	/** Builds and shows the LaunchPad frame. */
	protected static void launchPad() throws Exception
	{
		// The frame is assigned on the EDT; invokeAndWait returns only after that, so the test
		// thread sees it.
		onEdt(() -> (m_frame = LaunchPadMain.createLaunchPad()).setVisible(true));
	}

	/** Clicks the LaunchPad's CONTACTS button. */
	protected static void openContacts() throws Exception
	{
		click(DialogCloser.button(m_frame.getContentPane(), "CONTACTS"));
		m_ui = NewContactsUI.getContactUI();
		// the screen refreshes its tab on a thread of its own, then releases the button bar
		Thread.sleep(300);
		// The empty task waits until the events the refresh queued on the EDT have run, so the
		// button bar is released before the test goes on.
		onEdt(() -> {});
	}

	@Before
	public void startCloser()
	{
		// A new closer for each test, so texts() holds only the dialogs of that test.
		m_closer = new DialogCloser();
	}

	/** A dialog's handler that failed, the screen's code included, fails the test. */
	@After
	public void stopCloser()
	{
		// Stopped before its texts are read, so no handler is still running.
		m_closer.stop();
		for(String strText : m_closer.texts())
		{
			assertFalse(strText, strText.startsWith("handler failed"));
		}
	}

	protected static void onEdt(Runnable runnable) throws Exception
	{
		SwingUtilities.invokeAndWait(runnable);
	}

	protected static void click(AbstractButton button) throws Exception
	{
		onEdt(button::doClick);
	}

	/** Clicks a button of the Contacts screen by its label. */
	protected void click(String strLabel) throws Exception
	{
		click(DialogCloser.button(m_ui, strLabel));
	}

	/**
	 * Sends AT command lines to the stand-in on a connection of its own and waits for their results.
	 * @return the information lines of the replies
	 */
	protected static List<String> terminal(String... commands) throws Exception
	{
		// This connection is separate from the screen's, so the books can be changed behind the
		// screen's back.
		try(Socket socket = new Socket(InetAddress.getLoopbackAddress(), m_standIn.getPort()))
		{
			OutputStream out = socket.getOutputStream();
			// The commands go out in one write, each ended by CR.
			out.write((String.join("\r", commands) + "\r").getBytes(StandardCharsets.UTF_8));
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			List<String> lines = new ArrayList<String>();
			// Each command ends with OK, ERROR or +CME ERROR, so the loop stops after one result
			// per command; all other non-empty lines are information lines.
			for(int nLeft = commands.length; nLeft > 0;)
			{
				String strLine = in.readLine();
				if(strLine.equals("OK") || strLine.equals("ERROR") || strLine.startsWith("+CME ERROR"))
				{
					nLeft--;
				}
				else if(strLine.length() > 0)
				{
					lines.add(strLine);
				}
			}
			return lines;
		}
	}

	/** The AT command that writes "SM 1 123 Alice" into its book. */
	protected static String[] write(String strEntry)
	{
		String[] f = strEntry.split(" ");
		// "SM 1 123 Alice" gives AT+CPBS="SM" and AT+CPBW=1,"123",129,"Alice". A number starting
		// with "+" takes type 145. The entry is split on spaces, so a name cannot hold one.
		return new String[] {"AT+CPBS=\"" + f[0] + "\"", "AT+CPBW=" + f[1] + ",\"" + f[2] + "\"," + (f[2].startsWith("+") ? 145 : 129) + ",\"" + f[3] + "\""};
	}

	/** Empties both books of the stand-in, writes the entries ("SM 1 123 Alice") and reads them with Refresh. */
	protected void books(String... entries) throws Exception
	{
		List<String> commands = new ArrayList<String>();
		for(String strBook : new String[] {"SM", "ME"})
		{
			commands.add("AT+CPBS=\"" + strBook + "\"");
			// AT+CPBW with only a location deletes it; locations 1 to 5 cover the largest book the
			// tests start.
			for(int i = 1; i <= 5; i++)
			{
				commands.add("AT+CPBW=" + i);
			}
		}
		for(String strEntry : entries)
		{
			commands.addAll(Arrays.asList(write(strEntry)));
		}
		terminal(commands.toArray(new String[0]));
		// Refresh runs from the All tab so both books are read again.
		tab("All");
		click("Refresh");
	}

	/** The stand-in's entry {number, type, text} at a location, or null. */
	protected static List<String> entry(String strBook, int nIndex)
	{
		String[] entry = m_standIn.entry(strBook, nIndex);
		return entry == null ? null : Arrays.asList(entry);
	}

	protected void tab(String strTitle) throws Exception
	{
		JTabbedPane tabs = m_ui.getTabbedPane();
		onEdt(() -> tabs.setSelectedIndex(tabs.indexOfTab(strTitle)));
	}

	/** The names the table shows, top to bottom. */
	protected List<String> rows() throws Exception
	{
		List<String> names = new ArrayList<String>();
		onEdt(() ->
		{
			JTable table = m_ui.getJTable();
			for(int i = 0; i < table.getRowCount(); i++)
			{
				// A cell of column 0 is a String[] whose first element is the name.
				names.add(((String[]) table.getValueAt(i, 0))[0]);
			}
		});
		return names;
	}

	/** The names the table shows, sorted. */
	protected List<String> sortedRows() throws Exception
	{
		List<String> names = rows();
		Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
		return names;
	}

	protected void select(int... rows) throws Exception
	{
		onEdt(() ->
		{
			JTable table = m_ui.getJTable();
			table.clearSelection();
			for(int row : rows)
			{
				// One interval per row, so the rows need not be next to each other.
				table.addRowSelectionInterval(row, row);
			}
		});
	}

	/** Types into the search field, which enables Go. */
	protected void search(String strText) throws Exception
	{
		onEdt(() ->
		{
			NewContactsUI.m_searchField.setText(strText);
			// setText fires no key event, and Go is enabled only by the key release.
			NewContactsUI.m_searchField.dispatchEvent(new KeyEvent(NewContactsUI.m_searchField, KeyEvent.KEY_RELEASED,
					System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
		});
		click("Go");
	}

	/** The text of a message code. */
	protected static String msg(String strCode) throws Exception
	{
		return MessageController.getMessage(strCode);
	}

	/** Fills the contact dialog and clicks Save; Cancel when the dialog stays open. */
	protected static Handler contact(String strName, String strNumber)
	{
		return dialog ->
		{
			AddContact.m_name.setText(strName);
			AddContact.m_number.setText(strNumber);
			AddContact.m_addJButton.doClick();
			// When Save is refused the dialog stays open; Cancel closes it so the test does not
			// hang.
			if(dialog.isShowing())
			{
				DialogCloser.button(dialog, "Cancel").doClick();
			}
		};
	}

	/** Picks a file in a file chooser. */
	protected static Handler file(File file)
	{
		return dialog ->
		{
			JFileChooser chooser = DialogCloser.find(dialog, JFileChooser.class).get(0);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		};
	}

	/** Picks the book ("SIM" or "Terminal") in the address book dialog and clicks OK. */
	protected static Handler addressBook(String strBook)
	{
		return dialog ->
		{
			DialogCloser.button(dialog, strBook).doClick();
			DialogCloser.button(dialog, "OK").doClick();
		};
	}

	/** Exports the selected rows to a book ("SIM", "Terminal"), or to a file when the book is null. */
	protected void export(String strBook, File file) throws Exception
	{
		// Handlers run in the order the dialogs appear: the export type first, then the file
		// chooser or the book dialog.
		m_closer.then(dialog ->
		{
			((ChooseExportType) dialog).m_fileJCheckBox.setSelected(strBook == null);
			((ChooseExportType) dialog).m_abJCheckBox.setSelected(strBook != null);
			DialogCloser.button(dialog, "OK").doClick();
		});
		m_closer.then(strBook == null ? file(file) : addressBook(strBook));
		click("Export");
	}

	/** Imports lines of a file with the name given into a book ("SIM", "Terminal"). */
	protected void importFile(String strName, String strBook, String... lines) throws Exception
	{
		// A new temporary directory for each import, so file names never clash.
		File file = new File(Files.createTempDirectory("import").toFile(), strName);
		Files.write(file.toPath(), Arrays.asList(lines));
		m_closer.then(file(file));
		// Only .csv and .txt files ask for the book; other names open no book dialog.
		if(strName.endsWith(".csv") || strName.endsWith(".txt"))
		{
			m_closer.then(addressBook(strBook));
		}
		click("Import");
	}
}
