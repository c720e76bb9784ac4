/*
 * Checks toByteIndex: the newline, each Vietnamese letter in both cases and all printable ASCII
 * map to distinct indexes, while a tab and a heart get the space's index.
 */
package Code;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.*;

public class DesignerTest {

    @Test
    public void everyLetterKeepsItsOwnIndexAndUnknownCharsBecomeSpaces() {
        String vietnamese = "àáảãạăằắẳẵặâầấẩẫậđèéẻẽẹêềếểễệìíỉĩịòóỏõọôồốổỗộơờớởỡợùúủũụưừứửữựỳýỷỹỵ";
        StringBuffer all = new StringBuffer("\n").append(vietnamese).append(vietnamese.toUpperCase());
        for (char c = ' '; c <= '~'; c++) all.append(c);
        Set<Byte> indexes = new HashSet<>();
        for (byte b : Designer.toByteIndex(all.toString())) indexes.add(b);
        // The set is as large as the input only if no two chars share an index.
        assertEquals(all.length(), indexes.size());

        byte[] field = Designer.toByteIndex("Thổ\t♥");
        assertEquals(5, field.length);
        assertEquals(Designer.toByteIndex(" ")[0], field[3]);
        assertEquals(Designer.toByteIndex(" ")[0], field[4]);
    }
}
