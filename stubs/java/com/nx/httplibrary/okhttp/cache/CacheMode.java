// Stand-in for the com.nx.httplibrary library: cache policies of a request.
package com.nx.httplibrary.okhttp.cache;

public enum CacheMode {
    /**
     * Every successful reply (resCode "0000" for NXResponse and BaseBean bodies) is stored; when the
     * request fails, the stored reply is delivered instead.
     */
    REQUEST_FAILED_READ_CACHE
}
