/*
 * Encodes and decodes bytes as standard Base64 through Android's Base64 class, with no line breaks
 * inserted.
 */
package app.core;

import android.util.Base64;

/**
 * Standard Base64 with no line breaks.
 */
public final class Base64Codec {
    public static byte[] encodeBytes(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }

    public static byte[] decodeBytes(byte[] bytes) {
        return Base64.decode(bytes, Base64.NO_WRAP);
    }
}
