/*
 * Adapts the Efun SDK to the host's channel plugin interface. The host calls lifecycle hooks,
 * login, pay, logout, submitUserInfo and the named @YFunction entries. Each one builds an Efun
 * entity and hands it to the EfunSDK singleton along with the current activity or context.
 * Outcomes go back to the host as numeric codes through sendResult, either at once or from Efun
 * callbacks. A successful login stores the user id, and submitUserInfo stores the zone, role,
 * level, guild and VIP values in fields. Later calls read those fields, so login and a role
 * submission are expected to come first.
 */
package com.renvanex.ymnsdk.efun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.renvanex.datafun.Datafun;
import com.renvanex.ymnsdk.feature.YmnDataBuilder;
import com.renvanex.ymnsdk.feature.plugin.YmnChannelInterface;
import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ymnsdk.feature.protocol.YPlugin;
import com.renvanex.ymnsdk.util.Logger;
import com.efun.core.callback.EfunPayCallBack;
import com.efun.core.tools.EfunToast;
import com.efun.interfaces.feature.share.util.EfunFacebookShare;
import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.platform.login.comm.callback.EfunLogoutListener;
import com.efun.platform.login.comm.callback.OnEfunLoginListener;
import com.efun.sdk.callback.EfunBindCallback;
import com.efun.sdk.callback.EfunMemberCenterCallback;
import com.efun.sdk.callback.EfunShareCallback;
import com.efun.sdk.entrance.EfunSDK;
import com.efun.sdk.entrance.constant.EfunPayType;
import com.efun.sdk.entrance.entity.EfunBindEntity;
import com.efun.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.efun.sdk.entrance.entity.EfunLoginEntity;
import com.efun.sdk.entrance.entity.EfunLogoutEntity;
import com.efun.sdk.entrance.entity.EfunMemberCenterEntity;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.efun.sdk.entrance.entity.EfunPushEntity;
import com.efun.sdk.entrance.entity.EfunRoleEntity;
import com.efun.sdk.entrance.entity.EfunShareEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@YPlugin(entrance = YPlugin.Entrance.ACTIVITY, strategy = YPlugin.Policy.FORCE)
public class efunInterface extends YmnChannelInterface {

    /**
     * Set only inside the login callback, for codes 1000 or 1006. pay, submitUserInfo, the member
     * center, customer service and most push calls call toString() on it, so a successful login
     * must happen before any of them.
     */
    private Long userID;
    /**
     * zoneid through viplevel are overwritten by each submitUserInfo call, and a missing key
     * stores null. viplevel comes from the "vip" key, and partyid is later used as the guild id
     * for push calls.
     */
    private String zoneid;
    private String zonename;
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String viplevel;
    private String partyid;
    /**
     * Set to "" by submitUserInfo and null before the first call. It is passed as the remark to
     * the platform and customer service entities.
     */
    private String remark;

    /**
     * The four identity getters return fixed constants. Nothing else in this class reads them.
     */
    @Override
    public String getPluginName() {
        return "efun";
    }

    @Override
    public int getPluginVersion() {
        return 3;
    }

    @Override
    public String getPluginId() {
        return "10185";
    }

    @Override
    public String getSdkVersion() {
        return "1.0.0";
    }

    @Override
    public void onInit(Context context) {
        super.onInit(context);
        ResourceHelper.initResourceR(context);

        // An empty Bundle is passed as the saved state, so EfunSDK.onCreate never sees restored
        // state.
        // Order kept as shown: initial, then onCreate, then the application-level create. Results
        // 100 and 205 are sent only after all three calls return.
        EfunSDK.getInstance().initial(getActivity()) ;
        EfunSDK.getInstance().onCreate(getActivity(), new Bundle());
        EfunSDK.getInstance().efunApplicationOnCreate(context);
        //发送结果
        sendResult(100, null);
        sendResult(205, null);
    }

