/*
 * Binds each recommended-video item to a list row. The row gets the title, the publish time, a
 * type label and a thumbnail loaded through NXGlide, and the whole row gets a click handler. A
 * click opens IjkPlayerActivity through Token.IntentActivity, passing the item's contentId and
 * newsName in a bundle.
 */
package com.zenlavo.mvp.Activity.Home.VideoList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class VideoListAdapter extends CommonAdapter<VideoListBean.DataBean.ListBean> {

    public VideoListAdapter(Context context, List<VideoListBean.DataBean.ListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, final VideoListBean.DataBean.ListBean item) {

        helper.setText(R.id.tv_title,item.getNewsName());
        helper.setText(R.id.tv_time,item.getPublishTime());
        // Only content type "2" gets a type label; other rows clear the one a reused view shows.
        if ("2".equals(item.getContentType()))
        helper.setText(R.id.tv_type,"视频");
        else
        helper.setText(R.id.tv_type,"");
        ImageView headImage = (ImageView) helper.getView(R.id.iv_picture);
        NXGlide.loadRectImg(item.getThumbnail(), headImage);
        // The listener is set again on every bind, so a reused row view always opens the item it
        // currently shows. item is final so the anonymous listener can capture it.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b =new Bundle();
                b.putString("contentId",item.getContentId());
                b.putString("newsName",item.getNewsName());
                Token.IntentActivity(context, IjkPlayerActivity.class,b);
            }
        });
    }
}
