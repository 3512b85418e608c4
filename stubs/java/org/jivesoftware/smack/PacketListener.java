// Stand-in for Smack's PacketListener (customised Smack client not served by any registry).
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Packet;

public interface PacketListener {
    void processPacket(Packet packet);
}
