/*
 * Static helpers for the pay SDK. getDefultSDK turns a pay-rule JSON string into a map that
 * CKAllPostHttp compares. getProvideId cuts a carrier-specific slice out of the SIM value from
 * DeviceUtil.getSIM, and getProvice maps that slice to a name through the assets file
 * provinces.txt. The remaining helpers use reflection to test for a declared field or an
 * exit(ExitIAPListener) method, show a "no available payment" dialog, and find this app's launcher
 * activity.
 */
package com.ck.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.ck.sdk.CKSDK;
import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.utils.CarriersUtil;
import com.ck.sdk.utils.DeviceUtil;
import com.ck.sdk.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CKAllUtil {
    
    /**
     * 解析json对象里面的值
     * @param context
     * @param content
     * @return
     */
    public static  Map<String, Object >getDefultSDK(Context context,String content){
        // All five keys are read before any is put. If one key is missing or the JSON is invalid,
        // the map comes back empty rather than partly filled.
        Map<String,Object>result=new HashMap<String,Object>();
        JSONObject json;
        try {
            json = new JSONObject(content);
            String money = json.getString("money");//充值金额
            String sdkType = json.getString("sdktype");//获取默认SDK
            String onlinePayType =json.getString("onlinePayType");
            String totalMoney =json.getString("totalMoney");
            double discount = json.getDouble("discount");
            
            result.put("money", money);
            result.put("sdktype", sdkType);
            result.put("totalMoney", totalMoney);
            result.put("onlinePayType", onlinePayType);
            // Stored as a boxed Double, while the other four values are strings.
            result.put("discount", discount);
        } catch (JSONException  e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * 
     * 得到省份Code缩写
     * 
     * @param context
     * @return
     */
    public static String getProvideId(Context context) {
        String provinceCode = "";
        String carriers = "";
        provinceCode = DeviceUtil.getSIM(context);
        LogUtil.iT("iccid", provinceCode);
        // A length of at least 13 covers the widest cut, which for CTCC ends at index 12. Shorter
        // values, "unknown", empty values and other carriers are returned unchanged.
        if (!TextUtils.isEmpty(provinceCode) && !("unknown").equals(provinceCode) && provinceCode.length() >= 13) {
            carriers = CarriersUtil.getCarriersType(context, null);
            // 开始截取 万一外国SIM卡或者浙江号段怎么办
            if (carriers.startsWith("CMCC")) {
                // For CMCC the two characters at indexes 8–9 are taken, for CUCC the two at 9–10,
                // and for CTCC the three at 9–11.
                provinceCode = provinceCode.substring(8, 10);
            } else if (carriers.startsWith("CUCC")) {
                provinceCode = provinceCode.substring(9, 11);
            } else if (carriers.startsWith("CTCC")) {
                provinceCode = provinceCode.substring(9, 12);
            }
        }
        return provinceCode;
    }

    /**
     * 
     * 读取assets下的 provinces.txt 文件
     * 
     * @param _province
     * @param context
     * @return
     */
    public static String getProvice(String _province, Context context) {
        try {
            InputStream in = context.getResources().getAssets().open("provinces.txt");
            if (in != null) {
                BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String s = null;
                while ((s = br.readLine()) != null) {
                    if (!"".equals(s.trim())) {
                        String[] st = s.split("&&");
                        if (_province.equals(st[0]) || _province.equals(st[1])) {
                            br.close();
                            return st[2];
                        }
                    }

                }
                br.close();
            } else {
                LogUtil.e("DeviceUtil", "provinces.txt....文件不存在");
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return _province;
    }

    /**
     * 
     * 获取省份
     * 
     * @param context
     * @return
     */
    public static String getProvice(Context context) {
        String _province = getProvideId(context);
        LogUtil.iT("_province", _province);
        return getProvice(_province, context);
    }

    /**
     * getDeclaredFields sees only fields declared on this exact class, so an inherited field with
     * the same name yields false.
     */
    public static boolean checkFieldExit(Class classType, String fieldName) {
        Field[] fields = classType.getDeclaredFields();
        boolean exists = false;
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().equals(fieldName)) {
                exists = true;
                break;
            }
        }
        return exists;
    }
    
    /**
     * Pressing the button reports result 11, the same code InternaDialog's cancel uses. The
     * builder leaves the dialog cancelable, so dismissing it with back sends no result.
     */
    public static void showTipDialog(Context context, String message) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context).setMessage(message)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					    CKSDK.getInstance().onResult(11, "无可用支付,所以认定为不予支付");
					}
				});
		dialogBuilder.create().show();
	}
    
	/**
	 * getDeclaredMethod finds only an exit method declared on the runtime class itself that takes
	 * exactly one ExitIAPListener. An inherited exit, or a null object, yields false.
	 */
	public static boolean hasChannelExit(Object object) {
        Method exitMethod = null;
        boolean hasExitMethod = false;
        if (object == null) {
            return hasExitMethod;
        }
        Class<?> userClass = object.getClass();//通过利用反射获得Class对象
        LogUtil.iT("userClass", userClass);
        try {
            exitMethod = userClass.getDeclaredMethod("exit",ExitIAPListener.class);
            LogUtil.iT("exitMethod", exitMethod);
            if (exitMethod != null) {
                LogUtil.iT("exitMethod", exitMethod);
                hasExitMethod = true;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            LogUtil.iT("hasExitMethod", hasExitMethod);
        }catch (SecurityException e) {
            e.printStackTrace();
        }
        return hasExitMethod;
    }
	
	/**
	 * Queries every launcher activity on the device and returns the first whose package matches
	 * this app. It returns null if none matches or the package lookup fails.
	 */
	public static String getMainActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);

        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        try {

          // 获得Manifest.xml 中的 <application android:icon="" android:label=""> 标签的信息
          PackageInfo info = context.getPackageManager().getPackageInfo(
              context.getPackageName(), 0);

          // 获得含有不同activity信息的列表
          List<ResolveInfo> packageInfos = context.getPackageManager()
              .queryIntentActivities(intent, 0);

          for (int i = 0; i < packageInfos.size(); i++) {
        	  
              // 获得每一个<activity></activity>信息
              String launcherActivityName = packageInfos.get(i).activityInfo.name;
              // 获得<activity></activity> 标签名称中的 <package>的名称
              String packageName = packageInfos.get(i).activityInfo.packageName;        
              if (packageName.equals(info.packageName)) {
                return launcherActivityName;
              }
          }
          
        } catch (PackageManager.NameNotFoundException e) {
        	e.printStackTrace();
        }
    	
        return null;
	}
	
	
}
