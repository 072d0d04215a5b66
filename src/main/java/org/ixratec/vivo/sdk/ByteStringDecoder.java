/*
 * Neither argument is read, so any input, null included, gives the same result.
 */
package org.ixratec.vivo.sdk;

/**
 * The SDK's own strings are hidden in its code as byte arrays. They are not decoded here:
 * every call returns the empty string.
 */
public final class ByteStringDecoder {
    private ByteStringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
