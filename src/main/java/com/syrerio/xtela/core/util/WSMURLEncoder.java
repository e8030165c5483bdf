package com.syrerio.xtela.core.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * URL-encodes the text of a recorded STI transaction (UTF-8, as application/x-www-form-urlencoded).
 */
public class WSMURLEncoder {

    public static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
