/*
 * Checks on an AddValue terminal that Refresh, Add and Delete each read the books again. Entries
 * written straight to the terminal in between (Dan, Eve, Gil) must appear in the list after each
 * step.
 */
package com.weldazo.contacts;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An AddValue terminal: Refresh, and the books read again after add and delete.
 */
public class ContactsRefreshTest extends ContactsFixture
{
	@BeforeClass
	public static void start() throws Exception
	{
		connect("AddValue");
	}

	@Test
	public void refreshAddAndDeleteReadTheBooksAgain() throws Exception
	{
		open();
		// Dan is written to SIM location 3 behind the screen, so only a fresh read can show him.
		at("AT+CPBS=\"SM\"", "AT+CPBW=3,\"3\",129,\"Dan\"");
		click("Refresh");
		assertEquals(asList("Alice", "bob", "Carol", "Dan"), names());
		at("AT+CPBS=\"ME\"", "AT+CPBW=2,\"2\",129,\"Eve\"");
		tab("SIM");
		act("Add");
		type("Fay", "666");
		act("Save");
		// Eve was written to the terminal book before Add, so Save must have read both books
		// again.
		assertEquals(asList("Alice", "bob", "Carol", "Dan", "Eve", "Fay"), names());
		at("AT+CPBS=\"ME\"", "AT+CPBW=3,\"3\",129,\"Gil\"");
		// Row 5 of the six names shown is Fay.
		select(5);
		act("Delete");
		assertEquals(asList("Alice", "bob", "Carol", "Dan", "Eve", "Gil"), names());
		assertNull(stored("SM", 4));
	}
}
