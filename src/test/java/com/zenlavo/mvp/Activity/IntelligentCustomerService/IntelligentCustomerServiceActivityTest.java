/*
 * Drives the intelligent customer service chat from the tools tab by typing and sending messages.
 * Replies are HTML loaded into each row's WebView, which rows() reads back through Robolectric's
 * WebView shadow. The keyword decides the outcome: a plain answer, a list of questions whose links
 * call setDataToAndroid, a category that opens the question list, or a handover that signs in to
 * the IM client and opens a group chat. One test swaps the IM client's auth service through
 * reflection to force a failed sign-in, then removes the swap.
 */
package com.zenlavo.mvp.Activity.IntelligentCustomerService;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenlavo.AppTestBase;
import com.zenlavo.R;
import com.zenlavo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatActivity;
import com.zenlavo.mvp.Activity.MyServices.MyServicesDetailsActivity;
import com.zenlavo.mvp.Activity.MyServices.MyServicesList.MyServicesListActivity;
import com.zenlavo.mvp.Bean.Token;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntelligentCustomerServiceActivityTest extends AppTestBase {

    /** From the main screen's 工具 tab to 智能客服. */
    private Activity open() throws Exception {
        startLoggedIn();
        click(R.id.lay_personal_center);
        return click(R.id.tv_tool_customer_service);
    }

    /**
     * Returns whatever screen is current after the send click, so callers can tell an in-chat
     * reply from a move to another screen.
     */
    private Activity send(String text) {
        type(R.id.ev_content, text);
        return click(R.id.but_send);
    }

    /** The chat rows as shown: the user's text, or the HTML a reply's WebView loaded. */
    private static List<String> rows() {
        ListView lv = Host.current().findViewById(R.id.lv_ics_list);
        ListAdapter a = lv.getAdapter();
        List<String> out = new ArrayList<>();
        // Starts after the header views because the adapter's positions include them; a row with
        // the left WebView is a reply and yields the HTML last loaded, otherwise the first text of
        // the user's bubble.
        for (int i = lv.getHeaderViewsCount(); i < a.getCount(); i++) {
            View row = a.getView(i, null, lv);
            WebView web = row.findViewById(R.id.wv_ics_left_content);
            out.add(web != null ? shadowOf(web).getLastLoadDataWithBaseURL().data
                    : Host.texts(row.findViewById(R.id.tv_ics_right_content)).get(0));
        }
        return out;
    }

    @Test
    public void typedQuestionGetsReply() throws Exception {
        IntelligentCustomerServiceActivity ics = (IntelligentCustomerServiceActivity) open();
        assertTrue(rows().get(0).startsWith("您好，我是智能客服小诺"));
        send("密码");
        List<String> rows = rows();
        // One send adds two rows after the greeting: the user's text and the reply.
        assertEquals(3, rows.size());
        assertEquals("密码", rows.get(1));
        assertTrue(rows.get(2).contains("输入手机号和短信验证码后即可设置新密码"));
        // The input field is cleared after a send.
        assertEquals("", text(R.id.ev_content));
        // a reply still in flight when its presenter is destroyed reaches no view
        IntelligentCustomerServicePresenter presenter = new IntelligentCustomerServicePresenter(ics, ics);
        presenter.getLoadData("密码", "2", ICSBean.LEFTTEXT);
        presenter.onActivityDestroy();
        // Settling lets the pending request finish; the count staying at three shows that its
        // reply was dropped.
        Host.settle();
        assertEquals(3, rows().size());
    }

    /** A listed question's link hands its JSON (entities decoded, as the page's parser does) to setDataToAndroid: 问题详情. */
    @Test
    public void listedQuestionOpensItsDetails() throws Exception {
        IntelligentCustomerServiceActivity ics = (IntelligentCustomerServiceActivity) open();
        send("产品");
        assertEquals("为您找到以下相关问题：", rows().get(2));
        // Captures the single-quoted argument of the first setDataToAndroid call in the reply's
        // HTML.
        Matcher link = Pattern.compile("setDataToAndroid\\('([^']*)'\\)").matcher(rows().get(3));
        assertTrue(rows().get(3), link.find());
        // The bridge method is called directly, since Robolectric's WebView runs no page script.
        ics.setDataToAndroid(link.group(1).replace("&quot;", "\""));
        Activity page = Host.follow();
        assertTrue(page instanceof MyServicesDetailsActivity);
        assertEquals(server.baseUrl() + "question/Q3", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void emptyMessageToasts() throws Exception {
        open();
        send("");
        assertEquals("发送内容不能为空", toast());
        // An empty send adds no row; only the greeting remains.
        assertEquals(1, rows().size());
    }

    @Test
    public void handOverOpensGroupChat() throws Exception {
        open();
        Activity chat = send("人工");
        assertTrue(chat instanceof GroupChatActivity);
        assertEquals("90001", chat.getIntent().getStringExtra("GroupId"));
        assertEquals("人工客服", text(R.id.tv_title));
        assertTrue(shows("人工"));
        assertTrue(Host.back() instanceof IntelligentCustomerServiceActivity);
        // Back on the bot screen, the handover keyword shows as the user's row with no reply after
        // it.
        assertEquals(Arrays.asList("人工"), rows().subList(1, rows().size()));
        Map<Class<?>, Object> services = imServices();
        // The replacement AuthService answers every login with an exception at once, so the
        // handover fails, the screen stays and a toast reports the failure.
        services.put(AuthService.class, new AuthService() {
            @Override
            public AbortableFuture<LoginInfo> login(LoginInfo info) {
                return new AbortableFuture<LoginInfo>() {
                    @Override
                    public void setCallback(RequestCallback<LoginInfo> callback) {
                        callback.onException(new IOException("network down"));
                    }

                    @Override
                    public boolean abort() {
                        return false;
                    }
                };
            }

            @Override
            public void logout() {
            }
        });
        try {
            assertTrue(send("人工") instanceof IntelligentCustomerServiceActivity);
            assertEquals("连线人工客服失败！请重新尝试", toast());
        } finally {
            // The entry is removed even if an assertion fails, so later tests do not get the
            // failing login.
            services.remove(AuthService.class);
        }
    }

    /** The IM client's services, for a sign-in that fails with an exception (a network error). */
    @SuppressWarnings("unchecked")
    private static Map<Class<?>, Object> imServices() throws Exception {
        // Reads NIMClient's static services field by reflection; the returned map is the client's
        // own object, so puts and removes change what the client finds.
        Field f = NIMClient.class.getDeclaredField("services");
        f.setAccessible(true);
        return (Map<Class<?>, Object>) f.get(null);
    }

    @Test
    public void historyShowsUsersChats() throws Exception {
        open();
        // Posting the handover keyword through the API gives this user a chat message for the
        // history to show.
        post("tool/customn-service", "token", Token.getToken(), "keyWord", "人工", "msgType", "2");
        Activity chat = click(R.id.btn_message_history);
        assertTrue(chat instanceof GroupChatActivity);
        // History opens the group chat screen without a GroupId, unlike a handover.
        assertNull(chat.getIntent().getStringExtra("GroupId"));
        assertEquals("人工客服", text(R.id.tv_title));
        assertTrue(shows("人工"));
    }

    @Test
    public void categoryOpensQuestionList() throws Exception {
        open();
        Activity list = send("理财产品");
        assertTrue(list instanceof MyServicesListActivity);
        assertEquals("理财产品", list.getIntent().getStringExtra("keyword"));
        assertTrue(shows("如何预约理财产品？"));
        assertTrue(shows("理财产品的收益如何计算？"));
    }

    @Test
    public void emojiIsFilteredOut() throws Exception {
        open();
        EditText ev = Host.current().findViewById(R.id.ev_content);
        // Each pair holds the typed text and what the field must keep: emoji are dropped wherever
        // they sit, and in the second case the space goes too.
        String[][] cases = {{"密码😀", "密码"}, {"😀忘记 密码？", "忘记密码？"}, {"😀😀", ""}};
        for (String[] c : cases) {
            type(R.id.ev_content, c[0]);
            assertEquals(c[0], c[1], text(R.id.ev_content));
            // The cursor ends after the kept text, e.g. at 2 for 密码 and at 0 when only emoji were
            // typed.
            assertEquals(c[1].length(), ev.getSelectionStart());
        }
        // Letters, digits and ASCII punctuation pass through unchanged.
        type(R.id.ev_content, "ab12!");
        assertEquals("ab12!", text(R.id.ev_content));
    }
}
