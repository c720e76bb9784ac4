package Code;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Buys 30 turns: sends text by SMS to number and, once the send went through, adds the turns.
 * A failed send leaves the count as it was.
 */
public class SendMessageItem implements Runnable
{
	private String text;
	private String number;
	private ThayPhan midlet;

	public SendMessageItem(String text,String number,ThayPhan midlet)
	{
		this.text=text;
		this.number=number;
		this.midlet=midlet;
	}

	public void run()
	{
		try
		{
			MessageConnection conn=(MessageConnection)Connector.open("sms://"+number);
			try
			{
				TextMessage message=(TextMessage)conn.newMessage(MessageConnection.TEXT_MESSAGE);
				message.setPayloadText(text);
				conn.send(message);
			}
			finally
			{
				conn.close();
			}
			midlet.addTurn();
		}
		catch(IOException ex) {}
		catch(SecurityException ex) {}
	}
}
