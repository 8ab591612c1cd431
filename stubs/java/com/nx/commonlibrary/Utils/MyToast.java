// Stand-in for the com.nx.commonlibrary library: toast helper.
package com.nx.commonlibrary.Utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    /** Makes the toast, shows it and returns it (some callers show it again, others do not). */
    public static Toast DefaultmakeText(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
        return toast;
    }
}
