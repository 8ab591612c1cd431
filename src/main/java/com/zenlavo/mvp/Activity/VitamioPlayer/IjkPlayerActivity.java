/*
 * Shows a video article with a player, a read count, a follow button and an HTML intro. It reads
 * contentId and newsName from the intent extras and asks VideoArticelDetailsPresenter for the
 * article's details. When the details come back, setViewData fills the views, loads the intro
 * WebView and starts a GiraffePlayer on the file URL. The follow button sends a follow or unfollow
 * request based on isAttention, and setAttentionOK flips the icon and the flag once the presenter
 * reports success. Lifecycle, configuration and back-press events reach the player only after it
 * exists, because each handler checks it for null.
 */
package com.zenlavo.mvp.Activity.VitamioPlayer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsBean;
import com.zenlavo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsPresenter;
import com.zenlavo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsView;
import com.zenlavo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;

import java.io.File;

import tcking.github.com.giraffeplayer.GiraffePlayer;

public class IjkPlayerActivity extends EduActivity implements VideoArticelDetailsView {

    /**
     * Stays null until setViewData calls startPlayVideo, which is why every lifecycle forwarder
     * checks it first.
     */
    GiraffePlayer player;

    private ImageView mImgTitle;
    private TextView mTvIjkViews;
    private LinearLayout mLlIjkDetailsAttention;
    private WebView mWebVideo;
    private String mPath;
    private VideoArticelDetailsPresenter presenter;
    private String contentId;//详情
    /**
     * Mirrors the server's follow state: set from isFocus in setViewData, inverted in
     * setAttentionOK, and read by onClickEvent to choose "1" or "0".
     */
    private boolean isAttention = false;
    /**
     * Comes from the details response and is passed unchanged to getAttention; it is null until
     * the details arrive.
     */
    private String attentionType;
    private String newsName;//文章标题

    @Override
    public void initData() {
        // Needs contentId, which initHeadData reads from the intent extras, because launch uses it
        // as the request key.
        presenter = new VideoArticelDetailsPresenter(this, this);
        presenter.launch(contentId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ijk_player;

    }

    @Override
    protected void initHeadData() {
        Bundle bundle = getIntent().getExtras();
        contentId = bundle.getString("contentId");
        // Used later as the player's title in startPlayVideo.
        newsName = bundle.getString("newsName");
    }

    @Override
    public void initView() {
        mWebVideo = (WebView) findViewById(R.id.web_video);//简介
        mTvIjkViews = (TextView) findViewById(R.id.tv_ijk_views);//阅读量
        mLlIjkDetailsAttention = (LinearLayout) findViewById(R.id.ll_ijk_details_attention);//关注
        mImgTitle = (ImageView) findViewById(R.id.iv_ijk_attention);
        ImageView app_video_finish = (ImageView) findViewById(R.id.app_video_finish);
        // The finish image inside the player layout is routed through onClickEvent, which closes
        // the activity.
        app_video_finish.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        mLlIjkDetailsAttention.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.app_video_finish:
                finish();
                break;
            case R.id.ll_ijk_details_attention:
                // Sends "1" to follow when not yet following and "0" to unfollow otherwise; the
                // icon is left alone here and changes only in setAttentionOK.
                if (!isAttention) {
                    presenter.getAttention(contentId, attentionType, "1");
                } else {
                    presenter.getAttention(contentId, attentionType, "0");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null)
            player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null)
            player.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null)
            player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the press, the activity stays open; otherwise,
        // or with no player, normal back handling runs.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }


    private void startPlayVideo() {
        // Needs mPath to be set, so it runs only at the end of setViewData. A new player is built
        // each time it is called.
        player = new GiraffePlayer(this);
        //播放完成回调
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                // Toast reads "playback finished".
                Toast.makeText(getApplicationContext(), "播放完成", Toast.LENGTH_SHORT).show();
            }
        }).onInfo(new GiraffePlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Every info event falls through to default, so none is acted on.
                switch (what) {
                    default:
                        break;
                }


            }
        }).onError(new GiraffePlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                // Each player error shows the same toast asking the user to check the network; the
                // what and extra codes are not inspected.
                Toast.makeText(getApplicationContext(), "网络开小差了,请您检查网络！", Toast.LENGTH_SHORT).show();
            }
        });

        player.play(mPath);//播放网络路径
        player.setTitle(newsName);
    }

    @Override
    public void setViewData(VideoArticelDetailsBean videoArticelDetailsBean) {
        attentionType = videoArticelDetailsBean.getAttentionType();

        mTvIjkViews.setText(videoArticelDetailsBean.getReadNum());
        // Only the exact string "1" counts as followed; "1".equals also copes with a null isFocus,
        // which falls to the not-followed branch.
        if ("1".equals(videoArticelDetailsBean.getIsFocus())) {//已关注
            mImgTitle.setBackgroundResource(R.drawable.icon_concern);
            isAttention = true;
        } else {
            mImgTitle.setBackgroundResource(R.drawable.icon_not_concern_orange);
            isAttention = false;
        }

        mPath = videoArticelDetailsBean.getFileUrl();
        // The intro is loaded only for a non-empty URL. Otherwise the WebView keeps its layout
        // state, and playback still starts below.
        if (!StringUtil.isEmpty(videoArticelDetailsBean.getUrl())) {
            mWebVideo.loadUrl(videoArticelDetailsBean.getUrl());
            mWebVideo.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links tapped in the intro load inside this WebView, and returning true tells
                    // the WebView the app has handled the navigation.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Hides the intro when the page itself fails. This overload of onReceivedError
                    // also fires for failed subresources, which leave it shown.
                    if (request.isForMainFrame()) {
                        mWebVideo.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Playback starts after mPath has been assigned from getFileUrl.
        startPlayVideo();
    }

    @Override
    public void setLinkOK() {

    }

    @Override
    public void setAttentionOK() {
        // Flips the state, assuming the request that succeeded was the opposite of the current
        // state. For example, isAttention false sends "1", and on success the icon becomes
        // icon_concern and the flag becomes true.
        if (isAttention) {
            mImgTitle.setBackgroundResource(R.drawable.icon_not_concern_orange);
            isAttention = false;
        } else {
            mImgTitle.setBackgroundResource(R.drawable.icon_concern);
            isAttention = true;
        }
    }

    @Override
    public void displayDoc(File cacheFile) {

    }
}
