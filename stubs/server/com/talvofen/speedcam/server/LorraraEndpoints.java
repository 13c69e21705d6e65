package com.talvofen.speedcam.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stands for lorrara's speed-measure servers (SpmsTools): POST {base}/connect with the API key as
 * the body answers "host:port/connectKey" for a known key (table "lorrara_keys", {"key"}; the
 * setting lorrara.keys, comma-separated, lists the keys issued at start) and 401 otherwise; the
 * measurement server, a UDP socket on 127.0.0.1, answers a datagram holding a connect key it gave
 * (table "lorrara_connects") with {@link #PACKETS} packets of {@link #PACKET_SIZE} bytes and "END",
 * an unknown one with "NG".
 */
public class LorraraEndpoints implements AppServer.Endpoints {

    public static final int PACKETS = 50;
    public static final int PACKET_SIZE = 1400;

    private DatagramSocket measureSocket;

    @Override
    public void register(AppServer server) {
        for (String issued : System.getProperty("lorrara.keys", "").split(",")) {
            if (!issued.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("key", issued);
                server.insert("lorrara_keys", row);
            }
        }
        if (measureSocket == null) {
            try {
                measureSocket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Thread measure = new Thread(() -> measure(server), "lorrara-measure");
            measure.setDaemon(true);
            measure.start();
        }
        server.handle("POST", "/lorrara/connect", call -> {
            String key = call.body().trim();
            if (server.find("lorrara_keys", "key", key) == null) {
                call.reply(401, AppServer.error(401, "invalid api key"));
                return;
            }
            JsonObject connect = new JsonObject();
            connect.addProperty("connectKey", UUID.randomUUID().toString());
            connect.addProperty("key", key);
            server.insert("lorrara_connects", connect);
            byte[] text = ("127.0.0.1:" + measureSocket.getLocalPort() + "/"
                    + connect.get("connectKey").getAsString()).getBytes(StandardCharsets.UTF_8);
            call.exchange.sendResponseHeaders(200, text.length);
            try (OutputStream out = call.exchange.getResponseBody()) {
                out.write(text);
            }
        });
    }

    private void measure(AppServer server) {
        byte[] buffer = new byte[256];
        while (true) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                measureSocket.receive(request);
                String connectKey = new String(buffer, 0, request.getLength(), StandardCharsets.UTF_8);
                JsonObject connect = server.find("lorrara_connects", "connectKey", connectKey);
                if (connect == null) {
                    send(request, "NG".getBytes(StandardCharsets.US_ASCII));
                    continue;
                }
                connect.addProperty("measured", true);
                for (int i = 0; i < PACKETS; i++) {
                    send(request, new byte[PACKET_SIZE]);
                }
                send(request, "END".getBytes(StandardCharsets.US_ASCII));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void send(DatagramPacket to, byte[] data) throws IOException {
        measureSocket.send(new DatagramPacket(data, data.length, to.getSocketAddress()));
    }
}
