// Stand-in for the com.nx.httplibrary library: a callback whose body is the reply read with Gson into T.
package com.nx.httplibrary.okhttp.callback;

import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.base.Request;

public abstract class JsonCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request request) {
    }

    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}
