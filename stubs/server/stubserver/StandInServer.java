// Stand-in for the lottery's servers (the real ones can't be had): starts the HTTP API on 5566,
// the picture server on 8888 and the chat server on 5222, and keeps the server clock.
package stubserver;

import com.sun.net.httpserver.HttpServer;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Executors;

public class StandInServer {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Server time minus real time, in ms: property stubserver.start is the time at start-up. */
    private static long offset;
    private static boolean started;

    /** The server's clock, in epoch seconds. */
    static long now() {
        return (System.currentTimeMillis() + offset) / 1000;
    }

    /** An epoch second as "yyyy-MM-dd HH:mm:ss" in Asia/Shanghai. */
    static String format(long sec) {
        return TIME.format(Instant.ofEpochSecond(sec).atZone(ZONE));
    }

    /** Sets the server's clock to the given time ("yyyy-MM-dd HH:mm:ss", Asia/Shanghai), running on from there. */
    public static void setClock(String time) {
        offset = LocalDateTime.parse(time, TIME).atZone(ZONE).toInstant().toEpochMilli() - System.currentTimeMillis();
    }

    /** Starts the three servers once per JVM; a port already taken means a server is there. */
    public static synchronized void start() {
        if (started) return;
        String at = System.getProperty("stubserver.start");
        if (at != null && !at.isEmpty()) {
            setClock(at);
        }
        Accounts accounts = new Accounts();
        ChatServer chat = new ChatServer(5222, accounts);
        try {
            try {
                chat.start();
            } catch (Exception e) {
                if (!(e instanceof BindException || e.getCause() instanceof BindException)) throw e;
            }
            serve(5566, new ApiServer(accounts, chat));
            serve(8888, new Pictures());
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
        started = true;
    }

    private static void serve(int port, com.sun.net.httpserver.HttpHandler handler) throws Exception {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(port), 50);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server: API 5566, pictures 8888, chat 5222; time " + format(now()));
        Thread.currentThread().join();
    }
}
