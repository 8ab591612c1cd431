/*
 * Builds the row converters of the customer-service chat adapter, one per view type, keyed by the
 * ICSBean type constants. The left converter renders a reply's HTML in a WebView with JavaScript
 * on. It exposes the given context under JS_INTERFACE_NAME, so that context's annotated methods
 * receive the page's calls. The right converter puts the user's text in a TextView. Both load the
 * avatar through NXGlide, and each call builds a new map.
 */
package com.zenlavo.mvp.Activity.IntelligentCustomerService.ICSBConvert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.IntelligentCustomerService.ICSBean;
import com.zenlavo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Converters of the customer-service chat, keyed by view type: ICSBean.LEFTTEXT (0) for the
 * service's replies, ICSBean.RIGHTTEXT (1) for the user's own messages.
 */
public class ICSBUtils {

    /**
     * Name under which the page script of a reply reaches the activity, e.g.
     * android.setDataToAndroid('{"jumpType":"3"}').
     */
    public static final String JS_INTERFACE_NAME = "android";

    public static Map<Integer, BaseAdapterConvert> addAdapterConvert(final Context context) {
        Map<Integer, BaseAdapterConvert> converts = new HashMap<>();
        converts.put(ICSBean.LEFTTEXT, new BaseAdapterConvert() {
            @Override
            public int getItemLayoutId() {
                return R.layout.item_ics_left;
            }

            // The reply is HTML; its links call the activity's @JavascriptInterface methods.
            @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
            @Override
            public void convert(ViewHolder helper, ICSBean item) {
                ImageView head = (ImageView) helper.getView(R.id.iv_ics_left_head);
                NXGlide.loadHeadImg(item.getHeaderImg(), head);
                WebView webView = (WebView) helper.getView(R.id.wv_ics_left_content);
                webView.getSettings().setJavaScriptEnabled(true);
                // An injected object takes effect on the next page load, which is why it is added
                // before loadDataWithBaseURL. Rebinding a row injects the same context again under
                // the same name.
                webView.addJavascriptInterface(context, JS_INTERFACE_NAME);
                // The reply is loaded as UTF-8 HTML with no base URL and no history URL.
                webView.loadDataWithBaseURL(null, item.getContent(), "text/html", "utf-8", null);
            }
        });
        converts.put(ICSBean.RIGHTTEXT, new BaseAdapterConvert() {
            @Override
            public int getItemLayoutId() {
                return R.layout.item_ics_right;
            }

            @Override
            public void convert(ViewHolder helper, ICSBean item) {
                ImageView head = (ImageView) helper.getView(R.id.iv_ics_right_head);
                NXGlide.loadHeadImg(item.getHeaderImg(), head);
                helper.setText(R.id.tv_ics_right_content, item.getContent());
            }
        });
        return converts;
    }
}
