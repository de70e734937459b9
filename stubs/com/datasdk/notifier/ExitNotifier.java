/* Stand-in for the channel's sign-in and billing SDK, which no registry serves. */
package com.datasdk.notifier;

public interface ExitNotifier {
    /** The channel showed its own exit screen and the player chose to leave. */
    void onSDKExit();

    /** The channel has no exit screen: the game asks the player itself. */
    void onNoExiterProvide();
}
