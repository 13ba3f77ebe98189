/*
 * Wraps the static YmnSdk and BaseSdk calls behind one lazily created instance. initSdk must run
 * first: it keeps the application context, initializes BaseSdk, registers the shared callback and
 * initializes YmnSdk, and onDestroy later removes that callback. The callback logs each result
 * code and forwards it to native code through Java2Cpp. Login, logout and pay return nothing here,
 * so their outcomes reach native code only as callback codes. callFunction turns a JSON object
 * string into either positional string arguments or a map, and pay turns an order JSON into the
 * keys YmnSdk.pay receives. The lifecycle methods and device getters pass straight through.
 */
package com.sdk.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renvanex.base.BaseSdk;
import com.renvanex.base.Information;
import com.renvanex.base.StandardEvent;
import com.renvanex.ymnsdk.YmnSdk;
import com.renvanex.ymnsdk.feature.YmnCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YmnSdkManager {
    public static final String TAG = "YmnSdkManager";

    /**
     * This is set from getApplicationContext rather than the Activity itself, so the static field
     * does not hold the Activity.
     */
    private static Context _context;
    private static YmnSdkManager _instance = null;

    final private int MAGIC_WINDOW_INIT_SUCCESS = 1300;
    final private int MAGIC_WINDOW_GET_PARAM_SUCCESS = 1301;
    final private int GET_GPS_INFO_SUCCESS = 1101;
    final private int GET_GPS_INFO_FAIL = 1102;

    /**
     * Creates the instance on first call; no locking guards the null check.
     */
    public static YmnSdkManager getInstance() {
        if (_instance == null) {
            _instance = new YmnSdkManager();
        }

        return _instance;
    }

    /**
     * BaseSdk is initialized first. The callback is then registered before YmnSdk.initialize is
     * called, so it is in place for any code sent during initialization.
     */
    public void initSdk(final Activity activity) {
        _context = activity.getApplicationContext();

        showLog("init baseSdk");
        BaseSdk.init(_context);
        showLog("init baseSdk done");

        YmnSdk.registCallback(callback);
        YmnSdk.initialize(activity);

        // 开始自动追踪
        callFunction("shence_enableAutoTrack");
    }

    private LinkedHashMap<String, String> creatUserInfo() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("type", "enterServer");
        map.put("zoneid", "1");
        map.put("zonename", "一区XXXX");
        map.put("roleid", "111");
        map.put("rolename", "aabbcc");
        map.put("rolelevel", "3");
        map.put("rolectime", "1494576066");
        map.put("balance", "100");
        map.put("gender", "男");
        map.put("professionid", "11");
        map.put("profession", "法师");
        map.put("power", "999");
        map.put("vip", "0");
        map.put("partyid", "0");
        map.put("partyname", "无");
        map.put("partyroleid", "0");
        map.put("partyrolename", "无");
        map.put("friendlist", "无");
        return map;
    }

    /**
     * msg always goes through String.format, even with no args, so a literal % in msg must be
     * written as %%.
     */
    private void showLog(final String msg, final Object... args) {
        Log.i(TAG, String.format(msg, args));
    }

    /**
     * The switch only picks a log label. Every code, including ones it does not list, is forwarded
     * to native code afterwards.
     */
    private YmnCallback callback = new YmnCallback() {
        @Override
        public void onCallBack(int code, String msg) {
            showLog("onCallBack code = %d, msg = %s", code, msg);
            switch (code) {
                case 100:
                    showLog("用户系统初始化成功");
                    break;

                case 101:
                    showLog("用户系统初始化失败");
                    break;
                case 102:
                    showLog("登录成功");
                    break;
                case 105:
                    showLog("登录失败");
                    break;
                case 103:
                    showLog("登录超时");
                    break;
                case 106:
                    showLog("取消登录");
                    break;
                case 107:
                    showLog("登出成功");
                    break;
                case 115:
                    showLog("注销登录成功");
                    break;
                case 200:
                    showLog("支付成功");
                    break;
                case 201:
                    showLog("支付失败");
                    break;

                case 202:
                    showLog("取消支付");
                    break;

                case 205:
                    showLog("支付系统初始化成功");
                    break;

                case 206:
                    showLog("支付系统初始化失败");
                    break;
                default:
                    break;
            }

            // Native code receives the event name "sdkCallback" with the code as a string; for
            // example, code 102 arrives as eventCode "102" with msg as eventMsg. The module and
            // version are empty, and the three data fields are null.
            Java2Cpp.onSdkNotify("", "", "sdkCallback", Integer.toString(code), msg, null, null, null);
        }
    };

    public void login() {
        showLog("YmnSdkManager login:");
        YmnSdk.login();
    }

    public void logout() {
        YmnSdk.logout();
    }

    /**
     * Both callFunction overloads use this check and silently skip the call when it returns false.
     */
    public boolean isSupportFunction(String funcName) {
        return YmnSdk.isSupportFunction(funcName);
    }

    public void callFunction(String funcName) {
        if (isSupportFunction(funcName)) {
            YmnSdk.callFunction(funcName);
        }
    }

    /**
     * jsonStr must be a JSON object. Each value is read with getString into an insertion-ordered
     * map, and the keys are counted as they are read.
     */
    public void callFunction(String funcName, String jsonStr) {
        if (isSupportFunction(funcName)) {
            try {
                showLog("callFunction:%s, jsonStr = %s", funcName, jsonStr);

                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                JSONObject obj = new JSONObject(jsonStr);
                Iterator<String> iterator = obj.keys();
                String key = null;
                int length = 0;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    map.put(key, obj.getString(key));
                    ++length;
                }

                // 以"0".."9"为键的参数按位置传递，否则整体传递map
                if ((length <= 0) || (map.get("0") == null)) {
                    YmnSdk.callFunction(funcName, map);
                } else {
                    switch (length) {
                        case 1:
                            YmnSdk.callFunction(funcName, map.get("0"));
                            break;
                        case 2:
                            YmnSdk.callFunction(funcName, map.get("0"), map.get("1"));
                            break;
                        case 3:
                            YmnSdk.callFunction(funcName, map.get("0"), map.get("1"), map.get("2"));
                            break;
                        case 4:
                            YmnSdk.callFunction(funcName, map.get("0"), map.get("1"), map.get("2"), map.get("3"));
                            break;
                        case 5:
                            YmnSdk.callFunction(funcName, map.get("0"), map.get("1"), map.get("2"), map.get("3"), map.get("4"));
                            break;
                        case 6:
                            YmnSdk.callFunction(funcName, map.get("0"), map.get("1"), map.get("2"), map.get("3"), map.get("4"), map.get("5"));
                            break;
                        case 7:
                            YmnSdk.callFunction(funcName, map.get("0"), map.get("1"), map.get("2"), map.get("3"), map.get("4"), map.get("5"), map.get("6"));
                            break;
                        case 8:
                            YmnSdk.callFunction(funcName, map.get("0"), map.get("1"), map.get("2"), map.get("3"), map.get("4"), map.get("5"), map.get("6"), map.get("7"));
                            break;
                        case 9:
                            YmnSdk.callFunction(funcName, map.get("0"), map.get("1"), map.get("2"), map.get("3"), map.get("4"), map.get("5"), map.get("6"), map.get("7"), map.get("8"));
                            break;
                        case 10:
                            YmnSdk.callFunction(funcName, map.get("0"), map.get("1"), map.get("2"), map.get("3"), map.get("4"), map.get("5"), map.get("6"), map.get("7"), map.get("8"), map.get("9"));
                            break;
                        // When "0" is present and there are more than ten keys, only the count is
                        // logged and YmnSdk is not called.
                        default:
                            showLog("错误的参数个数! length = " + length);
                            break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Unlike callFunction, this method makes no isSupportFunction check before calling.
     */
    public String callFunctionWithResult(String functionName) {
        return YmnSdk.callFunctionWithResult(functionName);
    }

    /**
     * All fourteen keys must be present. A missing key throws JSONException, which is logged, and
     * YmnSdk.pay is then not called.
     */
    public void pay(String jsonStr) {
        try {
            JSONObject obj = new JSONObject(jsonStr);
            String productName = obj.getString("product_name");
            String productId = obj.getString("product_id");
            String orderId = obj.getString("server_order_id");
            String productPrice = obj.getString("product_price");
            String productNum = obj.getString("product_count");
            String notifyUrl = obj.getString("notify_url");
            String roleId = obj.getString("role_id");
            String roleName = obj.getString("role_name");
            String roleGrade = obj.getString("role_grade");
            String roleBalance = obj.getString("role_balance");
            String serverId = obj.getString("server_id");
            String serverName = obj.getString("server_name");
            String ext = obj.getString("ext");
            String pay_type = obj.getString("pay_type");

            Map<String, String> map = new HashMap<String, String>();
            // The input key server_order_id is sent as order_id, and every other key keeps its
            // name.
            map.put("order_id", orderId);
            map.put("product_id", productId);
            map.put("product_name", productName);
            map.put("product_price", productPrice);
            map.put("product_count", productNum);
            map.put("role_id", roleId);
            map.put("role_name", roleName);
            map.put("role_grade", roleGrade);
            map.put("role_balance", roleBalance);
            map.put("server_id", serverId);
            map.put("server_name", serverName);
            map.put("notify_url", notifyUrl);
            map.put("ext", ext);
            map.put("pay_type", pay_type);

            YmnSdk.pay(map);
        } catch (JSONException ex) {
            Log.e(TAG, ex.toString(), ex);
        }
    }

    public void setCustomEventForCount(Context c, String customchild, String logKey, String customs) {
        Map<String, Object> map;
        // An empty customs string yields an empty map without calling the converter.
        if (!"".equals(customs)) {
            map = Util.getInstance().convertStrToMap(customs);
        } else {
            map = new HashMap<String, Object>();
        }

        StandardEvent.setCustomEventForCount(c, customchild, logKey, map);
    }

    public void onStart() {
        YmnSdk.onStart();
    }

    public void onResume() {
        YmnSdk.onResume();
    }

    public void onPause() {
        YmnSdk.onPause();
    }

    public void onStop() {
        YmnSdk.onStop();
    }

    /**
     * After the callback is removed, no further codes reach native code until initSdk registers it
     * again.
     */
    public void onDestroy() {
        YmnSdk.onDestroy();
        YmnSdk.removeCallback(callback);
    }

    public void onNewIntent(final Intent intent) {
        YmnSdk.onNewIntent(intent);
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        YmnSdk.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each getter below calls getInformation again, and this class caches none of the results.
     */
    public Information getInformation(Context context) {
        return BaseSdk.getInformation(context);
    }

    public String getDeviceId(Context context) {
        return getInformation(context).getDeviceId();
    }

    public String getDeviceType(Context context) {
        return getInformation(context).getDeviceType();
    }

    public String getDeviceVersionCode(Context context) {
        return getInformation(context).getDeviceVersionCode();
    }

    public String getDeviceOS(Context context) {
        return getInformation(context).getDeviceOS();
    }

    public String getDeviceMobile(Context context) {
        return getInformation(context).getDeviceMobile();
    }

    public String getDeviceOsVer(Context context) {
        return getInformation(context).getDeviceOsVer();
    }

    public String getDevicePixel(Context context) {
        return getInformation(context).getDevicePixel();
    }

    public String getDeviceNetwork(Context context) {
        return getInformation(context).getDeviceNetwork();
    }

    public String getDeviceCarrier(Context context) {
        return getInformation(context).getDeviceCarrier();
    }

    public String getAppVersionName(Context context) {
        return getInformation(context).getAppVersionName();
    }

    public String getAppVersionCode(Context context) {
        return getInformation(context).getAppVersionCode();
    }


    /**
     * These helpers call YmnSdk directly and skip the isSupportFunction check that callFunction
     * applies. showUserCenter and getDeviceIdNew pass an empty string as the argument.
     */
    public void showUserCenter() {
        YmnSdk.callFunction("efun_MemberCenter", "");
    }

    public void bindPhone() {
        YmnSdk.callFunction("efun_Bindphone");
    }

    public void checkPhone() {
        YmnSdk.callFunction("efun_checkphone");
    }

    public void showCustomerService() {
        YmnSdk.callFunction("efun_CustomerService");
    }

    public void getDeviceIdNew() {
        YmnSdk.callFunction("efun_getDeviceId", "");
    }
}
