// Stand-in for com.nx.viewlibrary's OnNXSliderClickListener: told which slide was tapped.
package com.nx.viewlibrary.nximagesliderview;

import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;

public interface OnNXSliderClickListener {
    void onNXSliderClick(BaseSliderView slider);
}
