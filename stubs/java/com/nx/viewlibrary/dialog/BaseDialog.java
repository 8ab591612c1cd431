// Stand-in for com.nx.viewlibrary's BaseDialog: a plain Dialog that is the click listener of its views.
package com.nx.viewlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onClick(View v) {
    }
}
