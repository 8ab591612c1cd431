/*
 * Binds each recommended article to an item_list row (avatar, author, publish time, title,
 * thumbnail and like count) and opens the article's detail screen, passing its content id as "id",
 * when the row is tapped.
 */
package com.zenlavo.mvp.Activity.Home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.IndustryInformationDetails.IndustryInformationDetailsActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class HomeFragmentAdapter extends CommonAdapter<HomeListBean.DataBean.RecomendListBean> {
    private Context mcontext;

    public HomeFragmentAdapter(Context context, List<HomeListBean.DataBean.RecomendListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.mcontext = context;
    }

    @Override
    public void convert(int position, ViewHolder helper, final HomeListBean.DataBean.RecomendListBean item) {
        ImageView headImage = (ImageView) helper.getView(R.id.item_account_picture);
        // NXGlide loads the author avatar here and the rectangular thumbnail below.
        NXGlide.loadHeadImg(item.getHeaderImg(),headImage);
        helper.setText(R.id.item_username, item.getAuthorName());
        helper.setText(R.id.item_data, item.getPublishTime());
        helper.setText(R.id.tv_industrycontent, item.getNewsName());
        ImageView view = (ImageView) helper.getView(R.id.iv_industrimg);
        NXGlide.loadRectImg(item.getThumbnail(),view);
        helper.setText(R.id.item_thumb_up_for, item.getLikedNum());
        // Set again on every bind because row views are reused, and each listener must capture the
        // item currently shown.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getContentId());
                Token.IntentActivity(mcontext, IndustryInformationDetailsActivity.class, bundle);
            }
        });
    }
}
