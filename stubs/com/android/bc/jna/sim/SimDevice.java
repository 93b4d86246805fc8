// Stand-in for the cameras, NVRs, home hubs, base stations, plugs and repeaters that the native camera SDK (libBCSDKWrapper) talks to:
// one simulated device, read from the device file that SimSdk loads.
package com.android.bc.jna.sim;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * One simulated device: what the device file says about it (uid, address, users, kind, channels,
 * abilities, config defaults, recordings) and what the SDK calls change (stored configs).
 */
final class SimDevice {
    /** The device file's path: a system property; without it the default set shipped beside this class. */
    static final String DEVICES_PROPERTY = "bcsdk.sim.devices";
    static final String DEFAULT_FILE = "stubs/com/android/bc/jna/sim/devices.properties";

    final String key;
    String uid;
    String name;
    String ip;
    int port;
    int type;
    int channels;
    boolean online;
    /** False for a device elsewhere: the LAN search does not find it, its UID reaches it. */
    boolean lan;
    boolean battery;
    int bitrateKbps;
    final Map<String, String> users = new LinkedHashMap<>();
    /** "GetSupportWiFi" or "GetSupportWiFi@2" (channel 2) -> value. */
    final Map<String, String> abilities = new HashMap<>();
    /** config stem -> field -> value, the answer to a get before any set. */
    final Map<String, Map<String, String>> configDefaults = new HashMap<>();
    /** channel -> recordings [start, end]. */
    final Map<Integer, List<LocalDateTime[]>> records = new HashMap<>();
    /** channel -> the alarm type bits of each recording (same order; 1, motion, when not given). */
    final Map<Integer, List<Long>> alarms = new HashMap<>();
    /** channel -> time-lapse picture tasks on the card: {start, end (UTC seconds), seconds between pictures}. */
    final Map<Integer, List<long[]>> timelapses = new HashMap<>();
    /** child uid per channel (hub cameras), else null. */
    final Map<Integer, String> channelUids = new HashMap<>();
    /** What BCSDK_GetP2PType answers for the uid (3: song P2P, whose profile the app asks the server for). */
    int p2pType;
    /** The device profile the server keeps for the uid: dotted JSON path (e.g. qrScan.mode) -> value. */
    final Map<String, String> profile = new LinkedHashMap<>();
    /** (channel, stem) -> stored config: class name and bytes. */
    final Map<String, Object[]> store = new HashMap<>();
    int failedLogins;
    /** BcExceptionCode the device reports after a login (cmd 2192, e.g. 0x41 battery over-voltage), 0 for none. */
    int exceptionCode;

    private SimDevice(String key) {
        this.key = key;
    }

    static List<SimDevice> load() {
        Properties p = new Properties();
        String path = System.getProperty(DEVICES_PROPERTY);
        try (InputStream in = open(path)) {
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("simulated SDK: cannot read the device file " + (path != null ? path : DEFAULT_FILE), e);
        }
        List<SimDevice> list = new ArrayList<>();
        for (String k : p.getProperty("devices", "").split(",")) {
            k = k.trim();
            if (!k.isEmpty()) {
                list.add(parse(k, p));
            }
        }
        return list;
    }

    private static InputStream open(String path) throws IOException {
        if (path != null) {
            return new FileInputStream(path);
        }
        InputStream in = SimDevice.class.getResourceAsStream("devices.properties");
        if (in != null) {
            return in;
        }
        return new FileInputStream(new File(DEFAULT_FILE));
    }

