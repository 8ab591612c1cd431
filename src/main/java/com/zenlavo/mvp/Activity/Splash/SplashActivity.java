/*
 * Launch screen that asks SplashPresenter, half a second after start, where to go next: the main
 * screen, login, or an update dialog. Through the UpdatView callbacks it can download a new APK
 * with FinalHttp to external storage, showing progress on a supplied bar. It then checks that the
 * file has this app's package name and signing certificates, hands it to the system installer and
 * ends its own process. If the update is declined, unUpDate routes by the presenter's login flag.
 */
package com.zenlavo.mvp.Activity.Splash;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Login.LoginActivity;
import com.zenlavo.mvp.Activity.Main.MainActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Dialog.UpdataDialog.UpdatView;
import com.zenlavo.mvp.Dialog.UpdataDialog.UpdateDialog;
import com.zenlavo.mvp.UI.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.util.Arrays;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 应用启动界面
 */
public class SplashActivity extends EduActivity  implements SplashView, UpdatView {
	protected static final String TAG = "SplashActivity";

	private SplashPresenter presenter;
	private NumberProgressBar mNumberProgressBar;
	private ProgressBar mProgressHorizontalColor;

	private TextView mTvShowSynchronousData;
	private TextView mTvSplashUpDataInfo;

	private UpdateDialog dialog;



	/**
	 * Returns this package's versionName. If the package lookup throws, it returns the fallback
	 * "0".
	 */
	public String getVersion() {
		String Version = "0";
		//首先得到包管理器
		PackageManager pm = this.getPackageManager();
		try {
			//根据包名得到包信息
			PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
			Version =packageInfo.versionName;
			//最后返回包信息中的版本名字即可

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}

		return Version;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	protected void initHeadData() {

	}

	@Override
	public void initView() {
		//如果从别的地方恢复启动，并非初次启动，且不是通过 VIEW 打开，则直接关闭
		if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 && !Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			finish();
		}else{
			mNumberProgressBar =  findViewById(R.id.numberProgressBar);
			mProgressHorizontalColor = findViewById(R.id.progress_horizontal_color);
			mTvShowSynchronousData = findViewById(R.id.tv_showsynchronousdata);
			mTvSplashUpDataInfo = findViewById(R.id.tv_splash_updateinfo);

			presenter = new SplashPresenter(this,this);
			// The 500 ms delay keeps the splash layout on screen briefly before presenter.launch
			// sends the startup request.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					presenter.launch();
				}
			}, 500);
		}
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClickEvent(View view) {

	}

	@Override
	public void intentLoginActitity() {
		// Each navigation callback finishes the splash, so Back cannot return to it.
		Token.IntentActivity(this, LoginActivity.class,null);
		finish();
	}

	@Override
	public void intentMainActivity() {
		Token.IntentActivity(this, MainActivity.class,null);
		finish();
	}

	@Override
	public void tipUpdataDiolag(AppVersion appVersionBean) {
		showUpdateDialog(appVersionBean);
	}

	//跳转
	private void IntentActivity(Class Activityclass) {
		// Starts the given activity and finishes this one. Within this class it is used only for
		// the login fallback when external storage is not mounted.
		Intent intent = new Intent(this, Activityclass);
		startActivity(intent);
		finish();
	}
	//展示更新的步骤
	private void showUpdateDialog(AppVersion appVersionBean) {
		dialog = new UpdateDialog(this, this, appVersionBean);
		// Outside taps cannot dismiss the dialog. Otherwise the splash would be left with no route
		// onward.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}


	@Override
	public void update(String path, final ProgressBar progressBar) {
		// The download requires mounted external storage. The target is always zenlavo.apk in the
		// storage root.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			FinalHttp fh = new FinalHttp();
			fh.configTimeout(1000 * 60);// 一分钟连接 超时
			fh.download(path, Environment.getExternalStorageDirectory().getAbsolutePath() + "/zenlavo.apk",new AjaxCallBack<File>() {

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), "更新失败,请检查网络，重新启动更新哦", Toast.LENGTH_LONG).show();
					super.onFailure(t, errorNo, strMsg);
				}

				@Override
				public void onLoading(long count, long current) {
					super.onLoading(count, current);
					// Progress is current divided by count, as a percentage: 3,000,000 of
					// 12,000,000 bytes gives 0.25 × 100 = 25. The float cast keeps integer
					// division from truncating every partial value to 0.
					progressBar.setProgress((int) ((float) current / count* 100));
				}

				@Override
				public void onSuccess(File t) {
					super.onSuccess(t);
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					// A missing file, or one that fails the package and signature check, is
					// deleted and reported as a failure. installApk is reached only after the
					// check passes.
					if (t == null || !hasSameSignature(t)) {
						if (t != null) {
							t.delete();
						}
						Toast.makeText(getApplicationContext(), "更新失败,请检查网络，重新启动更新哦", Toast.LENGTH_LONG).show();
						return;
					}
					installApk(t);
				}

				private void installApk(File t) {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					// Uses a file URI with the package-archive MIME type so the system package
					// installer handles the ACTION_VIEW intent.
					intent.setDataAndType(Uri.fromFile(t),"application/vnd.android.package-archive");
					SplashActivity.this.startActivity(intent);
					// The process ends right after the installer activity is started. NEW_TASK
					// puts the installer in its own task, apart from this app.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});

		}else{
			Toast.makeText(getApplicationContext(), "sd卡不可用，更新失败", Toast.LENGTH_SHORT).show();
			// Without mounted storage the flow always falls back to login, whatever the
			// presenter's login flag says.
			IntentActivity(LoginActivity.class);
		}
	}

	//校验安装包与当前应用包名及签名一致
	private boolean hasSameSignature(File apk) {
		PackageManager pm = getPackageManager();
		// Parses the downloaded file with GET_SIGNATURES. A null result means the file could not
		// be read as a package.
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] own = installed.signatures;
			// Arrays.equals compares the two signature arrays element by element and in order. The
			// archive must therefore carry exactly the installed app's certificates, and an empty
			// or null own array returns false.
			return own != null && own.length > 0 && Arrays.equals(own, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void unUpDate() {
		// isLogin is true only if the startup response carried user info with userVersion "1".
		if (presenter.isLogin()) {
			intentMainActivity();
		} else {
			intentLoginActitity();
		}
	}
}
