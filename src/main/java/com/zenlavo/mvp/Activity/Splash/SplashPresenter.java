/*
 * Runs the startup request and decides where the splash goes next. launch posts the token and
 * stored content versions. For each content type the response returns a version string; where it
 * differs from the one in Token, the matching LitePal table is rewritten from that type's list.
 * userVersion "1" copies user info into Token and marks the user logged in, and appVersion "1"
 * builds an AppVersion. onFinish reads these flags to call the view's navigation or update method,
 * and onActivityDestroy cancels requests tagged with this presenter.
 */
package com.zenlavo.mvp.Activity.Splash;

import android.content.Context;

import com.zenlavo.mvp.Bean.CollegeLitapal;
import com.zenlavo.mvp.Bean.ConsultLitapal;
import com.zenlavo.mvp.Bean.IndexLitapal;
import com.zenlavo.mvp.Bean.NoticeLitapal;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.commonlibrary.Utils.SharedPreferencesUtils;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 *   启动界面页面
 */
public class SplashPresenter  extends BasePresenter {
	private static final String TAG = "LaunchActivity";
	private String ispass;
	private SplashView view = null;
	/**
	 * Set only by setUserInfoData. It is read in onFinish and by SplashActivity through isLogin().
	 */
	private boolean isLogin = false;//是否登录
	/**
	 * True when the response asks for an update. onFinish then shows the dialog instead of
	 * navigating.
	 */
	private boolean isUpdata = false;//是否更新版本
	private boolean isShow = false;
	private boolean isErrar = false;//是否失败
	/**
	 * Filled in the same branch that sets isUpdata, and stays null otherwise.
	 */
	private AppVersion appVersionBean = null;
	private Context mcontext;

	public SplashPresenter(Context context,SplashView view) {
		super(context,view);
		this.view = view;
		this.mcontext = context;
	}

	public boolean isLogin() {
		return isLogin;
	}

	@Override
	public void onActivityResume() {

	}

	@Override
	public void onActivityDestroy() {
		NXHttpManager.getInstance().cancelTag(this);
	}


