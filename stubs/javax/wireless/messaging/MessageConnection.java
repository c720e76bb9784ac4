package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Stand-in for the WMA (JSR 120) MessageConnection interface: only the members SendMessageItem
 * calls.
 */
public interface MessageConnection extends Connection
{
	String TEXT_MESSAGE="text";

	Message newMessage(String type);

	void send(Message message) throws IOException;
}
