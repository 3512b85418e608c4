// Stand-in for the chat (XMPP) server the app's customised Smack client talks to: no such server
// can be had, so this one relays the room messages. Wire protocol (one JSON object per line,
// UTF-8; the client side is stubs/java/org/jivesoftware/smack/XMPPConnection): the first line
// {"username","password","resource"} signs in through the Directory and joins the room named by
// resource (a new login of the same member replaces the old session); the answer is {"ok":true}
// or {"error":"not-authorized"}. After that every line is a packet; groupchat messages are relayed
// to the room as type "chat" with the room fields and the sender's profile stamped on.
package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ChatServer {
    /** The user table of the API server. */
    public interface Directory {
        /** null if refused; else keys memberid, username, nickname, picurl, usergrade. */
        Map<String, String> login(String username, String password);

        boolean isBanned(String memberid);
    }

    private static final Gson GSON = new Gson();
    private final int port;
    private final Directory dir;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>(); // by memberid
    private final Map<String, List<Map<String, String>>> histories = new HashMap<>();

    public ChatServer(int port, Directory dir) {
        this.port = port;
        this.dir = dir;
    }

    /** Listens on the port (throws if it is taken) and serves each client on its own thread. */
    public void start() throws IOException {
        final ServerSocket server = new ServerSocket(port);
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread t = new Thread(() -> serve(socket), "chat-session");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "chat-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Sessions now in the room. */
    public int online(String roomId) {
        int n = 0;
        for (Session s : sessions.values()) {
            if (roomId.equals(s.room)) {
                n++;
            }
        }
        return n;
    }

    /** A server message to the room (fields: messagetype, body, memberid, username, nickname, picurl, usergrade). */
    public void push(String roomId, Map<String, String> fields) {
        Map<String, String> msg = newMessage(roomId, fields.get("username"));
        msg.putAll(fields);
        deliver(roomId, msg);
    }

    /** Page 1 = the newest pagesize messages of the room, oldest first. */
    public List<Map<String, String>> history(String roomId, int page, int pagesize) {
        synchronized (histories) {
            List<Map<String, String>> all = histories.getOrDefault(roomId, new ArrayList<>());
            int end = Math.max(0, all.size() - (page - 1) * pagesize);
            return new ArrayList<>(all.subList(Math.max(0, end - pagesize), end));
        }
    }

    private void serve(Socket socket) {
        Session me = null;
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            JsonObject login = GSON.fromJson(in.readLine(), JsonObject.class);
            Map<String, String> user = login == null ? null : dir.login(str(login, "username"), str(login, "password"));
            if (user == null) {
                out.write("{\"error\":\"not-authorized\"}\n");
                out.flush();
                return;
            }
            me = new Session(s, out, user, str(login, "resource"));
            Session old = sessions.put(user.get("memberid"), me);
            if (old != null) {
                old.socket.close();
            }
            me.send("{\"ok\":true}");
            for (String line; (line = in.readLine()) != null; ) {
                JsonObject packet = GSON.fromJson(line, JsonObject.class);
                if ("groupchat".equals(str(packet, "type"))) {
                    relay(me, packet);
                }
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            if (me != null) {
                sessions.remove(me.user.get("memberid"), me);
            }
        }
    }

    private void relay(Session from, JsonObject packet) {
        Map<String, String> msg = newMessage(from.room, from.user.get("username"));
        msg.put("body", str(packet, "body"));
        msg.put("messagetype", str(packet, "messagetype"));
        msg.put("memberid", str(packet, "memberid"));
        for (String key : new String[] {"username", "nickname", "picurl", "usergrade"}) {
            msg.put(key, from.user.get(key));
        }
        if ("5".equals(msg.get("messagetype")) && dir.isBanned(msg.get("memberid"))) {
            msg.put("username", "banuser");
        }
        deliver(from.room, msg);
    }

    private static Map<String, String> newMessage(String roomId, String username) {
        Map<String, String> msg = new LinkedHashMap<>();
        msg.put("type", "chat");
        msg.put("from", roomId + "/" + username);
        msg.put("roomid", roomId);
        msg.put("messagedirect", "1");
        msg.put("sendtime", String.valueOf(System.currentTimeMillis() / 1000));
        return msg;
    }

    /** To everyone in the room, except that types 1, 2, 3 don't go back to their own member (who shows them already). */
    private void deliver(String roomId, Map<String, String> msg) {
        boolean noEcho = "1".equals(msg.get("messagetype")) || "2".equals(msg.get("messagetype"))
                || "3".equals(msg.get("messagetype"));
        String line = GSON.toJson(msg);
        for (Session s : sessions.values()) {
            if (roomId.equals(s.room) && !(noEcho && s.user.get("memberid").equals(msg.get("memberid")))) {
                s.send(line);
            }
        }
        Map<String, String> kept = new HashMap<>();
        for (String key : new String[] {"body", "memberid", "nickname", "picurl", "sendtime", "messagetype", "usergrade"}) {
            kept.put(key, msg.get(key));
        }
        kept.put("user_name", msg.get("username"));
        synchronized (histories) {
            histories.computeIfAbsent(roomId, k -> new ArrayList<>()).add(kept);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static final class Session {
        final Socket socket;
        final Writer out;
        final Map<String, String> user;
        final String room;

        Session(Socket socket, Writer out, Map<String, String> user, String room) {
            this.socket = socket;
            this.out = out;
            this.user = user;
            this.room = room;
        }

        synchronized void send(String line) {
            try {
                out.write(line + "\n");
                out.flush();
            } catch (IOException e) {
                // gone: its reader ends the session
            }
        }
    }
}
