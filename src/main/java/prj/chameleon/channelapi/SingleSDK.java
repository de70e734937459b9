/*
 * Base for a channel adapter. Subclasses must supply init, logout and exit, while payment, role
 * upload and the Activity lifecycle hooks do nothing by default. The caller sets config and
 * mChannelId before init, as the tests do, and passes an IDispatcherCb with each call to receive
 * the result. login only records the account listener. onLoginRsp parses the game server's reply
 * for the uid that getUid returns.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

/** The base of a channel adapter: the loading program creates it, sets its settings and calls it. */
public abstract class SingleSDK {

    /** The channel's settings, which the loading program sets. */
    public static class Config {
        public String appID;
        public String appKey;
    }

    /**
     * Created with the object, so callers can fill appID and appKey in place without building a
     * Config.
     */
    public Config config = new Config();
    public String mChannelId;
    protected IAccountActionListener accountActionListener;
    private String uid;

    public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        // This is the only place the field is set, so an override that skips super.login leaves it
        // null unless the override sets it itself.
        this.accountActionListener = accountActionListener;
    }

    public abstract void logout(Activity activity, IDispatcherCb cb);

    public abstract void exit(Activity activity, IDispatcherCb cb);

    /** Keeps loginInfo.uid of the game server's login response; false when there is none. */
    public boolean onLoginRsp(String response) {
        try {
            // A missing key, a wrong type or malformed text throws JSONException, so the method
            // returns false and keeps any earlier uid. The base keeps the whole string, so "3_a_b"
            // stays "3_a_b".
            uid = new JSONObject(response).getJSONObject("loginInfo").getString("uid");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The signed-in user's id, as the game server gave it. */
    public String getUid() {
        // Null until onLoginRsp first succeeds.
        return uid;
    }

    /**
     * By default buy never calls cb, so the game hears nothing back unless a subclass overrides
     * it.
     */
    public void buy(Activity activity, PayParam payParam, IDispatcherCb cb) {
    }

    public void uploadUserData(Activity activity, UserUploadParam userParam) {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }
}
