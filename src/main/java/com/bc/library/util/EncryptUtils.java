/*
 * Computes MD5 and SHA-256 digests through MessageDigest via one hash helper. That helper returns
 * null for null or empty input or an unavailable algorithm. encryptMD5ToString turns that null
 * into "" and otherwise renders the digest with toHex as upper-case hex, two characters per byte.
 */
package com.bc.library.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要算法
 */
public class EncryptUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private EncryptUtils() {
    }

    /**
     * MD5 of the UTF-8 bytes as 32 upper-case hex digits; "" for null or empty data.
     */
    public static String encryptMD5ToString(String data) {
        if (data == null || data.isEmpty()) return "";
        byte[] digest = hash(data.getBytes(StandardCharsets.UTF_8), "MD5");
        return digest == null ? "" : toHex(digest);
    }

    /**
     * The 32-byte SHA-256 digest; null for null or empty data.
     */
    public static byte[] encryptSHA256(byte[] data) {
        return hash(data, "SHA-256");
    }

    private static byte[] hash(byte[] data, String algorithm) {
        if (data == null || data.length == 0) return null;
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        // Two hex characters per byte, so MD5's 16 bytes give 32 characters.
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift removes the sign bits of a negative byte. For example, 0xAB
            // (-85) >> 4 is -6, and -6 & 0x0F is 10, giving 'A'.
            out[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
