/*
 * Runs a card-drawing fortune screen with seven card sprites in a row, and a timer task ticking
 * every 10 ms slides the row or drops the highlighted card. keyPressed turns adapted key codes
 * into shared flags (flag, selected, answered, effDone, notice), which the timer task and paint
 * both read. A draw picks a random index, names it with result, reads the matching line of the
 * BoiBai.txt resource and wraps it with process. The focused card then falls to mid-screen, and a
 * further press shows the card name and text.
 */
package Code;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class BoiBai extends Canvas {
    private Sprite background, xemtiep, xemcaikhac;
    Sprite[] card;
    private String phan, bai;
    private Font font;
    private int cardIndex, w, x, y;
    int h;
    /**
     * Slide direction: -1 makes the timer call moveLeft, 1 moveRight, and 0, set again once a card
     * wraps, stops the row.
     */
    int flag = 0;
    /**
     * Index of the card under the yellow frame; it starts at 3 because card 3 begins at x = 95,
     * just inside the frame drawn from x = 92.
     */
    int focus = 3;
    private byte[] select, open, answer, c;
    private Random rand;
    boolean selected;
    private boolean answered = true, notice;
    boolean effDone;
    private ThayPhan midlet;
    private Timer timer;
    private TimerTask timertask;
    
    public BoiBai(ThayPhan midlet) throws IOException {
        super();
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.w = this.getWidth();
        this.h = this.getHeight();
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_LARGE);
        background = midlet.gd.getBackground3();
        card = new Sprite[7];
        for(int i= 0 ; i < 7 ; i++) {
            card[i] = new Sprite(midlet.gd.getCard());
            // Cards sit 55 px apart, at x = -70, -15, 40, 95, 150, 205 and 260.
            card[i].setPosition(-70 + i * 55, 10);
        }
        x = card[2].getX();
        y = card[2].getY();
        xemtiep = midlet.gd.getXemtiep1();
        xemtiep.setPosition(w - 70, h - 35);
        xemtiep.setVisible(false);
        xemcaikhac = midlet.gd.getOther1();
        xemcaikhac.setPosition(10, h - 35);
        xemcaikhac.setVisible(false);
        select = Designer.toByteIndex("Rút nào, rút bài nào!");
        open = Designer.toByteIndex("Ok lấy may đi con");
        rand = new Random();
        timer = new Timer();
        // Each tick slides the row 5 px while flag is nonzero, and once a card is chosen it lowers
        // the focused card 2 px until half the screen height, which sets effDone.
        timertask = new TimerTask() {
            public void run() {
                if(flag == -1)
                    moveLeft();
                if(flag == 1)
                    moveRight();
                if(selected && card[focus].getY() < h / 2) {
                    card[focus].setPosition(card[focus].getX(), card[focus].getY() + 2);
                    repaint();
                }
                if(card[focus].getY() >= h / 2)
                    effDone = true;
            }
        };
        timer.schedule(timertask, 0, 10);
    }
    
    public void keyPressed(int keyCode) {
        int action = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        // Sliding keys are ignored while a card is selected.
        switch(action) {
            case 223:
                if(!selected)
                flag = -1;
                break;
            case 224:
                if(!selected)
                    flag = 1;
                break;
            case 225:
                // A draw is accepted only while idle; if reading or wrapping throws, the exception
                // is dropped and phan and answer keep their previous values.
                if(!selected && answered) {
                    cardIndex = getCard();
                    bai = result(cardIndex);
                    try {
                        phan = process(readDB());
                        answer = Designer.toByteIndex(phan);
                    } catch(Exception ex) {}
                    answered = false;
                    selected = true;
                } else if(effDone) {
                    notice = true;
                    selected = true;
                    answered = true;
                    invisible();
                }
                break;
            // Both reset keys act only while the result is shown: they return the focused card to
            // the frame at (95, 10) and restore the sprites. This one also switches to the
            // midlet's main screen and restarts its sound.
            case -201:
                if(notice) {
                    xemtiep.setVisible(false);
                    xemcaikhac.setVisible(false);
                    card[focus].setPosition(95, 10);
                    available();
                    selected = false;
                    notice = false;
                    effDone = false;
                    midlet.display.setCurrent(midlet.main);
                    midlet.soundInit();
                }
                break;
           // Same reset, but this canvas stays current, and answered is already true, so another
           // card can be drawn.
           case -202:
               if(notice) {
                xemtiep.setVisible(false);
                xemcaikhac.setVisible(false);
                card[focus].setPosition(95, 10);
                available();
                selected = false;
                notice = false;
                effDone = false;
               }
        }
        repaint();
    }
    
    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        g.setFont(font);
        background.paint(g);
        for(int i = 0 ; i < 7 ; i++) {
            card[i].paint(g);
        }
        xemtiep.paint(g);
        xemcaikhac.paint(g);
        // The draw prompt shows while idle, and the open prompt shows only after the drop and
        // before the result.
        if(!selected && answered) {
            Designer.drawString(g, select, 0, select.length, 1, (w - Designer.getStringWidth(select)) / 2, h - 70);
        }
        if(selected && effDone && !answered) {
            Designer.drawString(g, open, 0, open.length, 1, (w - Designer.getStringWidth(open)) / 2, h - 70);
        }
        if(notice) {
            g.drawString(bai, (w - font.stringWidth(bai)) / 2, 10, Graphics.TOP | Graphics.LEFT);
            Designer.drawString(g, answer, 0, answer.length, 0, 10, 40);
            xemtiep.setVisible(true);
            xemcaikhac.setVisible(true);
            repaint();
        }
        g.setColor(0xfff900);
        // The frame marks the focused slot only while the row can still slide.
        if(!notice && !selected)
            g.drawRect(92, 7, 55, 72);
       Designer.drawString(g, midlet.luot, 0, midlet.luot.length, 1, w / 2 - Designer.getStringWidth(midlet.luot) / 2, h - 30);
    }
    
    private int getCard() {
        // For a non-negative random value the remainder gives 0 to 52, and result names 52 the
        // joker.
        return Math.abs(rand.nextInt()) % 53;
    }
    
    /**
     * Returns line number cardIndex counted from zero, so index 17 gives the eighteenth line; if
     * the file is shorter, the result is empty.
     */
    private String readDB() throws IOException {
        int i = -1;
        InputStreamReader is = new InputStreamReader(this.getClass().getResourceAsStream("/BoiBai.txt"), "UTF-8");
        StringBuffer sb = new StringBuffer();
        String line;
        try {
            while((line = readLine(is)) != null) {
                i++;
                if(i == cardIndex) {
                    sb.append(line);
                    break;
                }
            }
        } finally {
            is.close();
        }
        return sb.toString();
    }
    
    /**
     * Carriage returns are dropped, so CRLF and LF files read alike; null comes back only when the
     * stream is already at its end.
     */
    private String readLine(InputStreamReader reader) throws IOException {
        int readChar = reader.read();
        if (readChar == -1) return null;
        StringBuffer string = new StringBuffer();
        while (readChar != -1 && readChar != '\n') {
            if (readChar != '\r') string.append((char)readChar);
            readChar = reader.read();
        }
        return string.toString();
    }
    
    // Wraps the text by inserting a line break after the last space each time the line width reaches 200.
    private String process(String s) {
        // j is the last space seen, b is the start of the current line in s, and k is the count of
        // breaks inserted so far.
        int j = 0;
        StringBuffer bs = new StringBuffer();
        bs.append(s);
        int k = 0, b = 0;
        for(int i = 0 ; i < s.length() ; i++) {
            if(s.charAt(i) == ' ')
                j = i;
            // This assumes 6 px per character, so a line holds at most 34 characters from its start
            // b, unless it has no space of its own. For example, i = b + 33 gives 204 >= 200.
            if((i + 1 - b) * 6 >= 200 && j + 1 > b) {
                // Positions in bs run k characters ahead of s because of the earlier breaks.
                bs.insert(j + 1 + k, "\n");
                k++;
                b = j + 1;
            }
        }
        return bs.toString();
    }
    
    private void invisible() {
        for(int i = 0 ; i < 7 ; i++)
            card[i].setVisible(false);
    }
    
    private void available() {
        for(int i = 0 ; i < 7 ; i++)
            card[i].setVisible(true);
    }
    
    /**
     * cardIndex % 4 picks the suit. Indices 0 to 3 are aces, 4 to 39 are the ranks 2 to 10, 40 to
     * 51 are J, Q and K, and 52 is the joker.
     */
    private String result(int cardIndex) {
        StringBuffer sb = new StringBuffer();
        if(cardIndex == 52)
            return "JOKER";
        int r = cardIndex % 4;
        switch(r) {
            case 0:
                if(cardIndex == 0) return "A♥";
                // For example, 20 gives 20 / 4 + 1 = 6, that is "6♥", and 36 gives 10.
                if(cardIndex <= 39) return (cardIndex / 4 + 1) + "♥";
                if(cardIndex == 40) return "J♥";
                if(cardIndex == 44) return "Q♥";
                if(cardIndex == 48) return "K♥";
                break;
            case 1:
                if(cardIndex == 1) return "A♦";
                if(cardIndex <= 39) return ((cardIndex - 1) / 4 + 1) + "♦";
                if(cardIndex == 41) return "J♦";
                if(cardIndex == 45) return "Q♦";
                if(cardIndex == 49) return "K♦";
                break;
            case 2:
                if(cardIndex == 2) return "A♣";
                if(cardIndex <= 39) return ((cardIndex - 2) / 4 + 1) + "♣";
                if(cardIndex == 42) return "J♣";
                if(cardIndex == 46) return "Q♣";
                if(cardIndex == 50) return "K♣";
                break;
            case 3:
                if(cardIndex == 3) return "A♠";
                if(cardIndex <= 39) return ((cardIndex - 3) / 4 + 1) + "♠";
                if(cardIndex == 43) return "J♠";
                if(cardIndex == 47) return "Q♠";
                if(cardIndex == 51) return "K♠";
                break;
        }
        return "";
    }
    
    /**
     * Every card moves 5 px right, and the card reaching 315, one spacing past 260, jumps to -70.
     * After 11 ticks the row has shifted one slot, so focus steps down, wrapping from 0 to 6, and
     * flag halts the row.
     */
    final void moveLeft() {
        for(int i = 0; i < 7; i++) {
        card[i].setPosition(card[i].getX() + 5, 10);
        if(card[i].getX() == 315) {
            card[i].setPosition(-70, 10);
            focus--;
            if(focus < 0) focus = 6;
            flag = 0;
        }
        repaint();
        }
    }
    
    /**
     * Mirror of moveLeft: the card reaching -125 jumps to 260, and focus steps up, wrapping from 6
     * to 0.
     */
    final void moveRight() {
        for(int i = 0; i < 7; i++) {
        card[i].setPosition(card[i].getX() - 5, 10);
        if(card[i].getX() == -125) {
            card[i].setPosition(260, 10);
            focus++;
            if(focus > 6) focus = 0;
            flag = 0;
        }
        repaint();
        }
    }    
}
