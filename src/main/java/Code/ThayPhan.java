/*
 * Runs the application. startApp restores the saved turn count, creates the shared GameDesign, the
 * main screen, the five-slot nhap array and the splash screen, then shows the splash. Screens
 * reach each other and the shared state through the public fields of this one instance. luotchoi
 * is stored as one record holding a single int, and luot is rebuilt as display text after each
 * change. initNhap drops references to screens of the other mode before it builds new input
 * screens.
 */
package Code;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class ThayPhan extends MIDlet implements CommandListener {

    public Display display;
    public Displayable d;
    public Main main;
    public BoiBai boibai;
    public DuyenPhan duyenphan;
    public Phan phan;
    public Chat chat;
    public DoiTac doitac;
    public HuongDan huongdan;
    public ThongTin thongtin;
    public SunnetFlash flash;
    /**
     * Slot 0 holds the single-name screen, slots 1 and 2 hold the two names of one mode, and slots
     * 3 and 4 hold those of the other mode.
     */
    public Nhap[] nhap;
    public Select select;
    public Player sound;
    public GameDesign gd;
    /**
     * This default of 5 stays in effect while the record store holds no record yet.
     */
    public int luotchoi = 5;
    public byte[] luot;
    public boolean soundON = true;

    public void startApp() {
        // Loading must run before luot is built below, so the turn text shows the stored count.
        loadData();
        gd = new GameDesign();

        display = Display.getDisplay(this);
        try {
            main = new Main(this);
            nhap = new Nhap[5];
            flash = new SunnetFlash(this);
        } catch (IOException ex) {
        }
        luot = Designer.toByteIndex("Con còn " + String.valueOf(luotchoi) + " lượt");
        display.setCurrent(flash);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        if (sound != null) {
            sound.close();
        }
        notifyDestroyed();
    }

    public void commandAction(Command c, Displayable d) {
    }

    /**
     * Builds a new player from the bundled MIDI resource on each call and starts it, ignoring
     * errors. Nothing is created while soundON is false.
     */
    public void soundInit() {
        if (soundON) {
            InputStream is = this.getClass().getResourceAsStream("/ngay tet que em.mid");
            try {
                sound = Manager.createPlayer(is, "audio/midi");
                sound.start();
            } catch (IOException ex) {
            } catch (MediaException ex) {
            }
        }
    }

    /**
     * Nulling the player after close lets the next soundInit create a fresh one.
     */
    public void soundDes() {
        if (soundON && sound != null) {
            sound.close();
            sound = null;
        }
    }

    /**
     * Only choice values 0, 1 and 2 build anything; any other value changes nothing. References
     * are set to null first, so the gc request can reclaim those screens before the new ones are
     * allocated.
     */
    public void initNhap(int choice) throws IOException {
        if (choice == 0) {
            nhap[1] = null;
            nhap[2] = null;
            nhap[3] = null;
            nhap[4] = null;
            boibai = null;
            select = null;
            duyenphan = null;
            doitac = null;
            huongdan = null;
            thongtin = null;
            Runtime.getRuntime().gc();
            nhap[0] = new Nhap(this, "Tên con là gì?", 0);
        }
        if (choice == 1) {
            nhap[0] = null;
            nhap[3] = null;
            nhap[4] = null;
            chat = null;
            doitac = null;
            huongdan = null;
            thongtin = null;
            Runtime.getRuntime().gc();
            nhap[1] = new Nhap(this, "Tên người thứ nhất", 1);
            nhap[2] = new Nhap(this, "Tên người thứ hai", 2);
        }
        if (choice == 2) {
            nhap[0] = null;
            nhap[1] = null;
            nhap[2] = null;
            chat = null;
            duyenphan = null;
            huongdan = null;
            thongtin = null;
            Runtime.getRuntime().gc();
            nhap[3] = new Nhap(this, "Tên con là gì", 3);
            nhap[4] = new Nhap(this, "Tên đối tác của con là gì", 4);
        }
    }

    public void update() {
        // The count never drops below zero. At 0 it stays 0, but the text is still rebuilt and
        // saved.
        if (luotchoi > 0) {
            luotchoi--;
        }
        luot = Designer.toByteIndex("Con còn " + String.valueOf(luotchoi) + " lượt");
        saveData();
    }

    public byte[] saveTurn() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // The record is the four bytes written by writeInt, which loadTurn reads back with
            // readInt.
            dos.writeInt(luotchoi);
            dos.flush();
            System.out.println("Write OK!");
        } catch (IOException ioe) {
        }
        return baos.toByteArray();
    }

    public void saveData() {
        try {
            RecordStore rs = RecordStore.openRecordStore("luotchoi", true);
            byte[] data = saveTurn();
            // A new store gives id 1 to its first record, so later saves overwrite that record in
            // place.
            if (rs.getNumRecords() != 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (RecordStoreException rse) {
        }
    }

    public void loadTurn(byte[] data) {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        try {
            luotchoi = dis.readInt();
            dis.close();
            System.out.println("Load OK!");
        } catch (IOException ioe) {
        }
    }

    public void loadData() {
        try {
            // Passing true creates an empty store on the first run, in which case luotchoi keeps
            // its default.
            RecordStore rs = RecordStore.openRecordStore("luotchoi", true);
            if (rs.getNumRecords() != 0) {
                loadTurn(rs.getRecord(1));
            }
            rs.closeRecordStore();
        } catch (RecordStoreException rse) {
        }
    }

    public void addTurn() {
        // Adds 30 turns, so 2 left becomes 32, and saves before refreshing the text.
        luotchoi += 30;
        saveData();
        luot = Designer.toByteIndex("Con còn " + String.valueOf(luotchoi) + " lượt");
    }
}
