/*
 * Shows the tool tab, whose three entries each open another screen. init registers this fragment
 * as the click listener on the three text views. onClickEvent maps the tapped view's id to
 * IntelligentCustomerServiceActivity, WallFameActivity or AYardPassActivity. Each is started
 * through Token.IntentActivity with no extras.
 */
package com.zenlavo.mvp.Activity.Tool;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.AYardPass.AYardPassActivity;
import com.zenlavo.mvp.Activity.IntelligentCustomerService.IntelligentCustomerServiceActivity;
import com.zenlavo.mvp.Activity.WallFame.WallFameActivity;
import com.zenlavo.mvp.Bean.Token;
import com.nx.commonlibrary.BaseFragment.BaseFragment;

/**
 * Tool tab: entries for customer service, the honor list and the QR code pass.
 */
@SuppressLint("ValidFragment")
public class ToolFragment extends BaseFragment {
    private int poi;

    /**
     * Android recreates fragments through a public no-argument constructor. Values set by the
     * other constructor are not restored that way.
     */
    public ToolFragment() {

    }

    @SuppressLint("ValidFragment")
    public ToolFragment(int poi) {
        this.poi = poi;
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.activity_tool;
    }

    @Override
    protected void init(View mContentView) {
        // Listeners are attached here on the inflated content view, which is why initListener is
        // left empty. Each click is routed to onClickEvent.
        mContentView.findViewById(R.id.tv_tool_customer_service).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_tool_wallfame).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_tool_qrcode).setOnClickListener(this);
    }

    @Override
    protected void initHeadData(View rootView) {
        // A tab has nothing to go back to.
        rootView.findViewById(R.id.ll_main_back).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("工具");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View view) {
        // Each case starts one screen and then breaks. Any other view id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_tool_customer_service: //智能客服
                // The bundle is null because none of the three screens is given extras here.
                Token.IntentActivity(getActivity(), IntelligentCustomerServiceActivity.class, null);
                break;
            case R.id.tv_tool_wallfame: //荣誉榜单
                Token.IntentActivity(getActivity(), WallFameActivity.class, null);
                break;
            case R.id.tv_tool_qrcode: //我的二维码
                Token.IntentActivity(getActivity(), AYardPassActivity.class, null);
                break;
            default:
                break;
        }
    }
}
