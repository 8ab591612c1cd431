/*
 * Hosts the app's four bottom tabs and their fragments, and starts the instant-messaging login at
 * launch. The tab-switch base class drives the screen: this class supplies the fragment array, the
 * container id and the starting position. On each tab click, seleted restyles the icons and labels
 * before the delegate is told which position to show. A broadcast with the Main_CHANGE action can
 * switch tabs from elsewhere, carrying the tab index as a string extra. The presenter is created
 * during view setup and releases its listeners and requests in onDestroy.
 */
package com.zenlavo.mvp.Activity.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Home.HomeFragment;
import com.zenlavo.mvp.Activity.Mine.MineFragment;
import com.zenlavo.mvp.Activity.Product.ProductFragment;
import com.zenlavo.mvp.Activity.Tool.ToolFragment;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nx.viewlibrary.tabswitch.TabSwitchActivity;
import com.nx.viewlibrary.tabswitch.TabSwitchDelegate;

import java.util.ArrayList;

public class MainActivity extends TabSwitchActivity implements View.OnClickListener, MainView {
    private Fragment[] fragment;
    private BroadcastReceiver myReceiver;
    private ImageView[] images;
    private TextView[] textViews;
    private long currentTimeMillis;
    private MainPresenter presenter;

    @Override
    public void setTabSwitchInitView() {
        findViewById(R.id.lay_main_pager).setOnClickListener(this);
        findViewById(R.id.lay_my_patient).setOnClickListener(this);
        findViewById(R.id.lay_personal_center).setOnClickListener(this);
        findViewById(R.id.lay_personal_centerfour).setOnClickListener(this);
        ImageView mIvMainPager = (ImageView) findViewById(R.id.iv_main_pager);
        ImageView mIvmy_patient = (ImageView) findViewById(R.id.iv_my_patient);
        ImageView mIvPersonalCenter = (ImageView) findViewById(R.id.iv_personal_center);
        ImageView mIvPersonalCenterfour = (ImageView) findViewById(R.id.iv_personal_centerfour);
        // images, textViews, fragment, normal and press all share one index order: position i in
        // each array belongs to the same tab. Both seleted and the delegate rely on that order.
        images = new ImageView[]{mIvMainPager, mIvmy_patient, mIvPersonalCenter, mIvPersonalCenterfour};
        TextView mTvMainPager = (TextView) findViewById(R.id.tv_main_pager);
        TextView mTvMyPatient = (TextView) findViewById(R.id.tv_my_patient);
        TextView MtvPersonalCenter = (TextView) findViewById(R.id.tv_personal_center);
        TextView MtvPersonalCenterfour = (TextView) findViewById(R.id.tv_personal_centerfour);
        textViews = new TextView[]{mTvMainPager, mTvMyPatient, MtvPersonalCenter, MtvPersonalCenterfour};
        initTopBar();
        // Each fragment is built with its own tab position, which equals its index in the fragment
        // array.
        HomeFragment mHomeFragment = new HomeFragment(0);
        ProductFragment mProductFragment = new ProductFragment(1);
        ToolFragment toolFragment = new ToolFragment(2);
        MineFragment mMineFragment = new MineFragment(3);

        fragment = new Fragment[]{mHomeFragment, mProductFragment, toolFragment, mMineFragment};
        // The receiver is registered here and unregistered in onDestroy.
        initmyBroadcast();
        presenter = new MainPresenter(this, this);
        // Logs in with the messaging account id and password stored in Token, then starts
        // observing incoming chat messages.
        presenter.loginWYY(Token.getAccId(), Token.getAccPwd());
        presenter.startReceiverChatMessage();
    }

    private void initTopBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setTabSwitchOnClickEvent(View view, TabSwitchDelegate myTabDelegate) {
        switch (view.getId()) {
            // Each case highlights the tab first, then asks the delegate to show the fragment at
            // the same index.
            case R.id.lay_main_pager:
                seleted(0);
                myTabDelegate.OnClickPositionCurrentTabDelegate(0);
                break;
            case R.id.lay_my_patient:
                seleted(1);
                myTabDelegate.OnClickPositionCurrentTabDelegate(1);
                break;
            case R.id.lay_personal_center:
                seleted(2);
                myTabDelegate.OnClickPositionCurrentTabDelegate(2);
                break;
            case R.id.lay_personal_centerfour:
                seleted(3);
                myTabDelegate.OnClickPositionCurrentTabDelegate(3);
                break;

        }

    }

    @Override
    public Fragment[] getFragment() {
        return fragment;
    }

    @Override
    public int showFragmentLayoutID() {
        return R.id.content_layout;
    }

    @Override
    public int initFragmentposition() {
        // Starts on position 0, which is the home fragment in the fragment array.
        return 0;
    }

    /**
     * Icon resources per tab, in the same index order as images: normal for unselected tabs, press
     * for the selected one.
     */
    private final int[] normal = {R.drawable.btn_home_n,
            R.drawable.btn_products_n, R.drawable.btn_school_n,
            R.drawable.btn_my_n};
    private final int[] press = {R.drawable.btn_home_h,
            R.drawable.btn_products_h, R.drawable.btn_school_h,
            R.drawable.btn_my_h};

    /**
     * Marks tab index as selected and every other tab as unselected. For example, seleted(2) gives
     * the third icon press[2] and the others their normal icons. An index outside 0..3 leaves all
     * four tabs unselected.
     */
    private void seleted(int index) {
        for (int j = 0; j < images.length; j++) {
            if (j == index) {
                images[j].setBackgroundResource(press[j]);
                textViews[j].setTextColor(Color.parseColor("#ff9500"));
            } else {
                images[j].setBackgroundResource(normal[j]);
                textViews[j].setTextColor(Color.parseColor("#FF333333"));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving takes two back presses within 2000 ms. A press more than 2 s after the
            // stored time records the current time and shows the hint "再按一次退出程序" (press again to
            // exit); a second press inside the window finishes the activity. currentTimeMillis
            // starts at 0, so the first press always takes the hint branch.
            if ((System.currentTimeMillis() - currentTimeMillis) > 2000) {
                currentTimeMillis = System.currentTimeMillis();
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void LoginWYYSuccess(ArrayList<IMMessage> messages) {

    }

    @Override
    public void LoginWYYFailed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's cleanup stops observing messages, aborts a pending login and cancels
        // HTTP requests.
        presenter.onActivityDestroy();
        // unregisterReceiver throws if the receiver is not registered. The exception is caught and
        // only printed, so teardown carries on.
        try {
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化广播
     */
    private void initmyBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConstantValue.Main_CHANGE);
        myReceiver = new MyReceiver();
        registerReceiver(myReceiver, intentFilter);
    }


    /**
     * 自定义的一个广播
     **/
    public class MyReceiver extends BroadcastReceiver {
        /*广播的（创建和）实现:onReceive函数中实现具体希望执行的动作*/
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConstantValue.Main_CHANGE)) {
                int CurrentTab;
                String string = intent.getStringExtra("Tag");
                // The Tag extra must hold a decimal tab index. Integer.parseInt throws
                // NumberFormatException for any other text and for a null extra.
                CurrentTab = Integer.parseInt(string);
                seleted(CurrentTab);
                // Same order as a tab click: restyle the tabs first, then switch the shown
                // fragment through the base class's delegate.
                getMyTabDelegate().OnClickPositionCurrentTabDelegate(CurrentTab);
            }
        }

    }
}
