// Stand-in for the com.nx.commonlibrary library: holds the application context given by the app's Application class.
package com.nx.commonlibrary.BaseToken;

import android.content.Context;

public class BaseToken {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
