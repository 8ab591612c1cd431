/*
 * Static accessors over SharedPreferences for the signed-in user, the messaging account and four
 * content version keys, all read and written through BaseToken.getContext(). Every setter stores a
 * string, and logout blanks only the user and account keys. Two navigation helpers build an Intent
 * from a class and an optional Bundle.
 */
package com.zenlavo.mvp.Bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nx.commonlibrary.BaseToken.BaseToken;
import com.nx.commonlibrary.Utils.SharedPreferencesUtils;

/**
 * 登录用户信息（保存在 SharedPreferences 中）及界面跳转
 * 用户字段未保存时返回 ""，各版本号未保存时返回 "0"
 */
public class Token {
    private static final String TOKEN = "token";
    private static final String USER_NAME = "user_name";
    private static final String NICK_NAME = "nick_name";
    private static final String HEADER_IMG = "header_img";
    private static final String ACC_ID = "accId";
    private static final String ACC_PWD = "accPwd";
    //版本号的键与 SplashPresenter 读取时一致
    private static final String INDEX_VERSION = "indexVersion";
    private static final String CONSULT_VERSION = "consultVersion";
    private static final String NOTICE_VERSION = "noticeVersion";
    private static final String COLLEGE_VERSION = "collegeVersion";

    /**
     * A stored value of another type comes back through toString, and null falls back to defValue.
     */
    private static String get(String key, String defValue) {
        Object value = SharedPreferencesUtils.getParam(BaseToken.getContext(), key, defValue);
        return value == null ? defValue : value.toString();
    }

    private static void set(String key, String value) {
        // Null is stored as "", so after setIndexVersion(null) getIndexVersion returns "" rather
        // than the "0" default, because the key now exists.
        SharedPreferencesUtils.setParam(BaseToken.getContext(), key, value == null ? "" : value);
    }

    public static String getToken() {
        return get(TOKEN, "");
    }

    public static void setToken(String token) {
        set(TOKEN, token);
    }

    public static String getUser_name() {
        return get(USER_NAME, "");
    }

    public static void setUser_name(String user_name) {
        set(USER_NAME, user_name);
    }

    public static String getNick_name() {
        return get(NICK_NAME, "");
    }

    public static void setNick_name(String nick_name) {
        set(NICK_NAME, nick_name);
    }

    public static String getHeader_img() {
        return get(HEADER_IMG, "");
    }

    public static void setHeader_img(String header_img) {
        set(HEADER_IMG, header_img);
    }

    /*** 云信账号*/
    public static String getAccId() {
        return get(ACC_ID, "");
    }

    public static void setAccId(String accId) {
        set(ACC_ID, accId);
    }

    /*** 云信 token*/
    public static String getAccPwd() {
        return get(ACC_PWD, "");
    }

    public static void setAccPwd(String accPwd) {
        set(ACC_PWD, accPwd);
    }

    public static String getIndexVersion() {
        // Version getters default to "0" when the key was never written. User fields default to
        // "".
        return get(INDEX_VERSION, "0");
    }

    public static void setIndexVersion(String indexVersion) {
        set(INDEX_VERSION, indexVersion);
    }

    public static String getConsultVersion() {
        return get(CONSULT_VERSION, "0");
    }

    public static void setConsultVersion(String consultVersion) {
        set(CONSULT_VERSION, consultVersion);
    }

    public static String getNoticeVersion() {
        return get(NOTICE_VERSION, "0");
    }

    public static void setNoticeVersion(String noticeVersion) {
        set(NOTICE_VERSION, noticeVersion);
    }

    public static String getCollegeVersion() {
        return get(COLLEGE_VERSION, "0");
    }

    public static void setCollegeVersion(String collegeVersion) {
        set(COLLEGE_VERSION, collegeVersion);
    }

    /**
     * 退出登录：清除登录信息和云信账号，版本号保留
     */
    public static void logout() {
        // Writes "" rather than removing each key, so the getters return "" afterward. The four
        // version keys are not touched.
        setToken("");
        setUser_name("");
        setNick_name("");
        setHeader_img("");
        setAccId("");
        setAccPwd("");
    }

    /**
     * 跳转界面，bundle 可为 null
     */
    public static void IntentActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an Activity from a Context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 清空任务栈后跳转，并关闭当前界面
     */
    public static void IntentTopAndFinishActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
        // Together they empty the task so the target becomes its only screen and back does not
        // return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // finish runs after startActivity, so the calling screen closes once the new task is
        // requested.
        activity.finish();
    }
}
