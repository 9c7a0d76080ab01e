/*
 * Checks sending a record by SMS. openForm opens the form from the record's menu and expects the
 * number field first, with the record text plus " boxArmy" in the second field. With an empty
 * number the send fails and the error screen shows. With a typed number, the line the SMS
 * connection prints to standard output is captured and checked.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SmsTest {

static final String RECORD = "С днём рождения! Пусть каждый день приносит радость и тепло.";

static void openForm() throws Exception {
	Phone.key(-6);
	Phone.keys('8', '5');
	assertEquals("Номер:", Phone.field(0).getLabel());
	assertEquals(RECORD + " boxArmy", Phone.field(1).getString());
}

@Test
public void a_emptyNumberFailsThenATypedOneIsSent() throws Exception {
	Phone.start();
	Phone.key(-7);
	Phone.keys('5', '5', '8', '5');
	Phone.shows("1/14");
	openForm();
	Phone.command("Отправить");
	Phone.shows("ошибка отправки!");
	Phone.key(-6);
	Phone.shows("1/14");
	PrintStream out = System.out;
	ByteArrayOutputStream sent = new ByteArrayOutputStream();
	// Standard output is redirected here, because the SMS connection writes each message as one
	// line, the number then the text. It is restored in finally even if a step fails.
	System.setOut(new PrintStream(sent, true, "UTF-8"));
	try {
		openForm();
		Phone.type("+79001234567");
		Phone.command("Отправить");
		Phone.shows("СМС отправлено!");
	} finally {
		System.setOut(out);
	}
	// The printed line is the number, a space, then the same text that the second field held.
	assertEquals("+79001234567 " + RECORD + " boxArmy\n", sent.toString("UTF-8"));
	Phone.key(-6);
	Phone.shows("1/14", "меню");
}

@Test
public void b_cancelGoesBackToTheRecord() throws Exception {
	openForm();
	Phone.command("Отмена");
	Phone.shows("1/14", "меню");
}
}
