/*
 * Settings screen with three tappable items: change password opens UpdatePassDialog, about opens
 * RegardsActivity, and log out asks for confirmation through LoginOutDialog. The activity itself
 * is the click listener for all three, and onClickEvent branches on the clicked view id. After the
 * user confirms, loginoutok clears the caches and the stored Token session, starts the login
 * screen in a fresh task, and signs out of the NIM service before closing.
 */
package com.zenlavo.mvp.Activity.Set;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Login.LoginActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Dialog.HeadPortraitDialog.LoginOutDialog.LoginOutDialog;
import com.zenlavo.mvp.Dialog.UpdataDialog.UpdatePassDialog;
import com.zenlavo.mvp.Utils.DataCleanManager;
import com.zenlavo.mvp.Utils.LoaderImage;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 设置界面
 */
public class SetActivity extends EduActivity {
    private RelativeLayout rlMineSetUpdPass;
    private RelativeLayout rlvMineSetRegards;
    private Button btnBackLogin;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_set;
    }

    @Override
    protected void initHeadData() {//头部数据
        TextView tv_title =findViewById(R.id.tv_title);
        tv_title.setText("设置");
    }

    @Override
    public void initView() {
        rlMineSetUpdPass =  findViewById(R.id.rl_mine_set_upd_pass);
        rlMineSetUpdPass.setOnClickListener(this);
        rlvMineSetRegards =  findViewById(R.id.rl_mine_set_regards);
        rlvMineSetRegards.setOnClickListener(this);
        btnBackLogin =  findViewById(R.id.btn_back_login);
        btnBackLogin.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.rl_mine_set_upd_pass://修改密码
                UpdatePassDialog dialog = new UpdatePassDialog(this);
                dialog.show();
                break;
            case R.id.rl_mine_set_regards://关于我们
                Token.IntentActivity(this,RegardsActivity.class,null);
                break;
            case R.id.btn_back_login://退出登录
                // The logout work runs only when the dialog invokes outlogin. Building the dialog
                // alone changes no session state.
                LoginOutDialog loginOutDialog = new LoginOutDialog(this,new LoginOutDialog.Outlogin() {
                    @Override
                    public void outlogin() {
                        loginoutok();
                    }
                });
                loginOutDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Tears down the session in order: external and internal cache directories, then the image
     * loader cache, then Token.logout. Only after that is the login screen launched.
     */
    public void loginoutok(){
        DataCleanManager.cleanExternalCache(getApplicationContext());
        DataCleanManager.cleanInternalCache(getApplicationContext());
        LoaderImage.clearCache();
        Token.logout();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every existing activity in the task. Pressing
        // Back on the login screen therefore cannot reach pages of the user who logged out.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Signs out of the NetEase IM SDK separately from the app's own Token state. This call is
        // independent of the cache and Token clearing above.
        NIMClient.getService(AuthService.class).logout();
        this.finish();
    }
}
