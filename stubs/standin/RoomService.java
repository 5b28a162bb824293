package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the video room server (http://video-rooms.example/), which can't be had here.
 * HTTP, on the stand-in server:
 * POST /RoomApi/UpdateRoomDataToDbNew pairs callers: the first gets a new waiting room, the second that room;
 * POST /join/{room} lets two clients in (the first is the initiator; the second gets the messages
 * the first left: its offer and candidates); POST /message/{room}/{client} hands a message to the other
 * client (kept for it until it joins); POST /leave/{room}/{client}; DELETE /ws/{room}/{client} unregisters.
 * WebSocket, on port 8089: {"cmd":"register","roomid","clientid"} and {"cmd":"send","msg"}; a message goes
 * to the other client of the room as {"msg":..,"error":""}, kept for it until it registers.
 */
final class RoomService {

    static final int WS_PORT = 8089;

    private static final class Room {
        final List<String> clients = new ArrayList<>();
        final List<String> messages = new ArrayList<>();
    }

    private static final Map<String, Room> rooms = new HashMap<>();
    private static final Map<String, WebSocket> sockets = new HashMap<>();
    private static final Map<String, List<String>> pending = new HashMap<>();
    private static String waitingRoom;
    private static WebSocketServer ws;

    static synchronized void register(HttpServer http) {
        http.createContext("/RoomApi/UpdateRoomDataToDbNew", exchange -> {
            String room;
            synchronized (RoomService.class) {
                room = waitingRoom != null ? waitingRoom : String.valueOf(10000000 + (int) (Math.random() * 90000000));
                waitingRoom = waitingRoom != null ? null : room;
            }
            answer(exchange, "{\"success\":\"true\",\"roomId\":\"" + room + "\"}");
        });
        http.createContext("/join/", exchange -> answer(exchange, join(part(exchange, 2))));
        http.createContext("/message/", exchange -> answer(exchange, message(part(exchange, 2), part(exchange, 3),
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
        http.createContext("/leave/", exchange -> {
            synchronized (RoomService.class) {
                Room room = rooms.get(part(exchange, 2));
                if (room != null) {
                    room.clients.remove(part(exchange, 3));
                    if (room.clients.isEmpty()) {
                        rooms.remove(part(exchange, 2));
                    }
                }
            }
            answer(exchange, "{\"result\":\"SUCCESS\"}");
        });
        http.createContext("/ws/", exchange -> {
            synchronized (RoomService.class) {
                sockets.remove(part(exchange, 2) + "/" + part(exchange, 3));
            }
            answer(exchange, "");
        });
        if (ws == null) {
            startWebSocketServer();
        }
    }

    private static String part(HttpExchange exchange, int index) {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        return parts.length > index ? parts[index] : "";
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized String join(String roomId) {
        Room room = rooms.computeIfAbsent(roomId, id -> new Room());
        if (room.clients.size() >= 2) {
            return "{\"result\":\"FULL\"}";
        }
        String clientId = UUID.randomUUID().toString().substring(0, 8);
        room.clients.add(clientId);
        JSONObject json = new JSONObject();
        try {
            json.put("result", "SUCCESS").put("is_initiator", room.clients.size() == 1).put("client_id", clientId)
                    .put("wss_url", "ws://video-rooms.example:" + WS_PORT + "/ws")
                    .put("wss_post_url", "http://video-rooms.example/ws")
                    .put("messages", new JSONArray(room.clients.size() == 1 ? new ArrayList<>() : room.messages));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        room.messages.clear();
        return json.toString();
    }

    private static synchronized String message(String roomId, String clientId, String message) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return "{\"result\":\"INVALID_ROOM\"}";
        }
        if (!room.clients.contains(clientId)) {
            return "{\"result\":\"INVALID_CLIENT\"}";
        }
        deliver(roomId, room, clientId, message);
        return "{\"result\":\"SUCCESS\"}";
    }

    /** Hands a message from one client to the other: kept in the room until the other joins, then until it registers. */
    private static void deliver(String roomId, Room room, String from, String message) {
        String to = null;
        for (String client : room.clients) {
            if (!client.equals(from)) {
                to = client;
            }
        }
        if (to == null) {
            room.messages.add(message);
            return;
        }
        String relayed;
        try {
            relayed = new JSONObject().put("msg", message).put("error", "").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        WebSocket socket = sockets.get(roomId + "/" + to);
        if (socket != null && socket.isOpen()) {
            socket.send(relayed);
        } else {
            pending.computeIfAbsent(roomId + "/" + to, key -> new ArrayList<>()).add(relayed);
        }
    }

    private static void startWebSocketServer() {
        final CountDownLatch started = new CountDownLatch(1);
        ws = new WebSocketServer(new InetSocketAddress(WS_PORT)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onMessage(WebSocket conn, String text) {
                synchronized (RoomService.class) {
                    try {
                        JSONObject json = new JSONObject(text);
                        if (json.getString("cmd").equals("register")) {
                            String key = json.getString("roomid") + "/" + json.getString("clientid");
                            conn.setAttachment(key);
                            sockets.put(key, conn);
                            List<String> waiting = pending.remove(key);
                            if (waiting != null) {
                                waiting.forEach(conn::send);
                            }
                        } else if (json.getString("cmd").equals("send") && conn.getAttachment() != null) {
                            String[] key = ((String) conn.getAttachment()).split("/");
                            Room room = rooms.get(key[0]);
                            if (room != null) {
                                deliver(key[0], room, key[1], json.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        conn.send("{\"msg\":\"\",\"error\":\"Invalid message\"}");
                    }
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                synchronized (RoomService.class) {
                    sockets.values().remove(conn);
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                if (conn == null) {
                    started.countDown(); // could not start (port taken)
                }
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        ws.setReuseAddr(true);
        ws.start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
