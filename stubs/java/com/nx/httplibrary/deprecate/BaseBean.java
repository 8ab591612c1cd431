// Stand-in for the com.nx.httplibrary library: the base of the reply beans (top-level resCode and resMsg).
package com.nx.httplibrary.deprecate;

public class BaseBean {
    private String resCode;
    private String resMsg;

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }
}
