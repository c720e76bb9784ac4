package Code;

import java.io.IOException;

/**
 * The love reading of the two people entered in nhap[1] and nhap[2]: DoiTac's screen, keys and
 * files, with each person by name and the NguHanh fields for a couple.
 */
public class DuyenPhan extends DoiTac {
    public DuyenPhan(ThayPhan midlet) throws IOException {
        super(midlet);
        first = 1;
    }
    public void pre_process() {
        super.pre_process();
        who[0] = midlet.nhap[1].getName();
        who[1] = midlet.nhap[2].getName();
    }
    /*---Tình duyên, lời phán cho đôi, năm sinh con, lời khuyên: trường 4, 5, 6 và 8----*/
    protected String reading(StringBuffer[] elementNguHanh) {
        return "\n\n"+process(elementNguHanh[4].toString())+"\n\n"+process(elementNguHanh[5].toString())+"\n\n"+
                process(elementNguHanh[6].toString())+"\n\n"+process(elementNguHanh[8].toString());
    }
}
