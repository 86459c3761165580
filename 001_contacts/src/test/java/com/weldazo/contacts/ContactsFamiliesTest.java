/*
 * Runs one long pass of read, add, edit, export and delete for each UT name and brand pair in
 * SESSIONS. Each pass refills the books and rebuilds the frame, so every pass starts from the same
 * entries. The pair, joined with a slash, labels any failed assertion.
 */
package com.weldazo.contacts;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The same phone books through each terminal family: the UT names AddValue,
 * HNS, Nera and TT, and a brand that selects Nera whatever the UT name.
 */
public class ContactsFamiliesTest extends ContactsFixture
{
	/** UT name and brand of each session */
	private static final String[][] SESSIONS = {{"AddValue", "BGAN"}, {"HNS", "BGAN"}, {"Nera", "BGAN"}, {"TT", "BGAN"},
		{"BGAN", "EXPLORER 110"}};

	@BeforeClass
	public static void start() throws Exception
	{
		connect("AddValue");
	}

	@After
	public void endSession()
	{
		// Only the brand is cleared; ut.name keeps the last pass's value until a test sets it
		// again.
		System.clearProperty("ut.brand");
	}

	private void session(String[] session)
	{
		System.setProperty("ut.name", session[0]);
		System.setProperty("ut.brand", session[1]);
	}

	@Test
	public void readAddEditDeleteAndExportGiveTheSameResultsForEachFamily() throws Exception
	{
		for(String[] session : SESSIONS)
		{
			String strSession = String.join("/", session);
			session(session);
			fillBooks();
			open();
			assertEquals(strSession, asList("Alice", "bob", "Carol"), names());
			tab("SIM");
			assertEquals(strSession, asList("Alice", "bob"), names());
			tab("UT");
			assertEquals(strSession, asList("Carol"), names());
			act("Add");
			type("Dan", "555");
			act("Save");
			tab("UT");
			// Row 1 is Dan, because the UT list is sorted by name ignoring case: Carol, then Dan.
			select(1);
			act("Edit");
			type("Dean", "+555");
			act("Save");
			tab("SIM");
			select(0);
			export(true, d -> addressBook(d, true));
			// Dean keeps the leading plus with type 145, and Alice, exported from the SIM tab into
			// the UT, takes the next free location, 3.
			assertEquals(strSession, asList("999,129,Carol", "+555,145,Dean", "123,129,Alice"), asList(stored("ME", 1), stored("ME", 2), stored("ME", 3)));
			tab("UT");
			select(2);
			act("Delete");
			tab("UT");
			assertNull(strSession, stored("ME", 2));
			assertEquals(strSession, asList("Alice", "Carol"), names());
			assertEquals(strSession, asList("Successfully added the contact to the ME !", "Successfully exported the contacts",
				"Do you want to delete the selected contacts?"), m_closer.texts());
		}
	}
}
