/*
 * Calls VitamioPlayPresenter.load directly with a view that records what the presenter hands it,
 * then waits for the request with Host.settle. A known video yields a bean that carries the
 * server's data and the user's follow. An unknown id yields only the server's message and no bean.
 */
package com.zenlavo.mvp.Activity.VitamioPlayer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenlavo.AppTestBase;
import com.zenlavo.mvp.Bean.Token;

import org.junit.Test;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class VitamioPlayPresenterTest extends AppTestBase {

    /** A caller's view: keeps what the presenter hands it. */
    private static class Caller implements VitamioPlayView {
        VitamioPlayBean bean;
        String message;

        @Override
        public void getData(VitamioPlayBean vitamioPlayBean) {
            bean = vitamioPlayBean;
        }

        @Override
        public void showToastMessage(String message) {
            this.message = message;
        }

        @Override
        public void showLoadingDialog(String message) {
        }

        @Override
        public void cancelLoadingDialog() {
        }
    }

    /** load hands over the user's view of a video; an unknown id, the server's message and no bean. */
    @Test
    public void loadHandsOverTheVideoOrTheServersMessage() throws Exception {
        startLoggedIn();
        // Follows video 112 on the server first, so the bean's isFocus reads 1.
        post("attention/do-attention", "token", Token.getToken(), "contentId", "112", "state", "1", "attentionType", "2");
        Caller view = new Caller();
        VitamioPlayPresenter presenter = new VitamioPlayPresenter(Host.current(), view);
        presenter.load("112");
        Host.settle();
        // Reading the bean through Gson's tree checks fields by their JSON names, with no getters
        // needed.
        JsonObject got = new Gson().toJsonTree(view.bean).getAsJsonObject();
        assertEquals("112", got.get("id").getAsString());
        assertEquals("1", got.get("isFocus").getAsString());
        assertEquals("0", got.get("is_liked").getAsString());
        assertEquals(server.baseUrl() + "file/video112.mp4", got.get("video_url").getAsString());
        assertEquals(server.baseUrl() + "content/112", got.get("url").getAsString());
        // contents[5] is video 112, its reads counted by this load
        assertEquals(server.data().getAsJsonArray("contents").get(5).getAsJsonObject().get("reads").getAsString(),
                got.get("readNum").getAsString());
        // Cleared so the second load can be shown to hand over no bean.
        view.bean = null;
        presenter.load("999");
        Host.settle();
        assertEquals("视频不存在", view.message);
        assertNull(view.bean);
    }
}
