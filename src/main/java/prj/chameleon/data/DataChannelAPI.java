/*
 * Adapts a third-party game SDK (DataSdk, Sdk, User, Payment) to the SingleSDK channel interface.
 * init registers notifiers for init, login, logout, account switch and exit, then starts the SDK.
 * The login and switch notifiers report to the callback that login() stored, and the exit notifier
 * reports to the one exit() stored. uploadUserData caches role details in fields, and buy reuses
 * those fields to describe the role when it starts a payment. onLoginRsp strips the channel prefix
 * from the uid in the server response. The remaining methods forward activity lifecycle events to
 * the superclass and to Sdk.
 */
package prj.chameleon.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.datasdk.DataSdk;
import com.datasdk.Extend;
import com.datasdk.Payment;
import com.datasdk.Sdk;
import com.datasdk.User;
import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;
import com.datasdk.entity.UserInfo;
import com.datasdk.notifier.ExitNotifier;
import com.datasdk.notifier.InitNotifier;
import com.datasdk.notifier.LoginNotifier;
import com.datasdk.notifier.LogoutNotifier;
import com.datasdk.notifier.SwitchAccountNotifier;
import com.ijunhai.sdk.common.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.JsonMaker;

public class DataChannelAPI extends SingleSDK {

    /**
     * These role fields are written only by uploadUserData and read by buy, so a payment carries
     * whatever role details the most recent upload stored.
     */
    String partyName;
    long roleCtime;
    int vipLevel;
    private int roleLevel;
    String balance;
    /**
     * Holds "<channelType>_<uid>" for the current login. It is cleared on login cancel or failure,
     * on logout, and at the start of a successful account switch.
     */
    private String mUid;
    private String serverName;

    private String TAG = "Data - ";
    /**
     * Set by login(). The login and switch notifiers report to whichever callback the latest
     * login() call stored.
     */
    private IDispatcherCb loginCb;
    /**
     * Set by exit() and read by both exit paths in the exit notifier.
     */
    private IDispatcherCb exitCb;

