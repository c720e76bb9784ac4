package Code;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Runs the MIDlet in MicroEmulator's headless runtime and presses the device's raw keys. */
public class Phone {
    public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4,
            SELECT = -5, CLEAR = -8, POUND = '#';

    public static ThayPhan midlet;

    /** Starts a new MIDlet with an empty record store and waits until the splash has given way to Main. */
    public static ThayPhan start() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "320", "Code.ThayPhan"});
        midlet = (ThayPhan) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> current() instanceof Main);
        return midlet;
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    public static Displayable current() {
        return midlet.display == null ? null : midlet.display.getCurrent();
    }

    /** Presses each key on the current screen and waits until the screen has handled it. */
    public static void press(int... keys) {
        for (int key : keys) {
            display().keyPressed(key);
            display().keyReleased(key);
            sync();
        }
    }

    /** Starts the MIDlet, answers the sound prompt with "Không" and opens the given menu row. */
    public static ThayPhan openRow(int row) {
        start();
        press(RIGHT_SOFT);
        for (int i = 0; i < row; i++) press(DOWN);
        press(SELECT);
        return midlet;
    }

    /** Types a multi-tap text: each string is a run of quick presses, with the commit pause between runs. */
    public static void type(String... runs) {
        for (String run : runs) {
            for (char c : run.toCharArray()) press(c);
            pause(700);
        }
    }

    /** Waits until the events queued so far, and those they queue in turn, have run. */
    public static void sync() {
        CountDownLatch done = new CountDownLatch(1);
        midlet.display.callSerially(() -> midlet.display.callSerially(done::countDown));
        try {
            assertTrue("the event queue is stuck", done.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            pause(20);
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Reads a field, private ones and inherited ones included. */
    public static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** The turn count stored in the record store "luotchoi". */
    public static int storedTurns() throws Exception {
        RecordStore rs = RecordStore.openRecordStore("luotchoi", false);
        try {
            return new DataInputStream(new ByteArrayInputStream(rs.getRecord(1))).readInt();
        } finally {
            rs.closeRecordStore();
        }
    }

    /** Screen text as the reader sees it: each run of line breaks, blanks and tabs made one space. */
    public static String plain(String text) {
        return text.replaceAll("\\s+", " ");
    }
}
