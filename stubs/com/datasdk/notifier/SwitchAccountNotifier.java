/* Stand-in for the channel's sign-in and billing SDK, which no registry serves. */
package com.datasdk.notifier;

/** Told of the account that the channel's own switch-account signed in. */
public interface SwitchAccountNotifier extends LoginNotifier {
}
