/*
 * Static string helpers: encode and decode through Base64Codec, and hashing through Hasher. Null
 * input to encode or decode returns null.
 */
package app.core;

import java.io.UnsupportedEncodingException;

import com.gamesdk.lib.core.crypto.Hasher;

public class StringCodec {
    public static String encode(String from) {
        if (from == null) {
            return null;
        }
        // Encodes the bytes of the platform default charset, and builds the result string in that
        // charset too.
        return new String(Base64Codec.encodeBytes(from.getBytes()));
    }

    public static String decode(String source) {
        if (source == null) {
            return null;
        }
        byte[] bytes = source.getBytes();
        try {
            // The decoded bytes are read as US-ASCII, so any byte above 127 becomes a replacement
            // character.
            return new String(Base64Codec.decodeBytes(bytes), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support US-ASCII, so this branch is not reached.
            throw new AssertionError(e);
        }
    }

    public static String hash(String source) {
        return Hasher.hash(source);
    }
}