    @Override
    public void login() {
        // Codes other than 1000, 1006 and 1101 send nothing to the host. Auto login is switched
        // off below for every call, so each call asks Efun for a fresh login flow.
        EfunLoginEntity efunLoginEntity = new EfunLoginEntity(new OnEfunLoginListener() {
            @Override
            public void onFinishLoginProcess(LoginParameters loginParameters) {
                // 1000 和 1006 视为登录成功，1101 另行通知
                if("1000".equals(loginParameters.getCode()) || "1006".equals(loginParameters.getCode())){
                    userID=loginParameters.getUserId();
                    // The host receives uid as the user id, session as the sign, and uname as the
                    // login timestamp, all under code 102. For example, code "1006" with user 42
                    // stores 42 in userID and then reports {uid:42, session:sign,
                    // uname:timestamp}.
                    YmnDataBuilder builder = YmnDataBuilder.createJson(efunInterface.this)
                            .append("uid", loginParameters.getUserId())
                            .append("session", loginParameters.getSign())
                            .append("uname", loginParameters.getTimestamp());
                    builder.sendResult(102);
                }else if("1101".equals(loginParameters.getCode())){
                    // Reports 112 without touching userID, so any id from an earlier login stays
                    // in place.
                    sendResult(112,null);
                }
            }
        });
        efunLoginEntity.setAutoLogin(false);
        EfunSDK.getInstance().efunLogin(getActivity(), efunLoginEntity);
    }

