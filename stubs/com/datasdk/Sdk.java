/* Stand-in for the channel's sign-in and billing SDK, which no registry serves. */
package com.datasdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
    static final String TAG = "DataSdk";
    private static final Sdk INSTANCE = new Sdk();

    /** Whether the channel shows an exit screen of its own. */
    public boolean hasExitScreen;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            DataSdk.getInstance().initNotifier.onFailed("-1", "appId and appKey are needed");
        } else {
            DataSdk.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        if (hasExitScreen) {
            DataSdk.getInstance().exitNotifier.onSDKExit();
        } else {
            DataSdk.getInstance().exitNotifier.onNoExiterProvide();
        }
    }

    public void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.d(TAG, "onStart"); }
    public void onResume(Activity activity) { Log.d(TAG, "onResume"); }
    public void onPause(Activity activity) { Log.d(TAG, "onPause"); }
    public void onStop(Activity activity) { Log.d(TAG, "onStop"); }
    public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
    public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent " + intent); }
}
