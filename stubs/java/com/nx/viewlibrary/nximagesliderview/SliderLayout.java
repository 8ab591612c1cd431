// Stand-in for com.nx.viewlibrary's SliderLayout: only its Transformer names, kept by NXImageSliderView.
package com.nx.viewlibrary.nximagesliderview;

public class SliderLayout {
    public enum Transformer {
        Default, Accordion
    }
}
