/*
 * Routes the game's payment and login requests to backends chosen at run time. initSDK must run
 * first: it loads the product price table, reads the saved pay rules (single-payment cap, daily
 * cap, online pay types, discount), reads channel settings from SDKParams, and then builds
 * carrier, channel and online pay objects by reflection from class names. pay() either honours an
 * explicit payId or compares the price and the day's running total with the caps to choose
 * carrier, channel or online payment. Login, logout, exit and async calls go to whichever carrier
 * or channel user objects could be loaded.
 */
package com.ck.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.interfaces.IUser;
import com.ck.sdk.util.CKAllUtil;
import com.ck.sdk.util.InternaDialog;
import com.ck.sdk.util.SdkType;
import com.ck.sdk.utils.CKCache;
import com.ck.sdk.utils.CarriersUtil;
import com.ck.sdk.utils.DeviceUtil;
import com.ck.sdk.utils.GetCfgParamUtil;
import com.ck.sdk.utils.LogUtil;
import com.ck.sdk.utils.TimeUtils;
import com.ck.sdk.utils.UniR;
import com.ck.sdk.utils.files.SPUtil;
import com.ck.sdk.utils.files.XMLParserUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**支付调整
 *
 */
public class CKAllSDK {
	private static final String TAG = "CKAllSDK";
	private static CKAllSDK instance = null;
	/**
	 * Product table keyed by product id. Each entry is read for its "amount" and "productName"
	 * keys. loadCKAllPayPrices replaces it as a whole, and it may be null, which getPriceInfo
	 * checks.
	 */
	private Map<String,HashMap<String,String>> payinfos = new HashMap<String,HashMap<String,String>>();
	/**
	 * Online pay types in the order they appear in onlinePay. A type is added only if its pay
	 * class could be built. payOthers pays directly when there is one entry, shows a chooser when
	 * there are several, and falls back to carrier pay when there are none.
	 */
	private List<SdkType>onlinePaies = new ArrayList<SdkType>();
	/**
	 * Chosen by initSdkList from the carrier suffix. It stays null for an unknown suffix or a
	 * failed reflection, and payMobile then reports a failure.
	 */
	private IPay carrierPay;
	/**
	 * Built only when channelIsPay is true. When it is non-null, payOthers uses it before any
	 * online type.
	 */
	private IPay channelPay;
	
	//定义方便使用的权限登陆对象
	private IUser carrierUser;
	
	//定义方便使用的微信支付对象
	private IPay wxPay;
	
	//小米
	private IPay mibiPay;
	
	//定义方便使用的支付宝支付对象
	private IPay alipayPay;
	/**
	 * Parameters of the latest pay() call, shared by payMobile, payOthers and setPayParam.
	 * setPayParam may overwrite their price and name.
	 */
	private PayParams mParams;
	private Activity context;
	
	//网络支付信道类型
	private static final String ALIPAY = "ALIPAY";
	private static final String WXPAY = "WXPAY";
	private static final String WFTWX = "WFTWX";
	private static final String YINLIAN = "YINLIAN";
	private static final String IAPPAY = "IAPPAY";
	private static final String WXEASYPAY= "EASYPAY";
	
	//运营商支付的单笔价格上限和当日累计上限
	private int money=0;
	/**
	 * Until initPayRules reads saved rules, both caps are 0. Any price then satisfies prices >=
	 * money, so a device with a SIM is routed to payOthers.
	 */
	private int totalMoney=0;
	//是否渠道支付
	private boolean channelIsPay = false;
	
	/**
	 * Class names from the SDKParams keys CK_CHANNELPAY and CK_CHANNELUSER. They are loaded by
	 * reflection in initThirdPay and may be null.
	 */
	private String channelPayClassName=null;
	private String channelUserClassName=null;
	
	//网络支付方式，逗号分隔
	private String onlinePay="";
	//折扣率
	private float discount = 1.0f;
	
