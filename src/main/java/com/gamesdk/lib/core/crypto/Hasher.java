/*
 * Turns a string into a fixed-length digest text through one static method.
 */
package com.gamesdk.lib.core.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string's UTF-8 bytes as lower-case hex; null gives null.
 */
public final class Hasher {
    public static String hash(String source) {
        if (source == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            // Each of the 16 digest bytes becomes two hex digits, so the result is always 32
            // characters long. %02x pads single digits, so 0x0a gives 0a, and a negative byte
            // prints unsigned, so -1 gives ff.
            for (byte b : MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not reached in practice.
            throw new AssertionError(e);
        }
    }
}
