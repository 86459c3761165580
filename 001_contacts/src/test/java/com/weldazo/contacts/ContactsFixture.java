package com.weldazo.contacts;

import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.contacts.event.CSVFileFilter;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.contacts.ui.screen.SelectAddressBook;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.stubs.TerminalStandIn;
import com.weldazo.test.DialogCloser;

/**
 * Drives program 001 as its LaunchPad start does, against the terminal
 * stand-in: SIM book of 6 locations, terminal book of 10, numbers up to 20
 * and names up to 14 characters. Each test starts with SIM 1 Alice 123,
 * SIM 2 bob 4455 (type 145) and terminal 1 Carol 999.
 */
public abstract class ContactsFixture
{
	protected static TerminalStandIn m_standIn = null;

	protected DialogCloser m_closer = null;

	protected JFrame m_frame = null;

	protected NewContactsUI m_ui = null;

	/**
	 * Starts the stand-in and connects to it as a session of the UT name given.
	 * Call before the Contacts classes are loaded.
	 */
	protected static void connect(String strUTName) throws Exception
	{
		System.setProperty("ut.name", strUTName);
		m_standIn = new TerminalStandIn(0, 6, 10, 20, 14);
		m_standIn.start();
		System.setProperty("terminal.port", "" + m_standIn.getPort());
		// Every test of the class relies on this connection, so a failed connect stops the class
		// here.
		assertTrue(InterfaceManager.getInstance().connect());
	}

	@Before
	public void begin() throws Exception
	{
		m_closer = new DialogCloser();
		if(m_standIn != null)
		{
			fillBooks();
		}
	}

	/** Puts the books of the stand-in back as each test starts. */
	protected static void fillBooks() throws Exception
	{
		// AT+CPBS picks the book. AT+CPBW with only a location erases it: SIM 1 gets Alice 123
		// type 129, SIM 2 bob 4455 type 145, SIM 3 to 6 are erased, then terminal location 1 gets
		// Carol.
		List<String> lines = new ArrayList<String>(Arrays.asList("AT+CPBS=\"SM\"", "AT+CPBW=1,\"123\",129,\"Alice\"",
			"AT+CPBW=2,\"4455\",145,\"bob\"", "AT+CPBW=3", "AT+CPBW=4", "AT+CPBW=5", "AT+CPBW=6",
			"AT+CPBS=\"ME\"", "AT+CPBW=1,\"999\",129,\"Carol\""));
		for(int i = 2; i <= 10; i++)
		{
			lines.add("AT+CPBW=" + i);
		}
		at(lines.toArray(new String[0]));
	}

	@After
	public void closeFrame() throws Exception
	{
		// The closer stops before the frame goes. The frame is disposed on the event dispatch
		// thread, as Swing requires.
		m_closer.stop();
		edt(() ->
		{
			if(m_frame != null)
			{
				m_frame.dispose();
			}
		});
	}

	/** Writes command lines straight to the stand-in, each after the reply to the one before. */
	protected static void at(String... lines) throws Exception
	{
		// Each call opens its own connection. Lines end with a carriage return. The next line is
		// sent only after "OK", any line holding "ERROR" (such as "+CME ERROR: 24"), or the end of
		// the stream. An error reply is not raised to the caller.
		try(Socket socket = new Socket("localhost", m_standIn.getPort()))
		{
			Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			for(String line : lines)
			{
				out.write(line + "\r");
				out.flush();
				String reply;
				while((reply = in.readLine()) != null && !reply.equals("OK") && !reply.contains("ERROR"))
				{
					// information lines
				}
			}
		}
	}

