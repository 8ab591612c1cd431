/*
 * Account detail screen that shows nickname, points, avatar and gender from a serialized
 * MineActivityBean passed in the launching intent. The user can change avatar, nickname and gender
 * from here. Tapping the avatar row opens a dialog that calls back into getfromePhoto or
 * doPickPhotoFromGallery. The picked file then flows through pickCallback to uploadpic, which
 * posts it and reports the outcome through handler toasts. A gender choice is only held in sexType
 * and is sent through AccountDetailPresent when back is pressed. Nickname edits happen in
 * NicknameActivity, and onResume rereads the nickname from Token on return.
 */
package com.zenlavo.mvp.Activity.AccountDetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Mine.MineActivityBean;
import com.zenlavo.mvp.Activity.Nickname.NicknameActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Dialog.HeadPortraitDialog.HeadPortraitDialog;
import com.zenlavo.mvp.Dialog.HeadPortraitDialog.HeadPortraitView;
import com.zenlavo.mvp.UI.UserHeadImage;
import com.zenlavo.mvp.Utils.CommonUtils;
import com.zenlavo.mvp.Utils.FetchImageUtils;
import com.zenlavo.mvp.Utils.LoaderImage;
import com.zenlavo.mvp.Utils.asynchttp.AsyncHttpClient;
import com.zenlavo.mvp.Utils.asynchttp.AsyncHttpResponseHandler;
import com.zenlavo.mvp.Utils.asynchttp.RequestParams;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：账户详情
 **/
public class AccountDetailActivity extends EduActivity implements HeadPortraitView, AccountDetailView {
    private TextView mTvTitle;
    /*** 昵称*/
    private TextView mTvMineAccountDetailNickname;
    /*** 积分*/
    private TextView mTvMineAccountDetailIntegral;
    /*** 头像*/
    private UserHeadImage ivMineAccountDetailHeadPortraitEnter;
    private RelativeLayout rlMineAccountDetailHeadPortrait;
    private RelativeLayout rlMineAccountDetailNickname;
    private RelativeLayout mRlMineAccountDetailIntegral;
    private RadioGroup mRgMineAccountDetailSex;
    /**
     * Created lazily on the first avatar-row tap; onActivityResult forwards results only once it
     * exists.
     */
    private FetchImageUtils mImageUtil;
    private ImageView ivMineAccountDetailNicknameEnter;
    private RadioButton mRgDetailMan;
    private RadioButton mRgDetailWoman;

