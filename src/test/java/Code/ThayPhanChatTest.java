/*
 * Tests multi-tap name entry with capitals and deletion, then a chat whose answers must each be a
 * line of Chat.txt, and the scrolling between asked questions.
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

public class ThayPhanChatTest {

    static List<String> chatLines() {
        return new BufferedReader(new InputStreamReader(ThayPhanChatTest.class.getResourceAsStream("/Chat.txt"),
                StandardCharsets.UTF_8)).lines().collect(Collectors.toList());
    }

    @Test
    public void nameEntryTypesMultiTapCapitalsAndDeletes() {
        openRow(0);
        Nhap nhap = midlet.nhap[0];
        press(RIGHT_SOFT);
        assertSame("an empty name stays", nhap, current());

        // Key 6 cycles through m, n and o, so the run 66 stops on n and commits after the pause,
        // and the next 6 gives m.
        type("66", "6");
        assertEquals("nm", nhap.getName());
        // After # the letters are capitals, so 555 ends on L and 2 gives A.
        press(POUND);
        type("555", "2");
        assertEquals("nmLA", nhap.getName());
        press(CLEAR);
        assertEquals("nmL", nhap.getName());
        // CLEAR took the last char, and after three LEFT presses the left soft key removes the
        // first, n.
        press(LEFT, LEFT, LEFT_SOFT);
        assertEquals("mL", nhap.getName());
        press(RIGHT_SOFT);
        assertTrue(current() instanceof Chat);
    }

    @Test
    public void chatAnswersEachQuestionWithALineOfChatTxt() {
        openRow(0);
        type("2");
        press(RIGHT_SOFT);
        Chat chat = midlet.chat;
        // Name "a" was typed with key 2, and each question is typed and then sent with SELECT, so
        // runs 3 and 4 send dg.
        type("3", "4");
        press(SELECT);
        type("5");
        press(SELECT);
        type("6");
        press(SELECT);

        // Both histories are split on '|', and entry 0 comes before the first question, so
        // questions 1 to 3 are at indexes 1 to 3.
        String[] asked = ((String) field(chat, "con")).split("\\|");
        String[] answers = ((String) field(chat, "thay")).split("\\|");
        assertEquals(4, answers.length);
        assertEquals("a - dg", plain(asked[1]));
        assertEquals("a - m", plain(asked[3]));
        List<String> lines = chatLines();
        assertEquals(74, lines.size());
        for (int i = 1; i < 4; i++) {
            assertTrue(answers[i].startsWith("Thầy - "));
            // An answer is the 7-char prefix "Thầy - " plus a Chat.txt line with wrapping breaks
            // inserted, so both are removed before the lookup.
            assertTrue(answers[i], lines.contains(answers[i].substring(7).replace("\n", "")));
        }
        // pos starts at 2 and moves only between 1 and 2, and the extra UP and DOWN check that it
        // stops at each end.
        assertEquals(2, field(chat, "pos"));
        press(UP);
        assertEquals(1, field(chat, "pos"));
        assertEquals("a - dg", plain((String) field(chat, "conString")));
        press(UP);
        assertEquals(1, field(chat, "pos"));
        press(DOWN, DOWN);
        assertEquals(2, field(chat, "pos"));
        assertEquals("a - m", plain((String) field(chat, "conString1")));

        press(LEFT_SOFT);
        assertTrue(current() instanceof Main);
    }
}
