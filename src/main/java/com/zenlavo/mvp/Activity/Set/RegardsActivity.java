/*
 * Shows the about screen: the header gets a fixed title, and the version label shows the app's
 * version name, read from the package manager of the context that BaseToken holds.
 */
package com.zenlavo.mvp.Activity.Set;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;
import com.nx.commonlibrary.BaseToken.BaseToken;

/**
 * 关于我们界面
 */
public class RegardsActivity  extends EduActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_set_about;
    }

    @Override
    protected void initHeadData() {//头部数据
        TextView tv_title =findViewById(R.id.tv_title);
        tv_title.setText("关于示例公司");
    }

    @Override
    public void initView() {//显示当前版本号
        TextView tv_Version =findViewById(R.id.tv_Version);
        tv_Version.setText(getVersion());
    }

    @Override
    protected void initListener() {//控件的触摸监听

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View v) {

    }
    /**
     * Looks up this app's own package and returns its versionName. If the lookup throws
     * NameNotFoundException, the stack trace is printed and the fallback "V2.0" is returned
     * instead.
     */
    public String getVersion() {
        String Version = "V2.0";
        //首先得到包管理器
        PackageManager pm = BaseToken.getContext().getPackageManager();
        try {
            //根据包名得到包信息
            PackageInfo packageInfo = pm.getPackageInfo(BaseToken.getContext().getPackageName(), 0);
            Version =packageInfo.versionName;
            //最后返回包信息中的版本名字即可

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        return Version;
    }

}
