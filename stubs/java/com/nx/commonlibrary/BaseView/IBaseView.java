// Stand-in for the com.nx.commonlibrary library: the view side of the MVP pair (toast and loading dialog).
package com.nx.commonlibrary.BaseView;

public interface IBaseView {
    void showToastMessage(String message);

    void showLoadingDialog(String message);

    void cancelLoadingDialog();
}
