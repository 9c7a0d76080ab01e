/*
 * Drives the music feature through the emulated phone. The first test answers yes at the start
 * question and checks that the music thread (Lib_thread.thread) moves from one player to the next.
 * It also checks that the menu choice reached with 8, 8, 5 toggles the music off and on. The
 * second test opens a shipped MIDI track through P directly.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The order matters: the second test only calls Phone.call and relies on the emulator that the
 * first test started.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MusicTest {

static boolean playing() throws Exception {
	return ((Thread) Phone.get("Lib_thread", "thread")).isAlive();
}

static Player player() throws Exception {
	return (Player) Phone.get("P", "player");
}

@Test
public void a_musicPlaysTracksToTheirEndAndTheToggleStopsAndRestartsIt() throws Exception {
	Phone.start();
	Phone.key(-6);
	Phone.shows("МУЗЫКА ДА ");
	assertTrue(playing());
	Phone.waitFor(() -> player() != null);
	Player first = player();
	// Waits for a freshly started player, so that sleeping its duration less 500 ms stays within
	// that track. next must still be current afterwards, and must then be replaced once the track
	// ends.
	Phone.waitFor(() -> player() != first && player() != null && player().getState() == Player.STARTED);
	Player next = player();
	Thread.sleep((Long) Phone.call("P", "duration") - 500);
	assertSame(next, player());
	Phone.waitFor(() -> player() != next);
	Phone.keys('8', '8', '5');
	Phone.shows("МУЗЫКА НЕТ");
	Phone.waitFor(() -> !playing());
	// The extra second checks that the player stays null once the thread has ended.
	Thread.sleep(1000);
	assertNull(player());
	Phone.keys('8', '8', '5');
	Phone.shows("МУЗЫКА ДА ");
	assertTrue(playing());
	Phone.keys('8', '8', '5');
	Phone.shows("МУЗЫКА НЕТ");
}

@Test
public void b_playerPlaysAShippedTrackAndGivesItsLength() throws Exception {
	assertEquals(-1, Phone.call("P", "open", "/1.mid", "audio/midi"));
	assertEquals(3000L, Phone.call("P", "duration"));
	Phone.call("P", "setLoopCount", 1);
	Phone.call("P", "start");
	Player player = player();
	assertEquals(Player.STARTED, player.getState());
	assertEquals(0, Phone.call("P", "open", "/none.mid", "audio/midi"));
	assertEquals(Player.CLOSED, player.getState());
	assertNull(player());
}
}
