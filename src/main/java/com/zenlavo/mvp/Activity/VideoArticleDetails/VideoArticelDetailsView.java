package com.zenlavo.mvp.Activity.VideoArticleDetails;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.io.File;

/**
 * Callbacks from VideoArticelDetailsPresenter to the video article screen.
 */
public interface VideoArticelDetailsView extends IBaseView {

    /**
     * Called when the details request succeeds.
     */
    void setViewData(VideoArticelDetailsBean videoArticelDetailsBean);

    void setLinkOK();

    /**
     * Called when the server accepts a follow or unfollow request.
     */
    void setAttentionOK();

    void displayDoc(File cacheFile);
}
