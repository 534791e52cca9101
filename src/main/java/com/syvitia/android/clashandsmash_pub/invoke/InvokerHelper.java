/*
 * A static bridge between the game's native code and Android and SDK services. Native code calls
 * these static methods to log in, bind accounts, start purchases, open links, load the server
 * config, log Facebook events and read device facts. Results go back through the native methods
 * declared at the end, as getGameConfig does with SendPromotion and SendServerConfig. Nearly every
 * method works through gameInstance, which must be set before use; only getDeviceID, getMacAddress
 * and getMacAddressEx test it for null first. The two Google Pay calls post their work to the UI
 * thread rather than running on the caller's thread.
 */
package com.syvitia.android.clashandsmash_pub.invoke;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.syvitia.android.clashandsmash_pub.AppActivity;
import com.syvitia.android.clashandsmash_pub.manager.AccountManager;
import com.syvitia.android.clashandsmash_pub.manager.LoginManager;
import com.syvitia.android.clashandsmash_pub.manager.WarFileManager;
import com.syvitia.android.clashandsmash_pub.offer.IggOffer;
import com.syvitia.android.clashandsmash_pub.offer.TapjoyOfferHelper;
import com.syvitia.android.clashandsmash_pub.pay.GooglePurchaseHelper;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGURLBundle;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGAppConfig;
import com.syvitia.sdk.service.IGGAppConfigService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvokerHelper {

	/**
	 * Written by every getMacAddress call and shared across calls; getMacAddressEx declares a
	 * local of the same name, so it never reads or writes this field.
	 */
	static private String macAddress = null;
	/**
	 * The running activity, used for system services, startActivity, runOnUiThread and package
	 * queries; methods that dereference it without a check throw NullPointerException if it is
	 * unset.
	 */
	public static AppActivity gameInstance; 


	/*****************************************************************/
	/*                      Java库调用函数							 */
	/*****************************************************************/
	public InvokerHelper() {
	}

	/******************************* 自动登录 LoginManager********************************************/
	public static void autoLogin() {
		// Each login and binding method below passes its arguments unchanged to a manager
		// singleton and returns nothing to the caller.
		LoginManager.getInstance().toAutoLogin();
	}

	public static void regIggAccount(String userName, String pwd, String email) {
		LoginManager.getInstance().toRegIggAccount(userName, pwd, email);
	}

	public static void loginIggAccount(String userName, String pwd) {
		LoginManager.getInstance().toLoginIggAccount(userName, pwd);
	}

	public static void loginForDevice() {
		LoginManager.getInstance().toLoginForDevice();
	}
	
	public static void loginForFakeGuest() {
		LoginManager.getInstance().toLoginForFakeGuest();
	}

	/****************************账户绑定 AccountManager*************************/
	public static void bindingToGooglePlayAccount(String selectAccount) {
		AccountManager.getInstance().toBindingGooglePlayAccount(selectAccount);
	}

	public static void bindingToIGGAccount(String userName, String pwd) {
		AccountManager.getInstance().toBindingIGGAccount(userName, pwd);
	}

	public static void createNewIGGAccountToBinding(String userName, String pwd, String email) {
		AccountManager.getInstance().toCreateNewIggAccountWithBinding(userName, pwd, email);
	}

	public static void switchGoogleAccount(String selectAccount) {
		AccountManager.getInstance().toSwitchGoogleAccount(selectAccount);
	}

	public static String showLocalGoogleAccount() {
		return AccountManager.getInstance().showAccounts();
	}

	/********************************Pay 接口*********************************/
	public static void googlePayInit(final String iggId) {
		// The purchase helper is called on the activity's UI thread rather than on the caller's
		// thread; iggId is final so the Runnable can capture it.
		gameInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GooglePurchaseHelper.getInstance().initGooglePay(iggId);
			}
		});
	}

	public static void googlePay(final String priductId) {
		gameInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GooglePurchaseHelper.getInstance().toPay(priductId);
			}
		});
	}

	public static void mycardPay() {
	}

	public static void upLoadWarProcess() {
		WarFileManager.getInstance().upLoadFile();
	}

	public static void downLoadWarProcess() {
		WarFileManager.getInstance().downLoadFile();
	}
	
	// 推荐应用
	public static void appRecommend() {
		new IggOffer(gameInstance).iggPromotion();
	}
	//获取文件配置的url
	public static void getGameConfig() {
		// Loads the "server_config" app config asynchronously, so this method returns before the
		// listener runs.
		new IGGAppConfigService().load("server_config",
						IGGSDKConstant.IGGAppConfigContentFormat.DEFAULT,
						new IGGAppConfigService.AppConfigListener() {
							@Override
							public void onAppConfigLoadFinished(IGGError error,
									IGGAppConfig appconfig) {
									// On error or a null config the native side receives an empty
									// string instead of config text.
									if (error.isNone() && appconfig != null) {
										JSONObject jsonObject;
										try {
											jsonObject = new JSONObject(appconfig.getRawString());
											// Each nested array is read with getString and parsed
											// again, so the field may hold either a JSON array or
											// a string of array text; the path followed is
											// ActivityReport[0].ActivityButton[0].ButtonUrl.
											JSONArray ActivityReport = new JSONArray(jsonObject.getString("ActivityReport"));
											JSONObject object = ActivityReport.getJSONObject(0);
											JSONArray ActivityButton = new JSONArray(object.getString("ActivityButton"));
											JSONObject buttonObject = ActivityButton.getJSONObject(0);
											String url = buttonObject.getString("ButtonUrl");
											// Runs only when the whole path exists; a
											// JSONException anywhere skips the promotion but still
											// lets the raw config through at the next step.
											SendPromotion(url);
										} catch (JSONException e) {
											e.printStackTrace();
										}
										// The raw config text is sent whether or not the promotion
										// URL could be parsed.
										SendServerConfig(appconfig.getRawString());
									} else {
										SendServerConfig("");
									}
							}
						});
	}
	//获取url
	public static String getIggUrl(int choose) {
		// Choices 0 to 3 map to forum, live chat, payment live chat and customer service; any
		// other value returns "".
		String urlAddress = "";
		switch (choose) {
		case 0:
			// forum
			urlAddress = IGGURLBundle.sharedInstance().forumURL();
			break;
		case 1:
			// livechat
			urlAddress = IGGURLBundle.sharedInstance().livechatURL();
			System.out.println("~~~~~urlAddress = ~~~~~~~~~"+urlAddress);
			break;
		case 2:
			// payment livechat
			urlAddress = IGGURLBundle.sharedInstance().paymentLivechatURL();
			break;
		case 3:
			// customer service
			urlAddress = IGGURLBundle.sharedInstance().serviceURL();
			break;
		default:
			break;
		}
		return urlAddress;
	}
	
	//浏览器跳转
	public static void browserToJump(String urlPath) {
		// A blank or whitespace-only path does nothing; the trimmed text is what gets parsed.
		if (!"".equals(urlPath.trim())) {
			Uri uri = Uri.parse(urlPath.trim());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			gameInstance.startActivity(intent);
		}
	}
	//浏览器跳转到GooglePlay
	public static void browserToGoogleMarket(String urlPath) {
		if (!"".equals(urlPath.trim())) {
			Uri uri = Uri.parse(urlPath.trim());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK plus setPackage sends the view intent only to the Play Store app.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setPackage("com.android.vending");
			gameInstance.startActivity(intent);
		}
	}

	// 获取DeviceID
	public static String getDeviceID() {
		// Returns "" without an activity, but null when there is no telephony service, getDeviceId
		// throws, or it yields null.
		if (gameInstance == null) {
			return "";
		}
		String deviceId = null;
		TelephonyManager tm = (TelephonyManager) gameInstance.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			try {
				deviceId = tm.getDeviceId();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deviceId;
	}
	//获取手机系统的版本号
	static public String getMobileVersion(){
		String strRet="";
		try{
			strRet= Build.VERSION.RELEASE;

		}catch(Exception e){
			e.printStackTrace();
		}
		return strRet;
	}

	static public int getMobileVersionInt(){
		// Packs up to three dot-separated parts into one int: major times 1000000, then minor and
		// patch scaled by their digit count; iFlag counts the parts still to take.
		int iResult = 0, iFlag = 3;
		try{
			String strVersion = Build.VERSION.RELEASE;
			String strTmp = "";
			int iLen = strVersion.length();
			// Trace of "4.4.2": the first dot adds 4000000, the second adds 4 times 100000, and
			// the last char closes "2" as 2 times 100, giving 4400200; "5.0" gives 5000000.
			for(int i = 0; i < iLen; i++){
				if(strVersion.charAt(i) != '.' && i != iLen -1){
					strTmp += strVersion.charAt(i);
				}else{
					// The final character is never followed by a dot, so it is appended here to
					// close the last part.
					if(i == iLen -1){
						strTmp += strVersion.charAt(i);
					}
					// A part that is not a number throws; the catch below then returns whatever
					// total was built before it.
					int iTmp = Integer.valueOf(strTmp);
					if(iFlag == 3){
						iResult += iTmp*1000000;
					}else if(iFlag == 2){
						if(iTmp < 10){
							iTmp *= 100000;
						}else if(iTmp < 100){
							iTmp *= 10000;
						}else{
							iTmp *= 1000;
						}
						iResult += iTmp;
					}else if(iFlag == 1){
						if(iTmp < 10){
							iTmp *= 100;
						}else if(iTmp < 100){
							iTmp *= 10;
						}
						iResult += iTmp;
					}
					iFlag--;
					if(iFlag == 0){
						break;
					}
					strTmp = "";
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return iResult;
	}
	
	//获取mac地址
	static public String getMacAddress(){
		//对于android的macaddress不可知论的获取，如wifi关闭状态，可能无法获得
		if(gameInstance == null){
			return "";
		}
		
		try{
			WifiManager wm = (WifiManager)gameInstance.getSystemService(Context.WIFI_SERVICE);
			if(wm == null){
				return "";
			}
			
			WifiInfo wi = wm.getConnectionInfo();
			// Kept in the static field so the retry loop below can replace it.
			macAddress = wi.getMacAddress();
			
			// Only when no MAC is reported and Wi-Fi is off, Wi-Fi is switched on and polled up to
			// 10 times, 500 ms apart, so the caller can block for about five seconds; Wi-Fi is
			// left on afterwards.
			if (macAddress == null && !wm.isWifiEnabled()) {

				System.out.println("Mac is Null try to Get MacAddress");
				wm.setWifiEnabled(true);
				
				for (int i = 0; i < 10; i++) {
					System.out.println("Try Times:" + i);
					WifiInfo tempWi = wm.getConnectionInfo();
					macAddress = tempWi.getMacAddress();
					if (macAddress != null) {
						break;
					}
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
	            
			System.out.println("****mac:***********");
			if(macAddress != null){
				System.out.println(macAddress);
				return macAddress;
			}else{
				System.out.println("mac: null");
			}
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		// A null MAC or any exception, such as a null WifiInfo, ends here with "".
		return "";
	}

	static public String getMacAddressEx(){
		String macAddress;
		if (gameInstance == null) {
			return "";
		}
		
		macAddress = getMacAddress();
		
		// Falls back to the device ID, which can be null, so this method can return null.
		if(macAddress == null || macAddress.length() == 0){
			macAddress = getDeviceID();
		}
		
		return macAddress;
	}
	
	// 获取时间戳
	public static String getTimeStamp() {
		return String.valueOf(System.currentTimeMillis());
	}
	
	// 在内置网页中打开链接
	public static void openBrowserSkip(String urlPath) {
		if (!"".equals(urlPath.trim())) {
			try {
				// Entities are decoded before the page opens; exceptions from decoding or opening
				// are printed and swallowed.
				WebViewHelper.OpenWebView(XmlDecoder(urlPath));
			} catch (final Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * "&amp;" is replaced first, so an entity escaped twice is decoded fully: "&amp;lt;" becomes
	 * "&lt;" and then "<".
	 */
	public static String XmlDecoder(String value) {
		value = value.replace("&amp;", "&");
		value = value.replace("&lt;", "<");
		value = value.replace("&gt;", ">");
		value = value.replace("&quot;", "\"");
		value = value.replace("&apos;", "\'");
		return value;

	}

	// 获取手机型号
	public static String MobileInfo() {
		return Build.MODEL;
	}
	
	@SuppressLint("NewApi")
	public static int MobileKernelVersion() {
		InputStream outs;
		int mobileKernel =0;
		Process process;
		try {
			// Returns 0 if the shell command cannot start or its output cannot be read.
			process = Runtime.getRuntime().exec("cat /proc/version");
		} catch (IOException e) {
			return mobileKernel;
		}
		outs = process.getInputStream();
		InputStreamReader isrout = new InputStreamReader(outs);
		BufferedReader brout = new BufferedReader(isrout, 8 * 1024);
		String result = "";
		String line;
		try {
			// Every output line is joined with no separator.
			while ((line = brout.readLine()) != null) {
				result += line;
			}
		} catch (IOException e) {
			return mobileKernel;
		} finally {
			process.destroy();
		}

		if (!result.isEmpty()) {

			String keyWord = "version ";
			int index = result.indexOf(keyWord);
			result = result.substring(index + keyWord.length(), result.length());
			int iCount = 0, iFlag = 3;
			String kernelVersion = "";
			// Keeps digits and the first two dots, stopping at a third dot or any other character,
			// so "3.10.49-g1a" yields "3.10.49".
			for (int i = 0; i < result.length(); i++) {
				if (result.charAt(i) == '.') {
					iCount++;
					if(iCount>=3){
						break;
					}
					kernelVersion += result.charAt(i);

				}else if(Character.isDigit(result.charAt(i))){
					kernelVersion += result.charAt(i);
				}else{
					break;
				}
			}
			int iLen = kernelVersion.length();
			String strTmp = "";
			mobileKernel = 0;
			iFlag = 3;
			// Same packing as getMobileVersionInt: "3.10.49" gives 3000000 plus 10 times 10000
			// plus 49 times 10, that is 3100490.
			for(int i = 0; i < iLen; i++){
				if(kernelVersion.charAt(i) != '.' && i != iLen -1){
					strTmp += kernelVersion.charAt(i);
				}else{
					if(i == iLen -1){
						strTmp += kernelVersion.charAt(i);
					}
					int iTmp = Integer.valueOf(strTmp);
					if(iFlag == 3){
						mobileKernel += iTmp*1000000;
					}else if(iFlag == 2){
						if(iTmp < 10){
							iTmp *= 100000;
						}else if(iTmp < 100){
							iTmp *= 10000;
						}else{
							iTmp *= 1000;
						}
						mobileKernel += iTmp;
					}else if(iFlag == 1){
						if(iTmp < 10){
							iTmp *= 100;
						}else if(iTmp < 100){
							iTmp *= 10;
						}
						mobileKernel += iTmp;
					}
					iFlag--;
					if(iFlag == 0){
						break;
					}
					strTmp = "";
				}
			}
			// Fewer than three parts resets the result, so "4.4" returns 0 rather than 4400000.
			if(iFlag != 0){
				mobileKernel = 0;
			}
			return mobileKernel;
		}
		return mobileKernel;
	}

	// 获取游戏版本号
	public static String GetGameVersion() {
		// Stays "" only if the package lookup fails; a missing versionName comes back as null.
		String strVersionName="";
	      try {
	             PackageManager manager = gameInstance.getPackageManager();
	             String packageName = gameInstance.getPackageName();
	             PackageInfo info = manager.getPackageInfo(packageName, 0);
	             strVersionName = info.versionName;
	         } catch (NameNotFoundException e) {
	        	 
	         }
	         return strVersionName;
	}
	public static String getAppPackageName(){
		PackageInfo info;
		// Null is returned if the package lookup fails.
		String strRet = null;
		try {
			info = gameInstance.getPackageManager().getPackageInfo(gameInstance.getPackageName(), 0);
			strRet = info.packageName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return strRet;
	}
	
	public static String getMobileImei() {
		TelephonyManager  tm;  
		// ANDROID_ID is tried when there is no telephony service, getDeviceId throws
		// SecurityException, or it returns null or "".
		String auid = null;

		tm =(TelephonyManager )gameInstance.getSystemService(Context.TELEPHONY_SERVICE);
		if(tm != null){
			try{
				 auid = tm.getDeviceId(); 
			}catch(SecurityException e){
				e.printStackTrace();
			}
		}
		// 取不到设备号时改用 ANDROID_ID
		if(auid == null || auid.length() == 0){
			if(gameInstance != null){
				auid = Settings.Secure.getString(gameInstance.getContentResolver(), 
						Settings.Secure.ANDROID_ID);
			}
		}
		// This guard means the caller never receives null.
		if(auid == null){
			 auid = "";
		}

		return auid;
	}
	
	public static void exitGame() {
		// The own process is killed from a new thread, so this call returns before the process
		// ends.
		new Thread(new Runnable() {
			public void run() {
				try {
					android.os.Process.killProcess(android.os.Process.myPid());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	//获取当前可用内存，返回数据以字节为单位
	public static int getCurrentMemory() {
		MemoryInfo info = new MemoryInfo();
		ActivityManager activityManager = (ActivityManager)gameInstance.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(info); 
		// availMem is in bytes; 3221225472 (3 GiB) clamps to 2147483647.
		long memoryValue = info.availMem;
		// 超出 int 范围时取 int 最大值
		return (int) Math.min(memoryValue, Integer.MAX_VALUE);
	}
	
	public static boolean AppIsInstalled(String appPackageName){
		PackageManager pm = gameInstance.getPackageManager();  
		String appName = null;  
		try {  
			// Any failure, including an unknown package, leaves appName null, so the method
			// returns false.
			appName = pm.getApplicationLabel(pm.getApplicationInfo(appPackageName, PackageManager.GET_META_DATA)).toString();    
		} catch (Exception e) {  
			e.printStackTrace();
		}  
		return appName != null;
	}
	public static String GetGameID(){
		return IGGSDK.sharedInstance().getGameId();
	}
	//是否支持GCM
	public static boolean isSupportGCM() {
		// Reads the static notification object on AppActivity, which must exist when this runs.
		return AppActivity.notification.isSupported();
	}
	//获取本地语言代码
	public static String getLocalLanguage(){
		return Locale.getDefault().getLanguage();
	}
	
	public static void InviteFriend(String inviteTitle, String inviteMsg){
		gameInstance.inviteFriends(inviteTitle,inviteMsg);
	}
	
	public static void StartRecordVoice(){
		VoiceRecordHelper.getInstance().startRecord();
	}
	
	public static void EndRecordVoice(int iIsCancel){
		VoiceRecordHelper.getInstance().endRecord(iIsCancel);
	}
	
	public static void PlayVoice(byte[] byteVoice, int iLen){
		VoiceRecordHelper.getInstance().playVoiceFile(byteVoice, iLen);
	}
	
	public static void linkShareToFriend() {
	}
	
	public static void linkShareToCircle() {
	}
	
	public static void toTapjoyOfferWall(){
		Intent it = new Intent();
		it.setClass(gameInstance, TapjoyOfferHelper.class);
		gameInstance.startActivity(it);
	}
	
	//类型参数  eventTag 
	/**
	 * (1:Achieved Level 2:ActivateApp 3:CompleteTutorial 4:Purchase 5:SpentCredits 6:UnlockedAchievement)
	 */
	public static void trackingFBEvent(int eventTag,float sum, String eventParam){
		String FBEventTag = "";
		
		// Codes 11, 12 and any value outside the listed cases leave the event name empty.
		switch (eventTag) {
		case 1:
			FBEventTag = AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL;
			break;
		case 2:
			FBEventTag = AppEventsConstants.EVENT_NAME_ACTIVATED_APP;
			break;
		case 3:
			FBEventTag = AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL;
			break;
		case 4:
			FBEventTag = AppEventsConstants.EVENT_NAME_PURCHASED;
			break;
		case 5:
			FBEventTag = AppEventsConstants.EVENT_NAME_SPENT_CREDITS;
			break;
		case 6:
			FBEventTag = AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT;
			break;
		case 7:
			FBEventTag = "CreateHeroAltar";
			break;
		case 8:
			FBEventTag = "JoinConsortia";
			break;
		case 9:
			FBEventTag = "GainDailyReward";
			break;	
		case 10:
			FBEventTag = "GainRewardTask";
			break;
		case 13:
			FBEventTag = AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION;
			break;
		case 14:
			FBEventTag = "HeroLvl";
			break;
		default:
			break;
		}
		
		Bundle bundle = new Bundle();
		// EventParam	"Key1:Value1&Key2:Value2&..."	
		bundle.putString("IggId",IGGAccountSession.currentSession.getIGGId());
		System.out.println("~~~FBEventTag~~~:"+FBEventTag);
		System.out.println("sum ="+sum+",eventParam ="+eventParam);
		
		// Each "&"-separated pair uses the text before its first colon as the key and the text
		// between the first and second colon as the value, so "a:b:c" stores b under a.
		if (!eventParam.isEmpty() && !eventParam.equals("")) {
			String[] eventParams = eventParam.split("&");
			for(int i=0;i<eventParams.length;i++){
				bundle.putString(eventParams[i].split(":")[0], eventParams[i].split(":")[1]);	
				System.out.println("~~~EventParam["+i+"]'s~~~ Tag:"+eventParams[i].split(":")[0]+",Value:"+eventParams[i].split(":")[1]);
			}
		}

		AppEventsLogger logger = AppEventsLogger.newLogger(gameInstance);  
		// A positive sum is logged as the event's value to sum; zero or negative logs the event
		// without one.
		if (sum >0) {
			logger.logEvent(FBEventTag, sum, bundle);
		}else {
			logger.logEvent(FBEventTag, bundle);
		}
	}
	
	/**
	 * These native methods are bound through JNI to the game's native library, and calling one
	 * before that library is loaded throws UnsatisfiedLinkError; getGameConfig calls SendPromotion
	 * with the button URL and SendServerConfig with the raw config text or "".
	 */
	public static native void IggSdkCallBackSessionInfo(String iggId,String accessKey, String loginType,String msg, boolean hasBind);

	public static native void SwitchAccountCallBackSessionInfo(String iggId,String accessKey,String loginType,boolean hasBind);

	static public native void IggSdkCallBack(String iggId,String msg);
	
	
	static public native void BindAccountCallBack(boolean success,int resultCode);

	
	/*******************************支付*********************************/
	static public native void PassProductJsonDataList(List<String> dat);
	
	static public native void PassProductJsonData(String productJson);

	/*******************************推荐游戏*********************************/
	static public native void SendPromotion(String url);
	
	// 返回游戏的服务器配置文件
	public static native void SendServerConfig(String config);
	
	static public native void PassVolume(int level);
	
	static public native void SendGameID(String strGameID);
	
	//网页关闭了
	static public native void WebColosed();
	
	static public native void SendVoiceData(byte[] byteData,int offset,int iLen);
	static public native void PlayVoiceEndCallback();
}