	/**
	 * Set in initThirdPay when a channel user class name is given. exit and asyncAction use it.
	 */
	private IUser channelUser = null;
	
	/**
	 * 获取单例
	 * @return
	 */
	public static CKAllSDK getInstance(){
		// The second null check inside the lock stops two threads that both saw null from each
		// creating an instance.
		if(instance == null){
			synchronized (CKAllSDK.class) {
				if(instance == null){
					instance = new CKAllSDK();
				}
			}
		}
		return instance;
	}
	
	private CKAllSDK() {
		super();
	}
	
	/**初始化Sdk
	 * @param _activity
	 * @param sdkParams
	 */
	public void initSDK(Activity _activity,SDKParams sdkParams){
		// The stored Activity is passed to every reflected constructor and used for dialogs and
		// toasts, so it must be set before the steps below.
		context = _activity;
		loadCKAllPayPrices();
		
		// The order matters: initSdkList and initThirdPay read onlinePay, discount, channelIsPay
		// and the class names that these two calls fill in.
		initPayRules(_activity);
		initParam(sdkParams);
		//初始化运营商登陆和支付
		initSdkList();
		
	}
	
	/**再次分配第三方成员对象
	 * 
	 */
	public  void reInitThirdSDK(){
		// Rereads the saved rules and rebuilds the channel user and the channel or online pay
		// objects. Carrier objects are left as they are.
		initPayRules(context);
		initThirdPay();
	}
	
	private void initPayRules(Context _context){
		//读取网络配置的付费规则
		String result = SPUtil.getString(_context,"jsonSdkResult","");
		// With nothing saved, the earlier values of money, totalMoney, onlinePay and discount are
		// kept.
		if(result==null||"".equals(result)){
			LogUtil.e(TAG,"未读取到网络支付信息");
			return;
		}else{
			Map<String,Object> content = CKAllUtil.getDefultSDK(context,result);
			// Missing keys default to caps of 0, no online types and a discount of 1. A value that
			// does not parse, such as "12.5" for money, throws NumberFormatException out of this
			// method.
			money = Integer.valueOf(content.get("money")==null?"0":content.get("money").toString());
			totalMoney = Integer.valueOf(content.get("totalMoney")==null?"0":content.get("totalMoney").toString());
			onlinePay = content.get("onlinePayType")==null?"":content.get("onlinePayType").toString();
			discount = Float.valueOf(content.get("discount")==null?"1":content.get("discount").toString());
		}
	}
	
	/**初始化支付登录需要的必要参数
	 * @param sdkParams
	 */
	private void initParam(SDKParams sdkParams){
		LogUtil.iT("sdkParams", sdkParams.toString());
		// getBoolean can return null here. Null is treated as false, which avoids a
		// NullPointerException when unboxing.
		channelIsPay = sdkParams.getBoolean("CK_CHANNELISPAY")==null?false:sdkParams.getBoolean("CK_CHANNELISPAY");
		channelPayClassName = sdkParams.getString("CK_CHANNELPAY");
		channelUserClassName = sdkParams.getString("CK_CHANNELUSER");
	}
	
