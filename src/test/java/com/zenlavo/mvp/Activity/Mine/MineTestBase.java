package com.zenlavo.mvp.Activity.Mine;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenlavo.AppTestBase;
import com.zenlavo.R;
import com.zenlavo.mvp.Bean.Token;

import apphost.Host;

/** Steps shared by the tests of 我的 and the screens it opens. */
public abstract class MineTestBase extends AppTestBase {

    /** A new user's 我的 tab. */
    protected Activity mine() throws Exception {
        startLoggedIn();
        return click(R.id.lay_personal_centerfour);
    }

    /** 我的's 实名认证 row: submits the name and card; returns the screen shown after. */
    protected Activity realName(String name, String card) {
        click(R.id.ll_contact_realname_authentication);
        type(R.id.et_real_name, name);
        type(R.id.et_id_card, card);
        return click(R.id.btn_real_name_submit);
    }

    /** The session user's profile as the server has it. */
    protected JsonObject profile() throws Exception {
        return post("personal/mine", "token", Token.getToken()).getAsJsonObject("data");
    }

    protected static boolean visible(int id) {
        return Host.current().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The row of the screen's list that shows text. */
    protected static View row(String text) {
        ListView lv = Host.current().findViewById(R.id.lv_list);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (Host.texts(lv.getChildAt(i)).contains(text)) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Host.texts(lv));
    }

    protected static Activity clickRow(String text) {
        View v = row(text);
        ListView lv = (ListView) v.getParent();
        int pos = lv.getFirstVisiblePosition() + lv.indexOfChild(v);
        lv.performItemClick(v, pos, lv.getAdapter().getItemId(pos));
        return Host.follow();
    }
}