    @Override
    public void init(final Activity activity, boolean isDebug, final IDispatcherCb cb) {
        Log.d("Data初始化 appID = " + config.appID);
        Log.d("Data初始化 appkey = " + config.appKey);
        // All notifiers are chained onto DataSdk before Sdk.getInstance().init at the end of this
        // method.
        DataSdk.getInstance().setInitNotifier(new InitNotifier(){
            @Override
            public void onSuccess() {
                Log.d(TAG + "SDK初始化成功");
                // Code 0 reports success and code 4 reports failure to the dispatcher callback, as
                // used throughout this class.
                cb.onFinished(0, null);
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.d(TAG + "SDK初始化失败:" + code);
                cb.onFinished(4, null);
            }
        }).setLoginNotifier(new LoginNotifier(){
            @Override
            public void onSuccess(UserInfo userInfo) {
                String loginRet = "登录成功"
                        + "\nuid = " + userInfo.getUID()
                        + "\nuserName = " + userInfo.getUserName()
                        + "\n" + "channelId = " + Extend.getInstance().getChannelType() ;

                Log.d(TAG + loginRet);
                // Both branches assign the same value, so mUid always ends up as channelType + "_"
                // + uid. For example, channel type 5 and uid 1001 give "5_1001".
                if (TextUtils.isEmpty(mUid)) {
                    mUid = Extend.getInstance().getChannelType() + "_" + userInfo.getUID();
                } else if (!mUid.equals(Extend.getInstance().getChannelType() + "_" + userInfo.getUID())) {
                    mUid = Extend.getInstance().getChannelType() + "_" + userInfo.getUID();
                }

                prj.chameleon.entity.UserInfo uinfo = new prj.chameleon.entity.UserInfo();
                uinfo.uid = userInfo.getUID();
                uinfo.name = userInfo.getUserName();
                // The session id is the token, "#" and the channel type, Base64-encoded in
                // URL-safe form without line wrapping. For example, token "abc" with channel type
                // 5 encodes the string "abc#5".
                uinfo.sessionID = Base64.encodeToString(((userInfo.getToken() + "#" + Extend.getInstance().getChannelType() ).getBytes() ), Base64.NO_WRAP | Base64.URL_SAFE);

                // The response carries the bare SDK uid, and the channel type travels only inside
                // sessionID. mChannelId comes from SingleSDK.
                JSONObject jsonObject = JsonMaker.makeLoginResponse(uinfo.uid, uinfo.name, uinfo.sessionID, mChannelId, false, "");
                loginCb.onFinished(0, jsonObject);
            }

            @Override
            public void onCancel() {
                mUid = null;
                Log.d(TAG + "取消登陆");
                // A cancel reports the same code 4 as a failure, so the dispatcher cannot tell
                // them apart.
                loginCb.onFinished(4, null);
            }

            @Override
            public void onFailed(String code, String msg) {
                mUid = null;
                Log.d(TAG + "登陆失败:" + code);
                loginCb.onFinished(4, null);
            }
        }).setLogoutNotifier(new LogoutNotifier(){
            @Override
            public void onSuccess() {
                mUid = null;
                Log.d(TAG + "注销成功");
                // accountActionListener is inherited from SingleSDK. This is the only place the
                // SDK's logout result is reported.
                accountActionListener.onAccountLogout();
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.d(TAG + "注销失败:" + code);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier(){
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Because mUid is cleared here, the isEmpty branch below is always taken on a
                // switch.
                mUid = null;
                String loginRet = "切换帐号登录成功"
                        + "\nuid = " + userInfo.getUID()
                        + "\nuserName = " + userInfo.getUserName()
                        + "\n" + "channelId = " + Extend.getInstance().getChannelType() ;

                Log.d(TAG + loginRet);
                if (TextUtils.isEmpty(mUid)) {
                    mUid = Extend.getInstance().getChannelType() + "_" + userInfo.getUID();
                } else if (!mUid.equals(Extend.getInstance().getChannelType() + "_" + userInfo.getUID())) {
                    mUid = Extend.getInstance().getChannelType() + "_" + userInfo.getUID();
                }

                prj.chameleon.entity.UserInfo uinfo = new prj.chameleon.entity.UserInfo();
                uinfo.uid = userInfo.getUID();
                uinfo.name = userInfo.getUserName();
                uinfo.sessionID = Base64.encodeToString(((userInfo.getToken() + "#" + Extend.getInstance().getChannelType() ).getBytes() ), Base64.NO_WRAP | Base64.URL_SAFE);

                JSONObject jsonObject = JsonMaker.makeLoginResponse(uinfo.uid, uinfo.name, uinfo.sessionID, mChannelId, false, "");
                loginCb.onFinished(0, jsonObject);
            }

            @Override
            public void onCancel() {
                // Unlike the login notifier, a switch cancel or failure reports code 4 but leaves
                // mUid unchanged.
                loginCb.onFinished(4, null);
            }

            @Override
            public void onFailed(String code, String msg) {
                loginCb.onFinished(4, null);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSDKExit() {
                try {
                    // Reports code 25 with content 32 to exitCb. The confirmation dialog below
                    // builds the same JSON.
                    JSONObject cbJSon = new JSONObject();
                    cbJSon.put("msg", "退出游戏"); //描述
                    cbJSon.put("content", 32); //int
                    cbJSon.put("extra", "");
                    exitCb.onFinished(25, cbJSon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNoExiterProvide() {
                // Used when the SDK offers no exit UI of its own. Only the positive button reports
                // to exitCb, and the negative button just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("游戏退出确认");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            JSONObject cbJSon = new JSONObject();
                            cbJSon.put("msg", "退出游戏"); //描述
                            cbJSon.put("content", 32); //int
                            cbJSon.put("extra", "");
                            exitCb.onFinished(25, cbJSon);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        });

        Sdk.getInstance().init(activity, config.appID, config.appKey);
    }

    @Override
    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        Log.d("Data login");
        // super.login runs before loginCb is replaced.
        super.login(activity, cb, accountActionListener);
        loginCb = cb;
        User.getInstance().login(activity);
    }

    @Override
    public void logout(Activity activity, IDispatcherCb cb) {
        Log.d("Data logout");
        // Code 22 is reported right after the logout request, without waiting for LogoutNotifier.
        // That notifier's outcome reaches accountActionListener instead.
        User.getInstance().logout(activity);
        cb.onFinished(22, null);
    }

    @Override
    public boolean onLoginRsp(String response){
        Log.d("-------------response = " + response);
        String loginRJson = response;
        try {
            JSONObject userJson = new JSONObject(response);
            JSONObject loginInfo = userJson.getJSONObject("loginInfo");
            String olduid = loginInfo.getString("uid");
            String channel = olduid.substring(0,olduid.indexOf("_"));
            String uid = olduid.substring(channel.length() + 1,olduid.length());
            loginInfo.put("uid", uid);
            userJson.put("loginInfo", loginInfo);
            loginRJson = userJson.toString();
            Log.d("------------loginRJson = " + userJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.onLoginRsp(loginRJson);
    }

    @Override
    public void buy(Activity activity, PayParam jhPayParam, IDispatcherCb cb) {
        super.buy(activity, jhPayParam, cb);
        Log.d("Data开始支付" + config.appID);
        // Integer division drops the remainder, so a real pay money of 650 becomes an amount of 6.
        int payRmb = jhPayParam.getRealPayMoney() / 100;
        String productId = jhPayParam.getProductID();
        String appOrderId = jhPayParam.getOrderId();
        String serverid = jhPayParam.getServerId();
        String roleid = jhPayParam.getRoleId();
        String rolename = jhPayParam.getRoleName();
        String notifyUrl = jhPayParam.getNotifyUrl();
        String productName = jhPayParam.getProductName();

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setAmount(payRmb);
        orderInfo.setCpOrderID(appOrderId);
        orderInfo.setCount(1);
        // The game's order id is sent twice, as the CP order id and as the extras parameter.
        orderInfo.setExtrasParams(appOrderId);
        orderInfo.setGoodsID(productId);
        orderInfo.setGoodsName(productName);
        orderInfo.setCallbackUrl(notifyUrl);

        // 角色信息
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverid);
        roleInfo.setServerName(serverName);
        roleInfo.setGameRoleName(rolename);
        roleInfo.setGameRoleLevel( "" + roleLevel);
        roleInfo.setGameRoleID(roleid);
        roleInfo.setVipLevel("" + vipLevel);
        roleInfo.setGameBalance(balance);
        roleInfo.setPartyName(partyName);
        roleInfo.setRoleCreateTime("" + roleCtime);

        Payment.getInstance().pay(activity, orderInfo, roleInfo);
    }

    @Override
    public void uploadUserData(Activity activity, UserUploadParam jhUserParam) {
        super.uploadUserData(activity, jhUserParam);
        Log.d("Data uploadUserData");
        int action = jhUserParam.getActionType();
        String serverId = jhUserParam.getServerId();
        // Server name and the role fields below are stored on the instance so that later buy calls
        // can reuse them.
        serverName = jhUserParam.getServerName();
        String roleId = jhUserParam.getRoleId();
        String roleName = jhUserParam.getRoleName();
        roleLevel = jhUserParam.getRoleLevel();
        partyName = jhUserParam.getPartyName();
        // The balance is converted to a string by concatenation, because GameRoleInfo takes it as
        // text.
        balance = jhUserParam.getBalance() + "";
        vipLevel = jhUserParam.getVipLevel();
        roleCtime = jhUserParam.getRoleCreateTime();
        // The literal "unknown" is replaced by a fixed label before it is cached and sent. Any
        // later payment reuses the replaced value.
        if(partyName.equals("unknown")){
            partyName = "无帮派";
        }
        // 角色信息
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverId);
        roleInfo.setServerName(serverName);
        roleInfo.setGameRoleName(roleName);
        roleInfo.setGameRoleLevel("" + roleLevel);
        roleInfo.setGameRoleID(roleId);
        roleInfo.setVipLevel("" + vipLevel);
        roleInfo.setGameBalance(balance);
        roleInfo.setPartyName(partyName);
        roleInfo.setRoleCreateTime("" + roleCtime);

        // Action types 1, 2 and 3 map to the flag pairs (false, false), (true, false) and (false,
        // true). Any other action sends nothing to the SDK, but the fields above are still
        // updated.
        switch (action) {
            case 1:
                User.getInstance().setGameRoleInfo(activity, roleInfo, false, false);
                break;
            case 2:
                User.getInstance().setGameRoleInfo(activity, roleInfo, true, false);
                break;
            case 3:
                User.getInstance().setGameRoleInfo(activity, roleInfo, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * activity的代理方法
     *
     * @param activity
     */
    @Override
    public void onCreate(Activity activity) {
        Log.d("Data onCreate");
        super.onCreate(activity);
        // Each lifecycle callback calls the superclass and then forwards the event to Sdk. Most of
        // them log the event first.
        Sdk.getInstance().onCreate(activity);
    }

    @Override
    public void exit(Activity activity, IDispatcherCb cb) {
        Log.d("Data exit");
        // exitCb must be stored before Sdk exit is called, because the exit notifier reads it.
        exitCb = cb;
        Sdk.getInstance().exit(activity);
    }

    @Override
    public void onStart(Activity activity) {
        // Unlike onCreate, the superclass call here comes before the log line. The forwarding
        // order to Sdk is the same.
        super.onStart(activity);
        Log.d("Data onStart");
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.d("Data onResume");
        super.onResume(activity);
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("Data onPause");
        super.onPause(activity);
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("Data onDestroy");
        super.onDestroy(activity);
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.d("Data onStop");
        super.onStop(activity);
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d("Data onRestart");
        super.onRestart(activity);
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // The full request and result data are forwarded so the SDK can handle results for
        // activities it started.
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        // Only the intent is passed on, because Sdk.onNewIntent takes no activity.
        Sdk.getInstance().onNewIntent(intent);
    }
}
