/*
 * Sets up shared libraries and request settings when the process starts, and listens for a
 * broadcast that ends the session. onCreate initializes BaseToken, the LitePal database and
 * NXHttpManager, hands NXHttpManager a map of common parameters, and registers a receiver for the
 * ConstantValue.goToLogin action. When that broadcast arrives, the receiver shows the intent's
 * message extra, logs the token out and opens the login screen in a fresh task.
 */
package com.zenlavo.mvp;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.zenlavo.mvp.Activity.Login.LoginActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.nx.commonlibrary.BaseToken.BaseToken;
import com.nx.httplibrary.NXHttpManager;

import org.litepal.crud.DataSupport;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：初始化公共库，并接收“帐号在其它设备登录”的广播
 */
public class EduApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseToken.init(this);
        DataSupport.initialize(this);
        NXHttpManager.init(this);
        // 每个请求都带的公共参数
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("appid", "1");
        commonParams.put("phone_system", "1");
        commonParams.put("version_code", ConstantValue.version_code);
        NXHttpManager.getInstance().addCommonParams(commonParams);
        registerReceiver(new GoToLoginReceiver(), new IntentFilter(ConstantValue.goToLogin));
    }

    /**
     * 帐号在其它设备登录：提示、清除登录信息并回到登录界面
     */
    public class GoToLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, intent.getStringExtra("message"), Toast.LENGTH_LONG).show();
            Token.logout();
            Intent login = new Intent(context, LoginActivity.class);
            // NEW_TASK is required when starting an activity from a receiver's context, which may
            // not be an activity; CLEAR_TASK drops the existing back stack so the user cannot go
            // back into the logged-out session.
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(login);
        }
    }
}
