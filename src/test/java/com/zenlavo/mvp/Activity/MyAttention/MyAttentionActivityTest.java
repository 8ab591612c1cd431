/*
 * Follows one item through the server's attention endpoint, then opens the followed list from 我的,
 * where the followed item must be listed and an unfollowed one absent.
 */
package com.zenlavo.mvp.Activity.MyAttention;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Mine.MineTestBase;
import com.zenlavo.mvp.Bean.Token;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyAttentionActivityTest extends MineTestBase {

    @Test
    public void listsWhatTheUserFollows() throws Exception {
        mine();
        post("attention/do-attention", "token", Token.getToken(), "contentId", "111", "attentionType", "2", "state", "1");
        assertTrue(click(R.id.ll_mine_attention) instanceof MyAttentionActivity);
        assertTrue(shows("三分钟看懂基金定投"));
        assertFalse(shows("2018年第四季度宏观经济展望"));
    }
}
