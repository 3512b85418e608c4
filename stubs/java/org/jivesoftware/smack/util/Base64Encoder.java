// Stand-in for Smack's Base64Encoder (customised Smack client not served by any registry): plain
// Base64 of the UTF-8 bytes, done by java.util.Base64.
package org.jivesoftware.smack.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Base64Encoder {
    private static final Base64Encoder INSTANCE = new Base64Encoder();

    public static Base64Encoder getInstance() {
        return INSTANCE;
    }

    public String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
