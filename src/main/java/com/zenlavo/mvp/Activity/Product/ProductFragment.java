/*
 * Shows the product list as a tab and reloads it when the user pulls down. initData creates a
 * ListPresenter bound to this fragment and loads ConstantValue.ProductUrl. The presenter returns
 * rows through setData, which fills a MapListAdapter that shows productName and productDesc and
 * ends the refresh indicator. The pull-down listener repeats the same load, and onDestroy has the
 * presenter cancel its open requests.
 */
package com.zenlavo.mvp.Activity.Product;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.ListDataView;
import com.zenlavo.mvp.Common.ListPresenter;
import com.zenlavo.mvp.Common.MapListAdapter;
import com.nx.commonlibrary.BaseFragment.BaseFragment;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;
import java.util.Map;

/**
 * Product tab: one row per product, pulled down to reload.
 */
@SuppressLint("ValidFragment")
public class ProductFragment extends BaseFragment implements ListDataView {
    private int poi;
    private RefreshListView listView;
    private MapListAdapter adapter;
    private ListPresenter presenter;

    /**
     * Android recreates fragments through a public no-argument constructor. Values set by the
     * other constructor are not restored that way.
     */
    public ProductFragment() {

    }

    @SuppressLint("ValidFragment")
    public ProductFragment(int poi) {
        this.poi = poi;
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.activity_product;
    }

    @Override
    protected void init(View mContentView) {
        listView = (RefreshListView) mContentView.findViewById(R.id.lv_product);
        listView.setHeadAndFoot(true, false);
        adapter = new MapListAdapter(getActivity(), null, "productName", "productDesc");
        listView.setAdapter(adapter);
    }

    @Override
    protected void initHeadData(View rootView) {
        // A tab has nothing to go back to.
        rootView.findViewById(R.id.ll_main_back).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("产品");
    }

    @Override
    protected void initListener() {
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Repeats the first load with the same route. The refresh indicator is closed
                // again when setData receives the rows.
                presenter.getLoad(ConstantValue.ProductUrl);
            }

            @Override
            public void onLoadMoring() {

            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void initData() {
        presenter = new ListPresenter(getActivity(), this);
        presenter.getLoad(ConstantValue.ProductUrl);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(List<Map<String, String>> products) {
        adapter.setData(products);
        // This call is made on every delivery, including the first load in initData, when no
        // pull-down is in progress.
        listView.onRefreshFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created only in initData. If the fragment is destroyed before that runs,
        // the field is still null, and this check skips the cancel.
        if (presenter != null) {
            presenter.onActivityDestroy();
        }
    }
}
