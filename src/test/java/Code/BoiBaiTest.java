/*
 * Drives the card-reading screen with emulated raw keys: one test draws a card, waits for its
 * fall, opens its reading and checks it against BoiBai.txt, then draws again and leaves; the other
 * slides the focus both ways and checks the wrap.
 */
package Code;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import static Code.Phone.*;
import static org.junit.Assert.*;

public class BoiBaiTest {

    @Test
    public void drawFallsThenShowsTheCardAndItsReading() {
        BoiBai boibai = openRow(1).boibai;
        assertTrue(current() instanceof BoiBai);
        press(SELECT);
        assertTrue(boibai.selected);
        // Both soft keys arrive before the fall has finished, and the screen must ignore them.
        press(LEFT_SOFT, RIGHT_SOFT);
        assertSame("soft keys wait for the reading", boibai, current());
        assertFalse((Boolean) field(boibai, "notice"));
        waitFor(() -> boibai.effDone);
        // Once effDone is set, the chosen card has fallen to at least half the screen height.
        assertTrue(boibai.card[boibai.focus].getY() >= boibai.h / 2);
        press(SELECT);
        assertTrue((Boolean) field(boibai, "notice"));

        int cardIndex = (Integer) field(boibai, "cardIndex");
        List<String> readings = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/BoiBai.txt"),
                StandardCharsets.UTF_8)).lines().collect(Collectors.toList());
        // BoiBai.txt has one line per card, and line index equals cardIndex.
        assertEquals(53, readings.size());
        // The shown reading has line breaks inserted for wrapping, so they are stripped before
        // comparing.
        assertEquals(readings.get(cardIndex), ((String) field(boibai, "phan")).replace("\n", ""));
        String[] suits = {"♥", "♦", "♣", "♠"};
        String name = (String) field(boibai, "bai");
        // Suits cycle hearts, diamonds, clubs, spades, so index 9 gives 9 % 4 = 1, a diamond, and
        // index 52 is the joker.
        assertTrue(name, cardIndex == 52 ? name.equals("JOKER") : name.endsWith(suits[cardIndex % 4]));

        press(RIGHT_SOFT);
        assertFalse(boibai.selected);
        assertTrue(boibai.card[0].isVisible());
        // After the right soft key resets, the focused card is back at its starting top of 10 px.
        assertEquals(10, boibai.card[boibai.focus].getY());
        press(SELECT);
        waitFor(() -> boibai.effDone);
        press(SELECT, LEFT_SOFT);
        assertTrue(current() instanceof Main);
    }

    @Test
    public void slidesMoveTheFocusByOneCardAndWrap() {
        BoiBai boibai = openRow(1).boibai;
        assertEquals(3, boibai.focus);
        press(RIGHT);
        // flag is 0 again once a slide has finished, and waiting for it keeps the next key from
        // landing mid-slide.
        waitFor(() -> boibai.flag == 0);
        assertEquals(4, boibai.focus);
        press(LEFT);
        waitFor(() -> boibai.flag == 0);
        press(LEFT);
        waitFor(() -> boibai.flag == 0);
        assertEquals(2, boibai.focus);
        for (int i = 0; i < 3; i++) {
            press(LEFT);
            waitFor(() -> boibai.flag == 0);
        }
        // From 3, RIGHT gives 4, two LEFTs give 2, and three more give 1, 0 and then 6 by
        // wrapping.
        assertEquals(6, boibai.focus);
        assertEquals(95, boibai.card[boibai.focus].getX());
    }
}
