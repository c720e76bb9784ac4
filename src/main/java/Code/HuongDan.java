/*
 * Shows a full-screen help page made of a background, an animated character in the bottom-left
 * corner, a block of help text and a button sprite. A timer advances the character's frame and
 * repaints every 800 ms. Pressing the key the adapter maps to -202 stops that timer, hands the
 * display back to the midlet's main screen and calls soundInit.
 */
package Code;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class HuongDan extends Canvas
{
private int w,h;
 Sprite character;
private Sprite background;
private Sprite thong;
private GameDesign gd;
private ThayPhan midlet;
/**
 * Lines are split by embedded newline characters. The text is converted once in the constructor,
 * and paint draws the resulting bytes rather than this String.
 */
private String help="   Phần xem cặp, sau khi con đưa đủ "+"\n"+
                      "thông tin của 2 người, thày sẽ cho "+"\n"+
                      "con biết tình duyên cũng như đối tác "+"\n"+
                      "sinh khắc ra sao"+"\n"+"\n"+
                      "   Thày cũng bấm độ luôn cho con: năm "+"\n"+
                      "thích hợp sinh con và đối tác đi kèm "+"\n"+
                      "cho con dễ áp dụng."+"\n"+"\n"+
                      "   Hằng ngày con cũng có thể vào mục "+"\n"+
                      "bói bài bốc một cây để thày xem vận "+"\n"+
                      "hạn, hên xui của mình hôm nay ra sao."+"\n"+"\n"+
                      "   Ngoài ra, nếu nhớ thày quá thì con "+"\n"+
                      "có thể vào mục Thầy Phán nhé! Lúc nào "+"\n"+
                      "thày cũng sẵn sàng để trả lời các băn "+"\n"+
                      "khoăn, thắc mắc của con.";
private  byte help_byte[];
private Timer timer;
private TimerTask timertask;
private boolean exit;

    public HuongDan(ThayPhan midlet) throws IOException {
        // Full-screen mode is set before reading the size, so w and h cover the whole display.
        this.setFullScreenMode(true);
        this.midlet=midlet;
        w=this.getWidth();
        h=this.getHeight();
        gd=new GameDesign();
        character=gd.getChar1();
        // Pins the character to the bottom-left corner. For example, with a 135-pixel-tall frame
        // on a 320-pixel-high screen, y = 320 - 135 = 185.
        character.setPosition(0,h-character.getHeight());
        background=gd.getBackground3();
        thong=gd.getThongroi1();
        // Places the button 80 pixels from the right edge and 35 from the bottom; on a 240x320
        // screen that is (160, 285).
        thong.setPosition(w-80,h-35);
         help_byte=Designer.toByteIndex(help);
       

        timer=new Timer();
        timertask=new TimerTask() {

            public void run() {
                character.nextFrame();
                repaint();
            }
        };
        // The first run fires immediately and then every 800 ms on the Timer's own thread. Frame
        // changes therefore happen off the UI thread, and repaint only requests a later paint.
        timer.schedule(timertask, 0, 800);
    }

    public void keyPressed(int keycode)
    {
        int gameAction=KeyCodeAdapter.getInstance().adoptKeyCode(keycode);
        switch(gameAction)
        {
            // back to the main screen
            case -202:

                // Main builds a new help screen each time, so this one's timer ends here.
                timer.cancel();
                midlet.display.setCurrent(midlet.main);

            midlet.soundInit();
    break;

        }

    }

    protected void paint(Graphics g)
    {
        // Drawn back to front: the background must come first or it would cover the character, the
        // text and the button.
        background.paint(g);
        character.paint(g);


        Designer.drawString(g, help_byte, 0, help_byte.length, 2, 15, 10);
        thong.paint(g);

    }

}
