// The server's stand-in: the customer-service chat's socket (socket.io 2 over a WebSocket, the only
// transport the chat SDK uses), in its plainest form: it accepts the connection, answers pings and
// keeps each event that the app emits (its WebSocket handshake and frames serve DeviceSocket too).
// Not the chat vendor's server.
package backend;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

final class ChatSocket {
    /** The events received, as their socket.io text: ["event", payload]. */
    final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final ServerSocket server;

    ChatSocket(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread t = new Thread(() -> serve(s), "chat-socket");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "chat-socket-accept");
        accept.setDaemon(true);
        accept.start();
    }

    int port() { return server.getLocalPort(); }

    private void serve(Socket s) {
        try (s) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            if (upgrade(in, out) == null) return;
            // engine.io open, then socket.io's connect to the default namespace
            send(out, "0{\"sid\":\"" + UUID.randomUUID() + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}");
            send(out, "40");
            DataInputStream data = new DataInputStream(in);
            for (String packet; (packet = readText(data)) != null; ) {
                if (packet.equals("2")) send(out, "3");                       // engine.io ping
                else if (packet.startsWith("42")) {                           // socket.io event
                    events.add(packet.substring(2));
                    System.out.println("[backend] chat message: " + packet.substring(2));
                }
            }
        } catch (Exception e) {
            // the app closed the socket
        }
    }

    /** Accepts the request as a WebSocket; returns the request's head, or null when it asks for none. */
    static String upgrade(InputStream in, OutputStream out) throws Exception {
        String head = readHead(in), key = null;
        for (String line : head.split("\r\n"))
            if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
        if (key == null) return null;
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        return head;
    }

    /** The next text frame (other frames are skipped), or null when the peer closes. */
    static String readText(DataInputStream data) throws IOException {
        while (true) {
            int b0 = data.readUnsignedByte(), b1 = data.readUnsignedByte();
            long len = b1 & 0x7f;
            if (len == 126) len = data.readUnsignedShort();
            else if (len == 127) len = data.readLong();
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) data.readFully(mask);
            byte[] payload = new byte[(int) len];
            data.readFully(payload);
            for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            int opcode = b0 & 0x0f;
            if (opcode == 8) return null;
            if (opcode == 1) return new String(payload, StandardCharsets.UTF_8);
        }
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) {
            int c = in.read();
            if (c < 0) break;
            head.append((char) c);
        }
        return head.toString();
    }

    static synchronized void send(OutputStream out, String text) throws IOException {
        byte[] p = text.getBytes(StandardCharsets.UTF_8);
        out.write(0x81);
        if (p.length < 126) out.write(p.length);
        else { out.write(126); out.write(p.length >> 8); out.write(p.length & 0xff); }
        out.write(p);
        out.flush();
    }
}
