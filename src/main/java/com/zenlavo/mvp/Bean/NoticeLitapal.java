/*
 * A LitePal table of notices with id, title and return URL, plus static reads and a clear of the
 * whole table. isChat sorts each notice by whether it carries a URL.
 */
package com.zenlavo.mvp.Bean;

import android.text.TextUtils;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告数据表
 */
public class NoticeLitapal extends DataSupport {
    private String notice_id;
    private String notice_title;
    private String return_url;

    /**
     * 全部公告，没有数据时返回空列表
     */
    public static List<NoticeLitapal> getNoticeLitapalLitapal() {
        // Loads every stored notice. A null result is replaced by an empty list so iteration needs
        // no null check.
        List<NoticeLitapal> list = DataSupport.findAll(NoticeLitapal.class);
        return list == null ? new ArrayList<NoticeLitapal>() : list;
    }

    /**
     * 删除全部公告
     */
    public static void deleteNoticeLitapalLitapal() {
        // deleteAll with no conditions removes every notice row, not just those of one kind.
        DataSupport.deleteAll(NoticeLitapal.class);
    }

    /**
     * 没有 return_url 的公告是聊天公告（notice_id 即聊天群），有 return_url 的是消息
     */
    public boolean isChat() {
        // TextUtils.isEmpty is true for both null and "", so a notice whose return_url was never
        // set counts as chat, while any non-empty string makes it a message.
        return TextUtils.isEmpty(return_url);
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }
}
