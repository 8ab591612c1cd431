/*
 * Shows the signed-in user's QR pass screen. The name comes from the stored token when the views
 * are bound. The presenter is asked to load pass data in initData. When it answers through
 * setData, the returned URL is drawn as a QR code and the department and position texts are
 * filled. setData writes straight into the views that initView binds.
 */
package com.zenlavo.mvp.Activity.AYardPass;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavo.R;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.EduActivity;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

public class AYardPassActivity extends EduActivity<AYardPassPresent> implements AYardPassView{

    private TextView mTvTitle;
    private ImageView mIvCodePicture;
    private TextView mTvName;
    private TextView mTvDepartment;
    private TextView mTvProfessional;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ayardpass;
    }

    @Override
    public void initView() {
        mIvCodePicture = (ImageView) findViewById(R.id.iv_code_picture);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvDepartment = (TextView) findViewById(R.id.tv_department);
        mTvProfessional = (TextView) findViewById(R.id.tv_professional);



        // The name comes from the stored token, not the server response, so it appears before any
        // request returns.
        mTvName.setText(Token.getNick_name());


    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("我的二维码");
    }

    @Override
    protected void initData() {
        mPresenter.getLoad();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(final AYardPassBean.DataBean AYardPass) {

        // The QR code is handled first; the department and position texts are set whether or not
        // the URL was empty.
        make(AYardPass.getQrCodeUrl());
        mTvDepartment.setText(AYardPass.getDepartment());
        mTvProfessional.setText(AYardPass.getPositions());
    }

    /**
     * 生成二维码要输入的内容
     *
     * @param url
     */
    public void make(String url) {

        // An empty URL only shows a "QR code is empty" toast and leaves the image view unchanged.
        if (url.equals("")){
            Toast.makeText(this , "二维码为空!" , Toast.LENGTH_SHORT).show();
        }else {
            // Encodes the URL into a 500 by 500 pixel bitmap that replaces the image view's
            // content.
            Bitmap bitmap = EncodingUtils.createQRCode(url, 500, 500, null);
            mIvCodePicture.setImageBitmap(bitmap);
        }

    }
}
