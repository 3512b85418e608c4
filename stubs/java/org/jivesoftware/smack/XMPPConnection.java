// Stand-in for Smack's XMPPConnection: the app's customised Smack client is not served by any
// package registry. It talks to the stand-in chat server (stubs/server ChatServer) over one TCP
// socket, one JSON object (UTF-8) per line:
//   client -> server: first {"username","password","resource"} (resource = room id), answered
//   {"ok":true} or {"error":...}; then each sent packet as Gson makes it from its fields.
//   server -> client: Message packets, as Gson makes them (type "chat", room fields stamped).
package org.jivesoftware.smack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Opens a plain socket and exchanges JSON lines with no stream, TLS or SASL negotiation, all of
 * which Smack's XMPPConnection performs on connect and login.
 */
public class XMPPConnection {
    private static final Gson GSON = new Gson();
    private final ConnectionConfiguration config;
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<ConnectionListener>();
    private final Map<PacketListener, PacketFilter> packetListeners = new ConcurrentHashMap<PacketListener, PacketFilter>();
    private final AtomicBoolean connected = new AtomicBoolean();
    private Socket socket;
    private BufferedReader in;
    private Writer out;
    private String user;

    public XMPPConnection(ConnectionConfiguration config) {
        this.config = config;
    }

    public String getHost() {
        return config.host;
    }

    public String getUser() {
        return user;
    }

    public boolean isConnected() {
        return connected.get();
    }

    /**
     * Gives a new, empty Roster on each call, unlike Smack, which returns the one roster it loads
     * at login.
     */
    public Roster getRoster() {
        return new Roster();
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void addPacketListener(PacketListener listener, PacketFilter filter) {
        // A null filter throws here, as ConcurrentHashMap takes no null values; Smack treats it as
        // accepting every packet.
        packetListeners.put(listener, filter);
    }

    public void connect() throws XMPPException {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(config.host, config.port), 10000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            connected.set(true);
        } catch (IOException e) {
            throw new XMPPException("Can't connect to " + config.host + ":" + config.port, e);
        }
    }

    /** Signs in and joins the room named by resource; then packets start coming in. */
    public void login(String username, String password, String resource) throws XMPPException {
        // Throws XMPPException, where Smack's login throws IllegalStateException when not
        // connected.
        if (!isConnected()) {
            throw new XMPPException("Not connected to server.");
        }
        JsonObject login = new JsonObject();
        login.addProperty("username", username);
        login.addProperty("password", password);
        login.addProperty("resource", resource);
        JsonObject reply;
        try {
            write(GSON.toJson(login));
            socket.setSoTimeout(10000);
            String line = in.readLine();
            socket.setSoTimeout(0);
            if (line == null) {
                throw new IOException("connection closed");
            }
            reply = GSON.fromJson(line, JsonObject.class);
        } catch (IOException e) {
            throw new XMPPException("Login failed", e);
        }
        if (reply.has("error")) {
            throw new XMPPException(reply.get("error").getAsString());
        }
        user = username + "@" + config.serviceName + "/" + resource;
        Thread reader = new Thread(new Runnable() {
            public void run() {
                readPackets();
            }
        }, "smack-reader");
        reader.setDaemon(true);
        reader.start();
    }

    public void sendPacket(Packet packet) {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected to server.");
        }
        try {
            write(GSON.toJson(packet));
        } catch (IOException e) {
            closedOnError(e);
        }
    }

    public void disconnect() {
        // Closes the socket without first sending an unavailable presence, as Smack's disconnect
        // does.
        if (connected.getAndSet(false)) {
            close();
            for (ConnectionListener listener : connectionListeners) {
                listener.connectionClosed();
            }
        }
    }

    private synchronized void write(String line) throws IOException {
        out.write(line + "\n");
        out.flush();
    }

    private void readPackets() {
        try {
            String line;
            while ((line = in.readLine()) != null) {
                Message message = GSON.fromJson(line, Message.class);
                for (Map.Entry<PacketListener, PacketFilter> e : packetListeners.entrySet()) {
                    if (e.getValue().accept(message)) {
                        try {
                            e.getKey().processPacket(message);
                        } catch (RuntimeException ex) {
                            // a listener's fault does not end the connection
                            ex.printStackTrace();
                        }
                    }
                }
            }
            closedOnError(new XMPPException("Connection closed by the server"));
        } catch (Exception e) {
            closedOnError(e);
        }
    }

    private void closedOnError(Exception e) {
        if (connected.getAndSet(false)) {
            close();
            for (ConnectionListener listener : connectionListeners) {
                listener.connectionClosedOnError(e);
            }
        }
    }

    private void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