	/**初始产品支持的计费方式
	 * 
	 */
	private void initSdkList(){
		String carriersSubfix = CKSDK.getInstance().getCarriersSubfix();
		LogUtil.iT("carriersSubfix", carriersSubfix);
		// Exceptions are swallowed. An unknown suffix leaves carrierUser and carrierPay null.
		try {
			//移动MM
			if("CMCC_MM".equals(carriersSubfix)){
				//有mm拓展类就加载拓展支付，否则加载普通支付
				carrierUser = initUser("com.ck.sdk.MMExtendUser");
				carrierPay = initPay("com.ck.sdk.MMExtendPay");
				if (carrierUser == null){
					carrierUser = initUser("com.ck.sdk.CMUser");
					carrierPay = initPay("com.ck.sdk.CMPay");
					LogUtil.iT(TAG, "进入MM");
				}
				// This request type is added for CMCC_MM and CMCC_ANDGAME whichever classes
				// actually loaded.
				GetCfgParamUtil.getInstance().addRqTypeAdd("mmextend");
			}else if("CMCC_ANDGAME".equals(carriersSubfix)){
				//加载and游戏登录和支付
				carrierUser = initUser("com.ck.sdk.AndGameUser");
				carrierPay = initPay("com.ck.sdk.AndGamePay");
				GetCfgParamUtil.getInstance().addRqTypeAdd("mmextend");
			}else if("CTCC_EGAME".equals(carriersSubfix)){
				//初始化电信登陆
				carrierUser = initUser("com.ck.sdk.EGameUser");
				carrierPay = initPay("com.ck.sdk.EGamePay");
			}else if("CUCC_WO".equals(carriersSubfix)){
				carrierUser = initUser("com.ck.sdk.WoUser");
				carrierPay = initPay("com.ck.sdk.WoPay");
			}else if("CTCC_CTE".equals(carriersSubfix)){
				//初始化电信登陆
				carrierUser = initUser("com.ck.sdk.CTEUser");
				carrierPay = initPay("com.ck.sdk.CTEPay");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs even when carrier setup threw, so channel and online pay still get their
		// chance.
		initThirdPay();
	}
	
	private void initThirdPay(){
		// With no class name, channelUser keeps its previous value, which is null at first.
		if (!TextUtils.isEmpty(channelUserClassName)) {
			channelUser = initUser(channelUserClassName);
		}
		
		LogUtil.iT(TAG, "channelIsPay===="+channelIsPay);
		// Matching ignores case but does not trim spaces. For example, "alipay,WXPAY" loads both
		// types, while "ALIPAY, WXPAY" loads only ALIPAY. An empty onlinePay gives one empty
		// element that matches nothing.
		String [] onlinePayTypes = onlinePay.split(",");
		// In channel mode the online types are not loaded, and onlinePaies keeps whatever it
		// already held.
		if (channelIsPay) {
			LogUtil.iT(TAG, "渠道支付");
			channelPay = initPay(channelPayClassName);
		}else {
			if(onlinePayTypes!=null&&onlinePayTypes.length>0){
				onlinePaies.clear();
				for(String onlinePayType : onlinePayTypes){
					LogUtil.iT("intyp", onlinePayType);
					// Each type has its own try, so a failure in one type does not stop the ones
					// after it.
					try {
					if(onlinePayType.toLowerCase().equals(ALIPAY.toLowerCase())){
						SdkType sdkType = new SdkType();
						sdkType.setIntNameId(UniR.getStringId("ck_ckall_alipay"));
						sdkType.setOnlinePayTypeName(onlinePayType);
						// The user object built here is not kept; only the pay object is stored,
						// and only if it loaded.
						initUser("com.ck.sdk.AlipayUser");
						IPay itPay = initPay("com.ck.sdk.AlipayPay");
						addOnlinePay(itPay, sdkType);
						}else if(onlinePayType.toLowerCase().equals(WXPAY.toLowerCase())){
							SdkType sdkType = new SdkType();
							sdkType.setIntNameId(UniR.getStringId("ck_ckall_wxpay"));
							sdkType.setOnlinePayTypeName(onlinePayType);
							initUser("com.ck.sdk.WeiXinUser");
							IPay itPay = initPay("com.ck.sdk.WeiXinPay");
							addOnlinePay(itPay, sdkType);
						}else if(onlinePayType.toLowerCase().equals(WFTWX.toLowerCase())){
							SdkType sdkType = new SdkType();
							sdkType.setIntNameId(UniR.getStringId("ck_ckall_wftwx"));
							sdkType.setOnlinePayTypeName(onlinePayType);
							initUser("com.ck.sdk.WFTUser");
							IPay itPay = initPay("com.ck.sdk.WFTPay");
							addOnlinePay(itPay, sdkType);
						}else if(onlinePayType.toLowerCase().equals(YINLIAN.toLowerCase())){
							SdkType sdkType = new SdkType();
							sdkType.setIntNameId(UniR.getStringId("ck_ckall_yinlian"));
							sdkType.setOnlinePayTypeName(onlinePayType);
							initUser("com.ck.sdk.UPMPUser");
							IPay itPay = initPay("com.ck.sdk.UPMPPay");
							addOnlinePay(itPay, sdkType);
						}else if(onlinePayType.toLowerCase().equals(IAPPAY.toLowerCase())){
							// IAPPAY and EASYPAY reuse the ck_ckall_wxpay label, so they show the
							// same name as WXPAY.
							SdkType sdkType = new SdkType();
							sdkType.setIntNameId(UniR.getStringId("ck_ckall_wxpay"));
							sdkType.setOnlinePayTypeName(onlinePayType);
							initUser("com.ck.sdk.IapppayWXUser");
							IPay itPay = initPay("com.ck.sdk.IapppayWXPay");
							addOnlinePay(itPay, sdkType);
						}else if(onlinePayType.toLowerCase().equals(WXEASYPAY.toLowerCase())){
							SdkType sdkType = new SdkType();
							sdkType.setIntNameId(UniR.getStringId("ck_ckall_wxpay"));
							sdkType.setOnlinePayTypeName(onlinePayType);
							initUser("com.ck.sdk.EasyPayWXUser");
							IPay itPay = initPay("com.ck.sdk.EasyPayWXPay");
							addOnlinePay(itPay, sdkType);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * A null pay object (its class failed to load) drops the type without notice. Each added entry
	 * gets the current discount and is marked as online.
	 */
	private void addOnlinePay(IPay itPay, SdkType sdkType) {
		if(itPay!=null){
			sdkType.setIpay(itPay);
			sdkType.setDiscount(discount);
			sdkType.setOnlinePay(true);
			onlinePaies.add(sdkType);
		}
	}

	/**初始化登录对象
	 * @param userClassName
	 * @return
	 */
	private IUser initUser(String userClassName){
		LogUtil.iT("userclassName", userClassName);
		IUser iuser = null;
		try {
			Class<?> claUser = Class.forName(userClassName);
			Constructor<?> conUser = claUser.getConstructor(Activity.class);
			iuser = (IUser)conUser.newInstance(context);
		} catch (InstantiationException e) {
			LogUtil.iT("InstantiationException name=", userClassName);
		} catch (IllegalAccessException e) {
			LogUtil.iT("IllegalAccessException name=", userClassName);
		} catch (IllegalArgumentException e) {
			LogUtil.iT("IllegalArgumentException name=", userClassName);
		} catch (InvocationTargetException e) {
			LogUtil.iT("InvocationTargetException name=", userClassName);
		} catch (ClassNotFoundException e) {
			LogUtil.iT("ClassNotFoundException name=", userClassName);
		} catch (NoSuchMethodException e) {
			LogUtil.iT("NoSuchMethodException name=", userClassName);}
		return iuser;
	}
	
	/**初始化支付对象
	 * @param payClassName
	 * @return
	 */
	private IPay initPay(String payClassName){
		LogUtil.iT("payclassName", payClassName);
		IPay ipay = null;
		try {
			Class<?> claPay = Class.forName(payClassName);
			Constructor<?> conPay = claPay.getConstructor(Activity.class);
			ipay = (IPay)conPay.newInstance(context);
		} catch (ClassNotFoundException e) {
			LogUtil.iT("找不到类:", payClassName);
		}catch (NoSuchMethodException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		} catch (IllegalArgumentException e) {
		} catch (InvocationTargetException e) {
		}
		return ipay;
	}
	
	/**读取计费点配置作为默认支付计费方式
	 * 
	 */
	private void loadCKAllPayPrices(){
		// Reads the PAYINFOS section that getPriceInfo looks products up in.
		this.payinfos = XMLParserUtil.loadCKPayGoods("PAYINFOS");	
	}
	
	/**支付并且分别判断各个计费方式的逻辑
	 * @param context
	 * @param params
	 */
	public void  pay(final Context context,PayParams params){
		mParams = params;
		//指定支付
		if(CKAllUtil.checkFieldExit(PayParams.class, "payId")){
			// A payId of 0 falls through to automatic selection. Payid 1 uses carrier pay, and 2
			// to 4 each build and cache their own pay object on first use. Any other non-zero id
			// does nothing and returns.
			if(params.getPayId()!=0){
				LogUtil.iT("payId", params.getPayId());
				if(params.getPayId()==1){
					payMobile();
				}else if(params.getPayId()==2){
					// The loaded object is cached in its field. If loading fails, the field stays
					// null and the next call tries again.
					if(wxPay==null){
						initUser("com.ck.sdk.WeiXinUser");
						wxPay = initPay("com.ck.sdk.WeiXinPay");
						if(wxPay!=null){
							wxPay.pay(mParams);
						}else{
							LogUtil.iT("", "微信支付对象加载失败");
						}
					}else{
						wxPay.pay(mParams);
					}
				}else if(params.getPayId()==3){
					if(alipayPay!=null){
						alipayPay.pay(mParams);
					}else{
						initUser("com.ck.sdk.AlipayUser");
						alipayPay = initPay("com.ck.sdk.AlipayPay");
						if(alipayPay!=null){
							alipayPay.pay(mParams);
						}else{
							LogUtil.iT("", "支付宝支付对象加载失败");
						}
					}
				}else if(params.getPayId()==4){
					if(mibiPay==null){
						initUser("com.ck.sdk.XiaoMiUser");
						mibiPay = initPay("com.ck.sdk.XiaoMiPay");
						if(mibiPay!=null){
							mibiPay.pay(mParams);
						}else{
							LogUtil.iT("", "小米支付对象加载失败");
						}
					}else{
						mibiPay.pay(mParams);
					}
				}
				// The explicit path skips setPayParam, so the price and name are not filled in
				// from PAYINFOS.
				return;
			}
		}
		//智能支付
		payCheckPayTypeByCk(context,params);
	}
	
	private void payCheckPayTypeByCk(Context context,PayParams _params){
		LogUtil.iT(TAG, "pay called price=="+_params.getPrice());
		// When there is no online type, carrier pay or channel pay, result code 11 is reported and
		// nothing is paid.
		if(onlinePaies.size()>0||carrierPay!=null||channelPay!=null){
			// Rules are reread on every payment, so newly saved caps take effect.
			initPayRules(context);
			//当日已累计的金额，格式为 金额_当日零点时间
			String totalStr = SPUtil.getString(context,"totalMoney","0_"+TimeUtils.getZeroTime());
			String [] totalArr = totalStr.split("_");
			int shareTotalMoney = Long.valueOf(totalArr[1])==TimeUtils.getZeroTime()?Integer.valueOf(totalArr[0]):0;
			//设置产品名称和价格等等
			setPayParam();
			int prices = mParams.getPrice();
			LogUtil.iT("test", String.format("money[%s],totalMoney[%s],shareTotalMoney[%s],prices[%s]", money,totalMoney,shareTotalMoney,prices));
			// Without a SIM number, an offline device uses carrier pay and an online device uses
			// payOthers.
			if(TextUtils.isEmpty(CarriersUtil.getSIMNumber(context))){
				if(!DeviceUtil.isNetWorkAvailable(context)){
					payMobile();
				}else{
					payOthers();
				}
			}else if(prices >=money||shareTotalMoney>=totalMoney){
				payOthers();
			}else{
				String carriersSubfix = CKSDK.getInstance().getCarriersSubfix();
				LogUtil.iT(TAG, "测试1毛钱 carriersSubfix == "+carriersSubfix);
				// A price of exactly 10 goes to payOthers even when it is within both caps.
				if(prices== 10){
					LogUtil.iT(TAG, "payOthers " );
					payOthers();
				}else{
					payMobile();
				}
			}
		}else{
			CKSDK.getInstance().onResult(11, "无可用支付,所以认定为不予支付");
			LogUtil.i(TAG, "无可用支付,所以认定为不予支付");
		}
	}
	
	/**支付失败回调
	 * 
	 */
	private void onPayFail(String msg){
		// Reports result code 11 with the message and also shows it as a short toast on the stored
		// Activity.
		CKSDK.getInstance().onResult(11, msg);
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		LogUtil.i(TAG, msg);
	}
	/**按照规则优先移动运营商计费支付
	 * 
	 */
	private void payMobile(){
		// Used for payId 1, the offline no-SIM case, within-cap prices, and as payOthers' last
		// fallback. With no carrier pay object it reports a failure.
		if(carrierPay!=null){
			carrierPay.pay(mParams);
		}else{
			onPayFail("支付对象异常");
		}
	}
	
	/**优先渠道支付，其次网络支付，都没有则走运营商支付
	 * 
	 */
	private void payOthers(){
		LogUtil.iT("onlinePaies.size", onlinePaies.size());
		LogUtil.iT(TAG, "渠道支付payOthers" + " channelPay=="+channelPay);
		// The order is channel pay, then the online types, then carrier pay.
		if(channelPay!=null){
			channelPay.pay(mParams);
		}else {
			if(onlinePaies.size()==1){
				onlinePaies.get(0).getIpay().pay(mParams);
			}else if(onlinePaies.size()>1){
				// With several online types, the user picks one in this dialog. It gets the list
				// and the current params, and CKCache keeps track of it.
				Dialog dialog = new InternaDialog(context,onlinePaies,mParams);
				dialog.show();
				CKCache.getInstance().addDialog(dialog);
			}else{
				payMobile();
			}
		}
	}
	
	/**设置支付名称和价格等等
	 * 
	 */
	private void setPayParam(){
		// Both fields are filled only when the name is empty. For example, price 0 with product
		// "p1" whose amount is "600" becomes price 600. A caller-set name leaves even a zero price
		// untouched.
		if(TextUtils.isEmpty(mParams.getProductName())){
			mParams.setPrice(getPrices());
			mParams.setProductName(getProductName());
		}
	}
	
	/**获得计费点配置 PAYINFOS
	 * @param productID
	 * @return
	 */
	private HashMap<String,String> getPriceInfo(String productID){
		// This is null when the PAYINFOS load produced nothing; an unknown product also gives
		// null.
		if(payinfos==null){
			LogUtil.iT("ck_pay.xml PAYINFOS", "cant read");
			return null;
		}
		if(payinfos.containsKey(productID)){
			return payinfos.get(productID);
		}else{
			return null;
		}
	}
	
	/**或者自定义价格或者计费点价格
	 * @return
	 */
	private int getPrices(){
		int prices = mParams.getPrice();
		// A positive price from the caller wins. An unknown product leaves the price at its
		// original value, and a non-numeric amount throws NumberFormatException.
		if(prices<=0){
			HashMap<String,String> priceInfo = getPriceInfo(mParams.getProductId());
			if(priceInfo!=null){
				prices = priceInfo.get("amount")==null?0:Integer.valueOf(priceInfo.get("amount"));
			}
		}
		return prices;
	}
	
	/**或者自定义产品名称或者计费点名称
	 * @return
	 */
	private String getProductName(){
		String productName = mParams.getProductName();
		if(TextUtils.isEmpty(productName)){
			HashMap<String,String> priceInfo = getPriceInfo(mParams.getProductId());
			if(priceInfo!=null){
				// With no matching entry the name stays as it was, so it may still be empty.
				productName = priceInfo.get("productName")==null?"":priceInfo.get("productName");
			}
			LogUtil.iT("test", String.format("productName[%s]", productName));
		}
		return productName;
	}
	
	/**登录方法 
	 * 
	 */
	public void login() {
		// Without a carrier user, login does nothing.
		if (carrierUser != null) {
			carrierUser.login();
		}
	}
	
	public void login(String customData) {
		if (carrierUser != null) {
			carrierUser.login();
		}
	}
	
	/**
	 * 切换登录 
	 */
	public void switchLogin() {
		if (carrierUser != null) {
			carrierUser.switchLogin();
		}
	}
	
	/**
	 * 显示个人中心 
	 */
	public boolean showAccountCenter() {
		// Returns false when there is no carrier user, so the caller knows no account center was
		// shown.
		if (carrierUser == null) {
			return false;
		}
		carrierUser.showAccountCenter();
		return true;
	}
	
	/**注销登录 
	 * 
	 * 
	 */
	public void logout() {
		if (carrierUser != null) {
			carrierUser.logout();
		}
	}
	
	/**退出游戏 
	 * 
	 * 
	 */
	public void exit(final ExitIAPListener exitIAPListener) {
		String carriersSubfix = CKSDK.getInstance().getCarriersSubfix();
		
		LogUtil.iT("CKAllSDK-exit == ", carriersSubfix);
		
		// For CMCC_ANDGAME, the channel's own exit is used only when CKAllUtil.hasChannelExit
		// approves it; otherwise a confirm dialog is shown. For other suffixes, the channel user's
		// exit is used, or the listener's showExit when there is none.
		if("CMCC_ANDGAME".equals(carriersSubfix)){//安游戏特殊处理退出
			LogUtil.iT("channelUser == ", channelUser);
			if (channelUser != null) {
				if (!CKAllUtil.hasChannelExit(channelUser)) {
					//渠道SDK没有退出
					LogUtil.iT("channelUser == ", channelUser);
					showExitDialog(exitIAPListener);
				}else {
					//渠道SDK退出
					channelUser.exit(exitIAPListener);
				}
			}else {
				//渠道SDK没有退出
				showExitDialog(exitIAPListener);
			}
		}else {
			LogUtil.iT("channelUser == ", channelUser);

			if (channelUser == null) {
				//==null就是渠道不支持显示退出界面
				exitIAPListener.showExit();
			}else {
				//渠道SDK退出
				channelUser.exit(exitIAPListener);
			}
		}
	}
	/**
	 * 安游戏显示退出的Dialog
	 * 如果渠道没有退出可以使用
	 * @param exitIAPListener 
	 */
	private void showExitDialog(final ExitIAPListener exitIAPListener) {
		// Cancel reports onCancle to the listener, and confirm hands over to invokeAndGameExit.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
		.setMessage("退出游戏")
		.setNegativeButton("取消", new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				exitIAPListener.onCancle();
			} 
		})
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				invokeAndGameExit(exitIAPListener);
			}
		});
		dialogBuilder.create().show();
	}
	
	/**
	 * Exits through carrierUser, not channelUser; without one the game shows its own exit.
	 */
	private void invokeAndGameExit(ExitIAPListener exitIAPListener){
		if (carrierUser != null) {
			carrierUser.exit(exitIAPListener);
		} else {
			exitIAPListener.showExit();
		}
	}
	
	/**异步调用
	 * @param data
	 * @param code
	 */
	public void asyncAction(String data,int code){
		// The channel user is called first, then the carrier user; each is called only when it is
		// present.
		if (channelUser != null) {
			channelUser.asyncAction(data, code);
		}
		if (carrierUser != null) {
			carrierUser.asyncAction(data, code);
		}
	}
	
}
