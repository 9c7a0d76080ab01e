/*
 * Checks the program from launch to exit: the music question, a pause of at least 3 seconds before
 * the main menu, the two About pages, taps on menu items and soft keys, Lib_font32's wrapping and
 * scroll limits, and that exit ends the MIDlet. Tests run in name order, and each one continues
 * from the screen the previous one left.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

static final String ABOUT1 = "Версия 1.0. ";
static final String ABOUT2 = "Wap: Автор Шесть(wap1);";

static int textHeight() throws Exception {
	return ((Font) Phone.get("Lib_font32", "linesfont")).getHeight();
}

@Test
public void a_startAsksForMusicThenShowsSplashThenMainMenu() throws Exception {
	Phone.start();
	Phone.key('8');
	Phone.shows("Музыка?");
	long asked = System.currentTimeMillis();
	Phone.key(-7);
	Phone.shows("ЧИТАТЬ", "ПОИСК", "МУЗЫКА НЕТ", "О ПРОГРАММЕ", "ВЫХОД", "выбор", "выход");
	// Timed from the moment the question was seen, so the gap covers everything shown before the
	// menu.
	assertTrue(System.currentTimeMillis() - asked >= 3000);
}

@Test
public void b_aboutShowsTwoPagesTheSecondInTheSmallerFont() throws Exception {
	Phone.keys('8', '8', '8', '5');
	Phone.shows(ABOUT1, "authors@mail.example", "дальше");
	int first = textHeight();
	Phone.keys('8', '2');
	Phone.key(-6);
	Phone.shows(ABOUT2, "http://site.example");
	// linesfont is the font of the last format call, so a smaller height shows that the second
	// page was formatted in a smaller font.
	assertTrue(textHeight() < first);
	Phone.keys('8', '2');
	Phone.key(-6);
	Phone.shows("ЧИТАТЬ", "МУЗЫКА НЕТ");
}

@Test
public void c_tapsChooseItemsAndActAsSoftKeys() throws Exception {
	Phone.tap("О ПРОГРАММЕ");
	Phone.shows(ABOUT1);
	// Taps at the bottom left and bottom right of the screen act as the two soft keys.
	Phone.tap(2, 215);
	Phone.shows(ABOUT2);
	Phone.tap(170, 215);
	Phone.shows("ЧИТАТЬ", "МУЗЫКА НЕТ");
}

@Test
public void d_formatWrapsToTheWindowAndScrollStaysInBounds() throws Exception {
	Phone.call("Lib_font32", "font", 0);
	String word = "слово ";
	// The '\r' breaks make "первая" the first line and "последняя" the last. The 100 words between
	// them must wrap so that each line fits ww but would overflow with one more word.
	int lines = (Integer) Phone.call("Lib_font32", "format", "первая\r" + word.repeat(100) + "\rпоследняя", 0);
	String[] text = (String[]) Phone.get("Lib_font32", "lines");
	Font font = (Font) Phone.get("Lib_font32", "linesfont");
	int width = (Integer) Phone.get("Lib_font32", "ww");
	assertEquals(text.length, lines);
	assertEquals("первая", text[0]);
	assertEquals("последняя", text[lines - 1]);
	int words = 0;
	for (int i = 1; i < lines - 1; i++) {
		assertTrue(font.stringWidth(text[i]) <= width);
		assertTrue(font.stringWidth(text[i] + " " + word) > width);
		words += text[i].split(" ").length;
	}
	assertEquals(100, words);
	// over is the scroll range: lines times the line height, less the window height. If over is
	// 300, movedown(10000) gives 300, moveup(1) gives 1, and moveup(10000) then gives 299.
	int over = lines * font.getHeight() - (Integer) Phone.get("Lib_font32", "wh");
	assertEquals(0, Phone.call("Lib_font32", "moveup", 5));
	assertEquals(over, Phone.call("Lib_font32", "movedown", 10000));
	assertEquals(0, Phone.call("Lib_font32", "movedown", 1));
	assertEquals(1, Phone.call("Lib_font32", "moveup", 1));
	assertEquals(over - 1, Phone.call("Lib_font32", "moveup", 10000));
	Phone.call("Lib_font32", "font", 1);
}

@Test
public void e_exitEndsTheMidlet() throws Exception {
	Phone.keys('2', '5');
	// The MIDlet counts as ended once the emulator's current MIDlet is no longer the one that was
	// started.
	Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
}
}
