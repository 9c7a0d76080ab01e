import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SmsTest {

static final String RECORD = "С днём рождения! Пусть каждый день приносит радость и тепло.";

static void send(String number) throws Exception {
	Phone.key(-6);
	Phone.keys('8', '5');
	assertEquals("Номер:", Phone.field(0).getLabel());
	Phone.field(1);
	Phone.field(0).setString(number);
	Phone.command("Отправить");
}

@Test
public void a_sentMessageArrivesWithItsNumberAndText() throws Exception {
	Phone.start();
	Phone.key(-7);
	Phone.keys('5', '5', '8', '5');
	Phone.shows("1/14");
	PrintStream out = System.out;
	ByteArrayOutputStream sent = new ByteArrayOutputStream();
	System.setOut(new PrintStream(sent, true, "UTF-8"));
	try {
		send("+79001234567");
		Phone.shows("СМС отправлено!");
	} finally {
		System.setOut(out);
	}
	assertEquals("+79001234567 " + RECORD + " boxArmy\n", sent.toString("UTF-8"));
	Phone.key(-6);
	Phone.shows("1/14", RECORD.substring(0, 20));
}

@Test
public void b_emptyNumberGivesTheErrorAndCancelGoesBack() throws Exception {
	send("");
	Phone.shows("ошибка отправки!");
	Phone.key(-6);
	Phone.shows("1/14");
	Phone.key(-6);
	Phone.keys('8', '5');
	Phone.field(1);
	Phone.command("Отмена");
	Phone.shows("1/14");
}
}
