/*
 * Runs the whole game-side flow once: init, sign-in, the server's login reply, role upload,
 * payment, logout and exit. Callback lines and SDK log lines print interleaved in call order.
 * Nothing is asserted. Each step that opens a dialog is filled and pressed through the Robolectric
 * shadows, and the main looper is drained before the next step.
 */
package prj.chameleon.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: does the game's part for the channel under Robolectric and prints what each
 * callback receives. Run with {@code mvn -q test -Dtest=Example}.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // Routes Log.d output to standard output, so the SDK's lines print between the callback
        // lines.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IDispatcherCb cb = new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                System.out.println(">> callback " + retCode + " " + data);
            }
        };

        DataChannelAPI channel = new DataChannelAPI();
        channel.mChannelId = "data";
        channel.config.appID = "10001";
        channel.config.appKey = "example-key";
        // onCreate runs before init, as in an Activity. Here it only logs.
        channel.onCreate(activity);
        // Debug is on, and both the id and the key are non-empty, so init calls back with code 0.
        channel.init(activity, true, cb);

        channel.login(activity, cb, new IAccountActionListener() {
            @Override
            public void onAccountLogout() {
                System.out.println(">> onAccountLogout");
            }
        });
        // The sign-in dialog is the newest one, and its view is the name field.
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(signIn).getView()).setText("player1");
        signIn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets posted work run, so the login callback prints before the server reply is handled.
        ShadowLooper.idleMainLooper();

        // The adapter drops the uid's "5_" prefix, so getUid prints "1001".
        System.out.println(">> onLoginRsp " + channel.onLoginRsp("{\"loginInfo\":{\"uid\":\"5_1001\"}}")
                + ", uid " + channel.getUid());

        UserUploadParam role = new UserUploadParam();
        role.actionType = 1;
        role.serverId = "s1";
        role.serverName = "Server 1";
        role.roleId = "r1";
        role.roleName = "Hero";
        role.roleLevel = 10;
        role.partyName = "unknown";
        role.balance = 100;
        role.vipLevel = 2;
        // Passed on to the SDK unchanged, as text.
        role.roleCreateTime = 1700000000L;
        channel.uploadUserData(activity, role);

        PayParam pay = new PayParam();
        // 650 cents, which the pay log shows as amount 6.
        pay.realPayMoney = 650;
        pay.orderId = "order-1";
        pay.productID = "gem60";
        pay.productName = "60 gems";
        pay.serverId = "s1";
        pay.roleId = "r1";
        pay.roleName = "Hero";
        pay.notifyUrl = "http://localhost/notify";
        channel.buy(activity, pay, cb);

        // Calls back with 22 and also tells the listener given at login.
        channel.logout(activity, cb);

        // Unless hasExitScreen was set, exit opens the adapter's confirm dialog, and pressing OK
        // gives the 25 callback.
        channel.exit(activity, cb);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
