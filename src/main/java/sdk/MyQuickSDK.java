/*
 * Adapts the QuickSDK channel SDK to the game's SDKBase interface. init checks two runtime
 * permissions, registers notifiers for init, login, logout, account switch, pay and exit, and then
 * initialises the SDK. A login or account switch stores the user's uid, token and name in
 * SDKBase's static fields and starts a background thread that posts them to the login URL from
 * AutoUpdateAPK. A purchase stores a bill in m_bills keyed by pid and posts it to the charge URL.
 * Both threads hand the server's reply to a main-looper handler, which parses it and either
 * reports the login to JSBridge or opens the SDK payment. The game hears of results through
 * numeric MainActivity.SendGameMessage codes.
 */
package sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import demo.JSBridge;
import demo.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import layaair.autoupdateversion.AutoUpdateAPK;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQuickSDK extends SDKBase
{
	private static final String TAG = "fjwd";
	/**
	 * Values for Message.what that the worker threads set, so the handler knows which kind of
	 * reply it is parsing.
	 */
	public static final int LOGIN_SESSION = 0;
    public static final int PAY_SESSION = 1;
    /**
     * Channel id sent with the login and charge requests. On login it is replaced by Extend's
     * channel type, with 0 mapped to 1.
     */
    public static int SDK_ChannelID = 1;
    /**
     * Set from the platformId of a verified login reply and sent as platformId in the charge
     * request. A purchase made before verification succeeds carries 101.
     */
    public static int MiWan_InteralChannelID = 101;

	public static String Product_Code = "YOUR_QUICKSDK_PRODUCT_CODE";
    public static String Product_Key = "YOUR_QUICKSDK_PRODUCT_KEY";
    /**
     * Pending bills keyed by the game's pid, each value a Map<String,String> built by pay. This
     * class only adds to it, and it is read both from the charge thread and from the main thread.
     */
    public static Map<String,Object> m_bills = new HashMap<String,Object>();

    /**
     * Bound to the main looper, so the replies from the network threads are parsed, and the SDK
     * payment and JSBridge calls are made, on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
    	public void handleMessage(android.os.Message msg) {
    		super.handleMessage(msg);
    		switch(msg.what) {
    		case LOGIN_SESSION:
    		{
    			String szBackString;
				try {
					szBackString = (String)msg.obj;

					Log.d(TAG, "验签结果:" + szBackString);

					JSONObject jsonObject = new JSONObject(szBackString);
					int code = jsonObject.getInt("code");
					// Only code 200 counts as verified. The reply's platformId then becomes
					// MiWan_InteralChannelID before the login is reported with the stored uid,
					// name and token.
					if(code == 200)
					{
						MiWan_InteralChannelID = jsonObject.getInt("platformId");
						JSBridge.onSDKLoginedSucess(SDKBase.SDK_UID, SDKBase.SDK_Username, SDKBase.SDK_Token, SDK_ChannelID, MiWan_InteralChannelID);
					}
					else
					{
						android.util.Log.e(TAG, "验签失败，后台返回code:" + code);
						MainActivity.SendGameMessage(100, "", 0);
					}
				} catch (JSONException e) {
                    e.printStackTrace();
				   }
    			break;
    		}
    		case PAY_SESSION:
    		{
    			try {
					String szBackString = (String)msg.obj;
    				Log.d(TAG, szBackString);
    				JSONObject jsonObject = new JSONObject(szBackString);

    				int backcode = jsonObject.getInt("code");
					// On 200 the reply's data field is itself a JSON string holding orderId and
					// ext.
					if(backcode == 200)
    				{
    	    			// 统计支付
    	    			String data = jsonObject.getString("data");
    	    			JSONObject cpOrderIdobj = new JSONObject(data);
    	    			data = cpOrderIdobj.getString("orderId");
    	    			String ext = cpOrderIdobj.getString("ext");
    	    			// ext is matched against the m_bills keys, which are the pid values stored
    	    			// by pay. An unknown ext ends handling silently, with no payment and no
    	    			// message.
    	    			Map<String,String> bill = (Map<String,String>) m_bills.get(ext);
    	    			if (bill == null)
    	    			{
    	    				return;
    	    			}

    	    			// The server's orderId replaces the pid in extendInfo, so the SDK receives
    	    			// it both as the CP order id and as the pass-through extras.
    	    			bill.put("extendInfo", data);
				
    	    			// Role data comes from the stored bill, not from sdkRoleInfo. VIP level,
    	    			// balance and party are fixed as "0", "0" and empty.
    	    			GameRoleInfo info = new GameRoleInfo();
                        info.setServerID(bill.get("zoneId"));//游戏区服ID,如果没有ted,则默认值是defaultServerID
                        info.setServerName(bill.get("zoneName"));//游戏区服名称,必传;
                        info.setGameRoleName(bill.get("roleName"));//游戏角色名称,必传;
                        info.setGameRoleID(bill.get("roleId"));//游戏角色id,必传;
                        info.setGameUserLevel(bill.get("roleLevel"));//游戏角色等级,必传;
                        info.setVipLevel("0");//vip等级,必传;
                        info.setGameBalance("0");//游戏内货币余额,必传;
                        info.setPartyName("");//游戏帮派名称,必传;

                        //info datas are set into sdk
                        OrderInfo orderInfo=new OrderInfo();
                        orderInfo.setCpOrderID(data);//CP订单号
                        orderInfo.setGoodsName(bill.get("coinName"));//道具名称
                        // Count and price must be integer strings. Otherwise Integer.valueOf
                        // throws NumberFormatException, which this catch for JSONException does
                        // not handle.
                        orderInfo.setCount(Integer.valueOf(bill.get("productCount")));//道具数量
                        orderInfo.setAmount(Integer.valueOf(bill.get("productPrice")));//总额
                        orderInfo.setGoodsID(bill.get("GoodsID"));//游戏对应商品的id
                        orderInfo.setExtrasParams(bill.get("extendInfo"));//透传参数(最后支付结果会返回)

                        // The payment UI is opened only after the server has issued an order id,
                        // and the report to the game is sent right after this call.
                        Payment.getInstance().pay(MainActivity.getApp(), orderInfo, info);
    
    	    			Map<String,Object> openData = new HashMap<String,Object>();
    	    			openData.put("orderid",data);
    	    			openData.put("productname",bill.get("coinName"));
    	    			// The price is divided by 100 for the report, so a productPrice of "600"
    	    			// is sent as "6.0".
    	    			openData.put("price", ("" +Double.valueOf(bill.get("productPrice"))/100.0));
    	    			MainActivity.SendGameMessage(55, openData, 0);
    				}
    			} catch (JSONException e) {
			        e.printStackTrace();
			    }
    			break;
    		}
    		default:
    			break;
    		}
    	}
    };
    
	@Override
	public String getSDKChannelID()
	{
		// Returns the numeric channel as a decimal string, e.g. 1 gives "1".
		return SDK_ChannelID + "";
	}
	
	@Override
	public void doSDKInit(Activity activity)
	{
		// Forwards the activity's onCreate to the SDK before any notifier is set.
		onCreate();
		
		// Every notifier is registered before Sdk.init is called, so they are in place when init
		// runs.
		initQkNotifiers();
		initLoginNotifier();
        initLoginOutNotifier();
        initSwitchAcountNotifier();
        initPayNotifier();
        initExitNotifier();
        
        Sdk.getInstance().init(activity,Product_Code,Product_Key);
	}
	
	@Override
	public void init(Activity activity)
	{
		super.init(activity);
		
		// With both permissions granted the SDK is initialised at once. Otherwise only the
		// permission request is made, and the SDK is not initialised in this call.
		if (judgeRequestPermissions()) {
			Log.d(TAG, "init");
            doSDKInit(activity);
		}else {
			Log.d(TAG, " onCreate() ActivityCompat.requestPermissions");
            applyRequestPermissions();
        }
	}
	
	//请求读取手机状态和SD卡文件权限
	private void applyRequestPermissions() {
        try {
        	// Request code 102 identifies this request in the activity's permission result
        	// callback.
        	ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},102);
        } catch (Exception e) {
        	ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},102);
        }
    }
	
	// READ_PHONE_STATE获得设备标识
	private boolean judgeRequestPermissions() {
		int checkPermissionState = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);

		int checkPermissionState2 = ContextCompat.checkSelfPermission(mContext,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// Both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE must be granted; either one missing
		// gives false.
		return (checkPermissionState == PackageManager.PERMISSION_GRANTED)
				&& (checkPermissionState2 == PackageManager.PERMISSION_GRANTED);
	}
	
	public void initExitNotifier(){
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier()
		{
			
			@Override
			public void onSuccess() {
				// The main activity is finished only once the SDK confirms exit. A failure leaves
				// the game running.
				MainActivity.getApp().finish();
			}
			
			@Override
			public void onFailed(String error, String msg) {
				
			}
		});
	}
	
	public void initPayNotifier(){
		// All three pay callbacks are empty, so this notifier sends the game no message for
		// payment success, failure or cancel.
		QuickSDK.getInstance().setPayNotifier(new PayNotifier()
		{
			
			@Override
			public void onSuccess(String orderId, String extrasParams, String message) {
				
			}
			
			@Override
			public void onFailed(String orderId, String extrasParams, String error) {
			}
			
			@Override
			public void onCancel(String extrasParams) {
				
			}
		});
	}
	
	public void initSwitchAcountNotifier(){
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier()
		{
			@Override
			public void onSuccess(UserInfo info)
			{
				// Follows the login path but does not update SDK_ChannelID or send messages 53 and
				// 51. The new credentials overwrite the stored ones before verification.
				String UserID = info.getUID();//用户ID,适用于所有渠道包含渠道SDK没有用户id的渠道;
				String Token = info.getToken();//用户token值,可用来做服务器校验;
				String userName = info.getUserName();//用户名;
				
				SDKBase.SDK_UID = UserID;
				SDKBase.SDK_Token = Token;
				SDKBase.SDK_Username = userName;
				
				requestVerifyLogin(SDKBase.SDK_UID, SDKBase.SDK_Token);
			}

			@Override
			public void onFailed(String code, String msg) {
					android.util.Log.e(TAG, "切换账号失败!");
			}

			@Override
			public void onCancel() {
					android.util.Log.e(TAG, "切换账号取消!");
				
			}

			
		});
	}
	
	public void initLoginOutNotifier(){
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier()
        {
			// Logout success is reported to the game through JSBridge; a failure is only logged.
			@Override
			public void onSuccess() {
				//回到登录界面
				JSBridge.onSDKloginOutSucess();
			}

			@Override
			public void onFailed(String code, String msg) {
					android.util.Log.e(TAG, "注销失败！");
			}
        });
	}
	
	public void initLoginNotifier(){
    	QuickSDK.getInstance().setLoginNotifier(new LoginNotifier()
        {
			@Override
			public void onSuccess(UserInfo info)
			{
				String UserID = info.getUID();//用户ID,适用于所有渠道包含渠道SDK没有用户id的渠道;
				String Token = info.getToken();//用户token值,可用来做服务器校验;
				String userName = info.getUserName();//用户名;

				Log.d(TAG, "登录成功\n\r" +
						"UserID:  " + UserID + "\n\r" +
						"UserName:  " + userName + "\n\r" +
						"Token:  ***" +
						("ChannelType:" + Extend.getInstance().getChannelType())
						);

				// Extend's channel type 0 is stored as 1, so the platformId sent in verification
				// is not 0.
				SDK_ChannelID =  Extend.getInstance().getChannelType();
				if(SDK_ChannelID == 0) SDK_ChannelID = 1;
				SDKBase.SDK_UID = UserID;
				SDKBase.SDK_Token = Token;
				SDKBase.SDK_Username = userName;
				
				// Verification runs on its own thread, so messages 53 and 51 reach the game before
				// its result does.
				requestVerifyLogin(SDKBase.SDK_UID, SDKBase.SDK_Token);
				
				MainActivity.SendGameMessage(53, "", 0);
				MainActivity.SendGameMessage(51, "", 0);
			}

			@Override
			public void onFailed(String code, String msg) {

			}

			@Override
			public void onCancel() {

			}
        });
	}
	
	/**
	 * Appends the parameters as a query string to the login URL and POSTs it with an empty body
	 * from a new thread. A 200 HTTP reply's body is handed to the handler as LOGIN_SESSION.
	 * Message 52 is sent after every attempt, whatever the HTTP status, and message 106 precedes
	 * it when an exception occurs.
	 */
	public static void requestVerifyLogin(String uid,String token)
	{
		new Thread() 
		{
			public void run() 
			{
                try {
                	String strUrlLogin =  AutoUpdateAPK.getInstance().getLoginUrl();

                    strUrlLogin = strUrlLogin + "?uid=" + uid;
                    // Only the token is URL-encoded; the other values are appended as they are.
                    strUrlLogin = strUrlLogin + "&token=" + URLEncoder.encode(token, "UTF-8");
                    strUrlLogin = strUrlLogin +"&appId=" + Product_Key;
                    strUrlLogin = strUrlLogin +"&platformId=" + SDK_ChannelID;
                    strUrlLogin = strUrlLogin +"&productCode=" + Product_Code;
                    strUrlLogin = strUrlLogin +"&productId=" + SDKManager.SDK_ProductID;
                    
                    // 设备信息
                    strUrlLogin = strUrlLogin +"&deviceCode=" + MainActivity.androidDeviceInfo.deviceID;
                    strUrlLogin = strUrlLogin +"&netType=" + MainActivity.androidDeviceInfo.netEnvir;
                    strUrlLogin = strUrlLogin +"&osVersion=" + MainActivity.androidDeviceInfo.osVersion;
                    strUrlLogin = strUrlLogin +"&loginIp=" + MainActivity.androidDeviceInfo.macAdress;
                    strUrlLogin = strUrlLogin +"&deviceName=" + MainActivity.androidDeviceInfo.model;
					strUrlLogin = strUrlLogin +"&platformType=" + "15";

                    // 日志中不输出token
                    Log.i(TAG, "验签url=" + strUrlLogin.replace("&token=" + URLEncoder.encode(token, "UTF-8"), "&token=***"));
                    
                    URL url = new URL(strUrlLogin);
					
					HttpURLConnection con = (HttpURLConnection)url.openConnection();
					con.setRequestMethod("POST");
					
					con.setRequestProperty("Charset", "UTF-8");
			      
					con.connect();
					 
					Log.d(TAG, "验签结果类型:" + con.getResponseCode());
					 
					if(con.getResponseCode() == HttpURLConnection.HTTP_OK)
					{
						InputStreamReader input = new InputStreamReader (con.getInputStream(),"UTF-8");
						BufferedReader buffer = new BufferedReader(input);
						StringBuilder sb = new StringBuilder();
			            
			            String line = null;
			            // readLine drops line breaks, so a reply spread over several lines is
			            // joined without them before JSON parsing.
			            while ((line = buffer.readLine()) != null)
			            {
			                sb.append (line);
			            }
			            
			            buffer.close();
					
						Message msg = new Message();
						msg.obj = sb.toString();
						msg.what = LOGIN_SESSION;
						handler.sendMessage(msg);
					}
					
					MainActivity.SendGameMessage(52, "", 0);
                }
                catch(Exception e) 
                {
                	  android.util.Log.e("", "验签失败，应该是无法连接到后台地址");
                      android.util.Log.e("", e.toString());
                      MainActivity.SendGameMessage(106, "", 0);
                      MainActivity.SendGameMessage(52, "", 0);
                }
			 };
		}.start();
	}
	
	@Override
	public void initQkNotifiers(){
		QuickSDK.getInstance().setInitNotifier(new InitNotifier()
        {
			@Override
			public void onSuccess() {
				// isInitilized is set only by this success callback; a failure sends message 104
				// and leaves it unchanged.
				isInitilized = true;
				
				 android.util.Log.e("fjwd","QucikSDK 初始化成功!");
				 MainActivity.SendGameMessage(103, "", 0);
			}

			@Override
			public void onFailed(String code, String msg) {
				  android.util.Log.e("fjwd","QucikSDK 初始化失败!");
                  MainActivity.SendGameMessage(104, "", 0);
			}
        });
	}
	
	@Override
	public void showLoginUI()
	{
		 // Acts as a toggle: if the SDK already reports a logged-in user, this logs out instead of
		 // showing the login UI.
		 if (User.getInstance().isLogin(mContext) ) {
				loginOut();
	        }else {
	              User.getInstance().login(mContext);
	        }
	}
	
	@Override
	public void loginOut()
	{
		User.getInstance().logout(mContext);
	}
	
	@Override
	public void sdkRoleInfo(JSONObject jsonObj)
	{
		try {
			GameRoleInfo info = new GameRoleInfo();
			// Each key must be present. jsonObj.get throws JSONException for a missing key, which
			// ends the whole call before setGameRoleInfo.
			info.setServerID(jsonObj.get("serverid").toString());//游戏区服ID,如果没有ted,则默认值是defaultServerID
			info.setServerName(jsonObj.get("servername").toString());//游戏区服名称,必传;
			info.setGameRoleName(jsonObj.get("rolename").toString());//游戏角色名称,必传;
			info.setGameRoleID(jsonObj.get("roleid").toString());//游戏角色id,必传;
			info.setGameUserLevel(jsonObj.get("rolelevel").toString());//游戏角色等级,必传;
			info.setVipLevel("0");//vip等级,必传;
			info.setGameBalance("0");//游戏内货币余额,必传;
			
			info.setGameUserLevel(jsonObj.get("rolelevel").toString());
			info.setPartyName("");//游戏帮派名称,必传;
			// The role create time is the time of this call, in milliseconds.
			info.setRoleCreateTime(String.valueOf(System.currentTimeMillis()));
			info.setPartyId("");
			info.setGameRoleGender("");
			info.setGameRolePower("0");
			info.setPartyRoleId("");
			info.setPartyRoleName("");
			info.setProfessionId("");
			info.setProfession("");
			info.setFriendlist("");
			
			//info即为当前传入的用户信息
			boolean bFirst = false;
			// roletype 0 sets the boolean passed to setGameRoleInfo and triggers message 54 with
			// the role name. Any other number leaves it false, and a non-numeric value throws
			// NumberFormatException.
			if(Integer.valueOf(jsonObj.get("roletype").toString()) == 0)
			{
				bFirst = true;
			}
			User.getInstance().setGameRoleInfo(MainActivity.getApp(), info, bFirst);
			if(bFirst)
			{
				MainActivity.SendGameMessage(54, jsonObj.get("rolename").toString(), 0);
			}
			
			Log.d(TAG, "sdkRoleInfo,"+ 
					String.format("%b,%s,%s,%s,%s,%s", bFirst, SDK_ChannelID, MiWan_InteralChannelID, jsonObj.get("roleid").toString(), jsonObj.get("rolename").toString(), jsonObj.get("rolelevel").toString()));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void pay(JSONObject jsonObj)
	{
		try {
			Map<String,String> bill = new HashMap<String,String>();

			// ext is stored as productId, while pid becomes both extendInfo and the m_bills key.
			bill.put("productId", jsonObj.get("ext").toString());
			bill.put("productName", jsonObj.get("pname").toString());
			bill.put("productDesc", jsonObj.get("pdesc").toString());
			bill.put("productPrice", jsonObj.get("pprice").toString());
			bill.put("productCount", jsonObj.get("pcount").toString());
			bill.put("coinName", jsonObj.get("coinname").toString());
			bill.put("coinRate", jsonObj.get("prate").toString());
			bill.put("extendInfo", jsonObj.get("pid").toString());
			
			bill.put("roleId", jsonObj.get("roleid").toString());
			bill.put("roleName", jsonObj.get("rolename").toString());
			bill.put("zoneId", jsonObj.get("serverId").toString());
			bill.put("zoneName", jsonObj.get("servername").toString());
			bill.put("partyName", "");
			bill.put("partyName", "");
			
			// A ulevel of "0" is sent as role level "1"; any other value is kept.
			if("0".equals(jsonObj.get("ulevel").toString()))
				bill.put("roleLevel", "1");
			else
				bill.put("roleLevel", jsonObj.get("ulevel").toString());
			bill.put("roleVipLevel", "0");
			bill.put("balance", "0");
			
			bill.put("GoodsID", jsonObj.get("goodsid").toString());
			
			String pid = jsonObj.get("pid").toString();
			
			// The bill is stored under pid before the charge thread starts, because that thread
			// and the PAY_SESSION reply both look it up by this key. A repeated pid replaces the
			// earlier bill.
			m_bills.put(pid, bill);
			// 支付弹框
			requestServerSDK_Pay(pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
	

	
	/**
	 * Builds the charge request from the stored bill and POSTs it on a new thread. A 200 reply
	 * goes to the handler as PAY_SESSION, and a non-200 reply sends nothing. Any exception,
	 * including the NullPointerException from an unknown billid whose bill is null, sends message
	 * 50.
	 */
	public static void requestServerSDK_Pay(final String billid)
	{
		Thread thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
                try {
            		String strUrlCharge =  AutoUpdateAPK.getInstance().getChargeUrl();
            		
            		Map<String,String> bill = (Map<String,String>) m_bills.get(billid);
            		
                    StringBuffer sb = new StringBuffer(strUrlCharge);
                    sb.append("?productId="+SDKManager.SDK_ProductID);
                    
                    sb.append("&platformId="+MiWan_InteralChannelID);
                    sb.append("&packageName="+MainActivity.getApp().getPackageName());
                    sb.append("&serverId="+bill.get("zoneId"));
                    sb.append("&uid="+SDK_UID);
                    sb.append("&roleId="+bill.get("roleId"));
                    // selectMoney is the price string with "00" appended as text, so "6" becomes
                    // "600".
                    sb.append("&selectMoney="+bill.get("productPrice")+"00");
                    
                    // 商品比例
                    sb.append("&rate="+bill.get("coinRate"));
                    
                    sb.append("&clientType="+"0");
                    // ext0 carries extendInfo, which pay set to the pid, the same key the handler
                    // later looks up from the reply's ext.
                    sb.append("&ext0="+bill.get("extendInfo"));
                    sb.append("&appId="+Product_Key);
                    sb.append("&productCode="+Product_Code);
                    sb.append("&quickchannelid="+SDK_ChannelID);
                    // goodsName is the only URL-encoded value here.
                    sb.append("&goodsName="+URLEncoder.encode(bill.get("coinName"), "UTF-8"));
                   
                    Log.d(TAG, sb.toString());
                    
                    URL url = new URL(sb.toString());
                    HttpURLConnection con = (HttpURLConnection)url.openConnection();
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Charset", "UTF-8");
                    con.connect();
                    
                    if(con.getResponseCode() == HttpURLConnection.HTTP_OK)
                    {
                        InputStreamReader input = new InputStreamReader (con.getInputStream(),"UTF-8");
                        BufferedReader buffer = new BufferedReader(input);
                        StringBuilder sb2 = new StringBuilder();

                        String line = null;
                        while ((line = buffer.readLine()) != null)
                        {
                            sb2.append (line);
                        }

                        buffer.close();
                        Message msg = new Message();
                        msg.what = PAY_SESSION;
                        msg.obj = sb2.toString();
                        handler.sendMessage(msg);
                    }
                }
                catch(Exception e) 
                {
                	  e.printStackTrace();
                      MainActivity.SendGameMessage(50, "验证订单失败!", 0);
                }
			}
		});
		thread.start();
	}
	
	@Override
	public void onCreate() {
		// Each lifecycle hook forwards to the matching Sdk method with the activity held in
		// mContext.
		Sdk.getInstance().onCreate(mContext);
	}
	
	@Override
	public void onStart() {
		Sdk.getInstance().onStart(mContext);
	}
	
	@Override
	public void onRestart() {
		Sdk.getInstance().onRestart(mContext);
	}
	
	@Override
	public void onPause() {
		Sdk.getInstance().onPause(mContext);
	}
	
	@Override
	public void onResume() {
		Sdk.getInstance().onResume(mContext);
	}
	
	@Override
	public void onStop() {
		Sdk.getInstance().onStop(mContext);
	}
	
	@Override
	public void onDestroy() {
		Sdk.getInstance().onDestroy(mContext);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		Sdk.getInstance().onNewIntent(intent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(mContext,requestCode, resultCode, data);
	}
	
	@Override
	public void onExit() {
		// When the SDK says it shows its own exit dialog, exit is called directly. Otherwise a
		// local dialog calls exit only on the positive button, and the negative button just closes
		// it. Finishing the activity is left to the exit notifier.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(MainActivity.getApp());
		}
		else {
			new AlertDialog.Builder(MainActivity.getApp()).setTitle("退出").setMessage("是否退出游戏?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							//退出
							Sdk.getInstance().exit(MainActivity.getApp());
						}
					})
					.setNegativeButton("取消", null).show();
		}
	}
}
