// Stand-in for the com.nx.httplibrary library: the parsed reply (or the error) handed to the callbacks.
package com.nx.httplibrary.okhttp.model;

import com.nx.httplibrary.deprecate.BaseBean;
import com.nx.httplibrary.deprecate.NXResponse;

public class Response<T> {
    private final T body;
    private Throwable exception;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public Throwable getException() {
        return exception;
    }

    /** No exception and, for a BaseBean or NXResponse body, resCode "0000". */
    public boolean isSuccessful() {
        if (exception != null) {
            return false;
        }
        if (body instanceof BaseBean) {
            return "0000".equals(((BaseBean) body).getResCode());
        }
        if (body instanceof NXResponse) {
            return ((NXResponse) body).isSucceed();
        }
        return true;
    }
}
