package Code;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The text renderer of all screens. A text is kept as one byte a char, the char's index in
 * CHARS: printable ASCII, '\n' and the Vietnamese letters in both cases. A char that CHARS
 * lacks, such as the tab that ends each field of the data files, becomes the space. Texts are
 * drawn in the phone's small font, whose chars are about the 6 px the screens wrap lines by.
 */
public class Designer
{
	private static final String CHARS=" !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~\n"
		+"àáảãạăằắẳẵặâầấẩẫậđèéẻẽẹêềếểễệìíỉĩịòóỏõọôồốổỗộơờớởỡợùúủũụưừứửữựỳýỷỹỵ"
		+"ÀÁẢÃẠĂẰẮẲẴẶÂẦẤẨẪẬĐÈÉẺẼẸÊỀẾỂỄỆÌÍỈĨỊÒÓỎÕỌÔỒỐỔỖỘƠỜỚỞỠỢÙÚỦŨỤƯỪỨỬỮỰỲÝỶỸỴ";
	// Palette: 0 white, 1 red, 2 yellow, 3 green, 4 orange.
	private static final int[] COLORS={0xffffff,0xff0000,0xffff00,0x00ff00,0xffa500};
	// A '\n' starts a new line this many pixels lower.
	private static final int LINE_HEIGHT=16;

	private static Font font()
	{
		return Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	}

	public static byte[] toByteIndex(String text)
	{
		byte[] index=new byte[text.length()];
		for(int i=0;i<text.length();i++)
		{
			int k=CHARS.indexOf(text.charAt(i));
			index[i]=(byte)(k<0?0:k);
		}
		return index;
	}

	/**
	 * Draws length chars from offset, top-left at (x, y), in palette colour color. The
	 * graphics' own font and colour are put back afterwards.
	 */
	public static void drawString(Graphics g,byte[] text,int offset,int length,int color,int x,int y)
	{
		Font font=font();
		Font oldFont=g.getFont();
		int oldColor=g.getColor();
		g.setFont(font);
		g.setColor(COLORS[color]);
		int left=x;
		for(int i=offset;i<offset+length;i++)
		{
			char c=CHARS.charAt(text[i]&0xff);
			if(c=='\n')
			{
				x=left;
				y+=LINE_HEIGHT;
			}
			else
			{
				g.drawChar(c,x,y,Graphics.TOP|Graphics.LEFT);
				x+=font.charWidth(c);
			}
		}
		g.setFont(oldFont);
		g.setColor(oldColor);
	}

	public static int getStringWidth(byte[] text)
	{
		return getStringWidth(text,0,text.length);
	}

	public static int getStringWidth(byte[] text,int offset,int length)
	{
		Font font=font();
		int width=0;
		for(int i=offset;i<offset+length;i++)
		{
			char c=CHARS.charAt(text[i]&0xff);
			if(c!='\n') width+=font.charWidth(c);
		}
		return width;
	}
}
