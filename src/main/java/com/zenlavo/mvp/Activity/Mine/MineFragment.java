/*
 * Shows the user's mine tab and routes its taps. Each onResume makes a new MinePresenter and
 * starts a load, which later calls setData with a MineActivityBean. setData fills the header,
 * keeps the bean and secrecyUrl in fields, and shows, hides, labels or disables rows by the bean's
 * codes. onClickEvent then reads those fields and the labels setData wrote to choose a
 * destination, passing values in Bundles through Token.IntentActivity. The cache size is summed in
 * getCache and shown in MB; clearing it runs on a worker thread and refreshes the label on the UI
 * thread. initView must run before getCache or setData, because both write to views it looks up.
 */
package com.zenlavo.mvp.Activity.Mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.AccountDetail.AccountDetailActivity;
import com.zenlavo.mvp.Activity.ContactCustomerService.ContactCustomerServiceActivity;
import com.zenlavo.mvp.Activity.IndividualPerformance.IndividualPerformanceActivity;
import com.zenlavo.mvp.Activity.Mine.MyClient.MyClientActivity;
import com.zenlavo.mvp.Activity.Mine.RealNameAuthentication.RealNameAuthenticationActivity;
import com.zenlavo.mvp.Activity.MyAttention.MyAttentionActivity;
import com.zenlavo.mvp.Activity.MyReservation.MyReservationTabFragActivity;
import com.zenlavo.mvp.Activity.MyServices.MyServicesActivity;
import com.zenlavo.mvp.Activity.NewMessage.NewMessageActivity;
import com.zenlavo.mvp.Activity.Salary.ConfidentialityAgreementActivity;
import com.zenlavo.mvp.Activity.Set.SetActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Dialog.PassWordCallDialog.PasswordCallDialog;
import com.zenlavo.mvp.Dialog.PassWordCallDialog.PasswordCallDialogView;
import com.zenlavo.mvp.UI.PicScan.PicScanActivity;
import com.zenlavo.mvp.UI.UserHeadImage;
import com.zenlavo.mvp.Utils.LoaderImage;
import com.nx.commonlibrary.BaseFragment.BaseFragment;
import com.nx.commonlibrary.Utils.CacheManager;
import com.nx.commonlibrary.Utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The lint check is suppressed because the class also has a constructor taking an argument.
 */
@SuppressLint("ValidFragment")
public class MineFragment extends BaseFragment implements View.OnClickListener, PasswordCallDialogView, MineView {
    private RelativeLayout mrlPersonerNickname;
    private UserHeadImage mIvMineAccountPicture;
    private TextView mTvMineUsername;
    private TextView mTvMineNickname;
    private TextView mTvMineIntegral;
    private LinearLayout mLlMineYeji;
    private LinearLayout mLlMineNewMessage;
    private LinearLayout mLlMyReservation;
    private LinearLayout mLlSalaryQuery;
    private LinearLayout mLlMineAttention;
    private LinearLayout mLlContactRealnameAuthentication;
    private ImageView mIvContactRealnameAuthentication;
    private TextView mTvContactRealnameAuthentication;
    private LinearLayout mLlMyServices;
    private LinearLayout mLlMineSet;
    private ImageView ivMineEnter;
    private LinearLayout mLlMineCache;
    private LoaderImage faceLoaderImage = null;
    private TextView mtvCache;
    private View mViewReservation;
    private View mViewSalaryQuery;
    private TextView mTvAuthentication;
    /**
     * Starts as an empty bean so taps before the first load read null values instead of failing on
     * a null bean.
     */
    private MineActivityBean myCenterBean = new MineActivityBean();
    /**
     * Set only by setData; until then it is null and is passed as such to the agreement page.
     */
    private String secrecyUrl;
    private LinearLayout llCall;
    private ImageView mTvAuthenticationArrow;
    private TextView mTvTitle;
    private LinearLayout mLlMainBack;
    private int poi;

    /**
     * Kept so the system can recreate the fragment with no arguments; poi then keeps its default
     * 0.
     */
    public MineFragment()
    {

    }
    @SuppressLint("ValidFragment")
    public MineFragment(int poi)
    {
        this.poi = poi;
    }
    @Override
    public void onResume() {
        super.onResume();
        // A fresh presenter per resume reloads the profile every time the tab returns; the result
        // arrives later through setData, not from this call.
        MinePresenter mp = new MinePresenter(mContext, this);
        mp.getLoad();
        // The size is recomputed on each resume as well as once in initView.
        getCache();
    }

