// Stand-in for Smack's RosterEntry (customised Smack client not served by any registry): the
// getters the app logs. The roster is always empty (see Roster).
package org.jivesoftware.smack;

public interface RosterEntry {
    String getUser();

    String getName();

    String getStatus();

    String getType();
}
