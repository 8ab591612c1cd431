/*
 * Binds honour ranking rows into item_wallfame, which holds two row styles. Position 0 uses the
 * rl_one top block and every other row uses ll_second. The type value set by the activity picks
 * the individual (0) or workplace (non-zero) style, and the workplace style hides the avatar and
 * workplace text. Rank labels come from the row position.
 */
package com.zenlavo.mvp.Activity.WallFame;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class WallfameAdapter extends CommonAdapter<WallFameBean.DataBean> {
    /**
     * 0 selects the individual style and any other value selects the workplace style; the activity
     * sets it before each setData.
     */
    private int type =0;
    public WallfameAdapter(Context context, List<WallFameBean.DataBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }
    public void setType(int type){
        this.type = type;
    }
    /**
     * setBackground(Drawable) needs API 16, the level this annotation names.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void convert(int position, ViewHolder helper, WallFameBean.DataBean item) {
        if(position == 0){
            // Rows are recycled, so both blocks' visibility is set on every bind.
            helper.setVisibility(R.id.rl_one, View.VISIBLE);
            helper.setVisibility(R.id.ll_second, View.GONE);
            ImageView headImageone = helper.getView(R.id.iv_one_picture);
            NXGlide.loadHeadImg(item.getHonorHead(), headImageone);
            // Both branches set the same name text.
            if(type==0){
                helper.setText(R.id.tv_one_name, item.getHonorName());
            }else{
                helper.setText(R.id.tv_one_name, item.getHonorName());
            }
            helper.setText(R.id.tv_one_achievement, item.getHonorMoney()+"");

        }else{
            helper.setVisibility(R.id.rl_one, View.GONE);
            helper.setVisibility(R.id.ll_second, View.VISIBLE);
            if(type==0){
                // Shown again explicitly because a recycled row may have been hidden while in the
                // workplace style.
                helper.setVisibility(R.id.iv_second_picture, View.VISIBLE);
                helper.setVisibility(R.id.tv_second_workplace, View.VISIBLE);
                helper.setText(R.id.tv_second_name, item.getHonorName());
                helper.setText(R.id.tv_second_workplace, item.getHonorWorkPlace());
                ImageView headImagesecond = helper.getView(R.id.iv_second_picture);
                NXGlide.loadHeadImg(item.getHonorHead(), headImagesecond);
            }else {
                helper.setText(R.id.tv_second_name, item.getHonorName());
                helper.setVisibility(R.id.iv_second_picture, View.GONE);
                helper.setVisibility(R.id.tv_second_workplace, View.GONE);
            }

            helper.setText(R.id.tv_second_achievement, item.getHonorMoney()+"");

            // Rank label: positions 1 and 2 get medal drawables and no text. Later rows show their
            // 1-based rank, e.g. position 3 shows "4".
            TextView tvlevel = helper.getView(R.id.tv_second_level);
            // Cleared first so a recycled row from position 3 or later does not keep its rank
            // number.
            helper.setText(R.id.tv_second_level, "");
            if(position==1){
                tvlevel.setBackground(this.context.getResources().getDrawable(R.drawable.icon_runner_up));
            }
            if(position==2){
                tvlevel.setBackground(this.context.getResources().getDrawable(R.drawable.icon_third));
            }
            if(position>2){
                // A white background replaces any medal drawable left on a recycled label.
                tvlevel.setBackgroundColor(this.context.getResources().getColor(R.color.white));
                helper.setText(R.id.tv_second_level, (position+1)+"");
            }
        }



    }


}
