package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers, which can't be had here: the more-apps server
 * (http://moreapps.example/) and the video room server (http://video-rooms.example/).
 * One HTTP server on port 80 of this machine; the hosts file given to the JVM
 * (-Djdk.net.hosts.file) points those names at 127.0.0.1.
 */
public final class StandInServer {

    private static HttpServer http;

    public static synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        http = HttpServer.create(new InetSocketAddress(80), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        MoreAppsService.register(http);
        RoomService.register(http);
        http.start();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
    }
}
