// Stand-in for the phone's SMS service: the "sms" protocol for MicroEmulator's Connector, which has
// none. It sends nothing: each message it takes is written to standard output as one line, the
// number and the text.
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {

private String number;

public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
	Connection connection = new Connection();
	connection.number = name.substring(name.indexOf(':') + 3);
	return connection;
}

public Message newMessage(String type) {
	return new Text();
}

// Takes a number of digits, which may start with '+'; refuses any other address.
public void send(Message msg) throws IOException {
	if (!number.matches("\\+?[0-9]+")) {
		throw new IOException("invalid address: sms://" + number);
	}
	System.out.println(number + " " + ((Text) msg).text);
}

public void close() {
}

private static class Text implements TextMessage {
	private String text;

	public void setPayloadText(String data) {
		text = data;
	}
}
}
