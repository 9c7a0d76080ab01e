import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts FW as MicroEmulator's Headless mode does, once a test JVM, and plays the device: keys and
 * taps reach M.T, and the screen is read from what M.G draws since the last full-screen image.
 */
class Phone {

static MIDlet midlet;
static final List<Object[]> drawn = new ArrayList<>();

static synchronized void start() throws Exception {
	// This runs once per test JVM: every test class shares the one running MIDlet and goes on from
	// the screen the tests before it left.
	if (midlet != null) {
		return;
	}
	// The tests' own resources join the MIDlet's class path.
	Headless.main(new String[] { "--quiet", "--appclasspath", "target/test-classes", "FW" });
	midlet = MIDletBridge.getCurrentMIDlet();
	waitFor(() -> get("M", "fon") != null);
	set("M", "G", new Screen((Graphics) get("M", "G")));
}

static Class<?> cls(String name) throws Exception {
	// The program's classes come from the MIDlet's loader, so the statics read here are those of
	// the running program.
	return midlet.getClass().getClassLoader().loadClass(name);
}

static Object get(String cls, String field) throws Exception {
	return cls(cls).getField(field).get(null);
}

static void set(String cls, String field, Object value) throws Exception {
	cls(cls).getField(field).set(null, value);
}

static Object call(String cls, String name, Object... args) throws Exception {
	for (Method m : cls(cls).getMethods()) {
		// This takes the first public method with that name and argument count; argument types are
		// not checked.
		if (m.getName().equals(name) && m.getParameterCount() == args.length) {
			return m.invoke(null, args);
		}
	}
	throw new NoSuchMethodException(cls + "." + name);
}

/** A key as the device delivers it, once the program has taken the one before. */
static void key(int code) throws Exception {
	waitFor(() -> (Integer) get("M", "KC") == 0);
	Object t = get("M", "T");
	t.getClass().getMethod("keyPressed", int.class).invoke(t, code);
	t.getClass().getMethod("keyReleased", int.class).invoke(t, code);
}

static void keys(int... codes) throws Exception {
	for (int code : codes) {
		key(code);
	}
}

static void tap(int x, int y) throws Exception {
	// A tap waits until the previous one was read, since press overwrites the single stored point.
	waitFor(() -> (Integer) get("Lib_sensor", "state") == 0);
	Object t = get("M", "T");
	t.getClass().getMethod("pointerPressed", int.class, int.class).invoke(t, x, y);
}

/** Taps the middle of the text last drawn on the screen. */
static void tap(String text) throws Exception {
	waitFor(() -> at(text) != null);
	Object[] d = at(text);
	Font f = ((Graphics) get("M", "G")).getFont();
	// This assumes the text was drawn with a top-left anchor in the font set now.
	tap((Integer) d[1] + f.stringWidth(text) / 2, (Integer) d[2] + f.getHeight() / 2);
}

static Object[] at(String text) {
	synchronized (drawn) {
		Object[] found = null;
		for (Object[] d : drawn) {
			if (d[0].equals(text)) {
				// The last match, the one drawn latest, wins.
				found = d;
			}
		}
		return found;
	}
}

static String screen() {
	StringBuilder b = new StringBuilder();
	synchronized (drawn) {
		for (Object[] d : drawn) {
			b.append(d[0]).append('\n');
		}
	}
	return b.toString();
}

/** Waits, up to 10 seconds, until the screen shows every text given. */
static void shows(String... texts) throws Exception {
	try {
		waitFor(() -> {
			for (String text : texts) {
				if (!screen().contains(text)) {
					return false;
				}
			}
			return true;
		});
	} catch (AssertionError e) {
		// The failure shows what the screen held, not just the timeout.
		throw new AssertionError("screen:\n" + screen());
	}
}

/** The form's text field at index, once the form shows it. */
static TextField field(int index) throws Exception {
	// It waits until F is the displayed screen, not only built, and holds the field.
	waitFor(() -> get("FW", "CD") == get("FW", "F") && ((Form) get("FW", "F")).size() > index);
	return (TextField) ((Form) get("FW", "F")).get(index);
}

/** Types into the form's first field through the device's input method, which only its focused field takes. */
static void type(String text) throws Exception {
	TextField field = field(0);
	waitFor(() -> {
		// Text is pasted only into an empty field, so a retry does not add it twice.
		if (field.getString().isEmpty()) {
			((J2SEInputMethod) DeviceFactory.getDevice().getInputMethod()).clipboardPaste(text);
		}
		return field.getString().equals(text);
	});
}

/** Chooses the form's command with that label, as the device does. */
static void command(String label) throws Exception {
	// getCommands is not public, so reflection reads the form's commands.
	Method commands = Displayable.class.getDeclaredMethod("getCommands");
	commands.setAccessible(true);
	Form form = (Form) get("FW", "F");
	for (Object c : (Vector<?>) commands.invoke(form)) {
		if (((Command) c).getLabel().equals(label)) {
			((CommandListener) midlet).commandAction((Command) c, form);
			return;
		}
	}
	throw new AssertionError("no command " + label);
}

static void waitFor(Callable<Boolean> condition) throws Exception {
	// Every wait gives up after 10 seconds, polling each 20 ms.
	long end = System.currentTimeMillis() + 10000;
	while (!condition.call()) {
		if (System.currentTimeMillis() > end) {
			throw new AssertionError("timed out");
		}
		Thread.sleep(20);
	}
}

/** The program's own Graphics, recording each string drawn since the last full-screen image. */
static class Screen extends Graphics {
	final Graphics g;

	Screen(Graphics g) {
		this.g = g;
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		// An image 176 or more wide counts as a full screen and clears the record; narrower ones
		// keep it.
		if (img.getWidth() >= 176) {
			synchronized (drawn) {
				drawn.clear();
			}
		}
		g.drawImage(img, x, y, anchor);
	}

	public void drawString(String s, int x, int y, int anchor) {
		synchronized (drawn) {
			drawn.add(new Object[] { s, x, y });
		}
		g.drawString(s, x, y, anchor);
	}

	public void setColor(int r, int gr, int b) {
		g.setColor(r, gr, b);
	}

	public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {
		g.fillRoundRect(x, y, w, h, aw, ah);
	}

	public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) {
		g.drawRoundRect(x, y, w, h, aw, ah);
	}

	public Font getFont() {
		return g.getFont();
	}

	public void setFont(Font font) {
		g.setFont(font);
	}

	public void setClip(int x, int y, int w, int h) {
		g.setClip(x, y, w, h);
	}
}
}
