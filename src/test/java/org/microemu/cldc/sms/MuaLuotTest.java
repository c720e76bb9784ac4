package org.microemu.cldc.sms;

import org.junit.After;
import org.junit.Test;

import static Code.Phone.*;
import static org.junit.Assert.*;

/** Row 4 buys 30 turns by SMS; the billing stand-in answers unpaid unless this test sets it paid. */
public class MuaLuotTest {

    @After
    public void unpaid() {
        Connection.paid = false;
    }

    @Test
    public void anUnpaidSendLeavesTheTurns() throws Exception {
        openRow(4);
        pause(1000);
        assertEquals(5, midlet.luotchoi);
    }

    @Test
    public void aPaidSendAddsThirtyStoredTurns() throws Exception {
        Connection.paid = true;
        openRow(4);
        waitFor(() -> midlet.luotchoi == 35);
        assertEquals(35, storedTurns());
    }
}
