/*
 * Opens the reservation list for an account the test server holds a reservation for. Dismissing
 * the cancel confirmation keeps the row, while confirming removes it from both the screen's list
 * and the server's list.
 */
package com.zenlavo.mvp.Activity.MyReservation;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Mine.MineTestBase;
import com.zenlavo.mvp.Bean.Token;

import org.junit.Test;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyReservationTabFragActivityTest extends MineTestBase {

    /**
     * Clicks the cancel view inside the row that shows text, lets the dialog open, then presses
     * the given dialog button.
     */
    private static void cancelRow(String text, int button) {
        row(text).findViewById(R.id.tv_reservation_cancel).performClick();
        Host.follow();
        clickInDialog(button);
    }

    @Test
    public void cancelledReservationLeavesTheList() throws Exception {
        Token.setToken(register("13700000001", "abc123"));
        Host.launch();
        click(R.id.lay_personal_centerfour);
        assertTrue(click(R.id.ll_my_reservation) instanceof MyReservationTabFragActivity);
        assertTrue(shows("2018-10-22 15:00"));
        cancelRow("安享活期", R.id.tv_myreservation_cancle);
        assertTrue(shows("安享活期"));
        cancelRow("安享活期", R.id.tv_myreservation_confirm);
        assertFalse(shows("安享活期"));
        assertEquals(0, post("personal/mysubscribe", "token", Token.getToken())
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }
}
