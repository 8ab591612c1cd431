package com.zenlavo.mvp.Activity.Product;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * Receives the product list (productId, productName, productDesc per row).
 */
public interface ProductView extends IBaseView {
    void setData(List<Map<String, String>> products);
}
