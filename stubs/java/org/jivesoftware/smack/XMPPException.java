// Stand-in for Smack's XMPPException (customised Smack client not served by any registry).
package org.jivesoftware.smack;

public class XMPPException extends Exception {
    public XMPPException(String message) {
        super(message);
    }

    public XMPPException(String message, Throwable cause) {
        super(message + ": " + cause, cause);
    }
}
