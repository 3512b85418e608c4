// Stand-in for Smack's Presence (customised Smack client not served by any registry).
package org.jivesoftware.smack.packet;

public class Presence extends Packet {
    public enum Type { available, unavailable }

    private final Type type;

    public Presence(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    // no status texts on this chat server
    public String getStatus() {
        return null;
    }

    public String toString() {
        return "presence " + type;
    }
}