	/** Fills locations of a book with the entries "&lt;text&gt; &lt;location&gt;". */
	protected static void fill(String strBook, int nFrom, int nTo, String strText) throws Exception
	{
		List<String> lines = new ArrayList<String>(Arrays.asList("AT+CPBS=\"" + strBook + "\""));
		for(int i = nFrom; i <= nTo; i++)
		{
			// fill("SM", 3, 6, "Sam") writes location 3 as "3",129,"Sam 3", and so on up to
			// location 6.
			lines.add("AT+CPBW=" + i + ",\"" + i + "\",129,\"" + strText + " " + i + "\"");
		}
		at(lines.toArray(new String[0]));
	}

	/** The stand-in's entry as "number,type,text", or null. */
	protected static String stored(String strBook, int nIndex)
	{
		String[] entry = m_standIn.entry(strBook, nIndex);
		// Alice at SIM 1 reads "123,129,Alice".
		return entry == null ? null : String.join(",", entry);
	}

	/** Builds and shows the LaunchPad frame as the start does. */
	protected void open() throws Exception
	{
		// The frame from an earlier open in the same test is disposed in the same event-thread
		// task, so two frames are never shown at once.
		m_frame = get(() ->
		{
			if(m_frame != null)
			{
				m_frame.dispose();
			}
			JFrame frame = LaunchPad.createLaunchPadFrame();
			frame.setVisible(true);
			return frame;
		});
		// Read after the frame is built, because building it sets up the Contacts panel.
		m_ui = NewContactsUI.getContactUI();
	}

	/** Clicks a button of the LaunchPad's button bar and drives the screen it opens. */
	protected void launchPadButton(String strButton) throws Exception
	{
		edt(() -> DialogCloser.button(m_frame.getContentPane(), strButton).doClick());
		// Read again because the button can put a different screen in place; TELEPHONY shows other
		// tabs.
		m_ui = NewContactsUI.getContactUI();
	}

	/** A step on the event dispatch thread. */
	protected interface Step
	{
		void run() throws Exception;
	}

	/** Runs on the event dispatch thread and waits for it, dialogs included. */
	protected static void edt(Step step) throws Exception
	{
		get(() ->
		{
			step.run();
			return null;
		});
	}

	/** Returns what is computed on the event dispatch thread. */
	protected static <T> T get(Callable<T> task) throws Exception
	{
		// Slot 0 holds the value and slot 1 an Exception thrown on the event thread. That
		// exception is rethrown here with its own type, not wrapped by invokeAndWait. An
		// AssertionError is not an Exception, so invokeAndWait wraps it instead.
		Object[] result = new Object[2];
		// invokeAndWait blocks while a modal dialog opened by the task is showing. Answers to
		// dialogs must therefore be queued on m_closer before the step that opens them.
		SwingUtilities.invokeAndWait(() ->
		{
			try
			{
				result[0] = task.call();
			}
			catch(Exception e)
			{
				result[1] = e;
			}
		});
		if(result[1] != null)
		{
			throw (Exception)result[1];
		}
		@SuppressWarnings("unchecked")
		T value = (T)result[0];
		return value;
	}

	/** Chooses an action in the action box. */
	protected void act(String strAction) throws Exception
	{
		edt(() ->
		{
			// Selecting the item fires the box's action listeners, which run the action as a user
			// choice would.
			m_ui.getComboBox().setSelectedItem(strAction);
		});
	}

	/** Types into the Name and Tel fields. */
	protected void type(String strName, String strNumber) throws Exception
	{
		edt(() ->
		{
			m_ui.m_nameField.setText(strName);
			m_ui.m_textPane.setText(strNumber);
		});
	}

	/** Selects rows of the list; none clears the selection. */
	protected void select(int... rows) throws Exception
	{
		edt(() ->
		{
			m_ui.getList().setSelectedIndices(rows);
		});
	}

