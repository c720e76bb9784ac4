/*
 * Exercises the main menu under the emulator's headless runtime: the splash handover and five
 * starting turns, the sound prompt that blocks the menu, the help, info and exit rows, and the
 * turns that rows 0 to 2 spend and the record store keeps.
 */
package Code;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import static Code.Phone.*;
import static org.junit.Assert.*;

public class MainMenuTest {

    @Test
    public void startShowsTheSplashThenMainWithFiveTurns() {
        // This uses the same launch options as Phone.start(), but it launches directly because
        // start() waits past the splash, which this test needs to see first.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "320", "Code.ThayPhan"});
        midlet = (ThayPhan) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> current() != null);
        assertTrue(current() instanceof SunnetFlash);
        waitFor(() -> current() instanceof Main);
        assertEquals(5, midlet.luotchoi);
    }

    @Test
    public void soundPromptMustBeAnsweredBeforeTheMenu() {
        start();
        press(SELECT);
        // SELECT before the prompt is answered neither opens a row nor spends a turn.
        assertTrue("the menu waits for the sound prompt", current() instanceof Main);
        assertEquals(5, midlet.luotchoi);
        press(LEFT_SOFT);
        assertTrue(midlet.soundON);
        assertNotNull("Có starts the music", midlet.sound);

        start();
        press(RIGHT_SOFT);
        assertFalse(midlet.soundON);
        assertNull(midlet.sound);
        // After Không has answered the prompt, a later left soft key no longer turns the sound on.
        press(LEFT_SOFT);
        assertFalse("the prompt is answered once", midlet.soundON);
    }

    @Test
    public void helpOpensAndRightSoftKeyReturns() {
        openRow(3);
        assertTrue(current() instanceof HuongDan);
        press(LEFT_SOFT);
        assertTrue(current() instanceof HuongDan);
        press(RIGHT_SOFT);
        assertTrue(current() instanceof Main);
    }

    @Test
    public void infoOpensTheWapsiteOnlyFromItsRow() {
        List<String> requests = new ArrayList<>();
        // Each message the emulator reports is recorded, and opening the site shows up as one
        // ending in its address.
        Message.addListener((level, title, text, t) -> requests.add(text));
        openRow(5);
        assertTrue(current() instanceof ThongTin);
        // SELECT on the first row must open nothing, and the 300 ms pause gives any request time
        // to appear.
        press(SELECT);
        pause(300);
        assertTrue(requests.isEmpty());
        press(DOWN, SELECT);
        waitFor(() -> !requests.isEmpty());
        assertTrue(requests.get(0).endsWith("http://m.publisher.example"));
        press(RIGHT_SOFT);
        assertTrue(current() instanceof Main);
    }

    @Test
    public void exitDialogClosesOnLaterAndEndsOnYes() {
        ThayPhan thayPhan = openRow(6);
        assertTrue((Boolean) field(midlet.main, "exitFlag"));
        press(SELECT);
        assertFalse((Boolean) field(midlet.main, "exitFlag"));
        assertSame(thayPhan, MIDletBridge.getCurrentMIDlet());
        // SELECT reopens the dialog and LEFT moves to yes, and the last SELECT skips sync()
        // because the MIDlet ends on it.
        press(SELECT, LEFT);
        display().keyPressed(SELECT);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != thayPhan);
    }

    @Test
    public void rowsZeroToTwoUseTurnsUntilNoneAreLeft() throws Exception {
        openRow(0);
        assertSame(midlet.nhap[0], current());
        // Opening row 0 spends a turn at once and writes the new count to the store.
        assertEquals(4, midlet.luotchoi);
        assertEquals(4, storedTurns());
        press(UP, SELECT);
        assertTrue(current() instanceof Main);

        press(DOWN, SELECT);
        assertTrue(current() instanceof BoiBai);
        assertEquals(3, storedTurns());
        press(SELECT);
        waitFor(() -> midlet.boibai.effDone);
        press(SELECT, LEFT_SOFT);

        press(DOWN, SELECT);
        assertTrue(current() instanceof Select);
        assertEquals(2, storedTurns());
        midlet.display.setCurrent(midlet.main);
        sync();
        // With the menu on row 2, UP UP reaches row 0, and each SELECT there opens the name form
        // and spends a turn while UP SELECT leaves it, so the count goes 2, 1, 0.
        press(UP, UP, SELECT, UP, SELECT, SELECT, UP, SELECT);
        assertEquals(0, midlet.luotchoi);
        assertEquals(0, storedTurns());

        // With no turns left, rows 0, 1 and 2 each keep the menu.
        for (int row = 0; row < 3; row++) {
            press(SELECT);
            assertTrue("row " + row + " opens nothing at 0", current() instanceof Main);
            press(DOWN);
        }
        // A fresh instance reading the store sees 0, not the starting five.
        ThayPhan restarted = new ThayPhan();
        restarted.loadData();
        assertEquals(0, restarted.luotchoi);
    }
}
