/*
 * Fetches one video's details for a VitamioPlayView. load posts the token, the videoId and a route
 * to the shared server URL. On a successful result it copies six string fields into a
 * VitamioPlayBean and passes it to view.getData; on a failed result it shows the server's message.
 * Requests are tagged with this presenter so onActivityDestroy can cancel them.
 */
package com.zenlavo.mvp.Activity.VitamioPlayer;

import android.content.Context;

import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class VitamioPlayPresenter extends BasePresenter {


    private VitamioPlayView view;
    private Context mContext;


    public VitamioPlayPresenter(Context context, VitamioPlayView view) {
        super(view);
        mContext = context;
        this.view = view;
    }

    public void load(String videoId){

        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("videoId", videoId);
        // Every request goes to the same ServerURL, so this route parameter selects the
        // video-detail endpoint.
        params.put("route", ConstantValue.videoDetialUrl);
        // tag(this) below lets onActivityDestroy cancel this request through cancelTag.
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(this)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> data) {

                        // A bean is built only when the body reports success; otherwise the
                        // server's resMsg is shown as a toast.
                        if(data.body().isSucceed()){


                            VitamioPlayBean vitamioPlayBean = new VitamioPlayBean();
                            // Each field is read by its JSON key from the generic response, so the
                            // keys must match the server's names exactly.
                            vitamioPlayBean.setId(data.body().getString("id"));
                            vitamioPlayBean.setIs_liked(data.body().getString("is_liked"));
                            vitamioPlayBean.setUrl(data.body().getString("url"));
                            vitamioPlayBean.setVideo_url(data.body().getString("video_url"));
                            vitamioPlayBean.setReadNum(data.body().getString("readNum"));
                            vitamioPlayBean.setIsFocus(data.body().getString("isFocus"));

                            view.getData(vitamioPlayBean);

                        }else {

                            view.showToastMessage(data.body().getResMsg());

                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> data) {
                        // Errors get only the shared NTCommonCallBack handling.
                        super.onError(data);
                    }

                });


    }
    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels in-flight requests tagged with this presenter so their callbacks don't reach a
        // destroyed view.
        NXHttpManager.getInstance().cancelTag(this);
    }
}
