// Stand-in for the com.nx.httplibrary library: the base of a request (URL and its own form parameters), given to onStart.
package com.nx.httplibrary.okhttp.request.base;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<String, String>();

    protected Request(String url) {
        this.url = url;
    }
}
