/*
 * Drives the Contacts screen against a terminal whose SIM book has 4 locations and whose terminal
 * book has 3. Before each test both books are refilled and read again. Each test queues dialog
 * handlers on m_closer before the click that opens the dialog. It then checks the texts the closer
 * collected, the stored entries {number, type, text} and the table rows.
 */
package com.weldazo.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.weldazo.contacts.event.AddListener;
import com.weldazo.contacts.ui.screen.AddContact;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.service.InboxList;
import com.weldazo.sms.service.OutboxList;
import com.weldazo.test.DialogCloser;

/**
 * Adding, editing and deleting contacts: what the books of the terminal hold afterwards and what
 * the screen shows.
 */
public class ChangeContactsTest extends ContactsScreen
{
	@BeforeClass
	public static void open() throws Exception
	{
		// With the entries below, only SIM location 2 and terminal location 3 are free.
		start(4, 3);
	}

	@Before
	public void fillBooks() throws Exception
	{
		// SIM holds locations 1, 3 and 4 and the terminal book holds 1 and 2; Refresh runs from
		// the All tab.
		books("SM 1 123 Alice", "SM 3 456 Bob", "SM 4 789 carol", "ME 1 999 Dave", "ME 2 +4477 Eve");
	}

	@Test
	public void newInSimTabWritesTheSimBook() throws Exception
	{
		tab("SIM");
		// The handler is queued before the click because the dialog opens inside it.
		m_closer.then(contact("Fay", "111"));
		click("New");
		assertEquals(Arrays.asList(msg("CTM_0021") + " SIM"), m_closer.texts());
		// Location 2 is the only free one; a number without a leading plus is stored with type
		// 129.
		assertEquals(Arrays.asList("111", "129", "Fay"), entry("SM", 2));
		assertEquals(Arrays.asList("Alice", "Bob", "carol", "Fay"), sortedRows());
	}

	@Test
	public void newInAllTabWritesBothBooks() throws Exception
	{
		m_closer.then(contact("Gus", "+222"));
		click("New");
		// From the All tab one New writes both books, with one message for each.
		assertEquals(Arrays.asList(msg("CTM_0021") + " SIM", msg("CTM_0021") + " Terminal"), m_closer.texts());
		// The leading plus gives type 145.
		assertEquals(Arrays.asList("+222", "145", "Gus"), entry("SM", 2));
		assertEquals(Arrays.asList("+222", "145", "Gus"), entry("ME", 3));
		assertEquals(Arrays.asList("Alice", "Bob", "carol", "Dave", "Eve", "Gus", "Gus"), sortedRows());
	}

	@Test
	public void newChecksNameAndNumber() throws Exception
	{
		tab("SIM");
		m_closer.then(dialog ->
		{
			// Empty name, empty number, a letter in the number, a long name, a 41-digit number,
			// and a name and number already in the SIM book.
			String[][] tries = {{"", "1"}, {"Hal", ""}, {"Hal", "12a"}, {"Hal-with-a-long-name", "1"}, {"Hal", "12345678901234567890123456789012345678901"},
					{"Alice", "123"}};
			// A refused entry keeps the dialog open, so every try runs in the same dialog and adds
			// one message.
			for(String[] values : tries)
			{
				AddContact.m_name.setText(values[0]);
				AddContact.m_number.setText(values[1]);
				AddContact.m_addJButton.doClick();
			}
		});
		click("New");
		assertEquals(Arrays.asList(msg("CTM_0006"), msg("CTM_0007"), msg("CTM_0008"), msg("CTM_0034"), msg("CTM_0034"),
				"Alice (123) " + msg("CTM_0033") + " SM"), m_closer.texts());
		// No try reached the free location.
		assertNull(entry("SM", 2));
	}

	@Test
	public void newIntoAFullBookIsRefused() throws Exception
	{
		tab("Terminal");
		m_closer.then(contact("Hal", "333"));
		click("New");
		assertEquals(Arrays.asList("333", "129", "Hal"), entry("ME", 3));
		// Calling texts() here drops the messages so far, so the later assertion holds only the
		// ones that follow.
		m_closer.texts();
		// the terminal book is full now; the SIM book after one more
		m_closer.then(contact("Ian", "444"));
		click("New");
		tab("All");
		m_closer.then(contact("Ian", "444"));
		// From the All tab the full terminal book refuses Ian as a whole: location 2 of SIM stays
		// free for Jo.
		click("New");
		tab("SIM");
		// Two chained handlers answer the two New clicks in order: Jo takes SM 2 and Kim finds the
		// book full.
		m_closer.then(contact("Jo", "555")).then(contact("Kim", "666"));
		click("New");
		click("New");
		assertEquals(Arrays.asList(msg("CTM_0037"), msg("CTM_0037"), msg("CTM_0021") + " SIM", msg("CTM_0036")),
				m_closer.texts());
		assertEquals("Jo", entry("SM", 2).get(2));
	}

