/* Stand-in for the channel's sign-in and billing SDK, which no registry serves. */
package com.datasdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.UserInfo;
import com.datasdk.notifier.LoginNotifier;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    /** The channel's sign-in screen: an account name, reported to the LoginNotifier. */
    public void login(Activity activity) {
        signIn(activity, DataSdk.getInstance().loginNotifier);
    }

    /** The channel's own switch-account button: the same screen, reported to the SwitchAccountNotifier. */
    public void switchAccount(Activity activity) {
        signIn(activity, DataSdk.getInstance().switchAccountNotifier);
    }

    public void logout(Activity activity) {
        DataSdk.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean createRole, boolean levelUp) {
        Log.d(Sdk.TAG, "setGameRoleInfo " + role + " createRole=" + createRole + " levelUp=" + levelUp);
    }

    private void signIn(Activity activity, final LoginNotifier notifier) {
        final EditText name = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("Sign in").setView(name)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String userName = name.getText().toString().trim();
                        if (userName.isEmpty()) {
                            notifier.onFailed("-2", "no account name");
                        } else {
                            String uid = Integer.toHexString(userName.hashCode());
                            notifier.onSuccess(new UserInfo(uid, userName, UUID.randomUUID().toString()));
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifier.onCancel();
                    }
                })
                .show();
    }
}
