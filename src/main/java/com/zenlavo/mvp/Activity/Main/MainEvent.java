/*
 * Event object with a single flag telling its receivers whether to refresh.
 */
package com.zenlavo.mvp.Activity.Main;

public class MainEvent {
    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
