/*
 * The game's sign-out callback, which SingleSDK.login stores for the adapter.
 */
package prj.chameleon.channelapi;

/** Told by the channel when the account signs out outside the game's own calls. */
public interface IAccountActionListener {
    void onAccountLogout();
}
