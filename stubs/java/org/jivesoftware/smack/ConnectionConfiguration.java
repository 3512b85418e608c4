// Stand-in for Smack's ConnectionConfiguration (the app's customised Smack client is not served by
// any package registry): where XMPPConnection connects. See XMPPConnection for the wire protocol.
package org.jivesoftware.smack;

public class ConnectionConfiguration {
    final String host;
    final int port;
    final String serviceName;
    // Kept for the caller only: this stand-in never reconnects by itself, the app does that
    // from its ConnectionListener.
    boolean reconnectionAllowed;

    public ConnectionConfiguration(String host, int port, String serviceName) {
        this.host = host;
        this.port = port;
        this.serviceName = serviceName;
    }

    public void setReconnectionAllowed(boolean reconnectionAllowed) {
        this.reconnectionAllowed = reconnectionAllowed;
    }
}
