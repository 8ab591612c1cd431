// Stand-in for the com.nx.httplibrary library: the one callback supertype that PostRequest.execute takes.
package com.nx.httplibrary.okhttp.callback;

import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Called on the main thread: onStart, then onSuccess or onError, then onFinish. */
public interface Callback<T> {
    void onStart(Request request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** The body type T: the first type argument found up the generic superclass chain of the callback class. */
    static Type bodyTypeOf(Class<?> callbackClass) {
        Type type = callbackClass.getGenericSuperclass();
        while (type instanceof Class && type != Object.class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
