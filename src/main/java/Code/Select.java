/*
 * Shows a two-item menu and opens the name-entry screens for the picked item. Key presses move pos
 * between 0 and 1 and repaint, and paint draws the header and both items centred, boxing the item
 * at pos. Confirming builds the needed Nhap screens through the midlet on first use, then makes
 * one of them current.
 */
package Code;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Select extends Canvas {

    private Sprite background;
    private ThayPhan midlet;
    private int pos;//0,1
    private int w, h;
    private byte[] header;
    private byte[] choice1;
    private byte[] choice2;

    public Select(ThayPhan midlet) throws IOException {
        this.setFullScreenMode(true);
        this.midlet = midlet;
        w = getWidth();
        h = getHeight();
        background = midlet.gd.getBackground3();
        header = Designer.toByteIndex("Con muốn xem gì nào?");
        choice1 = Designer.toByteIndex("Duyên Phận");
        choice2 = Designer.toByteIndex("Hay Đối Tác");
    }

    public void keyPressed(int keyCode) {
        int gameAction = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        switch (gameAction) {
            // Action 221 steps toward item 0 and 222 toward item 1, stopping at the ends instead
            // of wrapping.
            case 221:
                if (pos > 0) {
                    pos--;
                }
                repaint();
                break;

            case 222:
                if (pos < 1) {
                    pos++;
                }
                repaint();
                break;

            case 225:
                // Item 0 shows nhap[1] and item 1 shows nhap[3]. initNhap(1) fills slots 1 and 2
                // and initNhap(2) fills slots 3 and 4, and each runs only while the shown slot is
                // still null.
                if (pos == 0) {
                    try {
                        if (midlet.nhap[1] == null) {
                            midlet.initNhap(1);
                        }
                    } catch (IOException ex) {
                    }
                    midlet.display.setCurrent(midlet.nhap[1]);
                }
                if (pos == 1) {
                    try {
                        if (midlet.nhap[3] == null) {
                            midlet.initNhap(2);
                        }
                    } catch (IOException ex) {
                    }
                    midlet.display.setCurrent(midlet.nhap[3]);
                }
            default:
                break;
        }
    }

    protected void paint(Graphics g) {
        background.paint(g);
        Designer.drawString(g, header, 0, header.length, 0, (w - Designer.getStringWidth(header)) / 2, h / 2 - 50);
        Designer.drawString(g, choice1, 0, choice1.length, 0, (w - Designer.getStringWidth(choice1)) / 2, h / 2 - 30);
        Designer.drawString(g, choice2, 0, choice2.length, 0, (w - Designer.getStringWidth(choice2)) / 2, h / 2 - 10);
        g.setColor(0xffffff);
        if (pos == 0) {
            // The box starts 3 px left of the centred text and 2 px above its row, and is 4 px
            // wider than the text. For w 240 and a text width of 60, the text spans 90 to 150 and
            // the box spans 87 to 151.
            g.drawRect(w / 2 - Designer.getStringWidth(choice1) / 2 - 3, h / 2 - 32, Designer.getStringWidth(choice1) + 4, 18);
        }
        if (pos == 1) {
            g.drawRect(w / 2 - Designer.getStringWidth(choice2) / 2 - 3, h / 2 - 12, Designer.getStringWidth(choice2) + 4, 18);
        }
    }
}
