/*
 * Stand-in for the push server's UDP way (push.vendor.example:9504): a camera of push type 0 (BCSDK_GetPushType) keeps
 * the phone's registration there, and Device.UDPRemovePushFromServer asks it to cancel one (the XML <pms> request:
 * action cancel, session, uid, uidkey and the phone's register_handle). It listens on 127.0.0.1:9504 (the tests' hosts
 * file, -Djdk.net.hosts.file in pom.xml, names this machine for push.vendor.example) and answers each request with its
 * action, session and uid and an rspcode, computed from the request alone: 0 for a cancel that names a uid, its key and
 * a register handle, else 1. Packets are coded as JniAPI codes them. Several JVMs may listen at once (SO_REUSEPORT).
 */
package com.bralerex.stub.server;

import com.bc.library.api.JniAPI;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.StandardProtocolFamily;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PushUdpServer {

    public static final int PORT = 9504;
    /** Set once this JVM listens: each Robolectric sandbox loads the class anew, one listener serves them all. */
    private static final String STARTED = "bralerex.push.udp.started";

    private PushUdpServer() {
    }

    static synchronized void start() {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        try {
            DatagramChannel channel = DatagramChannel.open(StandardProtocolFamily.INET);
            channel.setOption(StandardSocketOptions.SO_REUSEPORT, true);
            channel.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
            Thread thread = new Thread(() -> serve(channel), "PushUdpServer");
            thread.setDaemon(true);
            thread.start();
            System.setProperty(STARTED, "true");
        } catch (IOException e) {
            throw new IllegalStateException("PushUdpServer: cannot listen on 127.0.0.1:" + PORT, e);
        }
    }

    private static void serve(DatagramChannel channel) {
        ByteBuffer in = ByteBuffer.allocate(4096);
        while (channel.isOpen()) {
            try {
                in.clear();
                SocketAddress from = channel.receive(in);
                String request = new String(JniAPI.nativeDecodeUDPPacket(in.array(), in.position()), StandardCharsets.UTF_8);
                channel.send(ByteBuffer.wrap(JniAPI.nativeEncodeUDPPacket(answer(request))), from);
            } catch (IOException e) {
                return;
            }
        }
    }

    static String answer(String request) {
        String action = tag(request, "action");
        String handle = tag(request, "register_handle");
        boolean cancels = action.equals("cancel") && !tag(request, "uid").isEmpty() && !tag(request, "uidkey").isEmpty()
                && handle.matches("\\d+");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<pms version=\"1.0\">\n<action>" + action + "</action>\n"
                + "<session>" + tag(request, "session") + "</session>\n<uid>" + tag(request, "uid") + "</uid>\n"
                + "<rspcode>" + (cancels ? 0 : 1) + "</rspcode>\n</pms>";
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }
}
