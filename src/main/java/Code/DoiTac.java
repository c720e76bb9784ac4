/*
 * Shows a two-person reading on a full-screen canvas. On the first paint after done is false, it
 * takes gender and birth year from two input screens and turns each year into a row id. It then
 * pulls the matching rows from the MenhNien.txt and NguHanh.txt resources and joins their
 * tab-separated fields into wrapped text in fullText. Only a 15-line window of that text, starting
 * at line, is kept in phan and drawn; the up and down actions move the window. A timer advances
 * the character sprite's frame and repaints every 800 ms.
 */
package Code;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class DoiTac extends Canvas {
    protected ThayPhan midlet;
    private int w , h;		/*---Độ rộng, độ cao màn hình----*/
    private int flag = 2;
    
    private Sprite background;		/*---Hình ảnh background----*/
    Sprite character;		/*---Hình ảnh nhân vật Thầy Phán----*/
    private Sprite xemtiep, xemcaikhac;	
    
    private Timer timer;
    private TimerTask timertask;
    private String[] menh;
    private String[] gender;
    private int id[], year[];
    protected String[] who; 
    private String sinhkhac, nguoi[];
    private String phan, fullText;
    private String date;
    private byte thayphan[];
    private byte header[];
    /**
     * False until processAll has run inside paint; both leave-screen actions set it back to false
     * so the next visit rebuilds the text from the current inputs.
     */
    private boolean done = false;
    /**
     * Newline count of fullText plus one, set by count.
     */
    private int numbOfLine;
    /**
     * Index of the first shown line; keyPressed keeps it between 0 and numbOfLine-15.
     */
    private int line;
    // The two input screens read: nhap[first] and nhap[first+1].
    protected int first = 3;
    public DoiTac(ThayPhan midlet) throws IOException {
        setFullScreenMode(true);
        this.midlet = midlet;
        header = Designer.toByteIndex("   Nghe th\u1EA7y ph\u00E1n n\u00E8"+": ");
        w = getWidth();
        h = getHeight();
        who = new String[2];
        id = new int[2];
        year = new int[2];
        gender = new String[2];
        nguoi = new String[2];
        menh = new String[2];

        background = midlet.gd.getBackground3();
        character = midlet.gd.getChar3();
        // x = w - width + 40 leaves 40 px of the sprite past the right edge.
        character.setPosition(w-character.getWidth()+40, h/2-30);

        xemtiep=midlet.gd.getXemtiep1();
        xemtiep.setVisible(true);
        xemtiep.setPosition(w-70,h-35);

        xemcaikhac=midlet.gd.getOther1();
        xemcaikhac.setVisible(true);
        xemcaikhac.setPosition(10,h-35);

        timer = new Timer();
        timertask = new TimerTask() {
            public void run() {character.nextFrame();repaint();}
        };
        // Starts at once and repeats every 800 ms; each run calls repaint from the timer thread.
        timer.schedule(timertask, 0, 800);
    }

    public void keyPressed(int keyCode) {
        int gameAction = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        switch(gameAction) {
            case -202:
                // Resetting done and line before switching screens makes the next paint rebuild
                // the text and start at the top.
                done = false;
                line = 0;
                midlet.update();
                midlet.display.setCurrent(midlet.select);
                break;
            case -201:
                done = false;
                line = 0;
                midlet.main.setFullScreenMode(true);
                midlet.display.setCurrent(midlet.main);
                midlet.soundInit();
                break;
            case 221:
                // Scrolling only applies when the text is taller than the 15-line window;
                // process() then rebuilds phan from the new offset.
                if(numbOfLine >15)
                if(line > 0) {
                    line--;
                    process();
                    repaint();
                }
                break;
            case 222:
                if(numbOfLine > 15)
                if(line < numbOfLine-15) {
                    line++;
                    process();
                    repaint();
                }
                break;
            default:
                break;
        }
    }
    protected void paint(Graphics g) {
        background.paint(g);
        character.paint(g);
        xemtiep.paint(g);
        xemcaikhac.paint(g);
        // The text is built lazily on paint, so the first frame after entering waits on the
        // resource reads. If reading throws, done still becomes true, so it is not retried until
        // the screen is left.
        if(!done) {
            try {
                processAll();
            } catch (IOException ex) {}
            Runtime.getRuntime().gc();
            done = true;
        }
        Designer.drawString(g, header, 0, header.length, 3, 20, 15);
        thayphan = Designer.toByteIndex(phan);
        Designer.drawString(g, thayphan, 0, thayphan.length, 0, 10, 40);
        // Centred horizontally: x = w/2 minus half the string width.
        Designer.drawString(g, midlet.luot, 0, midlet.luot.length, 1, w/2-Designer.getStringWidth(midlet.luot)/2, h-30);
    }
    /**
     * Order matters: pre_process fills id and gender, processNienMenh fills menh and nguoi, and
     * processNguHanh needs all of them to build fullText.
     */
    public void processAll() throws IOException {
        pre_process();
        processNienMenh(id[0], 0, gender[0]);
        processNienMenh(id[1], 1, gender[1]);
        processNguHanh();
    }
    public void pre_process() {
        who[0] = "Con";
        who[1] = "\u0110\u1ED1i t\u00E1c" +" c\u1EE7a con";
        gender[0] = midlet.nhap[first].getGender();
        gender[1] = midlet.nhap[first+1].getGender();
        // Maps a birth year to an id from 1 to 30, shared by pairs of years. For example, 1990
        // gives |1950| % 60 = 30, then 30 / 2 = 15, + 1 = 16.
        id[0] = Math.abs(midlet.nhap[first].getBirth()-40)%60/2+1;
        id[1] = Math.abs(midlet.nhap[first+1].getBirth()-40)%60/2+1;
    }
    private void processNguHanh() throws IOException {
        String nguhanh = readNguHanh();
        StringBuffer[] elementNguHanh = new StringBuffer[10];
        for(int i = 0; i < 10; i++) elementNguHanh[i] = new StringBuffer();
        int j = 0;
        // Starts at index 1, skipping the row's first character. A tab is appended to its field
        // before j advances, so every field except the last keeps a trailing tab.
        for(int i = 1; i < nguhanh.length(); i++) {
            elementNguHanh[j].append(nguhanh.charAt(i));
            if(nguhanh.charAt(i) == '\t') j++;
        }
        // Field 9 must be the last field, since earlier fields end in a tab and parseInt would
        // fail on them; 1 gives sinh, any other number gives khắc.
        sinhkhac = (Integer.parseInt(elementNguHanh[9].toString()) == 1 ? "sinh" : "kh\u1EAFc");
        fullText = nguoi[0]+"\n\n"+ nguoi[1] + process("\n\nTheo thuy\u1EBFt NG\u0168 H\u00C0NH th\u00EC "+ menh[0]+" " + sinhkhac+" "+menh[1])+
				reading(elementNguHanh);
        // count runs before process() so numbOfLine matches the new fullText before scrolling uses it.
        count();
        process();
    }
    /*---Các trường của NguHanh.txt mà màn hình này đọc: 2, 3 và 7----*/
    protected String reading(StringBuffer[] elementNguHanh) {
        return "\n\n"+process(elementNguHanh[2].toString())+"\n\n"+process("V\u1EADy th\u00EC: "+elementNguHanh[3].toString())+"\n\n"+
				process(elementNguHanh[7].toString());
    }
    private void processNienMenh(int id, int stt,String gender) throws IOException {
        String nienmenh = readNienMenh(id);
        StringBuffer[][] elementNienMenh = new StringBuffer[2][4];
        for(int i = 0; i < 2; i++)
            for(int j = 0; j < 4; j++)
                elementNienMenh[i][j] = new StringBuffer();
        int j = 0;
        for(int i = 1; i < nienmenh.length(); i++) {
            // Only row stt of the array is filled; field 1 holds the mệnh name, fields 2 and 3 the
            // parts of the niên mệnh.
            elementNienMenh[stt][j].append(nienmenh.charAt(i));
            if(nienmenh.charAt(i) == '\t') j++;
        }
        menh[stt] = elementNienMenh[stt][1].toString();
        // substring(0, 4) needs menh[stt] to be at least four characters long.
        nguoi[stt] = process( who[stt]+" mang m\u1EC7nh "+menh[stt].substring(0, 4)+
			", ni\u00EAn m\u1EC7nh "+elementNienMenh[stt][2].toString()+" - "+elementNienMenh[stt][3].toString());
    }
    private String readNguHanh() throws IOException {
        InputStreamReader is = new InputStreamReader(getClass().getResourceAsStream("/NguHanh.txt"), "UTF-8");                      
        String row;
        StringBuffer sb = new StringBuffer();
        try {
            while ((row = readLine(is)) != null) {
                // Characters 1-2 and 4-5 of each row hold two ids, and a row matches the pair in
                // either order. Every row must have digits there, or parseInt throws.
                if ((id[0] == Integer.parseInt(row.substring(1,3))) && (id[1] == Integer.parseInt(row.substring(4,6)))) {
                    sb.append(row); continue; }
                if ((id[1] == Integer.parseInt(row.substring(1,3))) && (id[0] == Integer.parseInt(row.substring(4,6)))) {
                    sb.append(row); continue;
                }
            }
        } finally {
            is.close();
        }
        return sb.toString();
    }
    private String readNienMenh(int id) throws IOException {
        InputStreamReader is = new InputStreamReader(getClass().getResourceAsStream("/MenhNien.txt"), "UTF-8");                    
        String row;
        StringBuffer sb = new StringBuffer();
        try {
            while ((row = readLine(is)) != null) {
                // Matches on the id in characters 1-2; every matching row is appended, with no
                // separator between them.
                if (id == Integer.parseInt(row.substring(1,3))){
                    sb.append(row); continue; 
                }
            }
        } finally {
            is.close();
        }
        return sb.toString();
    }
    /**
     * Reads one character at a time up to '\n'. It returns null only when the stream is already at
     * its end, so a last line without a newline is still returned.
     */
    private String readLine(InputStreamReader reader) throws IOException {
        int readChar = reader.read();
        if (readChar == -1) return null;
        StringBuffer string = new StringBuffer();
        while ((readChar != -1) && (readChar != '\n')) {
            // Dropping '\r' makes files with CRLF endings give the same rows.
            if (readChar != '\r') string.append((char)readChar);
            readChar = reader.read();
        }
        return string.toString();
    }
    /*---Ngắt dòng chuỗi tại khoảng trắng để vừa độ rộng hiển thị----*/
    protected String process(String s) {
        StringBuffer bs = new StringBuffer();
        bs.append(s);
        int j = 0, k = 0, b = 0;
        // Each char counts as 6 px against a 200 px line, so a line holds at most 34 chars from its
        // start b (at i = b+33, 34 * 6 = 204 >= 200). The break goes after the last space seen,
        // shifted by k for the newlines already inserted; a line with no space of its own runs on.
        for(int i = 0; i < s.length(); i++) {
            if(s.charAt(i) == ' ') j = i;
            if((i+1-b)*6 >= 200 && j+1 > b) {
                // j indexes the original s, and k shifts it into bs: after two inserted breaks, a
                // space at s index 70 sits at bs index 72.
                bs.insert(j+1+k,"\n");
                k++;
                b = j+1;
            }
        }
        return bs.toString();
    }
    private void count() {
        // Starts at 1, so text with no newline counts as one line.
        numbOfLine = 1;
        for(int i = 0; i < fullText.length(); i++) {
            if(fullText.charAt(i) == '\n') numbOfLine++;
        }
    }
    /*---Lấy tối đa 15 dòng bắt đầu từ dòng hiện tại----*/
    private void process() {
        StringBuffer sb = new StringBuffer();
        int i = 0, k = 0;
        // Skips the first `line` lines. This relies on fullText holding at least that many newlines,
        // which the scroll bounds in keyPressed keep.
        if(fullText != null) while(k != line) {
            if(fullText.charAt(i) == '\n') k++;
            i++;
        }
        int j = i;
        // Copies until 15 more newlines have passed or the text ends; the 15th newline itself is
        // appended, so phan can end with a newline.
        while((k < line+15) && (j < fullText.length())) {
            if(fullText.charAt(j) == '\n') k++;
            sb.append(fullText.charAt(j++));
        }
        // paint converts phan to font byte indices on every repaint.
        phan = sb.toString();
    }
}
