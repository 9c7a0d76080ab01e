// Stand-in for MicroEmulator's MIDI player, whose duration is always 0 (its MMAPI module is not on
// Maven Central). Same name and package, so it must come before MicroEmulator's jar on the class
// path. It plays through javax.sound.midi, and its duration is the sequence's length.
package javax.microedition.media;

import java.io.InputStream;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

import org.microemu.midp.media.BasicPlayer;

class MidiAudioPlayer extends BasicPlayer {

private Sequence sequence;
private Sequencer sequencer;

// Called by Manager.createPlayer.
boolean open(InputStream stream, String type) {
	try {
		sequence = MidiSystem.getSequence(stream);
		return true;
	} catch (Exception e) {
		return false;
	}
}

public void realize() throws MediaException {
	if (sequence == null) {
		throw new MediaException("not a MIDI sequence");
	}
	setState(REALIZED);
}

public void prefetch() throws MediaException {
	realize();
	try {
		sequencer = MidiSystem.getSequencer();
		sequencer.open();
		sequencer.setSequence(sequence);
	} catch (Exception e) {
		throw new MediaException(e.toString());
	}
	setState(PREFETCHED);
}

public void start() throws MediaException {
	// MMAPI counts the plays, -1 for ever; the Sequencer counts the repeats.
	sequencer.setLoopCount(getLoopCount() < 0 ? Sequencer.LOOP_CONTINUOUSLY : getLoopCount() - 1);
	sequencer.start();
	super.start();
}

public void close() {
	if (sequencer != null) {
		sequencer.close();
	}
	setState(CLOSED);
}

// Microseconds, as MMAPI gives it.
public long getDuration() {
	return sequence.getMicrosecondLength();
}

public String getContentType() {
	return "audio/midi";
}

public Control getControl(String type) {
	return null;
}

public Control[] getControls() {
	return new Control[0];
}
}