	@Test
	public void editWritesBackToItsLocation() throws Exception
	{
		tab("SIM");
		// In the SIM tab row 2 is carol, stored at location 4.
		select(2);
		m_closer.then(contact("carla", "789"));
		click("Edit");
		assertEquals(Arrays.asList("789", "129", "carla"), entry("SM", 4));
		assertEquals(Arrays.asList("Alice", "Bob", "carla"), sortedRows());
		// location 2 is still free
		m_closer.then(contact("Fay", "111"));
		click("New");
		// Edit wrote to location 4 and did not take location 2.
		assertEquals("Fay", entry("SM", 2).get(2));
		// a terminal contact edited from the All tab
		tab("All");
		// The All tab is not sorted, so the row is found by name.
		select(rows().indexOf("Dave"));
		m_closer.then(contact("Davy", "999"));
		click("Edit");
		assertEquals(Arrays.asList("999", "129", "Davy"), entry("ME", 1));
		assertEquals(Arrays.asList("Alice", "Bob", "carla", "Davy", "Eve", "Fay"), sortedRows());
	}

	@Test
	public void deleteAsksAndErasesTheSelected() throws Exception
	{
		// Keeps the All tab's order from before the deletions.
		List<String> order = rows();
		tab("SIM");
		// With no row selected, Delete only shows a message.
		select();
		click("Delete");
		assertEquals(Arrays.asList(msg("CTM_0011")), m_closer.texts());
		select(1);
		// The confirmation is answered No, so Bob stays at SM 3.
		m_closer.answerNo();
		click("Delete");
		assertEquals("Bob", entry("SM", 3).get(2));
		m_closer.stop();
		// A fresh closer replaces the one set to answer No.
		m_closer = new DialogCloser();
		click("Delete");
		assertNull(entry("SM", 3));
		assertEquals(Arrays.asList("Alice", "carol"), sortedRows());
		// the All tab keeps its order
		tab("All");
		order.remove("Bob");
		assertEquals(order, rows());
		// With Bob gone, rows 1 and 2 of the All tab are carol and Dave: one Delete erases from
		// both books.
		select(1, 2);
		click("Delete");
		assertNull(entry("SM", 4));
		assertNull(entry("ME", 1));
		order.removeAll(Arrays.asList("carol", "Dave"));
		assertEquals(order, rows());
		tab("Terminal");
		select(0);
		click("Delete");
		assertNull(entry("ME", 2));
		// An empty book shows a single placeholder row.
		assertEquals(Arrays.asList("Not Available"), rows());
		tab("All");
		assertEquals(Arrays.asList("Alice"), rows());
	}

	@Test
	public void withFlashMemoryAddDeleteAndImportReadTheBooksAgain() throws Exception
	{
		// The property is cleared in finally so later tests run without it.
		System.setProperty("ut.flashMemory", "true");
		try
		{
			// each job reads the books again: a change made meanwhile on the terminal shows up
			tab("Terminal");
			// Fay is written behind the screen; she shows up only if New reads the books again.
			terminal(write("SM 2 111 Fay"));
			m_closer.then(contact("Hal", "333"));
			click("New");
			assertTrue(allNames().contains("Fay"));
			terminal(write("SM 4 444 Kim"));
			select(rows().indexOf("Dave"));
			click("Delete");
			assertNull(entry("ME", 1));
			assertTrue(allNames().contains("Kim"));
			terminal(write("SM 3 456 Lea"));
			// Deleting Dave freed terminal location 1, so the imported Ian lands there.
			importFile("more.csv", "Terminal", "Ian,555");
			assertEquals(Arrays.asList("555", "129", "Ian"), entry("ME", 1));
			// Lea replaced Bob at SM 3 and Kim replaced carol at SM 4; Hal took terminal location
			// 3.
			assertEquals(Arrays.asList("Alice", "Eve", "Fay", "Hal", "Ian", "Kim", "Lea"), allNames());
		}
		finally
		{
			System.clearProperty("ut.flashMemory");
		}
	}

	@Test
	public void smsHooksSaveTheNumberAndNameItsMessages() throws Exception
	{
		Message inbox = new Message("777");
		Message outbox = new Message("888");
		InboxList.getInstance().getList().add(inbox);
		OutboxList.getInstance().getList().add(outbox);
		tab("Terminal");
		m_closer.then(contact("Sam", "777"));
		// A plain button with the hook as its listener; the click opens the contact dialog for
		// 777.
		click(smsButton("Add", new AddListener("777")));
		assertEquals(Arrays.asList("777", "129", "Sam"), entry("ME", 3));
		// Saving names the inbox message with that number.
		assertEquals("Sam", inbox.getName());
		tab("SIM");
		// A one-element array lets the handler lambda hand back its result.
		boolean[] numberLocked = new boolean[1];
		m_closer.then(dialog ->
		{
			// Read before the dialog is filled: the outbox hook opens the dialog with the number
			// field disabled.
			numberLocked[0] = !AddContact.m_number.isEnabled();
			contact("Tia", "888").handle(dialog);
		});
		click(smsButton("Add Contact", new AddListener("Outbox", outbox)));
		assertTrue(numberLocked[0]);
		assertEquals(Arrays.asList("888", "129", "Tia"), entry("SM", 2));
		assertEquals("Tia", outbox.getName());
	}

	/** The names of the All tab, sorted; the Terminal tab is selected again. */
	private List<String> allNames() throws Exception
	{
		// The Terminal tab is selected again because the flash memory test goes on acting in it.
		tab("All");
		List<String> names = sortedRows();
		tab("Terminal");
		return names;
	}

	/** A button of an SMS screen with the contacts hook as its listener. */
	private static JButton smsButton(String strCommand, AddListener listener)
	{
		JButton button = new JButton(strCommand);
		button.addActionListener(listener);
		return button;
	}
}