	/** Clicks a tab with the mouse. */
	protected void tab(String strTitle) throws Exception
	{
		edt(() ->
		{
			JTabbedPane pane = m_ui.getTabbedPane();
			// indexOfTab gives -1 for an unknown title, and getBoundsAt(-1) then throws.
			Rectangle r = pane.getBoundsAt(pane.indexOfTab(strTitle));
			// The tab is clicked with real mouse events at its centre rather than selected in
			// code, so the panel's own tab handling runs. That handling can refuse the change.
			for(int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
			{
				pane.dispatchEvent(new MouseEvent(pane, id, System.currentTimeMillis(), 0,
					r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** Clicks a button of the panel. */
	protected void click(String strButton) throws Exception
	{
		edt(() ->
		{
			DialogCloser.button(m_ui, strButton).doClick();
		});
	}

	/** Searches with Go. */
	protected void search(String strText) throws Exception
	{
		edt(() ->
		{
			m_ui.m_searchField.setText(strText);
		});
		click("Go");
	}

	/** The rows of the list as shown. */
	protected List<String> names() throws Exception
	{
		return get(() ->
		{
			List<String> names = new ArrayList<String>();
			ListModel model = m_ui.getList().getModel();
			for(int i = 0; i < model.getSize(); i++)
			{
				names.add(model.getElementAt(i).toString());
			}
			return names;
		});
	}

	/** The items of the action box. */
	protected List<String> actions() throws Exception
	{
		return get(() ->
		{
			List<String> actions = new ArrayList<String>();
			for(int i = 0; i < m_ui.getComboBox().getItemCount(); i++)
			{
				actions.add((String)m_ui.getComboBox().getItemAt(i));
			}
			return actions;
		});
	}

	/** The text shown for each row by the list's renderer. */
	protected static List<String> rendered(JList list) throws Exception
	{
		return get(() ->
		{
			List<String> texts = new ArrayList<String>();
			for(int i = 0; i < list.getModel().getSize(); i++)
			{
				// The rendered text differs from the model's toString, for example " 01-Alice"
				// with a leading space and the location number.
				texts.add(((JLabel)list.getCellRenderer().getListCellRendererComponent(list,
					list.getModel().getElementAt(i), i, false, false)).getText());
			}
			return texts;
		});
	}

	/** Queues the answers to the file dialog and the address book dialog of an import. */
	protected void importFile(File file, boolean bIntoUT) throws Exception
	{
		// The handlers run in this order: the file dialog opens first, then the address book
		// dialog.
		m_closer.then(d -> choose(d, file)).then(d -> addressBook(d, bIntoUT));
		act("Import");
	}

	/** Chooses a file in a file dialog, which must offer the CSV filter. */
	protected static void choose(JDialog dialog, File file) throws Exception
	{
		JFileChooser chooser = DialogCloser.find(dialog, JFileChooser.class).get(0);
		// Thrown inside the closer's handler when the chooser's current filter is not the CSV one.
		if(!(chooser.getFileFilter() instanceof CSVFileFilter))
		{
			throw new Exception("the file dialog offers no CSV filter");
		}
		chooser.setSelectedFile(file);
		chooser.approveSelection();
	}

	/** Chooses the SIM or the UT book in the address book dialog. */
	protected static void addressBook(JDialog dialog, boolean bUT)
	{
		(bUT ? ((SelectAddressBook)dialog).m_utJRadioButton : ((SelectAddressBook)dialog).m_simJRadioButton).setSelected(true);
		DialogCloser.button(dialog, "OK").doClick();
	}

	/** Queues the answer to the export dialog: to a file, or to the other address book. */
	protected void export(boolean bToBook, DialogCloser.Handler next) throws Exception
	{
		// Exactly one of the two boxes is set, so the dialog always gets a single target.
		m_closer.then(d ->
		{
			((ChooseExportType)d).m_fileJCheckBox.setSelected(!bToBook);
			((ChooseExportType)d).m_abJCheckBox.setSelected(bToBook);
			DialogCloser.button(d, "OK").doClick();
			DialogCloser.button(d, "Cancel").doClick();	// a failed file export leaves the dialog open
		}).then(next);
		act("Export");
	}
}