	/**
	 * 	启动界面
	 */
	public void launch() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", Token.getToken());
		// Each stored content version defaults to "0" when nothing has been saved under its key.
		params.put("consultVersion", (String) SharedPreferencesUtils.getParam(mcontext,"consultVersion","0"));
		params.put("noticeVersion", (String) SharedPreferencesUtils.getParam(mcontext,"noticeVersion","0"));
		params.put("indexVersion", (String) SharedPreferencesUtils.getParam(mcontext,"indexVersion","0"));
		params.put("route", ConstantValue.IndexUrl);
		// tag(this) is what lets onActivityDestroy cancel this request through cancelTag.
		NXHttpManager.post(ConstantValue.ServerURL).params(params).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).cacheTime(-1).tag(this)
				.execute(new NTCommonCallBack<NXResponse>(view) {
					// Replaced by the userinfo map when userVersion is "1".
					Map<String, Object> userInfo = new HashMap<>();
					@Override
					public void onStart(Request request) {
						super.onStart(request);
					}

					@Override
					protected void onNuoXinJinFuSuccess(Response<NXResponse> response) {
						if (response.isSuccessful()) {
							String userVersion = response.body().getString("userVersion");
							// A missing or empty field is normalised to "0". The comparisons below
							// therefore never see null, and an absent field counts as version "0".
							if ("".equals(userVersion) || userVersion == null) {
								userVersion = "0";
							}
							String appVersion = response.body().getString("appVersion");
							if ("".equals(appVersion) || appVersion == null) {
								appVersion = "0";
							}
							String noticeVersion = response.body().getString("noticeVersion");
							if ("".equals(noticeVersion) || noticeVersion == null) {
								noticeVersion = "0";
							}
							String indexVersion = response.body().getString("indexVersion");
							if ("".equals(indexVersion) || indexVersion == null) {
								indexVersion = "0";
							}
							String consultVersion = response.body().getString("consultVersion");
							if ("".equals(consultVersion) || consultVersion == null) {
								consultVersion = "0";
							}
							String collegeVersion = response.body().getString("collegeVersion");
							if ("".equals(collegeVersion) || collegeVersion == null) {
								collegeVersion = "0";
							}
							// A table is rewritten only when the server version differs from the
							// one in Token, and Token is updated before the list is written. For
							// example, with Token index "3" and server "4", the index list
							// replaces the IndexLitapal rows; with server "3", nothing is touched.
							if(!Token.getIndexVersion().equals(indexVersion)){
								Token.setIndexVersion(indexVersion);
								List<Map<String, String>> indexData = response.body().getListData("index");
								setIndexLitapal(indexData);
							}
							if(!Token.getConsultVersion().equals(consultVersion)){
								Token.setConsultVersion(consultVersion);
								List<Map<String, String>> consultData = response.body().getListData("consult");
								setConsultLitapal(consultData);
							}
							if(!Token.getCollegeVersion().equals(collegeVersion)){
								Token.setCollegeVersion(collegeVersion);
								List<Map<String, String>> collegeData = response.body().getListData("college");
								setCollegeLitapal(collegeData);
							}
							if(!Token.getNoticeVersion().equals(noticeVersion)){
								Token.setNoticeVersion(noticeVersion);
								List<Map<String, String>> noticeData = response.body().getListData("notice");
								setnoticeLitapal(noticeData);
							}
							// Only the exact string "1" triggers this branch and the update branch
							// below. "0" or any other value skips them.
							if("1".equals(userVersion)){//1 时带回登录用户信息
								userInfo = response.body().getMap("userinfo");
								setUserInfoData(userInfo);
							}
							if("1".equals(appVersion)){//1 时需要更新
								Map<String, Object> appInfo = response.body().getMap("appinfo");
								isUpdata = true ;
								appVersionBean = new AppVersion();
								// Each appinfo value is cast directly to String, so it must be a
								// String or null.
								appVersionBean.setVersionNO((String) appInfo.get("versionNO"));
								appVersionBean.setVersionName((String) appInfo.get("versionName"));
								appVersionBean.setDescr((String) appInfo.get("descr"));
								appVersionBean.setPhone_system((String) appInfo.get("phone_system"));
								appVersionBean.setForceUpdate((String) appInfo.get("forceUpdate"));
								appVersionBean.setPath((String) appInfo.get("path"));
							}
						} else {
							// On an unsuccessful response no flags change. onFinish then routes to
							// login, because isUpdata and isLogin both keep their false defaults.
							LogUtil.i("CheckVersion","检查新版本失败");
							view.showToastMessage(response.body().getResMsg());
						}
					}

					@Override
					public void onFinish() {//请求结束后决定跳转
						super.onFinish();
						// An update takes priority. Otherwise isErrar or a missing login leads to
						// login, and only a logged-in user reaches the main screen.
						if (isUpdata == false) {
							if(isErrar == false){
								if(isLogin == true){
									view.intentMainActivity();
								}else{
									view.intentLoginActitity();
								}
							}else{
								view.intentLoginActitity();
							}
						} else {
							// appVersionBean is non-null here because isUpdata is set only
							// together with it.
							view.tipUpdataDiolag(appVersionBean);
						}
					}
					@Override
					public void onError(Response<NXResponse> response) {
						super.onError(response);

					}

				});
	}

	/**
	 * 写入咨询轮播数据
	 */
	public void setConsultLitapal(List<Map<String, String>> list){
		// Replaces ConsultLitapal wholesale: all rows are deleted, then one row is saved per map,
		// with each value passed through StringUtil.toString. A null list leaves the table
		// untouched; an empty list leaves it empty.
		if(list != null && list.size() >=0){
			DataSupport.deleteAll(ConsultLitapal.class);//先删除数据库内容
			for (Map<String, String> map : list) {
				ConsultLitapal consultLitapal = new ConsultLitapal();
				consultLitapal.setCarousel_id(StringUtil.toString(map.get("carousel_id")));
				consultLitapal.setCarousel_type(StringUtil.toString(map.get("carousel_type")));
				consultLitapal.setCarousel_url(StringUtil.toString(map.get("carousel_url")));
				consultLitapal.setCarouselJump(StringUtil.toString(map.get("carouselJump")));
				consultLitapal.save();
			}
			// The row count after saving is only logged, to check how many entries were written.
			int ii = DataSupport.count(ConsultLitapal.class);//统计全部
			LogUtil.i("大图ConsultLitapal表有"+ii+"条数据====",ConstantValue.currentStage);
		}
	}

	/**
	 * 写入首页轮播数据
	 */
	public void setIndexLitapal(List<Map<String, String>> list){
		// Same delete-then-save pattern as the consult table. The index_id, index_type and
		// index_url keys fill the carousel_* columns, and indexJump fills the jump column.
		if(list != null && list.size() >=0){
			DataSupport.deleteAll(IndexLitapal.class);//先删除数据库内容
			for (Map<String, String> map : list) {
				IndexLitapal indexLitapal = new IndexLitapal();
				indexLitapal.setCarousel_id(StringUtil.toString(map.get("index_id")));
				indexLitapal.setCarousel_type(StringUtil.toString(map.get("index_type")));
				indexLitapal.setCarousel_url(StringUtil.toString(map.get("index_url")));
				indexLitapal.setIndexJump(StringUtil.toString(map.get("indexJump")));
				indexLitapal.save();
			}
			int ii = DataSupport.count(IndexLitapal.class);//统计全部
			LogUtil.i("大图IndexLitapal表有"+ii+"条数据====",ConstantValue.currentStage);
		}
	}
	/**
	 * 写入学院轮播数据
	 */
	public void setCollegeLitapal(List<Map<String, String>> list){
		// Same delete-then-save pattern. The college_id, college_type and college_url keys map
		// onto the carousel_* setters, and collegeJump onto the jump setter.
		if(list != null && list.size() >=0){
			DataSupport.deleteAll(CollegeLitapal.class);//先删除数据库内容
			for (Map<String, String> map : list) {
				CollegeLitapal collegeLitapal = new CollegeLitapal();
				collegeLitapal.setCarousel_id(StringUtil.toString(map.get("college_id")));
				collegeLitapal.setCarousel_type(StringUtil.toString(map.get("college_type")));
				collegeLitapal.setCarousel_url(StringUtil.toString(map.get("college_url")));
				collegeLitapal.setCollegeJump(StringUtil.toString(map.get("collegeJump")));
				collegeLitapal.save();
			}
			int ii = DataSupport.count(CollegeLitapal.class);//统计全部
			LogUtil.i("大图CollegeLitapal表有"+ii+"条数据====",ConstantValue.currentStage);
		}
	}

	public void setnoticeLitapal(List<Map<String, String>> list){
		// Same delete-then-save pattern for notices, with three fields per row: id, title and
		// return URL.
		if(list != null && list.size() >=0){
			DataSupport.deleteAll(NoticeLitapal.class);//先删除数据库内容
			for (Map<String, String> map : list) {
				NoticeLitapal noticeLitapal = new NoticeLitapal();
				noticeLitapal.setNotice_id(StringUtil.toString(map.get("notice_id")));
				noticeLitapal.setNotice_title(StringUtil.toString(map.get("notice_title")));
				noticeLitapal.setReturn_url(StringUtil.toString(map.get("return_url")));
				noticeLitapal.save();
			}
			int ii = DataSupport.count(NoticeLitapal.class);//统计全部
			LogUtil.i("公告NoticeLitapal表有"+ii+"条数据====",ConstantValue.currentStage);
		}
	}

	/**
	 * 写入登录用户数据
	 */
	private void setUserInfoData(Map<String, Object> userInfo) {
		// Copies the login fields from userinfo into Token; accToken is stored through setAccPwd.
		// Setting isLogin afterwards is what later sends the splash to the main screen.
		Token.setToken(StringUtil.toString(userInfo.get("token")));
		Token.setUser_name(StringUtil.toString(userInfo.get("user_name")));
		Token.setNick_name(StringUtil.toString(userInfo.get("nick_name")));
		Token.setHeader_img(StringUtil.toString(userInfo.get("header_img")));
		Token.setAccId(StringUtil.toString(userInfo.get("accid")));
		Token.setAccPwd(StringUtil.toString(userInfo.get("accToken")));
		isLogin = true;
	}

}