    @Override
    public void pay(Map<String, String> params) {
        super.pay(params);
        //商品id优先取 client_callback 中的 number，取不到时用 product_id
        String productId = null;
        EfunPayType payType = null;
        try {
            // For example, a client_callback of {"number":"p1"} gives "p1". A value like
            // {"amount":1} throws JSONException, which is only printed, so productId stays null
            // and the product_id fallback below is used.
            productId = new JSONObject(params.get("client_callback")).getString("number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(productId)) {
            productId = params.get("product_id");
        }
        // Only "google" and "thirdplatform" are mapped. Any other pay_type leaves payType null,
        // and the entity is still built and sent with that null.
        switch (params.get("pay_type")) {
            case "google":
                payType = EfunPayType.PAY_GOOGLE;
                System.out.println("google_pay");
                break;
            case "thirdplatform":
                payType = EfunPayType.PAY_THIRD_PLATFORM;
                System.out.println("thirdplatform_pay");
                break;
        }
        System.out.println("payType:"+payType);
         // The role values here come from the pay params, not from the fields set by
         // submitUserInfo. The argument order is pay type, user id, server, role id, role name,
         // role grade, trade code, product id, count and price.
         EfunPayEntity entity = new EfunPayEntity(payType, userID.toString(),
                 params.get("server_id"), params.get("role_id"),
                 params.get("role_name"),params.get("role_grade"),
                 params.get("trade_code"), productId,
                 params.get("product_count"), params.get("product_price"),
                new EfunPayCallBack() {
                    @Override
                    public void onPaySuccess(Bundle bundle) {
                        // Success reports 200 with getOrderId() from the base class, which runs
                        // after super.pay(params) at the top of this method. Failure reports 201
                        // with an empty string. Neither callback reads the bundle.
                        sendResult(200,getOrderId());
                    }
                    @Override
                    public void onPayFailure(Bundle bundle) {
                        sendResult(201,"");
                    }
                });
        EfunSDK.getInstance().efunPay(getActivity(), entity);
    }

    @Override
    @YFunction(name = "logout")
    public void logout() {
        EfunLogoutEntity logoutEntity = new EfunLogoutEntity(new EfunLogoutListener() {
            @Override
            public void afterLogout() {
                // The host is told 107 before the platform is destroyed. The member center also
                // reports 107 on its close code, so the host cannot tell the two apart by code.
                sendResult(107,null);
                EfunSDK.getInstance().efunDestoryPlatform(getActivity());
            }
        });
        EfunSDK.getInstance().efunLogout(getActivity(),logoutEntity);
    }
    @Override
    @YFunction(name = "submitUserInfo")
    public void submitUserInfo(LinkedHashMap<String,String> params) {
        // 提交用户信息，params.type 区分提交信息类型
        zoneid=params.get("zoneid");
        zonename=params.get("zonename");
        roleid=params.get("roleid");
        rolename=params.get("rolename");
        rolelevel=params.get("rolelevel");
        partyid=params.get("partyid");
        viplevel=params.get("vip");
        remark="";
        //角色登录

        String EFUN_EVENT_TYPE;
        // The type must be present, because equals is called on it. enterServer, levelUp and
        // createRole are matched exactly. Any other value, such as "exitServer", takes the final
        // branch, which logs the role out and destroys the platform.
        if(params.get("type").equals("enterServer")){

            EFUN_EVENT_TYPE="loginRole";

            //用户进入游戏接口
            EfunRoleEntity roleInfo = new EfunRoleEntity(userID.toString(), zoneid, zonename,
                                roleid, rolename,rolelevel);
            // The role login is sent before the platform is shown, and both use the values just
            // stored. The platform entity gets the empty remark.
            EfunSDK.getInstance().efunRoleLogin(getActivity(), roleInfo);
            //调用显示平台
            EfunPlatformEntity entity = new EfunPlatformEntity(userID.toString(), zoneid, roleid, rolename,rolelevel,remark);
            EfunSDK.getInstance().efunShowPlatform(getActivity(), entity);
        }
        //角色升等
        else if(params.get("type").equals("levelUp")){
            //只上报这些等级的数据
            if(rolelevel.equals("27") ||rolelevel.equals("33") ||rolelevel.equals("37") ||rolelevel.equals("44")){

                // For example, rolelevel "33" gives the event "upgradeRole_l33". A level such as
                // "30" prints and returns below, so no tracking event is sent for it.
                EFUN_EVENT_TYPE="upgradeRole_l"+rolelevel;
                System.out.println("《系统打印》数据上报等级"+rolelevel);
            }else{
                System.out.println("《系统打印》数据不上报");
                return;
            }

        }
        //创建角色
        else if(params.get("type").equals("createRole")){
            EFUN_EVENT_TYPE="createdRole";
        }else{
            // This catch-all branch both tracks "logoutRole" and tears the platform down, the same
            // call the logout callback makes.
            EFUN_EVENT_TYPE="logoutRole";
            //角色退
            EfunSDK.getInstance().efunRoleLogout(getActivity());
            //调用销毁平台
            EfunSDK.getInstance().efunDestoryPlatform(getActivity());
        }


        // An empty Bundle is attached as extra data, so the tracking event carries only the event
        // name, role, server and user id.
        Bundle extraBundle = new Bundle();

        EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity
                .TrackingEventBuilder(EFUN_EVENT_TYPE)
                //设置角色信息
                .setRoleInfo(roleid, rolename, rolelevel)
                //设置服务器信息
                .setServerInfo(zoneid, zonename)
                //设置用户id
                .setUserId(userID.toString())
                //设置追踪渠道
                .setTrackingChannel(126)
                //设置额外的Bundle
                .setExtraData(extraBundle)
                .build();
        // Reached by enterServer, createRole, the listed levelUp levels and the catch-all branch,
        // each with the event name chosen above.
        EfunSDK.getInstance().efunTrackEvent(getActivity(), trackingEventEntity);
        //调试打印
        System.out.println("《系统打印》EFUN_EVENT_TYPE："+EFUN_EVENT_TYPE);
        System.out.println("《系统打印》userID："+userID.toString());
        System.out.println("《系统打印》roleid："+roleid);
        System.out.println("《系统打印》rolename："+rolename);

    }

    @YFunction(name = "efun_Bindphone")
    public void efunBindphone(){
        // The role id and zone id come from the last submitUserInfo. Only result 3 is handled,
        // with a toast. No bind result is ever sent to the host through sendResult.
        EfunBindEntity bindPhoneEntity = new EfunBindEntity.Builder()
                // 设置绑定返回类型
                .bindType(EfunBindEntity.EfunBindingType.BIND_PHONE)
                // 设置角色信息
                .roleInfo(roleid, zoneid)
                // 设置回调
                .callback(new EfunBindCallback() {
                    @Override
                    public void onBindResult(int result, String msg) {
                        switch (result){
                            case 3://手机验证页面已关闭
                                Toast.makeText(getActivity(), "手机验证页面已关闭", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                })
                .build();
        EfunSDK.getInstance().efunBind(getActivity(), bindPhoneEntity);
    }
    //查询该帐号是否绑定手机号码。
    @YFunction(name = "efun_checkphone")
    public void efuncheckphone() {
        // Same builder as the bind call, but it asks for the binding state instead. Result 1 sends
        // 5300, result 2 sends 5301, and any other result sends nothing.
        EfunBindEntity bindPhoneEntity = new EfunBindEntity.Builder()
                // 设置绑定返回类型
                .bindType(EfunBindEntity.EfunBindingType.CHECK_PHONE_BINDING_STATE)
                // 设置角色信息
                .roleInfo(roleid, zoneid)
                // 设置回调
                .callback(new EfunBindCallback() {
                    @Override
                    public void onBindResult(int result, String msg) {
                        switch (result) {
                            case 1://已绑定
                                sendResult(5300,"已绑定");
                                Toast.makeText(getActivity(), "已绑定", Toast.LENGTH_SHORT).show();
                                break;
                            case 2://未绑定
                                sendResult(5301,"未绑定");
                                Toast.makeText(getActivity(), "未绑定", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                })
                .build();
        EfunSDK.getInstance().efunBind(getActivity(), bindPhoneEntity);
    }

    //进入会员中心
    @YFunction(name = "efun_MemberCenter")
    public void efunMemberCenter(String rolephoto){
        //将图片转化为二进制数据传送过来
        byte[] decode = Base64.decode(rolephoto, Base64.DEFAULT);
        //然后将二进制数据的数组转化为我们需要的图片文件
        Bitmap bm = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        // The photo argument is Base64 image data decoded just above. If the bytes are not a
        // decodable image, BitmapFactory returns null and the entity gets a null photo. Base64
        // text that cannot be read makes Base64.decode throw before any entity is built.
        EfunMemberCenterEntity entity = new EfunMemberCenterEntity.MemberCenterBuilder()
                .setUserId(userID.toString())
                .setRoleInfo(roleid, rolename, rolelevel, viplevel)
                .setServerInfo(zoneid, zonename)
                .setRolePhoto(bm)
                .setCenterCallback(new EfunMemberCenterCallback() {
                    @Override
                    public void onProcessFinished(int code, Object result) {
                        // Only code 2 is forwarded, as 107. Every other code and the result object
                        // are ignored.
                        if (2 == code) {
                            sendResult(107,null);
                        }
                    }
                })
                .build();
        EfunSDK.getInstance().efunMemberCenter(getActivity(), entity);
    }
    /**
     * Facebook 分享：传入多张本地图（最多9张）
     */
    @YFunction(name = "efun_facebookLocalPicShare")
    public void efunfacebookLocalPicShare(LinkedHashMap<String,String> params){
        // All nine keys are read on every call. The bitmap array always has nine slots, and a slot
        // is null when its key is missing or its data does not decode to an image.
        String photoKeys[]= {"firstphoto","secondphoto","thirdphoto","fourthphoto","fifthphoto","sixthphoto","seventhphoto","eighthphoto","ninthphoto"};
        Bitmap bitmaps[]=new Bitmap[9];

        for(int i=0;i<photoKeys.length;i++){
            if (params.get(photoKeys[i]) == null) {
                continue;
            }
            byte[] decode = Base64.decode(params.get(photoKeys[i]), Base64.DEFAULT);
            //然后将二进制数据的数组转化为我们需要的图片文件
            Bitmap bm = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            bitmaps[i]=bm;
        }
        // Success sends 3200 and failure sends 3201, and each also shows a short Efun toast. The
        // online share below sends the same codes with no toast.
        EfunShareEntity efunShareEntity = EfunFacebookShare.getFBLocalPicShareEntity(bitmaps, new EfunShareCallback() {
            @Override
            public void onShareSuccess(Bundle bundle) {
                sendResult(3200,"分享成功");
                EfunToast.showS(getActivity(), "onShareSuccess");
            }
            @Override
            public void onShareFail(Bundle bundle) {
                sendResult(3201,"分享失败");
                EfunToast.showS(getActivity(), "onShareFail");

            }
        });
        EfunSDK.getInstance().efunShare(getActivity(), efunShareEntity);
    }
    /**
     * Facebook 分享：传入网络链接和图片地址
     */
    @YFunction(name = "efun_facebookOnlineShare")
    public void efunfacebookOnlineShare(LinkedHashMap<String,String> params){
        String sharelinkUrl = params.get("sharelinkUrl");
        String sharepictureUrl = params.get("sharepictureUrl");
        String sharecaption = params.get("sharecaption");
        String sharedescription = params.get("sharedescription");

        // The four values are passed through as read, so a missing key reaches the share entity as
        // null.
        EfunShareEntity efunShareEntity = EfunFacebookShare.getFBOnlineShareEntity(sharelinkUrl,sharepictureUrl,sharecaption,sharedescription, new EfunShareCallback() {
            @Override
            public void onShareSuccess(Bundle bundle) {
                sendResult(3200,"分享成功");
            }
            @Override
            public void onShareFail(Bundle bundle) {
                sendResult(3201,"分享失败");
            }
        });
        EfunSDK.getInstance().efunShare(getActivity(), efunShareEntity);
    }

    /**
     * 客服
     */
    @YFunction(name = "efun_CustomerService")
    public void efunCustomerService() {
        // Uses the stored user, zone, role, level and VIP values plus the remark, which is ""
        // after any submitUserInfo and null before it.
        EfunCustomerServiceEntity entity = new EfunCustomerServiceEntity(userID.toString(), zoneid, zonename,
                 roleid, rolename, rolelevel, viplevel, remark);
        EfunSDK.getInstance().efunCustomerService(getActivity(), entity);
    }
    //注册活跃主题组。
    @YFunction(name = "efun_PushActiveGroup")
    public void efunPushActiveGroup(String topicname) {
        // The topic name is supplied by the caller. The role, zone and user come from the stored
        // fields.
        EfunPushEntity group_entity = new EfunPushEntity.BuildActiveGroup()
                .setRoleId(roleid)
                .setServerCode(zoneid)
                .setUserId(userID.toString())
                .setTopicName(topicname)
                .build();
        EfunSDK.getInstance().efunPushActiveGroup(getContext(), group_entity);
    }

    @YFunction(name = "efun_PushGlobalState")
    public void efunPushGlobalState() {
       //返回是否开启。
        boolean b=EfunSDK.getInstance().efunPushGlobalState(getContext());
        // The state is read synchronously and reported at once, as 4100 when on and 4101 when off.
        if(b){
            sendResult(4100,"全局推送开启");
        }else{
            sendResult(4101,"全局推送关闭");
        }
    }

    @YFunction(name = "efun_PushTriggerGlobal")
    public void efunPushTriggerGlobal(String status) {
        boolean b;
        // Only the exact string "1" turns notices on. For example, "0", "true" or "" all give
        // false. A null status makes equals throw.
        if(status.equals("1")){
            b=true;
        }else{
            b=false;
        }
        //触发全局推送
        EfunPushEntity global_state_entity = new EfunPushEntity.BuildTriggerGlobal()
                .setNoticeState(b)
                .setUserId(userID.toString())
                .build();
        EfunSDK.getInstance().efunPushTriggerGlobal( getContext(), global_state_entity);
    }

    @YFunction(name = "efun_PushGuildState")
    public void efunPushGuildState() {
        //获取公会推送状态
        EfunPushEntity guild_entity = new EfunPushEntity.BuildPushTriggerGuild()
                .setGuildId(partyid)
                .setUserId(userID.toString())
                .setRoleId(roleid)
                .setServerCode(zoneid)
                .build();
        // partyid from submitUserInfo serves as the guild id. The state is read synchronously and
        // reported as 4110 when on or 4111 when off.
        boolean b=EfunSDK.getInstance().efunPushGuildState(getContext(), guild_entity);
        if(b){
            sendResult(4110,"公会推送开启");
        }else{
            sendResult(4111,"公会推送关闭");
        }

    }

    @YFunction(name = "efun_PushTriggerGuild")
    public void efunPushTriggerGuild(String status) {
        // The same "1" rule as the global trigger applies. The entity always sets quitGuild to
        // false, so only the notice state changes.
        boolean b;
        if(status.equals("1")){
            b=true;
        }else{
            b=false;
        }
        //触发公会主题
        EfunPushEntity guild_build = new EfunPushEntity.BuildPushTriggerGuild()
                .setGuildId(partyid)
                .setUserId(userID.toString())
                .setRoleId(roleid)
                .setServerCode(zoneid)
                .setQuitGuild(false)
                .setNoticeState(b)
                .build();
        EfunSDK.getInstance().efunPushTriggerGuild(getContext(), guild_build);
    }
    /**
     * Waittime must be a decimal integer string. Integer.parseInt throws NumberFormatException on
     * anything else, and then nothing is scheduled. The key identifies the notice so it can be
     * cancelled later.
     */
    @YFunction(name = "efun_PushScheduleLocal")
    public void efunPushScheduleLocal(LinkedHashMap<String,String> params) {
        //等待 Waittime 后发出这条消息，用key去标识
        EfunPushEntity push = new EfunPushEntity.BuildPushScheduleLocal()
                .setTitle(params.get("title"))
                .setBody(params.get("body"))
                .setWaitTime(Integer.parseInt(params.get("Waittime")))
                .setKey(params.get("key"))
                .build();
        EfunSDK.getInstance().efunPushScheduleLocal(getContext(), push);
    }
    @YFunction(name = "efun_PushCancelLocal")
    public void efunPushCancelLocal(String key) {
        //取消用key标识的本地推送
        EfunPushEntity push = new EfunPushEntity.BuildPushScheduleLocal()
                .setKey(key)
                .build();
        // The schedule builder is reused with only the key set. The key must match the one given
        // when the notice was scheduled.
        EfunSDK.getInstance().efunPushCancelLocal(getContext(), push);
    }
    @YFunction(name = "efun_getDeviceId")
    public void efungetDeviceId(String in) {
        String deviceId = Datafun.getDeviceId(getContext());
        Logger.d(deviceId);
        // The device id is logged and then sent to the host under code 666666.
        sendResult(666666,deviceId);
    }


    /**************************页面重要生命周期**********************************/

    @Override
    public void onRestart() {
        // Each lifecycle hook below first runs the base class hook, then forwards the same event
        // to EfunSDK with the current activity.
        super.onRestart();
        EfunSDK.getInstance().onRestart(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EfunSDK.getInstance().onDestroy(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        EfunSDK.getInstance().onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        EfunSDK.getInstance().onPause(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        EfunSDK.getInstance().onStop(getActivity());
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and intent are forwarded unchanged, so Efun can handle
        // results from screens it launched.
        EfunSDK.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data) ;
    }
}
