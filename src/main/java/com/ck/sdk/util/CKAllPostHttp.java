/*
 * Fetches the pay-way rules from the SDK switch URL and compares the returned "result" JSON string
 * with the copy cached in shared preferences under "jsonSdkResult". The new string is always
 * cached before the comparison. refreshCache then hands both strings to checkCurrSdkType. If the
 * "sdktype" value changed, a non-cancelable restart dialog is shown, at most once while the
 * GetCfgParamUtil flag stays set. If only the online pay types differ, the third-party SDK is
 * re-initialised instead. The static sdkType/currSdkType fields keep the last pair of values
 * compared.
 */
package com.ck.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ck.sdk.CKAllSDK;
import com.ck.sdk.CKSDK;
import com.ck.sdk.utils.GetCfgParamUtil;
import com.ck.sdk.utils.LogUtil;
import com.ck.sdk.utils.files.SPUtil;
import com.ck.sdk.utils.net.HttpPostUtil;
import com.ck.sdk.utils.net.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CKAllPostHttp {
	/**
	 * Relative path of the pay-way endpoint. It is appended to the switch URL only when the URL
	 * does not already contain it.
	 */
	private static final String SDKTYPEURL = "ck/app/payrules/getPayway";
    private static final String TAG = "CKAllPostHttp";
    /**
     * Written by checkCurrSdkType on each comparison; holds "" when the key is absent.
     */
    private static String sdkType;
    private static String currSdkType;
    /**
     * 
     * <p>刷新缓存信息<p>
     * @param mContext
     * @param currContent 当前缓存串
     */
    public static void refreshCache(Context mContext,String currContent){
        // A switch URL of "host" becomes "host/ck/app/payrules/getPayway". A URL that already
        // contains the path is used as is, so the path is never doubled.
        String url=null;
        //字符串包含
        if (CKSDK.getInstance().getSdkSwichUrl().contains(SDKTYPEURL)) {
            //不拼接url
            url = CKSDK.getInstance().getSdkSwichUrl();
        }else {
            url= CKSDK.getInstance().getSdkSwichUrl()+"/"+SDKTYPEURL;
        }
        HashMap<String, String> requestParam = RequestParamUtil.getPayWayRequest();
		JSONObject jsonObject = HttpPostUtil.doHttpPostReturnJsonObject(mContext, url, requestParam);
		
		// With no response object there is nothing to compare, so the cache stays untouched.
		if (jsonObject==null) {
			return;
		}
		
		try {
			// A missing "resultCode" or "result" throws JSONException, which is caught below and
			// leaves the cache unchanged.
			int resultCode = jsonObject.getInt("resultCode");
			// A negative code stops here, before anything is written to preferences.
			if (resultCode < 0) {
				jsonObject.getString("errMsg");
				return;
			}
			String payWay = jsonObject.getString("result");
			// The old value must be read before setString overwrites it. Otherwise the new rules
			// would be compared with themselves and no change would ever be seen.
			String currPayWay = SPUtil.getString(mContext, "jsonSdkResult", "");
			boolean isExit = false;
			SPUtil.setString(mContext, "jsonSdkResult", payWay);
			// checkCurrSdkType returns false only when the sdktype differs, and that is the only
			// case that leads to the restart dialog.
			if (!checkCurrSdkType(payWay,mContext,currPayWay)) {
                isExit = true;
            }
			
			if (isExit) {
				LogUtil.iT("", "四网切换调用重启");
			    // showExitDialog sets this flag, so repeated refreshes that keep seeing a change
			    // do not stack dialogs.
			    if (!GetCfgParamUtil.getInstance().isAlreadyShowExitDialog()) {
            	    showExitDialog();
                } 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    
	/**
	 * The flag is set before posting, so a second refresh arriving before the UI thread runs is
	 * already blocked. Style and layout are looked up by resource name. The dialog is the
	 * package's own Dialog class, whose button restarts the app, and it cannot be cancelled, so
	 * that button is the only way out.
	 */
	private static void showExitDialog() {
	    GetCfgParamUtil.getInstance().setAlreadyShowExitDialog(true);
	    CKSDK.getInstance().runOnMainThread(new Runnable() {
			@SuppressLint("NewApi") @Override
			public void run() {
				Dialog dialog = new Dialog(CKSDK.getInstance().getContext(), CKSDK.getInstance().getContext().getResources().getIdentifier("ck_ckall_dialogstyle", "style", CKSDK.getInstance().getContext().getPackageName()));
				dialog.setContentView(CKSDK.getInstance().getContext().getResources().getIdentifier("ck_ckall_dialog", "layout", CKSDK.getInstance().getContext().getPackageName()));
				dialog.setCancelable(false);
				dialog.show();
			}
		});
    }
    
	/**
	 * 比较当前sdktype跟之前的值是否发生改变，如果改变那么就重启该应用
	 * @param content
	 * @param mContext
	 * @param currContent
	 * @return
	 */
	private static boolean checkCurrSdkType (String content, Context mContext, String currContent) {
		// Returns false only when sdktype differs from the cached value. As a side effect, it
		// re-inits the third-party SDK when the online pay types differ.
		Map<String, Object> conMap = CKAllUtil.getDefultSDK(mContext, content);
        // If the cached string does not parse as JSON (for example, nothing was stored yet), no
        // comparison is made, no re-init happens and true is returned.
        boolean isJson=true;
        try {
            new JSONObject(currContent);
        } catch (JSONException  e) {
            isJson=false;
        }
        String onlinePayType = "";
        String currOnlinePayType = "";
        if(isJson){
            Map<String, Object> currMap = CKAllUtil.getDefultSDK(mContext, currContent);
            boolean isContentSame=true;//默认支付类型不発生变化
            if(conMap.size()==currMap.size()){
                for (String key : conMap.keySet()) {
                	if (currMap.containsKey(key)) {
                		if (!currMap.get(key).equals(conMap.get(key))) {
    						isContentSame= false;
    					}
					} else {
						isContentSame = false;
					}
				}
            }else{
                isContentSame=false;
            }
            
            // Absent keys become "". getDefultSDK returns an empty map when any key is missing, so
            // in that case both sides read as "".
            sdkType = conMap.get("sdktype") == null? "" : conMap.get("sdktype").toString();
            currSdkType = currMap.get("sdktype") == null? "" : currMap.get("sdktype").toString();
            onlinePayType = conMap.get("onlinePayType") == null? "" : conMap.get("onlinePayType").toString();
            currOnlinePayType = currMap.get("onlinePayType") == null? "" : currMap.get("onlinePayType").toString();
            LogUtil.iT(TAG, String.format("sdkType[%s],currSdkType[%s],onlinePayType[%s],currOnlinePayType[%s]", sdkType, currSdkType, onlinePayType, currOnlinePayType));
			// Any difference, including "" against a real value, means a restart. The pay-type
			// check below then never runs.
			if (sdkType != null && !sdkType.equals(currSdkType)) {
				return false;
			}
			boolean reInitThirdSdk = false;
			if (onlinePayType != null) {
				if (currOnlinePayType == null) {
					reInitThirdSdk = true;
				} else {
					// The comparison ignores case and order. "Alipay,wx" against cached
					// "WX,alipay" matches, so there is no re-init. "alipay" against "alipay,wx"
					// differs in count, so re-init. Only the cached entries are looked up in the
					// new list: new "a,b" against cached "a,a" counts as equal.
					String[] onlinePayTypeArr = onlinePayType.toLowerCase().split(",");
					String[] currOnlinePayTypeArr = currOnlinePayType.toLowerCase().split(",");
					if (onlinePayTypeArr.length == currOnlinePayTypeArr.length) {
						for (String defPay : currOnlinePayTypeArr) {
							boolean equal = false;
							for (String serverPay : onlinePayTypeArr) {
								if (defPay.equals(serverPay)) {
									equal = true;
								}
							}
							//没有匹配到,那么就初始化第三方sdk
							if (!equal) {
								reInitThirdSdk = true;
								break;
							}
						}
					} else {
						reInitThirdSdk = true;
					}
				}
			}
			
			// The re-init runs inside this check, before true is returned to refreshCache.
			if (reInitThirdSdk) {
				CKAllSDK.getInstance().reInitThirdSDK();
			}
        }
		return true;
	}
}
