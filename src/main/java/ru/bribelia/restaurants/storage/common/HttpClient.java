package ru.bribelia.restaurants.storage.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Values of the auth headers sent with pages the app opens in a WebView (the reservation form):
 * the request timestamp in seconds and a token made from that same timestamp, so the two always
 * belong together.
 */
public final class HttpClient {

    private HttpClient() {
    }

    public static long getRequestTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Lower-case hex SHA-256 of the timestamp's decimal text.
     */
    public static String generateAuthToken(long timestamp) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(String.valueOf(timestamp).getBytes("UTF-8"));
            StringBuilder token = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                token.append(String.format("%02x", b & 0xff));
            }
            return token.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
