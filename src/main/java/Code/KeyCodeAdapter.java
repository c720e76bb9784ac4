package Code;

import javax.microedition.lcdui.Canvas;

/**
 * Turns the device's raw key codes into the codes the screens switch on: -201/-202 for the left
 * and right soft keys, 221..225 for up, down, left, right and select, 211 for '#'. Any other
 * code, the digits and the clear key -8 among them, comes back unchanged.
 */
public class KeyCodeAdapter
{
	private static KeyCodeAdapter instance;

	public static KeyCodeAdapter getInstance()
	{
		if(instance==null) instance=new KeyCodeAdapter();
		return instance;
	}

	public int adoptKeyCode(int keyCode)
	{
		switch(keyCode)
		{
		case -6: return -201;
		case -7: return -202;
		case -1: return 221;
		case -2: return 222;
		case -3: return 223;
		case -4: return 224;
		case -5: return 225;
		case Canvas.KEY_POUND: return 211;
		default: return keyCode;
		}
	}
}
