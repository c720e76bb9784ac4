package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * Stand-in for the premium-SMS billing gateway, which MicroEmulator's Connector loads for
 * "sms://". It bills nobody and answers unpaid: send() refuses with an IOException unless
 * paid has been set, which only the tests do.
 */
public class Connection implements ConnectionImplementation, MessageConnection
{
	static boolean paid=false;

	public javax.microedition.io.Connection openConnection(String name,int mode,boolean timeouts)
	{
		return new Connection();
	}

	public Message newMessage(String type)
	{
		return new TextMessage()
		{
			public void setPayloadText(String data)
			{
			}
		};
	}

	public void send(Message message) throws IOException
	{
		if(!paid) throw new IOException("unpaid");
	}

	public void close()
	{
	}
}
