// Stand-in for Smack's Roster (customised Smack client not served by any registry). The chat
// server keeps no contact lists, so the roster is always empty.
package org.jivesoftware.smack;

import java.util.Collection;
import java.util.Collections;

import org.jivesoftware.smack.packet.Presence;

public class Roster {
    public Collection<RosterEntry> getEntries() {
        return Collections.emptyList();
    }

    public Presence getPresence(String user) {
        return new Presence(Presence.Type.unavailable);
    }
}
