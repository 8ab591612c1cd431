/*
 * Checks that the contact screen's call button, after the dialog is confirmed and allow(contact)
 * runs, sends an ACTION_CALL intent for the hotline number.
 */
package com.zenlavo.mvp.Activity.ContactCustomerService;

import android.app.Activity;
import android.content.Intent;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Mine.MineTestBase;

import org.junit.Test;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ContactCustomerServiceActivityTest extends MineTestBase {

    @Test
    public void callsTheHotlineAfterConfirming() throws Exception {
        mine();
        Activity contact = click(R.id.ll_call);
        assertTrue(contact instanceof ContactCustomerServiceActivity);
        click(R.id.btn_contact_call);
        clickInDialog(R.id.tv_password_call_confirm);
        allow(contact);
        // The call intent is the last entry in Host.external.
        Intent call = Host.external.get(Host.external.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getDataString());
    }
}