    private void getCache() {
        // Both sizes are in bytes and added before conversion.
        long size = CacheManager.getExternalCacheSize(mContext) + CacheManager.getInternalCacheSize(mContext);
        DecimalFormat df = new DecimalFormat("#.##");
        // Multiplying by 1f makes the division fractional; "#.##" keeps at most two decimals and
        // drops trailing zeros, so 1572864 bytes gives 1.5MB, 1048576 gives 1MB and 0 gives 0MB.
        String cache = df.format(size * 1f / (1024 * 1024)) + "MB";
        mtvCache.setText(cache);
    }

    @Override
    protected void init(View mContentView) {
        initView(mContentView);
    }

    @Override
    protected void initHeadData(View rootView) {
        // Header views are only looked up here; initData uses them to hide the back control and
        // set the title.
        mLlMainBack = (LinearLayout) rootView.findViewById(R.id.ll_main_back);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mLlMainBack.setVisibility(View.GONE);
        mTvTitle.setText("我的");
    }

    private void initView(View mContentView) {
        // Created first because setData uses it to load the avatar at 180 by 180.
        faceLoaderImage = new LoaderImage(getActivity(), 180, 180,
                LoaderImage.userHeadImageOptions);
        mrlPersonerNickname = (RelativeLayout) mContentView.findViewById(R.id.rl_personer_nickname);
        mrlPersonerNickname.setOnClickListener(this);
        mIvMineAccountPicture = (UserHeadImage) mContentView.findViewById(R.id.iv_mine_account_picture);
        mIvMineAccountPicture.setOnClickListener(this);
        ivMineEnter = (ImageView) mContentView.findViewById(R.id.iv_mine_enter);
        ivMineEnter.setOnClickListener(this);
        mTvMineUsername = (TextView) mContentView.findViewById(R.id.tv_mine_username);
        mTvMineNickname = (TextView) mContentView.findViewById(R.id.tv_mine_nickname);
        mTvMineIntegral = (TextView) mContentView.findViewById(R.id.tv_mine_integral);
        mLlMineYeji = (LinearLayout) mContentView.findViewById(R.id.ll_mine_yeji);
        mLlMineYeji.setOnClickListener(this);
        mLlMineNewMessage = (LinearLayout) mContentView.findViewById(R.id.ll_new_message);
        mLlMineNewMessage.setOnClickListener(this);
        // No listener is set here; setData attaches it, so this row does nothing before the first
        // load.
        mLlMyReservation = (LinearLayout) mContentView.findViewById(R.id.ll_my_reservation);
        mViewReservation = mContentView.findViewById(R.id.view_reservation);
        // Like the reservation row, this row gets its listener and visibility only in setData.
        mLlSalaryQuery = (LinearLayout) mContentView.findViewById(R.id.ll_salary_query);
        mViewSalaryQuery = mContentView.findViewById(R.id.view_salary_query);
        mLlContactRealnameAuthentication = (LinearLayout) mContentView.findViewById(R.id.ll_contact_realname_authentication);
        mLlContactRealnameAuthentication.setOnClickListener(this);
        mIvContactRealnameAuthentication = (ImageView) mContentView.findViewById(R.id.iv_contact_realname_authentication);
        mTvContactRealnameAuthentication = (TextView) mContentView.findViewById(R.id.tv_contact_realname_authentication);
        mTvAuthentication = (TextView) mContentView.findViewById(R.id.tv_authentication);
        mTvAuthenticationArrow = (ImageView) mContentView.findViewById(R.id.iv_authentication_arrow);
        mLlMineAttention = (LinearLayout) mContentView.findViewById(R.id.ll_mine_attention);
        mLlMineAttention.setOnClickListener(this);
        mLlMineCache = (LinearLayout) mContentView.findViewById(R.id.ll_mine_cache);
        mLlMineCache.setOnClickListener(this);
        llCall = (LinearLayout) mContentView.findViewById(R.id.ll_call);
        llCall.setOnClickListener(this);
        mLlMyServices = (LinearLayout) mContentView.findViewById(R.id.ll_my_services);
        mLlMyServices.setOnClickListener(this);
        mLlMineSet = (LinearLayout) mContentView.findViewById(R.id.ll_mine_set);
        mLlMineSet.setOnClickListener(this);
        // Shown from the start; setData later decides its label, icon and enabled state.
        mLlContactRealnameAuthentication.setVisibility(View.VISIBLE);
        mtvCache = (TextView) mContentView.findViewById(R.id.tv_cache);
        // mtvCache is assigned on the line above, and getCache writes to it, so this call must
        // stay after that lookup.
        getCache();
    }
    @Override
    public void onClickEvent(View view) {
        // Chooses the action by the id of the tapped view; ids not listed do nothing.
        switch (view.getId()) {
            case R.id.iv_mine_account_picture:
                // The viewer gets a list holding only the current avatar address, which is null
                // before the first load.
                Intent intenthead = new Intent(getActivity(), PicScanActivity.class);
                ArrayList<String> arr = new ArrayList<String>();
                arr.add(myCenterBean.getUserHeader());
                intenthead.putStringArrayListExtra("img_urls", arr);
                intenthead.putExtra("status", "1");
                startActivity(intenthead);
                break;
            case R.id.rl_personer_nickname:
            // The name row and the arrow lead to the same page and pass the whole bean under
            // "userBean".
            case R.id.iv_mine_enter:
                Bundle bundleIntegral = new Bundle();
                bundleIntegral.putSerializable("userBean", myCenterBean);
                Token.IntentActivity(getActivity(), AccountDetailActivity.class, bundleIntegral);
                break;
            case R.id.ll_new_message:
                Token.IntentActivity(getActivity(), NewMessageActivity.class, null);
                break;
            case R.id.ll_my_reservation:
                Token.IntentActivity(getActivity(), MyReservationTabFragActivity.class, null);
                break;
            case R.id.ll_salary_query:
                Bundle bundleSalary = new Bundle();
                // Uses the address kept by the last setData, so it may be null.
                bundleSalary.putString("salary_url", secrecyUrl);
                Token.IntentActivity(getActivity(), ConfidentialityAgreementActivity.class, bundleSalary);
                break;
            case R.id.ll_contact_realname_authentication://我的客户与实名认证
                // The branch follows the label setData wrote: identity "1" sets 实名认证 and opens
                // authentication, while 我的客户 opens the client list with userName as "userPhone"
                // and isCheck false.
                if ("我的客户".equals(mTvContactRealnameAuthentication.getText())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userPhone",myCenterBean.getUserName());
                    bundle.putBoolean("isCheck",false);
                    Token.IntentActivity(getActivity(), MyClientActivity.class,bundle);
                } else {
                    Token.IntentActivity(getActivity(), RealNameAuthenticationActivity.class, null);
                }
                break;
            case R.id.ll_mine_yeji://个人业绩
                // serverUrl is empty before a load or when the reply lacks it, so the page is not
                // opened and a retry toast is shown.
                if (!TextUtils.isEmpty(myCenterBean.getServerUrl())) {
                    Bundle bundleAccount = new Bundle();
                    bundleAccount.putString("identityCard", myCenterBean.getIdentityCard());
                    bundleAccount.putString("serverUrl", myCenterBean.getServerUrl());
                    Token.IntentActivity(getActivity(), IndividualPerformanceActivity.class, bundleAccount);
                } else {
                    showToastMessage("请稍后再试");
                }
                break;
            case R.id.ll_my_services:
                Token.IntentActivity(getActivity(), MyServicesActivity.class, null);
                break;
            case R.id.ll_mine_attention:
                Token.IntentActivity(getActivity(), MyAttentionActivity.class, null);
                break;
            case R.id.ll_mine_cache://清除缓存
                // The fragment itself is passed as the dialog's PasswordCallDialogView.
                final PasswordCallDialog passwordCallDialog = new PasswordCallDialog(getActivity(), this, "确定清除缓存吗？", "确定");
                passwordCallDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting files runs off the UI thread; the toast and label must go back
                        // through runOnUiThread because views may only be touched there.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                CacheManager.cleanInternalCache(getActivity());
                                CacheManager.cleanExternalCache(getActivity());

                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), "清除缓存成功!", Toast.LENGTH_LONG).show();
                                        // Recomputes the size so the label shows what is left
                                        // after clearing.
                                        getCache();
                                    }
                                });
                            }
                        }).start();
                    }
                });
                passwordCallDialog.show();
                break;
            case R.id.ll_call:
                Token.IntentActivity(getActivity(), ContactCustomerServiceActivity.class, null);
                break;
            case R.id.ll_mine_set:
                Token.IntentActivity(getActivity(), SetActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.activity_mine;
    }

    @Override
    public void setData(MineActivityBean myCenterBean) {
        // A null argument leaves the previously stored bean in the field, and that bean is shown.
        if (myCenterBean != null) {
            this.myCenterBean = myCenterBean;
        }
        // Rebinding the parameter to the field makes the rest of the method read the stored bean,
        // whether it is new or kept.
        myCenterBean = this.myCenterBean;
        faceLoaderImage.load(mIvMineAccountPicture, myCenterBean.getUserHeader());
        mIvMineAccountPicture.UserHeadShow();
        mTvMineUsername.setText(myCenterBean.getUserName());
        if (StringUtil.isEmpty(myCenterBean.getUserNick())) {
            mTvMineNickname.setText("昵称：未设置");
            // An empty nick also clears the nick name stored through Token.
            Token.setNick_name("");
        } else {
            mTvMineNickname.setText("昵称：" + myCenterBean.getUserNick());
        }
        if (StringUtil.isEmpty(myCenterBean.getIntegral())) {
            mTvMineIntegral.setText("积分：0");
        } else {
            mTvMineIntegral.setText("积分：" + myCenterBean.getIntegral());
        }
        //是否有个人业绩
        if ("0".equals(myCenterBean.getPersonalYeJi())) {
            mLlMineYeji.setVisibility(View.GONE);
        } else {
            mLlMineYeji.setVisibility(View.VISIBLE);
        }
        // Visibility is reset on each call because the failed status below hides the arrow, and a
        // later good status must show it again.
        mLlContactRealnameAuthentication.setVisibility(View.VISIBLE);
        mTvAuthenticationArrow.setVisibility(View.VISIBLE);
        //身份
        if ("1".equals(myCenterBean.getIdentity())) {
            //实名认证
            mTvAuthentication.setVisibility(View.VISIBLE);
            // onClickEvent compares this label text to pick a destination, so the two strings must
            // stay equal.
            mTvContactRealnameAuthentication.setText("实名认证");
            mIvContactRealnameAuthentication.setImageResource(R.drawable.icon_confirm);
            // "1" and "2" keep the entry clickable and its arrow shown. Any other value, missing
            // included, shows the failed status, hides the arrow and disables the entry.
            if ("1".equals(myCenterBean.getRealAuthentication())) {
                //未认证
                mTvAuthentication.setText("");
                mLlContactRealnameAuthentication.setEnabled(true);
            } else if ("2".equals(myCenterBean.getRealAuthentication())) {
                //已认证
                mTvAuthentication.setText("已认证");
                mLlContactRealnameAuthentication.setEnabled(true);
            } else {
                //认证未通过
                mTvAuthentication.setText("认证未通过");
                // Hiding the arrow and disabling the row make the failed status a dead end with no
                // tap action.
                mTvAuthenticationArrow.setVisibility(View.GONE);
                mLlContactRealnameAuthentication.setEnabled(false);
            }
        } else {
            //我的客户
            mTvContactRealnameAuthentication.setText("我的客户");
            mIvContactRealnameAuthentication.setImageResource(R.drawable.icon_contact);
            mTvAuthentication.setVisibility(View.GONE);
        }
        //个人预约查询
        if ("0".equals(myCenterBean.getSubscribeQuery())) {
            //没有权限
            mLlMyReservation.setVisibility(View.GONE);
            mViewReservation.setVisibility(View.GONE);
        } else if ("1".equals(myCenterBean.getSubscribeQuery())) {
            //有权限
            mLlMyReservation.setVisibility(View.VISIBLE);
            mViewReservation.setVisibility(View.VISIBLE);
            mLlMyReservation.setOnClickListener(this);
        } else {
            mLlMyReservation.setVisibility(View.GONE);
            mViewReservation.setVisibility(View.GONE);
        }
        // The listener is attached whatever the flag; a hidden row cannot be tapped, so this only
        // matters when it is shown.
        mLlMyReservation.setOnClickListener(this);
        //个人薪资查询
        if ("0".equals(myCenterBean.getSalaryQuery())) {
            //无权限
            mLlSalaryQuery.setVisibility(View.GONE);
            mViewSalaryQuery.setVisibility(View.GONE);
        } else if ("1".equals(myCenterBean.getSalaryQuery())) {
            //有权限
            mLlSalaryQuery.setVisibility(View.VISIBLE);
            mViewSalaryQuery.setVisibility(View.VISIBLE);
            secrecyUrl = myCenterBean.getSecrecyUrl();
            mLlSalaryQuery.setOnClickListener(this);
        } else {
            mLlSalaryQuery.setVisibility(View.GONE);
            mViewSalaryQuery.setVisibility(View.GONE);
        }
        // The address is kept whatever the salary flag, so a later tap always reads the latest
        // value.
        secrecyUrl = myCenterBean.getSecrecyUrl();
        mLlSalaryQuery.setOnClickListener(this);
    }
}
