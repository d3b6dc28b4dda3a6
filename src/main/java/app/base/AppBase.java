/*
 * Sets up the app-wide singleton when the process starts: onCreate stores the base context and
 * this instance, builds the billing SDK with a key chosen by package name, then starts Umeng
 * analytics. getInstance and getSdk return null until onCreate has run.
 */
package app.base;

import android.app.Application;
import android.content.Context;

import com.norvedex.commonlib.util.AppPackages;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import pay.billing.sdk.core.BillingSdk;

public abstract class AppBase extends Application {
	public static AppBase instance = null;
	public static AppBase getInstance() {
		return instance;
	}
	public  Context baseContext = null;
	protected BillingSdk sdk = null;

	public BillingSdk getSdk() {
		return sdk;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		baseContext = getBaseContext();
		instance = this;
		sdk = new BillingSdk(this,new BillingSdk.KeyProvider(){
			@Override
			public String getPublicKey() {
				// each supported package has its own key
				if (baseContext.getPackageName().equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)){
					return "YOUR_PRIMARY_APP_LICENSE_KEY";
				}else if (baseContext.getPackageName().equalsIgnoreCase(AppPackages.SECONDARY_PACKAGE)){
					return "YOUR_SECONDARY_APP_LICENSE_KEY";
				} else {
					return "";
				}
			}
		});
		// Any Throwable from analytics setup is caught, so onCreate still completes with sdk
		// already built.
		try {
			UMConfigure.init(this, getUmengKey(baseContext),"Google Play", UMConfigure.DEVICE_TYPE_PHONE, null);
			MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		}catch (Throwable e){
		}
	}

	/**
	 * Only the primary package gets its own analytics key.
	 */
	private String getUmengKey(Context context){
		if (context.getPackageName().equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)){
			return "YOUR_UMENG_APP_KEY";
		}else {
			return "";
		}
	}
}
