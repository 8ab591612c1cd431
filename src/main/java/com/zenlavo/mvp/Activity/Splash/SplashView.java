/*
 * Navigation callbacks the splash presenter calls once its startup request finishes.
 */
package com.zenlavo.mvp.Activity.Splash;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 *   启动界面
 */
public interface SplashView  extends IBaseView{
	void intentLoginActitity();
	void intentMainActivity();
	void tipUpdataDiolag(AppVersion appVersionBean);

}
