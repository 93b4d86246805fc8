/*
 * Stand-in for the HTTPS servers behind AppConfig's URLs: the account API (accounts, OAuth2 tokens, devices, shares,
 * cloud plans and recordings, firmware, app start-up), the push server (listeners, client tokens; its UDP way:
 * PushUdpServer) and the wp/battery hosts. A plain HTTP server on 127.0.0.1 with in-memory state (CloudState). start()
 * sets the system property bralerex.server to its base URL; AppConfig then sends every URL to it with the path kept.
 */
package com.bralerex.stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class LocalCloudServer {

    /**
     * Read by AppConfig: a base URL such as http://127.0.0.1:PORT that replaces the scheme and host of every URL.
     */
    public static final String PROPERTY = "bralerex.server";

    /** The URL start() last put in PROPERTY. */
    private static final String STARTED = "bralerex.server.started";

    private static LocalCloudServer sInstance;

    private final CloudState state = new CloudState();
    private final String baseUrl;

    private LocalCloudServer(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "LocalCloudServer");
            thread.setDaemon(true);
            return thread;
        }));
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        state.setBaseUrl(baseUrl);
        // Files the back office keeps: the cloud plan catalogue (plans, plan series, device model groups), the
        // products each model is sold as (the warranty's), the app's survey and rating conditions and its feature
        // lists (on the CDN).
        seedFile("/v2/cloud/products", "cloud-products.json");
        seedFile("/wp-json/vendor-v2/models/products", "model-products.json");
        seedFile("/wp-content/uploads/2018/public/app-survey-rating-android-config.json", "app-survey-config.json");
        seedFile("/website/uploads/2018/public/app-survey-rating-android-config.json", "app-survey-config.json");
        seedFile("/wp-content/assets/app/variable-status/Event.json", "event.json");
        // the firmware released for the devices (roms, their changelogs and files)
        try (InputStream in = LocalCloudServer.class.getResourceAsStream("device-roms.json")) {
            for (com.google.gson.JsonElement rom : com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                state.seed(null, "/v1.0/devices/roms", rom.toString());
            }
        }
        server.createContext("/", new CloudRoutes(state));
        server.start();
        // the push server's UDP way, beside it
        PushUdpServer.start();
    }

    private void seedFile(String path, String file) throws IOException {
        try (InputStream in = LocalCloudServer.class.getResourceAsStream(file)) {
            state.seedObject(null, path, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Starts the server once, on a free port, and returns its base URL; later calls return the same URL. The
     * property bralerex.server is set to it unless it names another server given on the command line.
     */
    public static synchronized String start() {
        if (sInstance == null) {
            try {
                sInstance = new LocalCloudServer(0);
            } catch (IOException e) {
                throw new IllegalStateException("LocalCloudServer: cannot listen on 127.0.0.1", e);
            }
            // Each Robolectric sandbox loads this class anew and starts its own server; the property follows the
            // newest one unless it was given on the command line.
            String current = System.getProperty(PROPERTY);
            if (current == null || current.isEmpty() || current.equals(System.getProperty(STARTED))) {
                System.setProperty(PROPERTY, sInstance.baseUrl);
                System.setProperty(STARTED, sInstance.baseUrl);
            }
        }
        return sInstance.baseUrl;
    }

    /**
     * The server's state, for tests: verification codes, the clock, seeded plans/subscriptions/roms ...
     */
    public static CloudState state() {
        start();
        return sInstance.state;
    }

    /**
     * Runs the server alone (port from the first argument, else a free one) and prints its base URL.
     */
    public static void main(String[] args) throws Exception {
        synchronized (LocalCloudServer.class) {
            sInstance = new LocalCloudServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        }
        System.out.println(sInstance.baseUrl);
        Thread.currentThread().join();
    }
}
