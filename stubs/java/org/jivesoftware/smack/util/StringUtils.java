// Stand-in for Smack's StringUtils (customised Smack client not served by any registry).
package org.jivesoftware.smack.util;

public class StringUtils {
    /** "user@host/resource" -> "user@host". */
    public static String parseBareAddress(String address) {
        if (address == null) {
            return null;
        }
        int slash = address.indexOf('/');
        return slash < 0 ? address : address.substring(0, slash);
    }
}
