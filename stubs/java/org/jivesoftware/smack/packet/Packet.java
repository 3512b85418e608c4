// Stand-in for Smack's Packet (customised Smack client not served by any registry). Packets go
// over the wire as JSON made by Gson from their fields (see XMPPConnection).
package org.jivesoftware.smack.packet;

public abstract class Packet {
    protected String to;
    protected String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
