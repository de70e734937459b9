/*
 * Drives DataChannelAPI against the com.datasdk classes under Robolectric. Each callback is
 * recorded as "code data" in results, and what reached the SDK is read back from the log lines
 * under the DataSdk tag. setUp builds a live Activity, turns off the channel's own exit screen and
 * runs init, so every test starts with "0 null" in results. Dialog steps take the newest
 * AlertDialog, type into its field, press a button and drain the main looper before asserting.
 */
package prj.chameleon.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;

import com.datasdk.Sdk;
import com.datasdk.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataChannelAPITest {
    /**
     * The exact text expected for an exit callback: code 25 followed by its message JSON.
     */
    private static final String EXIT = "25 {\"msg\":\"退出游戏\",\"content\":32,\"extra\":\"\"}";
    private final List<String> results = new ArrayList<>();
    /**
     * Data and code are joined by a space, so a callback with no data is stored as, for example,
     * "4 null".
     */
    private final IDispatcherCb cb = (code, data) -> results.add(code + " " + data);
    private Activity activity;
    private DataChannelAPI channel;
    private int logouts;

    @Before
    public void setUp() {
        // setup() takes the Activity through create, start and resume, so dialogs can be shown on
        // it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sdk is one shared instance, so this flag is reset because the exit test sets it to true.
        Sdk.getInstance().hasExitScreen = false;
        channel = start("key");
    }

    /**
     * Sets the channel id and both keys before init, because init reads them. Its result is
     * appended to results like any other callback.
     */
    private DataChannelAPI start(String appKey) {
        DataChannelAPI api = new DataChannelAPI();
        api.mChannelId = "data";
        api.config.appID = "id";
        api.config.appKey = appKey;
        api.init(activity, false, cb);
        return api;
    }

    private void click(String name, int button) {
        // Always the newest dialog, so the step that opens a dialog must run just before the
        // click.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Passing a null name skips typing, which Cancel and the exit dialog need, since the exit
        // dialog's view is not a text field.
        if (name != null) ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        // Runs work that the click posted to the main looper, so posted callbacks arrive before
        // the next assert.
        ShadowLooper.idleMainLooper();
    }

    private String last() {
        // Never empty after setUp, because init always records a result.
        return results.get(results.size() - 1);
    }

    private List<String> sent() {
        List<String> messages = new ArrayList<>();
        // SDK pay, role and lifecycle calls all log under this tag, so the list shows what reached
        // the SDK, in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DataSdk")) messages.add(item.msg);
        return messages;
    }

    /**
     * A fixed role whose fields appear verbatim in the logged GameRoleInfo. Only the action code
     * and the party name vary.
     */
    private UserUploadParam role(int action, String party) {
        UserUploadParam role = new UserUploadParam();
        role.actionType = action;
        role.serverId = "s1";
        role.serverName = "One";
        role.roleId = "r1";
        role.roleName = "Hero";
        role.roleLevel = 7;
        role.partyName = party;
        role.balance = 30;
        role.vipLevel = 2;
        role.roleCreateTime = 99;
        return role;
    }

    @Test
    public void initGivesZeroOrFourOnAnEmptyKey() {
        // Init with both keys gives code 0. With an empty key Sdk.init reports failure, which the
        // adapter turns into code 4.
        assertEquals(Arrays.asList("0 null"), results);
        start("");
        assertEquals("4 null", last());
    }

    @Test
    public void loginGivesTheAccount() throws Exception {
        channel.login(activity, cb, null);
        click("amy", BUTTON_POSITIVE);
        // The code here is the single digit 0, so substring(2) skips it and its space and leaves
        // the JSON.
        JSONObject json = new JSONObject(last().substring(2));
        assertTrue(last().startsWith("0 "));
        // User derives the uid from the name's hashCode in hex, so the test recomputes it the same
        // way.
        assertEquals(Integer.toHexString("amy".hashCode()), json.getString("uid"));
        assertEquals("amy", json.getString("name"));
        assertEquals("data", json.getString("channel"));
        // The sessionID is URL-safe Base64 of a 36-character UUID token, then '#', then the
        // channel type 5 from Extend.
        String session = new String(Base64.decode(json.getString("sessionID"), Base64.URL_SAFE));
        assertTrue(session, session.matches("[0-9a-f-]{36}#5"));
    }

    @Test
    public void loginCancelOrEmptyNameGivesFour() {
        channel.login(activity, cb, null);
        // Cancel and a blank name both end as code 4 with no data, after init's 0.
        click(null, BUTTON_NEGATIVE);
        channel.login(activity, cb, null);
        click("", BUTTON_POSITIVE);
        assertEquals(Arrays.asList("0 null", "4 null", "4 null"), results);
    }

    @Test
    public void switchedAccountReachesTheLoginCallback() throws Exception {
        channel.login(activity, cb, null);
        click("amy", BUTTON_POSITIVE);
        // A switch started from the channel's own button reports through the cb given to the
        // earlier login. A new account gives 0 with its uid, and a cancel gives 4.
        User.getInstance().switchAccount(activity);
        click("bob", BUTTON_POSITIVE);
        assertEquals(Integer.toHexString("bob".hashCode()), new JSONObject(last().substring(2)).getString("uid"));
        User.getInstance().switchAccount(activity);
        click(null, BUTTON_NEGATIVE);
        assertEquals("4 null", last());
    }

    @Test
    public void logoutGivesTwentyTwoAndTellsTheListener() {
        // The listener counts sign-outs, so logout must both call back with 22 and notify it
        // exactly once.
        channel.login(activity, cb, () -> logouts++);
        channel.logout(activity, cb);
        assertEquals("22 null", last());
        assertEquals(1, logouts);
    }

    @Test
    public void loginResponseDropsTheUidPrefix() {
        // The adapter drops the leading "3_" of the server's uid. Text that is not JSON gives
        // false.
        assertTrue(channel.onLoginRsp("{\"loginInfo\":{\"uid\":\"3_a_b\"}}"));
        assertEquals("a_b", channel.getUid());
        assertFalse(channel.onLoginRsp("not json"));
    }

    @Test
    public void buySendsTheOrderAndTheLastUploadedRole() {
        // Action 9 sends nothing to the SDK, yet the role is kept. buy takes serverName, level,
        // VIP, balance, party and creation time from it, but server id, role id and role name from
        // the order.
        channel.uploadUserData(activity, role(9, "Wolves"));
        PayParam pay = new PayParam();
        pay.realPayMoney = 650;
        pay.orderId = "o1";
        pay.productID = "g1";
        pay.productName = "Gems";
        pay.serverId = "s2";
        pay.roleId = "r2";
        pay.roleName = "Mage";
        pay.notifyUrl = "http://localhost/n";
        channel.buy(activity, pay, cb);
        // 650 cents is sent as amount 6, whole units with the 50 dropped. count is fixed at 1, and
        // the order id also fills extrasParams.
        assertEquals(Arrays.asList("pay OrderInfo{amount=6, cpOrderID=o1, count=1, extrasParams=o1, goodsID=g1,"
                + " goodsName=Gems, callbackUrl=http://localhost/n} GameRoleInfo{serverID=s2, serverName=One,"
                + " gameRoleName=Mage, gameRoleLevel=7, gameRoleID=r2, vipLevel=2, gameBalance=30,"
                + " partyName=Wolves, roleCreateTime=99}"), sent());
    }

    @Test
    public void uploadSendsTheRoleWithTheActionsFlags() {
        // Four actions give three logged uploads. One action sends nothing, and the others send
        // the role with no flag, with createRole, and with levelUp, in that order.
        for (int action = 1; action <= 4; action++) channel.uploadUserData(activity, role(action, "unknown"));
        // A party name of "unknown" reaches the SDK as the adapter's fixed no-party text.
        String role = "setGameRoleInfo GameRoleInfo{serverID=s1, serverName=One, gameRoleName=Hero, gameRoleLevel=7,"
                + " gameRoleID=r1, vipLevel=2, gameBalance=30, partyName=无帮派, roleCreateTime=99}";
        assertEquals(Arrays.asList(role + " createRole=false levelUp=false", role + " createRole=true levelUp=false",
                role + " createRole=false levelUp=true"), sent());
    }

    @Test
    public void exitGivesTwentyFiveOnConfirmOrAtOnceWithTheChannelsScreen() {
        // With no channel exit screen, exit opens the game's own confirm dialog, and Cancel
        // records nothing, so results keeps only init's entry.
        channel.exit(activity, cb);
        assertEquals("游戏退出确认", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click(null, BUTTON_NEGATIVE);
        assertEquals(1, results.size());
        channel.exit(activity, cb);
        click(null, BUTTON_POSITIVE);
        assertEquals(EXIT, last());
        // With the channel's own screen, Sdk reports onSDKExit and the adapter calls back with 25
        // at once, showing no dialog.
        Sdk.getInstance().hasExitScreen = true;
        channel.exit(activity, cb);
        assertEquals(Arrays.asList("0 null", EXIT, EXIT), results);
    }

    @Test
    public void lifecycleEventsReachTheSdk() {
        channel.onCreate(activity);
        channel.onStart(activity);
        channel.onResume(activity);
        channel.onPause(activity);
        channel.onStop(activity);
        channel.onRestart(activity);
        channel.onDestroy(activity);
        // The SDK logs only the two codes here, and null data is accepted.
        channel.onActivityResult(activity, 1, 2, null);
        channel.onNewIntent(activity, new Intent("x"));
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                "onActivityResult 1 2", "onNewIntent Intent { act=x }"), sent());
    }
}