    private static SimDevice parse(String k, Properties p) {
        SimDevice d = new SimDevice(k);
        d.uid = p.getProperty(k + ".uid", "");
        d.name = p.getProperty(k + ".name", k);
        d.ip = p.getProperty(k + ".ip", "");
        d.port = Integer.parseInt(p.getProperty(k + ".port", "9000").trim());
        d.type = Integer.parseInt(p.getProperty(k + ".type", "2").trim());
        d.channels = Integer.parseInt(p.getProperty(k + ".channels", "1").trim());
        d.online = Boolean.parseBoolean(p.getProperty(k + ".online", "true").trim());
        d.lan = Boolean.parseBoolean(p.getProperty(k + ".lan", "true").trim());
        d.battery = Boolean.parseBoolean(p.getProperty(k + ".battery", "false").trim());
        d.bitrateKbps = Integer.parseInt(p.getProperty(k + ".bitrate", "1024").trim());
        d.p2pType = Integer.parseInt(p.getProperty(k + ".p2pType", "0").trim());
        d.exceptionCode = Integer.parseInt(p.getProperty(k + ".exception", "0").trim());
        for (String u : p.getProperty(k + ".users", "admin:").split(",")) {
            int c = u.indexOf(':');
            if (c > 0) {
                d.users.put(u.substring(0, c).trim(), u.substring(c + 1).trim());
            }
        }
        for (String name : p.stringPropertyNames()) {
            String v = p.getProperty(name).trim();
            if (name.startsWith(k + ".ability.")) {
                d.abilities.put(name.substring((k + ".ability.").length()), v);
            } else if (name.startsWith(k + ".config.")) {
                String rest = name.substring((k + ".config.").length());
                int dot = rest.indexOf('.');
                d.configDefaults.computeIfAbsent(rest.substring(0, dot), x -> new LinkedHashMap<>()).put(rest.substring(dot + 1), v);
            } else if (name.startsWith(k + ".record.")) {
                List<LocalDateTime[]> l = new ArrayList<>();
                for (String r : v.split(",")) {
                    String[] se = r.trim().split("/");
                    if (se.length == 2) {
                        l.add(new LocalDateTime[] {LocalDateTime.parse(se[0].trim()), LocalDateTime.parse(se[1].trim())});
                    }
                }
                d.records.put(Integer.parseInt(name.substring((k + ".record.").length())), l);
            } else if (name.startsWith(k + ".alarm.")) {
                List<Long> l = new ArrayList<>();
                for (String a : v.split(",")) {
                    l.add(Long.decode(a.trim()));
                }
                d.alarms.put(Integer.parseInt(name.substring((k + ".alarm.").length())), l);
            } else if (name.startsWith(k + ".timelapse.")) {
                List<long[]> l = new ArrayList<>();
                for (String t : v.split(",")) {
                    String[] sei = t.trim().split("/");
                    if (sei.length == 3) {
                        l.add(new long[] {LocalDateTime.parse(sei[0].trim()).toEpochSecond(ZoneOffset.UTC),
                            LocalDateTime.parse(sei[1].trim()).toEpochSecond(ZoneOffset.UTC), Long.parseLong(sei[2].trim())});
                    }
                }
                d.timelapses.put(Integer.parseInt(name.substring((k + ".timelapse.").length())), l);
            } else if (name.startsWith(k + ".profile.")) {
                d.profile.put(name.substring((k + ".profile.").length()), v);
            } else if (name.startsWith(k + ".channelUid.")) {
                d.channelUids.put(Integer.parseInt(name.substring((k + ".channelUid.").length())), v);
            }
        }
        return d;
    }

    /** A GetSupport / Get ability: the channel's own value, else the device's, else 0 (GetIsBattery: 1 on a battery device). */
    String ability(String fn, int channel) {
        String v = abilities.get(fn + "@" + channel);
        return v != null ? v : abilities.getOrDefault(fn, battery && fn.equals("GetIsBattery") ? "1" : "0");
    }

    /** A home hub's or base station's channel holds a camera once one is bound to it; other devices' channels always do. */
    boolean hasCamera(int channel) {
        return type != 8 && type != 13 || channelUids.containsKey(channel);
    }

    boolean isNvr() {
        return type == 3 || type == 5;
    }

    /** The device's channel numbers are 0..channels-1; -1 and the rest are the device itself. */
    int storeChannel(int channel) {
        return channel >= 0 && channel < channels && channels > 1 ? channel : -1;
    }
}
