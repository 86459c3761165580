/*
 * Exports and imports with a SIM book of 5 locations and a terminal book of 3. Before each test
 * SIM holds Alice at 1, Bob at 3 and carol at 4; the terminal holds Alice at 1 and Dave at 3. Each
 * export or import runs through queued dialog handlers, then the test checks the books, the file
 * and the tab rows.
 */
package com.weldazo.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.weldazo.test.DialogCloser;

/**
 * Export to a file and to the other book, import from a file: what the books and the file hold
 * afterwards and what the screen shows.
 */
public class TransferContactsTest extends ContactsScreen
{
	@BeforeClass
	public static void open() throws Exception
	{
		start(5, 3);
	}

	@Before
	public void fillBooks() throws Exception
	{
		books("SM 1 123 Alice", "SM 3 456 Bob", "SM 4 789 carol", "ME 1 123 Alice", "ME 3 999 Dave");
	}

	@Test
	public void exportToFileWritesTheSelectedAsCsv() throws Exception
	{
		tab("SIM");
		// Rows 0 and 1 of the SIM tab are Alice and Bob.
		select(0, 1);
		File file = new File(Files.createTempDirectory("export").toFile(), "Contacts");
		export(null, file);
		assertEquals(Arrays.asList(msg("CTM_0014")), m_closer.texts());
		// The chosen name gets ".csv" added; names are quoted, numbers are not, and lines end in
		// CRLF.
		assertEquals("\"Alice\",123\r\n\"Bob\",456\r\n", new String(Files.readAllBytes(new File(file.getPath() + ".csv").toPath()), "UTF-8"));
	}

	@Test
	public void exportToTheOtherBookSkipsDuplicates() throws Exception
	{
		tab("SIM");
		select(0, 1);
		export("Terminal", null);
		// Alice with the same number is already in the terminal book and is skipped with a
		// message; Bob takes location 2, the only free one.
		assertEquals(Arrays.asList("Alice (123) already exists in ME", msg("CTM_0016")), m_closer.texts());
		assertEquals(Arrays.asList("456", "129", "Bob"), entry("ME", 2));
		assertEquals(Arrays.asList("Alice", "Bob", "Dave"), sortedRows("Terminal"));
		// the SIM contact keeps its own location
		tab("SIM");
		select(1);
		m_closer.then(contact("Bobby", "456"));
		click("Edit");
		// Editing the SIM Bob rewrites only SM 3; the copy in the terminal book keeps its old
		// name.
		assertEquals(Arrays.asList("456", "129", "Bobby"), entry("SM", 3));
		assertEquals("Bob", entry("ME", 2).get(2));
		// a later export to a file reports only its own success
		select(0);
		export(null, new File(Files.createTempDirectory("export").toFile(), "One.csv"));
		// Only CTM_0014 appears, so the earlier export's messages are not repeated.
		assertEquals(Arrays.asList(msg("CTM_0014")), m_closer.texts());
	}

	@Test
	public void exportIntoTooLittleRoomKeepsWhatWasWritten() throws Exception
	{
		tab("SIM");
		// Bob and carol go to a terminal book with one free location.
		select(1, 2);
		export("Terminal", null);
		assertEquals(Arrays.asList("456", "129", "Bob"), entry("ME", 2));
		// the last location is taken: Dave stays, carol does not fit
		assertEquals("Dave", entry("ME", 3).get(2));
		assertEquals(Arrays.asList("Alice", "Bob", "Dave"), sortedRows("Terminal"));
	}

	@Test
	public void importWritesTheFileIntoTheChosenBook() throws Exception
	{
		// The quoted name and the unquoted one are both read.
		importFile("contacts.csv", "SIM", "\"Fay\",111", "Gus,+222");
		assertEquals(Arrays.asList(msg("CTM_0021") + " SIM", msg("CTM_0021") + " SIM", msg("CTM_0017")), m_closer.texts());
		assertEquals(Arrays.asList("111", "129", "Fay"), entry("SM", 2));
		// Fay took the first free location, 2, and Gus the next, 5; the leading plus gives type
		// 145.
		assertEquals(Arrays.asList("+222", "145", "Gus"), entry("SM", 5));
		assertEquals(Arrays.asList("Alice", "Bob", "carol", "Fay", "Gus"), sortedRows("SIM"));
	}

	@Test
	public void importTakesANumberWithSpacesAroundIt() throws Exception
	{
		// The spaces around the number are dropped before it is stored.
		importFile("spaced.csv", "SIM", "Fay, 111 ");
		assertEquals(Arrays.asList(msg("CTM_0021") + " SIM", msg("CTM_0017")), m_closer.texts());
		assertEquals(Arrays.asList("111", "129", "Fay"), entry("SM", 2));
	}

	@Test
	public void importChecksTheRoomAndTheFile() throws Exception
	{
		// two contacts, room for one: a question
		m_closer.answerNo();
		importFile("two.csv", "Terminal", "Fay,111", "Gus,222");
		assertEquals(Arrays.asList(msg("CTM_0038")), m_closer.texts());
		assertNull(entry("ME", 2));
		m_closer.stop();
		m_closer = new DialogCloser();
		// A fresh closer answers the same question and the import goes on, so Fay fills the last
		// free location.
		importFile("two.txt", "Terminal", "Fay,111", "Gus,222");
		assertEquals(Arrays.asList(msg("CTM_0038"), msg("CTM_0021") + " Terminal", msg("CTM_0017")), m_closer.texts());
		assertEquals("Fay", entry("ME", 2).get(2));
		// The terminal book is full now; this import gives CTM_0040.
		importFile("more.csv", "Terminal", "Hal,333");
		// Neither line holds a name and number split by a comma; this import gives CTM_0018.
		importFile("bad.csv", "SIM", "no number here", "Ian;444");
		// For a name not ending in .csv or .txt no book dialog is queued; this import gives
		// CTM_0032.
		importFile("contacts.doc", null, "Jo,555");
		assertEquals(Arrays.asList(msg("CTM_0040"), msg("CTM_0018"), msg("CTM_0032")), m_closer.texts());
		assertEquals(Arrays.asList("Alice", "Bob", "carol"), sortedRows("SIM"));
	}

	@Test
	public void aSimContactPastTheTerminalBooksLastLocationIsDeletedFromAll() throws Exception
	{
		// SM 5 lies past the terminal book's last location, 3.
		terminal(write("SM 5 555 Gus"));
		click("Refresh");
		select(rows().indexOf("Gus"));
		click("Delete");
		assertNull(entry("SM", 5));
		// Only SM 5 is erased; both Alices stay.
		assertEquals(Arrays.asList("Alice", "Alice", "Bob", "carol", "Dave"), sortedRows());
	}

	/** The names of a tab, sorted. */
	private List<String> sortedRows(String strTab) throws Exception
	{
		tab(strTab);
		return sortedRows();
	}
}
