// Stand-in for com.nx.viewlibrary's TabSwitchDelegate: shows one tab fragment of a TabSwitchActivity.
package com.nx.viewlibrary.tabswitch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class TabSwitchDelegate {
    private final TabSwitchActivity activity;

    public TabSwitchDelegate(TabSwitchActivity activity) {
        this.activity = activity;
    }

    /** Shows fragment position and hides the others. */
    public void OnClickPositionCurrentTabDelegate(int position) {
        Fragment[] fragments = activity.getFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
