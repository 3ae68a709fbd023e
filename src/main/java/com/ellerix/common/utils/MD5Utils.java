/*
 * Computes a file's MD5 digest and renders it as lowercase hex. getFileMD5String streams the file
 * into a MessageDigest and passes the 16-byte result to bufferToHex, which walks a byte range and
 * calls appendHexPair for each byte, looking characters up in the shared hexDigits table.
 */
package com.ellerix.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * Index i holds the hex character for nibble value i, so values 0 to 15 map directly.
     */
    protected static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Writes the high nibble, then the low nibble. Masking before the shift keeps negative bytes
     * in range: byte 0xA7 (-89) gives indexes 10 and 7 and appends "a7".
     */
    private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
        char c0 = hexDigits[(bt & 0xf0) >> 4];
        char c1 = hexDigits[bt & 0xf];
        stringbuffer.append(c0);
        stringbuffer.append(c1);
    }

    private static String bufferToHex(byte bytes[]) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    public static String getFileMD5String(File file) throws IOException, NoSuchAlgorithmException {
        // MessageDigest matches algorithm names case-insensitively, so "md5" finds MD5.
        MessageDigest digest = MessageDigest.getInstance("md5");
        InputStream is = new FileInputStream(file);
        try {
            byte[] buffer = new byte[1024];
            int len = 0;
            // read returns -1 at end of file, and the stream is closed in finally even if reading
            // throws.
            while ((len = is.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
        } finally {
            is.close();
        }
        return bufferToHex(digest.digest());
    }


    /**
     * Hashes a fixed path and prints the result; failures are only printed as stack traces.
     */
    public void addition_isCorrect() {
        File f = new File("C:\\Users\\user\\Desktop\\child.apk");
        try {
            String md5 = getFileMD5String(f);
            System.out.println("child md5 = "+md5);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * n is a count, not an end index: the loop covers m to m+n-1, and the capacity of 2n fits two
     * characters per byte, so 16 digest bytes give 32 characters.
     */
    private static String bufferToHex(byte bytes[], int m, int n) {
        StringBuffer stringbuffer = new StringBuffer(2 * n);
        int k = m + n;
        for (int l = m; l < k; l++) {
            appendHexPair(bytes[l], stringbuffer);
        }
        return stringbuffer.toString();
    }
}
