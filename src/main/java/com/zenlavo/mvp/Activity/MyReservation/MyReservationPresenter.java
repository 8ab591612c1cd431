/*
 * Extends the generic list loader so it can also cancel a single reservation. cancel posts token,
 * the cancelMySubscribe route and the reservation id to ConstantValue.ServerURL under the context
 * tag, and always toasts the server's message. On success it calls the inherited getLoad with
 * ConstantValue.mySubscribe, and the view receives the new list through setData.
 */
package com.zenlavo.mvp.Activity.MyReservation;

import android.content.Context;

import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.ListDataView;
import com.zenlavo.mvp.Common.ListPresenter;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's reservations (getLoad(ConstantValue.mySubscribe)) and cancels one by its id.
 */
public class MyReservationPresenter extends ListPresenter {

    public MyReservationPresenter(Context context, ListDataView view) {
        super(context, view);
    }

    /**
     * id is the row's id value. The reload uses the same route the screen loads at start, so if
     * either route changes, the other must change with it or the list will stop matching.
     */
    public void cancel(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.cancelMySubscribe);
        params.put("id", id);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                        view.showToastMessage(response.body().getResMsg());
                        if (response.body().isSucceed()) {
                            // Reloads, so the cancelled reservation leaves the list.
                            getLoad(ConstantValue.mySubscribe);
                        }
                    }
                });
    }
}