    /**
     * Gender chosen on this screen as "1" (male) or "2" (female); it stays null until the radio
     * group reports a check, and packageDataSubmit skips the update while it is null.
     */
    private String sexType;
    /**
     * Avatar URL returned by the last successful upload.
     */
    private String headPic;
    /**
     * Profile data from the intent; its sex value is the baseline packageDataSubmit compares
     * sexType against.
     */
    private MineActivityBean userBean;
    private LoaderImage loaderImage = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("账户详情");
    }

    @Override
    public void initView() {
        loaderImage = new LoaderImage(this);
        mTvMineAccountDetailNickname = (TextView) findViewById(R.id.tv_mine_account_detail_nickname);
        mTvMineAccountDetailIntegral = (TextView) findViewById(R.id.tv_mine_account_detail_integral);
        ivMineAccountDetailHeadPortraitEnter = (UserHeadImage) findViewById(R.id.iv_mine_account_detail_head_portrait);
        rlMineAccountDetailHeadPortrait = (RelativeLayout) findViewById(R.id.rl_mine_account_detail_head_portrait);
        rlMineAccountDetailHeadPortrait.setOnClickListener(this);
        rlMineAccountDetailNickname = (RelativeLayout) findViewById(R.id.rl_mine_account_detail_nickname);
        rlMineAccountDetailNickname.setOnClickListener(this);
        mRlMineAccountDetailIntegral = (RelativeLayout) findViewById(R.id.rl_mine_account_detail_integral);
        mRlMineAccountDetailIntegral.setOnClickListener(this);
        mRgMineAccountDetailSex = (RadioGroup) findViewById(R.id.rg_mine_account_detail_sex);
        mRgDetailMan = (RadioButton) findViewById(R.id.rb_detail_man);
        mRgDetailWoman = (RadioButton) findViewById(R.id.rb_detail_woman);

        Drawable drawable = getResources().getDrawable(R.drawable.selector_acount_sex);
        assert drawable != null;
        // setCompoundDrawables uses the drawable's bounds as they are, so each icon is sized here
        // to a 16dp square before being attached.
        drawable.setBounds(0, 0, CommonUtils.dp2px(AccountDetailActivity.this, 16), CommonUtils.dp2px(AccountDetailActivity.this, 16));

        // A second, separately loaded drawable is used for the other button, so the two buttons do
        // not share one drawable's state and bounds.
        Drawable drawable2 = getResources().getDrawable(R.drawable.selector_acount_sex);
        drawable2.setBounds(0, 0, CommonUtils.dp2px(AccountDetailActivity.this, 16), CommonUtils.dp2px(AccountDetailActivity.this, 16));

        mRgDetailMan.setCompoundDrawablePadding(CommonUtils.dp2px(AccountDetailActivity.this, 6));
        mRgDetailWoman.setCompoundDrawablePadding(CommonUtils.dp2px(AccountDetailActivity.this, 6));

        mRgDetailMan.setCompoundDrawables(drawable, null, null, null);
        mRgDetailWoman.setCompoundDrawables(drawable2, null, null, null);

        /*** 性别，男生 1，女生 2*/
        mRgMineAccountDetailSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_detail_man:
                        sexType = "1";
                        break;
                    case R.id.rb_detail_woman:
                        sexType = "2";
                        break;
                }
            }
        });

        // The launching intent must carry extras holding a serialized "userBean".
        userBean = (MineActivityBean) getIntent().getExtras().getSerializable("userBean");
        // Empty or "0" leaves both buttons unchecked; "1" checks male and any other value checks
        // female, e.g. "2" checks the woman button.
        if (!TextUtils.isEmpty(userBean.getSex()) && !"0".equals(userBean.getSex())) {
            mRgMineAccountDetailSex.check("1".equals(userBean.getSex()) ? R.id.rb_detail_man : R.id.rb_detail_woman);
        }
        mTvMineAccountDetailIntegral.setText(userBean.getIntegral());

        //设置用户头像
        loaderImage.load(ivMineAccountDetailHeadPortraitEnter, userBean.getUserHeader());

        // Nickname priority: the token's nickname, then the bean's userNick, else the placeholder
        // 未设置 ("not set").
        if (!StringUtil.isEmpty(Token.getNick_name())) {
            mTvMineAccountDetailNickname.setText(Token.getNick_name());
        } else if (!StringUtil.isEmpty(userBean.getUserNick())) {
            mTvMineAccountDetailNickname.setText(userBean.getUserNick());
        } else {
            mTvMineAccountDetailNickname.setText("未设置");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a nickname saved in NicknameActivity on return; an empty token nickname keeps
        // whatever initView showed.
        if (!StringUtil.isEmpty(Token.getNick_name())) {
            mTvMineAccountDetailNickname.setText(Token.getNick_name());
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_account_detail_head_portrait:
                //修改头像
                if (mImageUtil == null) {
                    mImageUtil = new FetchImageUtils(this);
                }
                HeadPortraitDialog headPortraitDialog = new HeadPortraitDialog(this, this);
                headPortraitDialog.show();
                break;
            case R.id.rl_mine_account_detail_nickname:
                //修改昵称
                if (StringUtil.isEmpty(Token.getNick_name())) {
                    Token.IntentActivity(this, NicknameActivity.class, null);
                } else {
                    MyToast.DefaultmakeText(this, "昵称只能设置一次！", Toast.LENGTH_SHORT);
                }
                break;

        }
    }

    @Override
    public void getfromePhoto() {
        mImageUtil.doTakePhoto(pickCallback);
    }

    @Override
    public void doPickPhotoFromGallery() {
        mImageUtil.doPickPhotoFromGallery(pickCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the image helper only after the avatar row has been tapped and the helper
        // exists.
        if (mImageUtil != null) {
            mImageUtil.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns upload outcomes into toasts: what 0 shows "avatar uploaded", 1 shows "avatar upload
     * failed". Both the pick callback and the upload response send these messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(AccountDetailActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(AccountDetailActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private FetchImageUtils.OnPickFinishedCallback pickCallback = new FetchImageUtils.OnPickFinishedCallback() {

        @Override
        public void onPickSuccessed(File file, final Bitmap bm) {
            // A missing file or bitmap counts as a failed upload and shows message 1.
            if (file == null || bm == null) {
                handler.sendEmptyMessage(1);
            } else {
                uploadpic(file, bm);
            }
        }

        @Override
        public void onPickFailed() {
            handler.sendEmptyMessage(1);
        }
    };

    private void uploadpic(final File file, final Bitmap bitmap) {
        // Only a file that exists and is non-empty is sent; otherwise a "file does not exist"
        // toast is shown and no request is made.
        if (file.exists() && file.length() > 0) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            try {
                params.put("token", Token.getToken());
                params.put("appid", "1");
                params.put("phone_system", "1");
                params.put("version_code", ConstantValue.version_code);
                params.put("upfile", file);
                params.put("route", ConstantValue.UploadUrl);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            client.post(ConstantValue.ServerURL, params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    // A null or empty body sends no handler message, so no toast appears.
                    if (content != null && !content.equals("")) {
                        try {
                            JSONObject dataJson = new JSONObject(content);
                            // resCode "0000" marks success. data holds a nested JSON string whose
                            // header_img becomes the shown avatar and is stored in Token. Any
                            // other code shows the failure toast.
                            if (dataJson.getString("resCode").equals("0000")) {
                                String string = dataJson.getString("data");
                                JSONObject js = new JSONObject(string);
                                headPic = js.getString("header_img");
                                loaderImage.load(ivMineAccountDetailHeadPortraitEnter, headPic);
                                Token.setHeader_img(headPic);
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {

                    // Transport failures show a generic 失败 ("failed") toast, not the handler's
                    // upload-failure message.
                    MyToast.DefaultmakeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT);
                    super.onFailure(error, content);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            MyToast.DefaultmakeText(getApplicationContext(), "文件不存在", Toast.LENGTH_SHORT);
        }
    }


    @Override
    public void onBackPressed() {
        // Back press submits a pending gender change and then finishes, instead of calling the
        // default back handling.
        packageDataSubmit();
    }

    /**
     * 整包资料
     */
    private void packageDataSubmit() {
        // Sends an update only when a gender was chosen and differs from the bean. For example,
        // with bean sex "1", tapping woman sets sexType to "2" and calls modifyGender("2").
        // finish() runs right after, without waiting for the reply.
        if (null != sexType && !sexType.equals(userBean.getSex())) {
            // A fresh presenter is built for this single request, tagged with this activity as its
            // context.
            AccountDetailPresent present = new AccountDetailPresent(this, this);
            present.modifyGender(sexType);
        }
        finish();
    }

    /**
     * 修改资料成功
     */
    @Override
    public void modifySuccess() {
        MyToast.DefaultmakeText(this, "修改资料成功", Toast.LENGTH_SHORT);
    }

    /**
     * 修改资料失败
     */
    @Override
    public void modifyFail() {
        MyToast.DefaultmakeText(this, "修改资料失败", Toast.LENGTH_SHORT);
    }
}
