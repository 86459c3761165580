/*
 * Runs each job of the Contacts panel as a user would, clicking tabs, choosing actions and
 * answering dialogs. It then checks the shown list, the dialog texts in the order they appeared,
 * and what the terminal stored at each location. The class connects once with the UT name TT, and
 * the books are refilled before every test. A test that writes to the books directly calls open()
 * again, so a fresh panel reads them.
 */
package com.weldazo.contacts;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.sms.bo.SMSContact;
import com.weldazo.telephony.service.TelephonyManager;
import com.weldazo.test.DialogCloser;

/**
 * The jobs of the LaunchPad's Contacts panel against a TT terminal.
 */
public class ContactsPanelTest extends ContactsFixture
{
	/**
	 * Start of each add message; the book written, SIM or ME, follows it.
	 */
	private static final String ADDED = "Successfully added the contact to the ";

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception
	{
		connect("TT");
	}

	/** A file of the temporary folder with the text given. */
	private File file(String strName, String strText) throws Exception
	{
		File file = new File(m_folder.getRoot(), strName);
		Files.write(file.toPath(), strText.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void opensWithBothBooksInTabsWithIcons() throws Exception
	{
		open();
		JTabbedPane tabs = m_ui.getTabbedPane();
		// The All tab merges both books and has no icon; SIM and UT each carry one.
		assertEquals(asList("All", "SIM", "UT"), asList(tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2)));
		assertNull(tabs.getIconAt(0));
		assertNotNull(tabs.getIconAt(1));
		assertNotNull(tabs.getIconAt(2));
		// Each row shows its location in its own book as two digits, so Alice and Carol both show
		// 01.
		assertEquals(asList(" 01-Alice", " 02-bob", " 01-Carol"), rendered(m_ui.getList()));
		assertEquals("Alice", m_ui.m_nameField.getText());
		assertEquals(asList("Select action", "Add", "Edit", "Delete", "Import", "Export"), actions());
		assertNull(m_ui.m_refreshbutton.getParent());
	}

	@Test
	public void lockedPhoneBookLeavesNoActions() throws Exception
	{
		// Set before open() so the panel is built locked, and cleared in finally for the tests
		// that follow.
		System.setProperty("phonebook.locked", "true");
		try
		{
			open();
			assertEquals(asList("Select action"), actions());
			assertFalse(DialogCloser.button(m_ui, "Go").isEnabled());
			assertFalse(DialogCloser.button(m_ui, "All").isEnabled());
			assertFalse(m_ui.m_refreshbutton.isEnabled());
			select(0);
			edt(() -> m_ui.getList().dispatchEvent(new MouseEvent(m_ui.getList(), MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				5, 5, 1, false, MouseEvent.BUTTON1)));
			assertEquals(asList("Select action"), actions());
		}
		finally
		{
			System.clearProperty("phonebook.locked");
		}
	}

	@Test
	public void selectingAContactShowsItsNameAndNumber() throws Exception
	{
		open();
		select(1);
		assertEquals("bob", m_ui.m_nameField.getText());
		// bob is stored as 4455 with type 145, and the field shows that type as a leading plus.
		assertEquals("+4455", m_ui.m_textPane.getText());
	}

	@Test
	public void addSavesIntoTheBookOfTheTab() throws Exception
	{
		open();
		tab("SIM");
		act("Add");
		type("Dan", "555");
		act("Save");
		tab("UT");
		act("Add");
		type("Eve", "+4477");
		act("Save");
		tab("All");
		act("Add");
		type("Fay", "666");
		act("Save");
		// Each add takes the first free location of its book: SM 3 after Alice and bob, ME 2 after
		// Carol. Fay, added from the All tab, goes into both books, with a message for each.
		assertEquals("555,129,Dan", stored("SM", 3));
		assertEquals("+4477,145,Eve", stored("ME", 2));
		assertEquals("666,129,Fay", stored("SM", 4));
		assertEquals("666,129,Fay", stored("ME", 3));
		assertEquals(asList(ADDED + "SIM !", ADDED + "ME !", ADDED + "SIM !", ADDED + "ME !"), m_closer.texts());
		assertEquals(asList("Alice", "bob", "Carol", "Dan", "Eve", "Fay", "Fay"), names());
	}

	@Test
	public void switchingTabAsksWhileANewContactIsUnsaved() throws Exception
	{
		open();
		tab("SIM");
		act("Add");
		type("Dan", "555");
		tab("UT");
		// The first question gets the closer's default answer, which keeps the SIM tab and the
		// typed entry.
		assertEquals("SIM", m_ui.getTabbedPane().getTitleAt(m_ui.getTabbedPane().getSelectedIndex()));
		assertEquals(asList("Dan", "555"), asList(m_ui.m_nameField.getText(), m_ui.m_textPane.getText()));
		// Answering No lets the tab change and drops the unsaved contact, so it never reaches the
		// list.
		m_closer.answerNo();
		tab("UT");
		assertEquals(Collections.nCopies(2, "The new contact is not saved yet. Do you want to go back and save it?"), m_closer.texts());
		assertEquals(asList("Carol"), names());
		assertFalse(actions().contains("Save"));
	}

	@Test
	public void goListsTheNamesStartingWithTheTextInAnyCase() throws Exception
	{
		open();
		// Matching is on the start of the name, ignoring case, so AL finds Alice.
		search("AL");
		assertEquals(asList("Alice"), names());
		search("zz");
		assertEquals(asList("Contact not found"), m_closer.texts());
		assertEquals(asList(), names());
	}

	@Test
	public void allShowsTheWholeBookOfTheTabAgain() throws Exception
	{
		open();
		tab("SIM");
		search("b");
		assertEquals(asList("bob"), names());
		// All shows the whole book of the selected tab again, here SIM only.
		click("All");
		assertEquals(asList("Alice", "bob"), names());
		assertEquals("", m_ui.m_searchField.getText());
	}

	@Test
	public void addRefusesEmptyInvalidAndLongEntries() throws Exception
	{
		open();
		tab("SIM");
		act("Add");
		// One Add serves all four tries, because a refused Save keeps Add mode on. Daniel
		// Danielsen has 16 characters, two more than a name may hold.
		for(String[] entry : new String[][] {{"", "555"}, {"Dan", ""}, {"Dan", "55a"}, {"Daniel Danielsen", "555"}})
		{
			type(entry[0], entry[1]);
			act("Save");
		}
		assertEquals(asList("Please enter a name", "Please enter a number",
			"The number may hold only the digits 0-9, * and #, and a leading +", "The name or the number is too long"), m_closer.texts());
		assertNull(stored("SM", 3));
	}

	@Test
	public void addReportsDuplicatesTerminalErrorsAndFullBooks() throws Exception
	{
		open();
		tab("UT");
		// Carol 999 is refused as already in ME, and the name with a double quote draws ERROR from
		// the terminal; neither reaches ME 2.
		for(String name : new String[] {"Carol", "Jo\"e"})
		{
			act("Add");
			type(name, "999");
			act("Save");
		}
		assertNull(stored("ME", 2));
		// Filling SIM 3 to 6 and ME 2 to 10 makes both books full, and open() runs again so the
		// panel reads them.
		fill("SM", 3, 6, "Sam");
		fill("ME", 2, 10, "Max");
		open();
		for(String book : new String[] {"SIM", "UT"})
		{
			tab(book);
			act("Add");
			type("Dan", "555");
			act("Save");
		}
		assertEquals(asList("Carol (999) already exists in ME", "Could not add the contact to the phone book UT\nERROR",
			"The SIM phone book is full", "The terminal's phone book is full"), m_closer.texts());
	}

	@Test
	public void editWritesTheContactBackToItsLocation() throws Exception
	{
		open();
		// Row 1 of the All tab is bob at SM 2, and the edit overwrites that location.
		select(1);
		act("Edit");
		type("Bobby", "+4455");
		act("Save");
		assertEquals("+4455,145,Bobby", stored("SM", 2));
		assertEquals(asList("Alice", "Bobby", "Carol"), names());
	}

	@Test
	public void editAsksForASelectionAndRefusesCopiesInItsBookAndTerminalErrors() throws Exception
	{
		open();
		tab("SIM");
		select();
		act("Edit");
		// Each try edits row 1: bob for the first two, then Carol. Alice 123 is already in SM and
		// is refused. Carol 999 is only in ME, so it is written to SM 2. The quoted name draws
		// ERROR, and SM 2 keeps Carol.
		for(String[] entry : new String[][] {{"Alice", "123"}, {"Carol", "999"}, {"Jo\"e", "999"}})
		{
			select(1);
			act("Edit");
			type(entry[0], entry[1]);
			act("Save");
		}
		assertEquals(asList("Please select a contact from the list to edit", "Alice (123) already exists in SM",
			"Could not save the changes to the contact\nERROR"), m_closer.texts());
		assertEquals("999,129,Carol", stored("SM", 2));
		assertEquals(asList("Alice", "Carol"), names());
	}

	@Test
	public void deleteErasesTheSelectedContactsAfterTheQuestion() throws Exception
	{
		open();
		select(0);
		act("Delete");
		assertEquals(asList("bob", "Carol"), names());
		// One delete spans both books: bob is in SM and Carol in ME.
		select(0, 1);
		act("Delete");
		assertEquals(Collections.nCopies(2, "Do you want to delete the selected contacts?"), m_closer.texts());
		assertEquals(asList(null, null, null), asList(stored("SM", 1), stored("SM", 2), stored("ME", 1)));
		assertEquals(asList(), names());
	}

	@Test
	public void deleteAsksForASelectionAndTakesUnsavedRowsOnlyOffTheList() throws Exception
	{
		open();
		// First no row is selected, then a search empties the list so there is nothing to delete.
		select();
		act("Delete");
		search("zz");
		act("Delete");
		// ME is made full, Carol plus nine more, so the 10 rows checked below are the whole
		// terminal book.
		fill("ME", 2, 10, "Carol");
		open();
		tab("UT");
		edt(() ->
		{
			// Zed is put on the list only, not written to the terminal.
			new ContactManager().savePhoneNumber("Zed", "321", m_ui);
			m_ui.checkButtonsForPB(true);	// the host gives the phone book's actions back
		});
		act("Delete");
		assertEquals(asList("Please select a contact from the list to delete", "Contact not found", "There are no contacts to delete",
			"This contact is not saved yet. Do you want to delete it?"), m_closer.texts());
		// After the question only Zed left the list, and no terminal entry was erased.
		assertEquals(10, names().size());
		assertFalse(names().contains("Zed"));
		assertEquals("999,129,Carol", stored("ME", 1));
	}

	@Test
	public void deleteWhileAddingTakesOnlyTheNewRowsOffTheList() throws Exception
	{
		open();
		tab("SIM");
		act("Add");
		edt(() -> m_ui.checkButtonsForPB(true));	// the host gives the phone book's actions back
		// With the new SIM row still blank, Delete takes only that row off the list, without a
		// question.
		act("Delete");
		assertEquals("123,129,Alice", stored("SM", 1));
		assertEquals(asList("Alice", "bob"), names());
		tab("All");
		act("Add");
		// Add in the All tab puts one blank row for each book at the end of the list.
		assertEquals(asList("Alice", "bob", "Carol", "", ""), names());
		edt(() -> m_ui.checkButtonsForPB(true));
		act("Delete");
		assertEquals(asList("Alice", "bob", "Carol"), names());
		assertEquals(asList(), m_closer.texts());
	}

	@Test
	public void cancelLeavesAddAndEdit() throws Exception
	{
		open();
		tab("SIM");
		act("Add");
		type("Dan", "555");
		act("Cancel");
		select(1);
		act("Edit");
		type("Bobby", "555");
		act("Cancel");
		assertEquals(new TreeSet<String>(asList("Select action", "Add", "Edit", "Delete", "Import", "Export")), new TreeSet<String>(actions()));
		assertFalse(m_ui.m_nameField.isEditable());
		assertEquals("Alice", m_ui.m_nameField.getText());
		assertEquals(asList("Alice", "bob"), names());
		assertNull(stored("SM", 3));
	}

	@Test
	public void importWritesTheFileIntoTheChosenBook() throws Exception
	{
		// Covers a quoted name, a space before the number, and the characters * and #; the space
		// is not stored.
		File file = file("in.csv", "\"Eve\",777\r\nFrank, +4488\r\nStar,*123#\r\n");
		open();
		// Imports into SIM first, then into UT; each book takes the entries in file order at its
		// first free locations.
		importFile(file, false);
		importFile(file, true);
		assertEquals(asList("777,129,Eve", "+4488,145,Frank", "*123#,129,Star"), asList(stored("SM", 3), stored("SM", 4), stored("SM", 5)));
		assertEquals(asList("777,129,Eve", "+4488,145,Frank", "*123#,129,Star"), asList(stored("ME", 2), stored("ME", 3), stored("ME", 4)));
		assertEquals(Collections.nCopies(2, "Successfully imported the contacts from the file"), m_closer.texts());
		assertEquals(asList("Alice", "bob", "Carol", "Eve", "Eve", "Frank", "Frank", "Star", "Star"), names());
	}

	@Test
	public void importRefusesOtherFilesWrongFormatsFullBooksAndTerminalErrors() throws Exception
	{
		File five = file("five.csv", "Eve,5\nFrank,6\nGil,7\nHal,8\nIda,9\n");
		open();
		m_closer.then(d -> choose(d, file("list.doc", "Eve,5\n")));
		act("Import");
		// SIM has four free locations, 3 to 6, for five entries. The closer's default answer
		// imports Eve to Hal and leaves Ida out, so the second import finds the book full.
		importFile(five, false);
		importFile(five, false);
		importFile(file("bad.csv", "Jo\"e,5\n"), false);
		// The name has 21 characters, past the 14 a name may hold; the terminal refuses it, so ME
		// 2 stays empty.
		importFile(file("long.csv", "Maximilian Mustermann,5\n"), true);
		assertEquals(asList("Only .csv and .txt files can be imported",
			"Not all contacts fit into the address book. Do you want to import as many as fit?",
			"Successfully imported the contacts from the file", "The address book is full. No contacts can be imported",
			"Could not import the contacts. The file format is not correct", "Could not add the contact to the phone book UT\n+CME ERROR: 24"),
			m_closer.texts());
		assertEquals(asList("5,129,Eve", "6,129,Frank", "7,129,Gil", "8,129,Hal"), asList(stored("SM", 3), stored("SM", 4), stored("SM", 5), stored("SM", 6)));
		assertNull(stored("ME", 2));
	}

	@Test
	public void exportWritesTheSelectionToAFileOrTheOtherBook() throws Exception
	{
		File file = new File(m_folder.getRoot(), "out");
		open();
		select(0, 1);
		export(false, d -> choose(d, file));
		tab("SIM");
		select(0);
		export(true, d -> addressBook(d, true));
		// Names are quoted, numbers lack the plus the field shows and carry no type, and lines end
		// with CR LF.
		assertEquals("\"Alice\",123\r\n\"bob\",4455\r\n", new String(Files.readAllBytes(new File(file.getPath() + ".csv").toPath()), StandardCharsets.UTF_8));
		assertEquals("123,129,Alice", stored("ME", 2));
		assertEquals(asList("Successfully exported the contacts to the file", "Successfully exported the contacts"), m_closer.texts());
	}

	@Test
	public void exportAsksForASelectionSkipsDuplicatesAndReportsWriteFailures() throws Exception
	{
		open();
		select();
		act("Export");
		select(2);
		// Row 2 of the All tab is Carol, already in ME, so nothing is written.
		export(true, d -> addressBook(d, true));
		// The folder none does not exist, so writing fails, and the fixture's Cancel closes the
		// dialog.
		export(false, d -> choose(d, new File(m_folder.getRoot(), "none/out.csv")));
		assertEquals(asList("Please select the contacts you wish to export", "Carol (999) already exists in ME", "Could not write the file"),
			m_closer.texts());
		assertNull(stored("ME", 2));
	}

	@Test
	public void numbersTakenOverFromSmsAndCallsAreWrittenOnSave() throws Exception
	{
		open();
		tab("SIM");
		// savePhoneNumber puts Gus on the SIM tab's list as an unsaved row; Save writes it to SM 3
		// with type 145.
		edt(() -> new ContactManager().savePhoneNumber("Gus", "+4912", m_ui));
		assertEquals(asList("Alice", "bob", "Gus"), names());
		act("Save");
		tab("All");
		// From the All tab the taken-over contact is saved into both books, SM 4 and ME 2.
		edt(() -> new ContactManager().saveContacts(new Vector<SMSContact>(asList(new SMSContact("Hal", "777", "129"))), m_ui));
		act("Save");
		assertEquals("+4912,145,Gus", stored("SM", 3));
		assertEquals(asList("777,129,Hal", "777,129,Hal"), asList(stored("SM", 4), stored("ME", 2)));
		assertEquals(asList(ADDED + "SIM !", ADDED + "SIM !", ADDED + "ME !"), m_closer.texts());
	}

	@Test
	public void contactManagerGivesTheSelectedContactsAndNumbers() throws Exception
	{
		open();
		select(0, 1);
		List<String> selected = new ArrayList<String>();
		// Each comes back as an SMSContact with the stored number and its type, 4455 and 145 for
		// bob.
		for(Object contact : get(() -> new ContactManager().getSelectedContacts(m_ui)))
		{
			SMSContact sms = (SMSContact)contact;
			selected.add(sms.getName() + "," + sms.getNumber() + "," + sms.getAddrType());
		}
		assertEquals(asList("Alice,123,129", "bob,4455,145"), selected);
		select(2);
		ContactManager manager = new ContactManager();
		// getPhoneNumber gives the selected row's number, Carol's 999. getNumber finds a name
		// ignoring case and gives an empty string for an unknown one.
		assertEquals(asList("999", "123", "999", ""), asList(manager.getPhoneNumber(), manager.getNumber("alice"), manager.getNumber("Carol"), manager.getNumber("Zed")));
	}

	@Test
	public void telephonyButtonShowsTheInCallFormAndContactsBringsThePanelBack() throws Exception
	{
		TelephonyManager.getInstance().getCallLogs().getCalls().add("Call to 123");
		open();
		NewContactsUI contactsPanel = m_ui;
		// TELEPHONY replaces the panel with a form whose tabs start at SIM and add Calls and Dial;
		// it has no All tab.
		launchPadButton("TELEPHONY");
		assertFalse(contactsPanel.isShowing());
		JTabbedPane tabs = m_ui.getTabbedPane();
		assertEquals(asList("SIM", "UT", "Calls", "Dial"), asList(tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2), tabs.getTitleAt(3)));
		assertEquals(asList("Alice", "bob"), names());
		tab("UT");
		assertEquals(asList("Carol"), names());
		act("Add");
		type("Dan", "555");
		act("Save");
		tab("UT");
		select(0);
		// Row 0 of the UT list is Carol, so ME 1 is erased and Dan stays.
		act("Delete");
		assertEquals(asList(null, "555,129,Dan"), asList(stored("ME", 1), stored("ME", 2)));
		tab("Calls");
		assertTrue(m_ui.getphoneCallPanel().isVisible());
		assertFalse(m_ui.m_tabPanel.isVisible());
		assertEquals(asList("Call to 123"), rendered(DialogCloser.find(m_ui.getphoneCallPanel(), JList.class).get(0)));

		// CONTACTS builds a new panel that reads the books again, so Carol is gone and Dan shows;
		// row 1 is bob.
		launchPadButton("CONTACTS");
		assertEquals(asList("Alice", "bob", "Dan"), names());
		select(1);
		act("Delete");
		assertEquals(asList("123,129,Alice", null, "555,129,Dan"), asList(stored("SM", 1), stored("SM", 2), stored("ME", 2)));
	}

	@Test
	public void closingTheWindowClosesTheContactsDialogs() throws Exception
	{
		open();
		select(0);
		JDialog[] dialog = new JDialog[1];
		// Runs while the export dialog is open and closes the main window from inside it.
		m_closer.then(d ->
		{
			dialog[0] = d;
			m_frame.dispatchEvent(new WindowEvent(m_frame, WindowEvent.WINDOW_CLOSING));
		});
		act("Export");
		assertFalse(dialog[0].isDisplayable());
		assertFalse(m_frame.isDisplayable());
	}
}
