/*
 * Runs both pair readings end to end: it fills two Nhap forms with names and birth dates, checks
 * the DuyenPhan and DoiTac texts built from the data files, scrolls the long reading, and checks
 * the turns left.
 */
package Code;

import org.junit.Test;

import static Code.Phone.*;
import static org.junit.Assert.*;

public class XemCapTest {

    /** Fills the form on the current Nhap screen from the name field down: name, day, month and year runs. */
    static void fill(String[] name, String[] day, String[] month, String[] year) {
        type(name);
        // From the name field, three DOWN presses reach the day field, and one more each reaches
        // month and then year.
        press(DOWN, DOWN, DOWN);
        type(day);
        press(DOWN);
        type(month);
        press(DOWN);
        type(year);
    }

    static String reading(DoiTac screen) {
        waitFor(() -> field(screen, "fullText") != null);
        // fullText stays null until the reading is built, and plain() makes the comparison ignore
        // where the screen wrapped lines.
        return plain((String) field(screen, "fullText")).trim();
    }

    @Test
    public void duyenPhanReadsBothPeopleFromBothFilesAndScrolls() {
        openRow(2);
        assertTrue(current() instanceof Select);
        press(SELECT);
        Nhap first = midlet.nhap[1];
        assertSame(first, current());
        // DOWN DOWN reaches the gender row, and SELECT sets it to false.
        press(DOWN, DOWN, SELECT);
        assertFalse(first.gender);
        press(UP, UP);
        // One long run of quick presses makes a long name, and both people get the same one.
        String keys = "23023023023023023023023023023023023023";
        // Day 45 and month 13 are out of range, and the next lines show the form clearing both
        // while keeping year 1990.
        fill(new String[] {keys}, new String[] {"45"}, new String[] {"13"}, new String[] {"19", "90"});
        waitFor(() -> first.dayString.isEmpty() && first.monthString.isEmpty());
        assertEquals("1990", first.yearString);
        press(RIGHT_SOFT);
        assertSame("a form with a field left empty stays", first, current());
        // UP UP goes back to the day field, and day 1 and month 1 let the form move on.
        press(UP, UP);
        type("1");
        press(DOWN);
        type("1");
        press(RIGHT_SOFT);

        Nhap second = midlet.nhap[2];
        assertSame(second, current());
        assertTrue("the second person gets the other gender", second.gender);
        fill(new String[] {keys}, new String[] {"2"}, new String[] {"3"}, new String[] {"1984"});
        press(RIGHT_SOFT);
        DoiTac duyenphan = midlet.duyenphan;
        assertSame(duyenphan, current());
        String name = first.getName();
        String text = reading(duyenphan);
        // Both names are equal, and the reading opens with each person's elements: 1990 gives Thổ,
        // Lộ Bàng Thổ, and 1984 gives Kim, Hải Trung Kim.
        assertTrue(text, text.startsWith(name + " mang mệnh Thổ , niên mệnh Lộ Bàng Thổ - Đất ven đường "
                + name + " mang mệnh Kim , niên mệnh Hải Trung Kim - Vàng dưới biển"));
        assertTrue(text, text.endsWith("Theo thuyết NGŨ HÀNH thì Thổ sinh Kim "
                + "Yêu trong an yên Giàu sang phú quý Sinh con năm Kim Cùng giữ của cải"));

        int lines = (Integer) field(duyenphan, "numbOfLine");
        assertTrue(lines > 15);
        press(UP);
        assertEquals(0, field(duyenphan, "line"));
        // With 15 lines on screen, line can reach numbOfLine - 15, and the loop's one extra DOWN
        // checks that it stops there.
        for (int i = 0; i <= lines - 15; i++) press(DOWN);
        assertEquals(lines - 15, field(duyenphan, "line"));
        // At the last scroll position, the visible text no longer opens with the first person's
        // name.
        assertFalse(((String) field(duyenphan, "phan")).startsWith(name));

        press(RIGHT_SOFT);
        assertTrue(current() instanceof Select);
        // This run has used two of the five turns, against one in the DoiTac run below.
        assertEquals(3, midlet.luotchoi);
    }

    @Test
    public void doiTacReadsTheFilesAndLeftSoftKeyReturnsToMain() {
        openRow(2);
        press(DOWN, SELECT);
        assertSame(midlet.nhap[3], current());
        // One-key names and 1 January birthdays keep this reading short enough to compare whole.
        fill(new String[] {"2"}, new String[] {"1"}, new String[] {"1"}, new String[] {"1960"});
        press(RIGHT_SOFT);
        assertSame(midlet.nhap[4], current());
        fill(new String[] {"3"}, new String[] {"1"}, new String[] {"1"}, new String[] {"1975"});
        press(RIGHT_SOFT);
        assertTrue(current() instanceof DoiTac);
        String text = reading(midlet.doitac);
        // Years 1960 and 1975 give Thổ and Thủy, and Thổ khắc Thủy selects this incompatible
        // reading.
        assertEquals("Con mang mệnh Thổ , niên mệnh Bích Thượng Thổ - Đất trên vách "
                + "Đối tác của con mang mệnh Thủy, niên mệnh Đại Khê Thủy - Nước khe lớn "
                + "Theo thuyết NGŨ HÀNH thì Thổ khắc Thủy Đất chặn dòng nước "
                + "Vậy thì: khó đi chung đường Hợp người mệnh Kim", text);

        press(LEFT_SOFT);
        assertTrue(current() instanceof Main);
        assertEquals(4, midlet.luotchoi);
    }
}
