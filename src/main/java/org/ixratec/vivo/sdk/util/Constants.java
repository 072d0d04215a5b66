package org.ixratec.vivo.sdk.util;

public final class Constants {
    /** Log switch read where the SDK logs: 1 prints. */
    public static int printLog = 1;
    /** Code of a message that native code hands to the game. */
    public static final int CODE = 1;

    private Constants() {
    }
}
