/*
 * Loads the mine profile for a MineView. getLoad POSTs the session token and a route to the single
 * server URL, with a cache mode named for reading the cache when the request fails. The callback
 * copies each reply field into a new MineActivityBean and hands it to view.setData. A failed reply
 * shows the server message instead, leaving the view's previous data in place. The request is
 * tagged with the context so onActivityDestroy can cancel it.
 */
package com.zenlavo.mvp.Activity.Mine;

import android.content.Context;

import com.zenlavo.mvp.Activity.Industry.IndustryFramentBean;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePresenter extends BasePresenter
{
    private MineView view;
    private Context context;

    public MinePresenter(Context context, MineView view)
    {
        // The base presenter also receives the view; this class keeps its own typed copy for
        // setData.
        super(view);
        this.context = context;
        this.view = view;
    }

    public void getLoad()
    {
        Map<String, String> params = new HashMap<>();
        // The server decides what to return from the route value, since every call goes to the
        // same ServerURL.
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.MyHomeUrl);
        // The -1 cache time, the cache mode and the context tag are passed to the library
        // unchanged; the tag is what cancelTag later matches.
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    private List<Map<String, String>> maps = new ArrayList<>();
                    private List<IndustryFramentBean> homeBeanList = new ArrayList<IndustryFramentBean>();

                    @Override
                    public void onNuoXinJinFuSuccess(Response<NXResponse> response)
                    {
                        // On success each field is read by its key into a new bean, and the whole
                        // bean replaces the view's data at once.
                        if (response.isSuccessful())
                        {
                            MineActivityBean bean = new MineActivityBean();
                            bean.setUserNick(response.body().getString("userNick"));
                            bean.setUserHeader(response.body().getString("userHeader"));
                            bean.setUserName(response.body().getString("userName"));
                            bean.setIntegral(response.body().getString("integral"));
                            bean.setRealAuthentication(response.body().getString("realAuthentication"));
                            bean.setIdentity(response.body().getString("identity"));
                            bean.setSubscribeQuery(response.body().getString("subscribeQuery"));
                            bean.setSalaryQuery(response.body().getString("salaryQuery"));
                            bean.setSecrecyUrl(response.body().getString("secrecyUrl"));
                            bean.setServerUrl(response.body().getString("serverUrl"));
                            bean.setIdentityCard(response.body().getString("identityCard"));
                            bean.setPersonalYeJi(response.body().getString("personalYeJi"));
                            bean.setSex(response.body().getString("sex"));
                            // The presenter's own field is named explicitly because the callback
                            // object is a different class.
                            MinePresenter.this.view.setData(bean);
                        } else {
                            // No setData call here, so the screen keeps showing its last loaded
                            // profile.
                            MinePresenter.this.view.showToastMessage(response.body().getResMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response)
                    {
                        // Error handling is left to NTCommonCallBack; no bean is built and the
                        // view is not updated.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onActivityResume()
    {

    }

    @Override
    public void onActivityDestroy()
    {
        // Cancels every request tagged with this context, including a getLoad still in flight.
        NXHttpManager.getInstance().cancelTag(context);
    }

}
