/* Stand-in for the channel's sign-in and billing SDK, which no registry serves. */
package com.datasdk;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    /** The channel's type, which the loading program may set. */
    public int channelType = 5;

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return channelType;
    }
}
