/*
 * Paints one line of text centred on a black full-screen canvas, while a timer thread started in
 * the constructor makes the midlet's main screen current two seconds later.
 */
package Code;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The publisher's splash shown first; after 2 s it hands over to the main screen.
 */
public class SunnetFlash extends Canvas
{
	private ThayPhan midlet;
	private byte[] publisher=Designer.toByteIndex("Sample Publisher");

	public SunnetFlash(ThayPhan midlet)
	{
		setFullScreenMode(true);
		this.midlet=midlet;
		new Timer().schedule(new TimerTask(){
			public void run()
			{
				SunnetFlash.this.midlet.display.setCurrent(SunnetFlash.this.midlet.main);
			}
		},2000);
	}

	protected void paint(Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect(0,0,getWidth(),getHeight());
		// The text is centred by halving what the canvas width leaves after the text's pixel
		// width, and its top sits 8 px, half the 16 px line height, above mid-height.
		Designer.drawString(g,publisher,0,publisher.length,0,(getWidth()-Designer.getStringWidth(publisher))/2,getHeight()/2-8);
	}
}
