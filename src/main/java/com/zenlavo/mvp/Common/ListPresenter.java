/*
 * Builds one POST to ServerURL from the token, a route and extra key/value pairs, and passes the
 * response's data.list rows to a ListDataView or shows the server message. Requests are tagged
 * with the context so that onActivityDestroy can cancel them.
 */
package com.zenlavo.mvp.Common;

import android.content.Context;

import com.zenlavo.mvp.Bean.Token;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the list (data.list) of one route for a list screen.
 */
public class ListPresenter extends BasePresenter<ListDataView> {

    public ListPresenter(Context context, ListDataView view) {
        super(context, view);
    }

    /**
     * @param params key, value, key, value ... sent besides token and route
     */
    public void getLoad(String route, String... params) {
        Map<String, String> map = new HashMap<>();
        map.put("token", Token.getToken());
        map.put("route", route);
        // Pairs are read two at a time and an odd trailing key is dropped. For example, ("page",
        // "1", "size") sends only page=1. A pair named token or route overwrites the values put
        // above.
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(map)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                        // A reply that arrives but is not marked succeeded shows its resMsg, and
                        // setData is not called.
                        if (response.body().isSucceed()) {
                            view.setData(response.body().getListData("list"));
                        } else {
                            view.showToastMessage(response.body().getResMsg());
                        }
                    }
                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels every request tagged with this context, including list loads still in flight.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
