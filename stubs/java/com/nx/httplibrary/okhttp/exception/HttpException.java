// Stand-in for the com.nx.httplibrary library: the error carried by a failed Response.
package com.nx.httplibrary.okhttp.exception;

public class HttpException extends Exception {

    public enum ERRORTYPE {
        OTHER_ERROR
    }

    public HttpException(ERRORTYPE type, String message) {
        super(message);
    }
}
