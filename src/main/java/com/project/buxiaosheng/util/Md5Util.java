/*
 * Hashes a string with MD5 and writes the 16-byte digest as 32 lowercase hex characters. Empty or
 * null input, and a missing algorithm, both give an empty string.
 */
package com.project.buxiaosheng.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String password) {
        if (TextUtils.isEmpty(password)) {
            return "";
        }

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that encoding.
            byte[] bytes = md5.digest(password.getBytes());

            String result = "";

            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte such as -1 into "ff" instead of the
                // sign-extended "ffffffff".
                String temp = Integer.toHexString(b & 0xff);
                // Pads one-digit values, for example 0x0a becomes "0a", so every byte takes
                // exactly two characters.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

}
