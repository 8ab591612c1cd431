/*
 * Opens the message list from 我的 and checks that a message's title and time are listed. It then
 * opens another message and checks that its details screen shows the title, time and content.
 */
package com.zenlavo.mvp.Activity.NewMessage;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Mine.MineTestBase;
import com.zenlavo.mvp.Activity.NewMessage.NewMessageDetails.NewMessageDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewMessageActivityTest extends MineTestBase {

    @Test
    public void messagesAndOneOpened() throws Exception {
        mine();
        assertTrue(click(R.id.ll_new_message) instanceof NewMessageActivity);
        assertTrue(shows("国庆假期理财产品收益说明"));
        assertTrue(shows("2018-09-28 09:00"));
        // clickRow finds the row by its text, so the row's position in the list does not matter.
        assertTrue(clickRow("系统升级公告") instanceof NewMessageDetailsActivity);
        assertEquals("系统升级公告", text(R.id.tv_message_title));
        assertEquals("2018-10-20 10:00", text(R.id.tv_message_time));
        assertTrue(text(R.id.tv_message_content).startsWith("为提升服务质量"));
    }
}
