/*
 * Binds each recommended video of the home list to a grid cell and opens the player on tap.
 * CommonAdapter calls convert with the cell's item. The thumbnail loads through NXGlide and the
 * title comes from newsName.
 */
package com.zenlavo.mvp.Activity.Home;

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

/**
 * Grid cells of the recommended videos under the home list: thumbnail and title. A tap opens the
 * player for that video.
 */
public class FootVideoAdapter extends CommonAdapter<HomeListBean.DataBean.RecomendListBean> {

    public FootVideoAdapter(Context context, List<HomeListBean.DataBean.RecomendListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, final HomeListBean.DataBean.RecomendListBean item) {
        ImageView thumbnail = (ImageView) helper.getView(R.id.iv_footer_video);
        NXGlide.loadRectImg(item.getThumbnail(), thumbnail);
        helper.setText(R.id.tv_footer_video, item.getNewsName());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is handed the video's id and title under these two key names.
                Bundle b = new Bundle();
                b.putString("contentId", item.getContentId());
                b.putString("newsName", item.getNewsName());
                Token.IntentActivity(context, IjkPlayerActivity.class, b);
            }
        });
    }
}
