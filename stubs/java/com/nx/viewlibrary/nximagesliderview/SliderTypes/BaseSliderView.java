// Stand-in for com.nx.viewlibrary's BaseSliderView: one slide of NXImageSliderView and its Bundle.
package com.nx.viewlibrary.nximagesliderview.SliderTypes;

import android.os.Bundle;

public class BaseSliderView {
    private final Bundle bundle;

    public BaseSliderView(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
