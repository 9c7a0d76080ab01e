/*
 * Checks the two-step search form. search() opens it from the main menu, types the text into the
 * first field, confirms with Дальше and picks the first section at step 2. The tests expect
 * matches in any case, the last text kept lowercased in a single field, and a message when nothing
 * matches.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SearchTest {

static void search(String text) throws Exception {
	Phone.shows("ПОИСК");
	Phone.keys('8', '5');
	// Cleared first, because Phone.type pastes only into an empty field.
	Phone.field(0).setString("");
	Phone.type(text);
	Phone.command("Дальше");
	Phone.shows("ШАГ 2 - Раздел для поиска");
	Phone.key('5');
}

@Test
public void a_searchFindsTheRecordsThatHoldTheTextInAnyCase() throws Exception {
	Phone.start();
	Phone.key(-7);
	Phone.shows("ЧИТАТЬ");
	Phone.keys('8', '5');
	assertEquals("ШАГ 1 - Текст для поиска", Phone.field(0).getLabel());
	Phone.command("Отмена");
	Phone.shows("ЧИТАТЬ");
	search("ПРАЗДНИК");
	Phone.shows("1/2", "Пусть этот праздник");
	Phone.key(-7);
	Phone.shows("2/2", "Праздник пришёл");
	Phone.key(-6);
	Phone.keys('2', '5');
	Phone.shows("ЧИТАТЬ");
	Phone.keys('8', '5');
	assertEquals("праздник", Phone.field(0).getString());
	// Reopening the form must reuse its single field rather than add another.
	assertEquals(1, ((Form) Phone.get("FW", "F")).size());
	Phone.command("Отмена");
}

@Test
public void b_searchWithNoMatchSaysSo() throws Exception {
	search("слон");
	Phone.shows("Ничего не найдено!");
	Phone.key(-6);
	Phone.shows("ЧИТАТЬ");
}
}
