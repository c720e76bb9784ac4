/*
 * Canvas whose paint draws nothing. Its constructor builds a Form holding one text field and loads
 * an image resource into an Image and an ImageItem.
 */
package Code;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.netbeans.microedition.lcdui.LoginScreen;

public class Phan extends Canvas
{
	private LoginScreen lg;
	private TextBox textbox;
	private TextField textfield;
	private ThayPhan midlet;
	public Form form = new Form(null);
	private Image buff;
	private ImageItem img;
	public Phan(ThayPhan midlet)
	{
		// Field labelled "abc", with no initial text, at most 10 characters and any input allowed.
		textfield = new TextField("abc", null, 10, TextField.ANY);
	    textfield.setLayout(ImageItem.LAYOUT_LEFT);
		form.append(textfield);
		this.midlet = midlet;
		try{
			// A load failure only prints the stack trace, which leaves buff and img null.
			buff = Image.createImage(this.getClass().getResourceAsStream("/Image/nen3.png"));
			img = new ImageItem(null, buff, ImageItem.LAYOUT_DEFAULT, null);
		}catch(IOException ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Intentionally empty paint, so the canvas shows nothing of its own.
	 */
	protected void paint(Graphics g)
	{
	   
	}
}
