// Stand-in for the com.nx.httplibrary library: a callback that records the runtime class of its body type T.
package com.nx.httplibrary.deprecate;

import com.nx.httplibrary.okhttp.callback.Callback;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class NXDeprecateCallback<T> implements Callback<T> {
    /** The class of T (NXResponse, a BaseBean subclass ...). */
    protected Class<?> parameterType;

    public NXDeprecateCallback() {
        Type type = Callback.bodyTypeOf(getClass());
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        parameterType = type instanceof Class ? (Class<?>) type : Object.class;
    }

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
