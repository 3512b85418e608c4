// Stand-in for Smack's PacketFilter (customised Smack client not served by any registry).
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public interface PacketFilter {
    boolean accept(Packet packet);
}
