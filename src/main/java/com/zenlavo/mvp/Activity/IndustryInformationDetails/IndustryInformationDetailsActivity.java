/*
 * Shows one article and lets the user follow or unfollow it. contentId is read from the id extra
 * in initHeadData and must be set before initData passes it to launch. The loaded details arrive
 * in setViewData with the read count, follow state, attention type and page URL. A tap on the
 * follow area sends the opposite of the current state with the stored attentionType. Only
 * setAttentionOK, after the server accepts, flips the icon and isAttention.
 */
package com.zenlavo.mvp.Activity.IndustryInformationDetails;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsBean;
import com.zenlavo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsPresenter;
import com.zenlavo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsView;
import com.zenlavo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;

import java.io.File;

/**
 * One article: its read count, the follow toggle and the article page in a WebView. The article
 * counterpart of IjkPlayerActivity, without the player.
 */
public class IndustryInformationDetailsActivity extends EduActivity<VideoArticelDetailsPresenter> implements VideoArticelDetailsView {
    private TextView mTvViews;
    private ImageView mIvAttention;
    private View mLlAttention;
    private WebView mWebDetails;
    private String contentId;
    /**
     * Set from isFocus in setViewData and flipped in setAttentionOK, after the server accepts it.
     */
    private boolean isAttention = false;
    /**
     * Taken from the loaded details and sent back with each follow request. It stays null until
     * setViewData has run.
     */
    private String attentionType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_industry_details;
    }

    @Override
    public void initView() {
        mTvViews = (TextView) findViewById(R.id.tv_details_views);
        mLlAttention = findViewById(R.id.ll_details_attention);
        mIvAttention = (ImageView) findViewById(R.id.iv_details_attention);
        mWebDetails = (WebView) findViewById(R.id.web_details);
        // Links open inside this WebView.
        mWebDetails.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, "资讯详情");
        contentId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {
        mLlAttention.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.launch(contentId);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.ll_details_attention) {
            // "1" follows, "0" unfollows; the icon changes in setAttentionOK.
            mPresenter.getAttention(contentId, attentionType, isAttention ? "0" : "1");
        }
    }

    @Override
    public void setViewData(VideoArticelDetailsBean bean) {
        attentionType = bean.getAttentionType();
        mTvViews.setText(bean.getReadNum());
        // Only the exact string "1" counts as followed; null or any other value shows the
        // not-followed icon.
        showAttention("1".equals(bean.getIsFocus()));
        // An empty or missing URL leaves the WebView blank instead of loading it.
        if (!StringUtil.isEmpty(bean.getUrl())) {
            mWebDetails.loadUrl(bean.getUrl());
        }
    }

    @Override
    public void setLinkOK() {

    }

    @Override
    public void setAttentionOK() {
        // Flips from the state held locally, not from a server value. After a request that sent
        // "1", isAttention was false and becomes true.
        showAttention(!isAttention);
    }

    private void showAttention(boolean focus) {
        isAttention = focus;
        mIvAttention.setBackgroundResource(focus ? R.drawable.icon_concern : R.drawable.icon_not_concern_orange);
    }

    @Override
    public void displayDoc(File cacheFile) {

    }
}
