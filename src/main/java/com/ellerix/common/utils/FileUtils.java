/*
 * Reads a stream fully into memory and decodes it as UTF-8 text.
 */
package com.ellerix.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String readInputStream(InputStream input) throws IOException {
        // Both streams are resources, so the input is closed even when reading fails.
        try (InputStream in = input; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream; each chunk copies only its n bytes.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
