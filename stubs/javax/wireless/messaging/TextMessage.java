package javax.wireless.messaging;

/**
 * Stand-in for the WMA (JSR 120) TextMessage interface: only the member SendMessageItem calls.
 */
public interface TextMessage extends Message
{
	void setPayloadText(String data);
}
