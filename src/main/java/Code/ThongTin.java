/*
 * Shows publisher contact lines with a selectable link over the background, plus an exit sprite in
 * the corner. The choice field toggles between 0 and 1 by key and decides how the link is drawn.
 * Confirming while choice is 1 asks the platform to open the link. Action -202 starts the music
 * through the midlet and returns to the main screen.
 */
package Code;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class ThongTin extends Canvas {

    GameDesign gd;
    Sprite bg;
    Sprite exit;
    ThayPhan midlet;
    byte[] info1 = Designer.toByteIndex("Nhà phát hành: Sample Publisher");
    byte[] info2 = Designer.toByteIndex("CSKH: +00.0.0.000.0000");
    byte[] info3 = Designer.toByteIndex("Email: cskh@publisher.example");
    byte[] link = Designer.toByteIndex("Wapsite: http://m.publisher.example");
    /**
     * A value of 0 leaves the link unselected and 1 selects it. The key handler keeps it to these
     * two values.
     */
    int choice = 0;
    int w, h;

    public ThongTin(ThayPhan midlet) throws IOException {
        this.setFullScreenMode(true);
        this.midlet = midlet;
        w = getWidth();
        h = getHeight();
        gd = new GameDesign();
        bg = gd.getBackground3();
        exit = gd.getExit();
        // Keeps the exit sprite 20 px clear of the right and bottom edges.
        exit.setPosition(w - exit.getWidth() - 20, h - exit.getHeight() - 20);
    }

    public void keyPressed(int key) {
        int gameAction = KeyCodeAdapter.getInstance().adoptKeyCode(key);

        switch (gameAction) {
            case -202:
                midlet.soundInit();
                midlet.display.setCurrent(midlet.main);
                break;
            case 221:
                if (choice == 1) {
                    choice = 0;
                }
                repaint();
                break;
            case 222:
                if (choice == 0) {
                    choice = 1;
                }
                repaint();
                break;
            case 225:
                if (choice == 1) {
                    try {
                        // A ConnectionNotFoundException is ignored, so this screen simply stays
                        // shown.
                        midlet.platformRequest("http://m.publisher.example");
                    } catch (ConnectionNotFoundException ex) {
                    }
                }
                break;
            default:
                break;
        }
    }

    protected void paint(Graphics g) {
        bg.paint(g);
        exit.paint(g);
        Designer.drawString(g, info1, 0, info1.length, 0, (w - Designer.getStringWidth(info1)) / 2, h / 2 - 30);
        Designer.drawString(g, info2, 0, info2.length, 0, (w - Designer.getStringWidth(info2)) / 2, h / 2 - 15);
        Designer.drawString(g, info3, 0, info3.length, 0, (w - Designer.getStringWidth(info3)) / 2, h / 2);
        if (choice == 0) {
            Designer.drawString(g, link, 0, link.length, 0, (w - Designer.getStringWidth(link)) / 2, h / 2 + 20);
        } else {
            // The selected link differs only in the argument after its length, 3 instead of 0. The
            // rows sit at h/2 - 30, h/2 - 15, h/2 and h/2 + 20.
            Designer.drawString(g, link, 0, link.length, 3, (w - Designer.getStringWidth(link)) / 2, h / 2 + 20);
        }
    }
}
