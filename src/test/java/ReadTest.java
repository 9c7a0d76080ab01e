/*
 * Checks reading the bundled text sections. The first test pages through the menus, the record
 * counter and the scrolling with keys. The second calls M.read directly and expects the number of
 * records kept, with the records themselves in M.read_temp, or -1 for a missing file.
 */
import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReadTest {

static final String FIRST = "С днём рождения! Пусть каждый день приносит радость и тепло.";

static int read(String file, int skip, int count) throws Exception {
	return (Integer) Phone.call("M", "read", file, skip, count);
}

static String record(int index) throws Exception {
	return ((String[]) Phone.get("M", "read_temp"))[index];
}

@Test
public void a_readPagesThroughASectionAndItsRecords() throws Exception {
	Phone.start();
	Phone.key(-7);
	Phone.key('5');
	Phone.shows("поздравления", "анекдоты1", "анекдоты2", "назад");
	Phone.key('5');
	Phone.shows("*ПРОЛИСТАТЬ*", "12/14");
	assertTrue(Phone.screen().contains(FIRST.substring(0, 12)));
	Phone.key('5');
	Phone.shows("14/14", "Хорошего");
	Phone.key('5');
	Phone.shows("12/14");
	// Thirteen presses of '8', starting from 12/14, go past the end. The counter stays at 14/14.
	for (int i = 0; i < 13; i++) {
		Phone.key('8');
	}
	Phone.shows("14/14");
	Phone.key('2');
	Phone.shows("12/14");
	Phone.keys('8', '5');
	Phone.shows("1/14", "С днём рождения! Пусть", "меню", "дальше");
	Phone.key(-7);
	Phone.shows("2/14", "Поздравляю с Новым");
	Phone.key(-6);
	Phone.shows("предыдущее", "отправить", "назад");
	Phone.key('5');
	Phone.shows("1/14");
	Phone.key(-6);
	Phone.keys('2', '5');
	Phone.shows("12/14");
	Phone.key(-7);
	Phone.shows("анекдоты1");
	Phone.key(-7);
	Phone.shows("ЧИТАТЬ", "ПОИСК");
}

@Test
public void b_readDecodesLettersSkipsBlankLinesAndKeepsItsLimits() throws Exception {
	assertEquals(14, read("/sms1.txt", 0, 100));
	assertEquals(FIRST, record(0));
	assertEquals(4, read("/sms2.txt", 0, 100));
	assertTrue(record(2).startsWith("Ёжик"));
	assertEquals(4, read("/rules.txt", 0, 100));
	// The first rules record holds the whole alphabet in both cases, so every letter's decoding is
	// checked at once.
	assertEquals("АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ абвгдеёжзийклмнопрстуфхцчшщъыьэюя 1-2", record(0));
	assertEquals("Вторая", record(1));
	assertEquals("Третья", record(2));
	assertEquals("Четвёртая", record(3));
	// Skipping 2 of the 4 records leaves 2, and the first kept is the third record.
	assertEquals(2, read("/rules.txt", 2, 100));
	assertEquals("Третья", record(0));
	// count caps how many records are kept: with 2, only the first two of the four remain, and a
	// count of 0 keeps none.
	assertEquals(2, read("/rules.txt", 0, 2));
	assertEquals("Вторая", record(1));
	assertEquals(0, read("/rules.txt", 0, 0));
	assertEquals(-1, read("/none.txt", 0, 100));
}
}
