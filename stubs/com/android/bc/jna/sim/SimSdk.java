// Stand-in for the native camera SDK libBCSDKWrapper (loaded through JNA as BCSDKWrapperLibrary.INSTANCE) where
// that library is absent: a java.lang.reflect.Proxy over the interface that simulates the devices of a device file.
package com.android.bc.jna.sim;

import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_BACKUP_DEVICE;
import com.android.bc.jna.BC_BACKUP_SEARCH_PARAM;
import com.android.bc.jna.BC_BACKUP_SEARCH_RESULT;
import com.android.bc.jna.BC_BACKUP_START_INFO;
import com.android.bc.jna.BC_BACKUP_STATE;
import com.android.bc.jna.BC_CHANNEL_CONTENT_INFO;
import com.android.bc.jna.BC_CHANNEL_CONTENT_INFO_TABLE;
import com.android.bc.jna.BC_CHN_ENC_INFO;
import com.android.bc.jna.BC_CMD_DATA;
import com.android.bc.jna.BC_DEVICE_EXCEPTION;
import com.android.bc.jna.BC_DEVICE_LOGIN_ERR_INFO;
import com.android.bc.jna.BC_PUSH_INFO;
import com.android.bc.jna.BC_PAGINATION_DOWNLOAD_ITEM;
import com.android.bc.jna.BC_PAGINATION_DOWNLOAD_PARAM;
import com.android.bc.jna.BC_TIMELAPSE_CFG;
import com.android.bc.jna.BC_TIMELAPSE_CFG_LIST;
import com.android.bc.jna.BC_TIMELAPSE_DATES_LIST;
import com.android.bc.jna.BC_TIMELAPSE_FILE_INFO;
import com.android.bc.jna.BC_TIMELAPSE_FILE_LIST;
import com.android.bc.jna.BC_TIMELAPSE_FILE_PAIR;
import com.android.bc.jna.BC_TIMELAPSE_TASKS_LIST;
import com.android.bc.jna.BC_TIMELAPSE_TASK_DES;
import com.android.bc.jna.BC_TIMELAPSE_TASK_DELETE_PARAM;
import com.android.bc.jna.BC_GET_TIMELAPSE_COVER_CFG;
import com.android.bc.jna.BC_REC_EVENT_DESC;
import com.android.bc.jna.BC_PUSH_RSP_INFO;
import com.android.bc.jna.BC_DEV_MANAGE_INFO;
import com.android.bc.jna.BC_EVENT_LOG_ITEM;
import com.android.bc.jna.BC_EVENT_LOG_LIST;
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_CLOSE_PARAM;
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_ONCE_PARAM;
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_ONCE_RESULT;
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_OPEN_PARAM;
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_OPEN_RESULT;
import com.android.bc.jna.BC_FIND_REC_FILE;
import com.android.bc.jna.BC_GET_FILE_COVERS_CFG;
import com.android.bc.jna.BC_FORCE_PWD;
import com.android.bc.jna.BC_TLV_DATA_OUT;
import com.android.bc.jna.BC_USER_CFG;
import com.android.bc.jna.BC_FIND_REC_FILES;
import com.android.bc.jna.BC_GET_REC_ENC_RESULT;
import com.android.bc.jna.BC_MANAGE_ADD_DEV_RESULT;
import com.android.bc.jna.BC_MANAGE_CHN_INFO;
import com.android.bc.jna.BC_NAS_BIND;
import com.android.bc.jna.BC_OSD_CFG;
import com.android.bc.jna.BC_NAS_BIND_STATUS_INFO;
import com.android.bc.jna.BC_DEVICE_NAME_CFG;
import com.android.bc.jna.BC_DIAGNOSE_LOGS_LIST;
import com.android.bc.jna.BC_HDD_CFG;
import com.android.bc.jna.BC_HDD_INIT_CFG;
import com.android.bc.jna.BC_P2P_DEBUG_INFO;
import com.android.bc.jna.BC_P2P_DETAIL_INFO;
import com.android.bc.jna.BC_PAGINATION_PHOTO_ITEM;
import com.android.bc.jna.BC_PAGINATION_PHOTO_LIST;
import com.android.bc.jna.BC_PAGINATION_SEARCH_CLOSE_PARAM;
import com.android.bc.jna.BC_PAGINATION_SEARCH_ONCE_PARAM;
import com.android.bc.jna.BC_PAGINATION_SEARCH_OPEN_PARAM;
import com.android.bc.jna.BC_PAGINATION_SEARCH_OPEN_RESULT;
import com.android.bc.jna.BC_PLAYBACK_BY_TM_INFO;
import com.android.bc.jna.BC_PTZ_CRUISE;
import com.android.bc.jna.BC_PTZ_PRESET;
import com.android.bc.jna.BC_DOWNLOAD_BY_TIME_INFO;
import com.android.bc.jna.BC_ENC_CFG;
import com.android.bc.jna.BC_ENC_PROFILE_TABLE;
import com.android.bc.jna.BC_RESO_PROFILE;
import com.android.bc.jna.DOWNLOAD_RESULT_DESC;
import com.android.bc.jna.MT_FRAME_DESC;
import com.android.bc.jna.BC_QUERY_DEVICE_INFO;
import com.android.bc.jna.BC_RECORD_DEVICE_LIST;
import com.android.bc.jna.BC_RECORD_FILE_DAYS_BY_CHN;
import com.android.bc.jna.BC_RECORD_FILE_SEARCH_PARAM;
import com.android.bc.jna.BC_REC_TRY_DEC_PARAM;
import com.android.bc.jna.BC_IOT_ACTION;
import com.android.bc.jna.BC_IOT_ACTION_LIST;
import com.android.bc.jna.BC_IOT_BIND;
import com.android.bc.jna.BC_IOT_BIND_INFO_LIST;
import com.android.bc.jna.BC_SCAN_DEV_ITEM;
import com.android.bc.jna.BC_SCAN_DEV_LIST;
import com.android.bc.jna.BC_SET_REC_ENC_PARAM;
import com.android.bc.jna.BC_SLEEP_CFG;
import com.android.bc.jna.BC_SLEEP_POSITION;
import com.android.bc.jna.BC_SLEEP_STATE;
import com.android.bc.jna.BC_STREAM_PARAM;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.android.bc.jna.BC_TIME;
import com.android.bc.jna.BC_USB_DEVICE_INFO;
import com.android.bc.jna.BC_USB_DEVICE_PART_ID;
import com.android.bc.jna.BC_V2_PLAYBACK_CLOSE;
import com.android.bc.jna.BC_VERSION_INFO;
import com.android.bc.jna.DEVICE_CALLBACK_DESC;
import com.android.bc.jna.DEVICE_LOCATION_DESC;
import com.android.bc.jna.DEVICE_LOGIN_DESC;
import com.android.bc.jna.DEVICE_STATE_CHANGE_DESC;
import com.android.bc.jna.RENDER_FRAME_DESC;
import com.android.bc.jna.RENDER_VIDEO_FRAME_DESC;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * The simulated SDK. Every answer is computed from what the calls put in and from the device file
 * (SimDevice): login check, state, channels, abilities, config round trips, JSON API, search,
 * live/playback frames and record search. Callbacks come on one SDK thread, never inside the
 * caller's call. A call it does not know returns E_UNSUPPORTED (-106).
 */
public final class SimSdk implements InvocationHandler {
    private static final Logger LOG = Logger.getLogger("BCSDK-sim");
    private static final int E_NONE = 0, E_NOT_FOUND = -104, E_WRONG_STATE = -103, E_UNSUPPORTED = -106, E_REPEAT = -112;
    private static final int JSON_SENT = 10000;
    private static final int CMD_LOGIN = 2087, CMD_GET_ABILITY = 2116, CMD_CAMERA_STATE = 2119;
    private static final int CMD_VERSION_INFO = 2023;
    /** The device's exception report (BC_DEVICE_EXCEPTION); its answer to a push registration (BC_PUSH_RSP_INFO). */
    private static final int CMD_DEVICE_EXCEPTION = 2192, CMD_PUSH_ADD = 2109;
    private static final int CMD_GET_RECFILEDATE = 2102, CMD_SEARCH_RECFILES = 2113;
    private static final int CMD_FORCE_USER_PASSWORD = 2124;
    /** Open results: live (REALPLAY), playback by name, playback by time V2. */
    private static final int CMD_REALPLAY = 2089, CMD_PLAYBACK_BY_NAME = 2092, CMD_PLAYBACK_BY_TIME_V2 = 2320;
    private static final int STATE_NOT_READY = 0, STATE_OK = 2, STATE_OFFLINE = 5, STATE_PASSWORD_ERROR = 6, STATE_CLOSED = 8;
    private static final int RSP_USER_NOT_EXIST = 4, RSP_AUTH_FAILED = 10, RSP_CONNECT_FAILED = 21;
    private static final int MAX_LOGIN_TRIES = 5;
    /** How long a device takes to restart. */
    private static final long REBOOT_MS = 3000;
    private static final int CMD_STATE_CHANGE = 9001;
    /** Home hub and base station: bound cameras, event log, USB backup. */
    private static final int CMD_SCAN_DEVICE_LIST = 2393;
    private static final int CMD_MANAGE_DEVICE = 2435, CMD_NAS_BIND = 2224, CMD_NAS_UNBIND = 2225, CMD_NAS_GET_BIND_INFO = 2226;
    private static final int CMD_COVER_PREVIEW = 2241;
    private static final int CMD_EVENT_LOG_SEARCH_OPEN = 2437, CMD_EVENT_LOG_SEARCH_ONCE = 2438, CMD_EVENT_LOG_SEARCH_CLOSE = 2439;
    private static final int CMD_EVENT_LOG_BRIEF = 2440;
    private static final int CMD_GET_RECORD_DEVICE_LIST = 2419, CMD_START_BACKUP = 2421, CMD_GET_BACKUP_STATE = 2422,
            CMD_CANCEL_BACKUP = 2423, CMD_SEARCH_BACKUP = 2450, CMD_RESUME_BACKUP = 2451, CMD_FORMAT_USB_DEVICE = 2464;
    private static final int CMD_SET_REC_ENC = 2441, CMD_REC_TRY_DEC = 2443;
    /** Answers of a hub's bind call: wrong password, camera limit, no connection. */
    private static final int RSP_BIND_PASSWORD = 401, RSP_BIND_CONNECT_FAILED = 406, RSP_BIND_LIMIT = 413;
    /** Functions whose second int is not a channel (source parameter name: total). */
    private static final Set<String> NO_CHANNEL_ARG = Set.of("BCSDK_RemoteSetWifiSdbCfg");
    private static final int FRAME_WIDTH = 64, FRAME_HEIGHT = 36, FPS = 5;

    /** JNA load of the native library where it exists, else the simulated SDK. */
    public static <T> T load(String name, Class<T> type) {
        try {
            return type.cast(Native.loadLibrary(name, type));
        } catch (UnsatisfiedLinkError e) {
            LOG.info("no native " + name + " (" + e.getMessage() + "): using the simulated SDK");
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new SimSdk(SimDevice.load())));
        }
    }

    /** The native library where it exists, else null. */
    public static NativeLibrary nativeLibrary(String name) {
        try {
            return NativeLibrary.getInstance(name);
        } catch (UnsatisfiedLinkError e) {
            return null;
        }
    }

    /**
     * The device profile of a uid of the device file (the same file the simulated SDK reads), for the server
     * stand-in: its profile.* entries (dotted JSON paths) with uid and maxChannels; null for a uid the file lacks.
     */
    public static Map<String, String> deviceProfile(String uid) {
        for (SimDevice d : SimDevice.load()) {
            if (d.uid.equalsIgnoreCase(uid)) {
                Map<String, String> p = new java.util.LinkedHashMap<>(d.profile);
                p.put("uid", d.uid);
                p.put("maxChannels", String.valueOf(d.channels));
                return p;
            }
        }
        return null;
    }

    /** One AddDevice: the login it was given and what the SDK keeps for it. */
    private static final class Session {
        final int handle;
        String uid, host, user, password;
        int port;
        BCSDKWrapperLibrary.OnDeviceStatusCallback callback;
        Pointer userData;
        volatile int state = STATE_NOT_READY;
        /** The app keeps the device open (SetDeviceNeedAutoOpen). */
        volatile boolean autoOpen;

        Session(int handle) {
            this.handle = handle;
        }
    }

    /** A live or playback stream pumping frames to its render callback. */
    private static final class Pump {
        ScheduledFuture<?> future;
        volatile boolean paused;
        long utc;
        long endUtc;
        int count;
        byte mute;
        /** The live record file while the phone records this stream. */
        volatile java.io.File record;
    }

    private final List<SimDevice> devices;
    private final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Pump> pumps = new ConcurrentHashMap<>();
    /** Players: running downloads by device handle; PTZ state by device uid and channel; open talks. */
    private final Map<Integer, Download> downloads = new ConcurrentHashMap<>();
    private final Map<String, Ptz> ptzs = new ConcurrentHashMap<>();
    /** The frame of each handle's last motion trajectory, whose planes the result's trajectory points at. */
    private final Map<Integer, RENDER_FRAME_DESC> trajectoryFrames = new ConcurrentHashMap<>();
    private final Map<String, Long> talks = new ConcurrentHashMap<>();
    /** The talks whose open the device has answered (talk state 2, open success; before it 1, opening). */
    private final Set<String> talking = ConcurrentHashMap.newKeySet();
    private final List<Object[]> searchCallbacks = new CopyOnWriteArrayList<>();
    private final Map<String, Object> settings = new ConcurrentHashMap<>();
    private final Map<String, String> jsonStore = new ConcurrentHashMap<>();
    /** The level a user was added with (uid/name). */
    private final Map<String, Integer> userLevels = new ConcurrentHashMap<>();
    private final ConcurrentLinkedQueue<byte[]> jsonReplies = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<String> diagnose = new ConcurrentLinkedQueue<>();
    /** stem -> {get cmd, set cmd, class} from remote-cmds.properties. */
    private final Map<String, String[]> remoteTable = new HashMap<>();
    /** BC_CMD_E names without E_BC_CMD_ and '_' -> code, to answer unknown Remote* calls. */
    private final Map<String, Integer> cmdCodes = new HashMap<>();
    private final Set<String> loggedUnknown = new HashSet<>();
    private final ScheduledExecutorService sdkThread;
    private ScheduledFuture<?> searchLoop;
    /** The auto-open loop (StartDevicesAutoOpen), and the devices restarting: each until its time (ms). */
    private ScheduledFuture<?> autoOpenLoop;
    private final Map<SimDevice, Long> restarting = new ConcurrentHashMap<>();
    private int nextHandle;
    /** The simulated SDK the app loaded, whose devices the Bluetooth stand-in shares. */
    private static volatile SimSdk loaded;

    SimSdk(List<SimDevice> devices) {
        this.devices = devices;
        loaded = this;
        ScheduledThreadPoolExecutor t = new ScheduledThreadPoolExecutor(1, r -> {
            Thread th = new Thread(r, "BCSDK-sim");
            th.setDaemon(true);
            return th;
        });
        t.setRemoveOnCancelPolicy(true);
        sdkThread = t;
        Properties p = new Properties();
        try (InputStream in = open("remote-cmds.properties", "stubs/com/android/bc/jna/sim/remote-cmds.properties")) {
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("simulated SDK: no remote-cmds.properties", e);
        }
        for (String stem : p.stringPropertyNames()) {
            String[] v = p.getProperty(stem).split(",");
            remoteTable.put(stem, new String[] {v[0].trim(), v[1].trim(), v.length > 2 ? v[2].trim() : null});
        }
        for (Field f : BCSDKWrapperLibrary.BC_CMD_E.class.getFields()) {
            try {
                cmdCodes.put(f.getName().substring("E_BC_CMD_".length()).replace("_", ""), f.getInt(null));
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    private static InputStream open(String resource, String path) throws IOException {
        InputStream in = SimSdk.class.getResourceAsStream(resource);
        return in != null ? in : new java.io.FileInputStream(path);
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] a) {
        String n = m.getName();
        if (m.getDeclaringClass() == Object.class) {
            switch (n) {
                case "equals":
                    return proxy == a[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "BCSDKWrapper(simulated, " + devices.size() + " devices)";
            }
        }
        if (a == null) {
            a = new Object[0];
        }
        switch (n) {
            // global set-up: the values are kept, nothing else depends on them here
            case "BCSDK_Open":
            case "BCSDK_RegisterLogFuc":
            case "BCSDK_LoggerInit":
            case "BCSDK_LoggerOpen":
            case "BCSDK_SetLogLevel":
            case "BCSDK_SetClientModel":
            case "BCSDK_SetUseHardwareDecoder":
            case "BCSDK_SetIsInBackground":
            case "BCSDK_SetNetworkType":
            case "BCSDK_SetRecordFolder":
            case "BCSDK_SetRecordCallback":
            case "BCSDK_SetAccountCenter":
            case "BCSDK_SetDeviceMaxReconnectCount":
                settings.put(n, a.length == 1 ? a[0] : java.util.Arrays.asList(a));
                return ret(m, E_NONE);
            // the devices the app keeps open: logged in again once they are back
            case "BCSDK_SetDeviceNeedAutoOpen": {
                Session s = sessions.get((int) a[0]);
                if (s == null) {
                    return E_NOT_FOUND;
                }
                s.autoOpen = (byte) a[1] != 0;
                return E_NONE;
            }
            case "BCSDK_StartDevicesAutoOpen":
                return startAutoOpen((int) a[0]);
            case "BCSDK_StopDevicesAutoOpen":
                if (autoOpenLoop != null) {
                    autoOpenLoop.cancel(false);
                }
                return E_NONE;
            case "BCSDK_AddDevice":
                return addDevice((DEVICE_LOGIN_DESC) a[0], (DEVICE_CALLBACK_DESC) a[1], (IntBuffer) a[2]);
            case "BCSDK_ModifyDevice":
                return modifyDevice((int) a[0], (DEVICE_LOGIN_DESC) a[1], (DEVICE_CALLBACK_DESC) a[2]);
            case "BCSDK_RemoveDevice":
                return removeDevice((int) a[0]);
            case "BCSDK_DeviceForceOpen":
                return forceOpen((int) a[0]);
            case "BCSDK_DeviceForceClose":
                return forceClose((int) a[0]);
            case "BCSDK_GetDeviceState": {
                Session s = sessions.get((int) a[0]);
                return s == null ? E_NOT_FOUND : put(a[1], s.state);
            }
            case "BCSDK_GetDeviceChannelCount":
            case "BCSDK_GetDeviceType":
            case "BCSDK_GetIsNVR":
            case "BCSDK_GetIsIPC":
            case "BCSDK_GetIsWifiIPC":
                return deviceInfo(n, (int) a[0], a[1]);
            // device profiles: the P2P type of a uid of the device file
            case "BCSDK_GetP2PType":
                return p2pType((String) a[0], a[1]);
            case "BCSDK_SongP2PGetDebug":
                return p2pDebug((BC_P2P_DEBUG_INFO) a[0]);
            case "BCSDK_SongP2PGetDetail":
                return p2pDetail((BC_P2P_DETAIL_INFO) a[0]);
            case "BCSDK_GetDiagnoseLogs":
                return diagnoseLogs((BC_DIAGNOSE_LOGS_LIST) a[0]);
            // the streams a channel offers (image quality): the device file's config.EncodeTable
            case "BCSDK_GetEncodeTable":
                return encodeTable((int) a[0], (BC_ENC_PROFILE_TABLE) a[2]);
            case "BCSDK_AddSearchCallback":
                searchCallbacks.add(new Object[] {a[0], a[1]});
                return E_NONE;
            case "BCSDK_RemoveSearchCallback":
                Object cb = a[0];
                searchCallbacks.removeIf(c -> c[0] == cb);
                return E_NONE;
            case "BCSDK_DeviceSearchOnce":
            case "BCSDK_SongP2PDeviceSearchOnce":
                sdkThread.schedule(this::search, 5, TimeUnit.MILLISECONDS);
                return E_NONE;
            case "BCSDK_StartDeviceSearchLoop":
                return startSearchLoop((int) a[0]);
            case "BCSDK_StopDeviceSearchLoop":
                if (searchLoop != null) {
                    searchLoop.cancel(false);
                }
                return E_NONE;
            case "BCSDK_JsonApiRegister":
                settings.put(n, true);
                return null;
            case "BCSDK_JsonApiRequest":
                return jsonRequest((String) a[0], (ByteBuffer) a[1]);
            case "BCSDK_JsonApiRespond":
                return jsonRespond((ByteBuffer) a[0], (int) a[1]);
            case "BCSDK_LiveOpen":
                return openStream((int) a[0], (int) a[1], (int) a[2], (BCSDKWrapperLibrary.OnRenderFrameCallback) a[3], (Pointer) a[4], "live", CMD_REALPLAY, 0, 0, false);
            case "BCSDK_LiveClose":
                return closeStream("live", (int) a[0], (int) a[1], (int) a[2]);
            case "BCSDK_GetIsLiveOpen":
                return put(a[3], pumps.containsKey(key("live", (int) a[0], (int) a[1], (int) a[2])) ? 1 : 0);
            case "BCSDK_LiveMute":
                return mute(key("live", (int) a[0], (int) a[1], (int) a[2]), (byte) a[3]);
            case "BCSDK_PlaybackOpen": {
                // (handle, iServer, url, user, password, token, iResID, seek_pos, callback, user data, streamID): opens paused.
                // The callers pass the stream type as iResID (the stream of Start/Pause/Stop) and the remote channel as streamID.
                long from = LocalDateTime.now().minusHours(1).toEpochSecond(ZoneOffset.UTC);
                return openStream((int) a[0], (int) a[1], (int) a[6], (BCSDKWrapperLibrary.OnRenderFrameCallback) a[8], (Pointer) a[9], "playback", CMD_PLAYBACK_BY_NAME, from, Long.MAX_VALUE, true);
            }
            case "BCSDK_PlaybackOpenV2":
                return playbackOpenV2((int) a[0], (BC_PLAYBACK_BY_TM_INFO) a[1], (BCSDKWrapperLibrary.OnRenderFrameCallback) a[2], (Pointer) a[3]);
            case "BCSDK_PlaybackStart":
            case "BCSDK_PlaybackPause": {
                Pump p = pumps.get(key("playback", (int) a[0], (int) a[1], (int) a[2]));
                if (p == null) {
                    return E_WRONG_STATE;
                }
                p.paused = n.endsWith("Pause");
                return E_NONE;
            }
            case "BCSDK_PlaybackStop":
            case "BCSDK_PlaybackClose":
                // (handle, iServer, iResId, iStream): iResId is the stream type of the open, iStream the remote channel
                return closeStream("playback", (int) a[0], (int) a[1], playing((int) a[0], (int) a[1], (int) a[2]));
            case "BCSDK_PlaybackCloseV2": {
                // closes the remote channel's by-time playback, whichever stream its durations asked
                int stream = 0;
                while (stream < 4 && !pumps.containsKey(key("playback", (int) a[0], ((BC_V2_PLAYBACK_CLOSE) a[1]).remoteChn, stream))) {
                    stream++;
                }
                return closeStream("playback", (int) a[0], ((BC_V2_PLAYBACK_CLOSE) a[1]).remoteChn, stream);
            }
            case "BCSDK_GetIsPlaybackOpen":
                return put(a[3], pumps.containsKey(key("playback", (int) a[0], (int) a[1], (int) a[2])) ? 1 : 0);
            case "BCSDK_GetPlaybackState": {
                // (handle, channel, stream type, state): opened (1) until started, started (2), paused (3); none (0) when not open
                Pump p = pumps.get(key("playback", (int) a[0], (int) a[1], (int) a[2]));
                return put(a[3], p == null ? 0 : !p.paused ? 2 : p.count == 0 ? 1 : 3);
            }
            case "BCSDK_PlaybackMute":
                return mute(key("playback", (int) a[0], (int) a[1], (int) a[2]), (byte) a[3]);
            case "BCSDK_RecordFilesSearch":
                return recordFilesSearch((int) a[0], (int) a[1], (BC_RECORD_FILE_SEARCH_PARAM) a[2]);
            case "BCSDK_RemoteGetRecFileDaysByChannel":
                return recordFileDays((int) a[0], (BC_RECORD_FILE_DAYS_BY_CHN) a[1]);
            // home hub, legacy base station and hub storage: cameras bound by the calls, event log, USB backup
            case "BCSDK_RemoteManageDevice":
                return manageDevice((int) a[0], (BC_DEV_MANAGE_INFO) a[1]);
            case "BCSDK_RemoteNasGetBindInfo":
                return hubAnswer((int) a[0], CMD_NAS_GET_BIND_INFO, d -> nasBindInfo(d));
            case "BCSDK_RemoteNasBind":
                return nasBind((int) a[0], (BC_NAS_BIND) a[1], true);
            case "BCSDK_RemoteNasUnbind":
                return nasBind((int) a[0], (BC_NAS_BIND) a[1], false);
            case "BCSDK_RemoteGetScanDeviceList": {
                BC_SCAN_DEV_LIST scan = (BC_SCAN_DEV_LIST) a[1];
                return hubAnswer((int) a[0], CMD_SCAN_DEVICE_LIST, d -> scanList(d, scan));
            }
            // camera - IoT linkage
            case "BCSDK_RemoteIOTBind":
                return iotBind((int) a[0], (BC_IOT_BIND) a[1]);
            case "BCSDK_RemoteGetIOTBindInfo":
                return hubAnswer((int) a[0], CMD_GET_IOT_BIND_INFO, d -> iotBindInfo(d));
            case "BCSDK_RemoteGetIOTAction":
                return hubAnswer((int) a[0], CMD_GET_IOT_ACTION, d -> iotActionList(d));
            case "BCSDK_RemoteSetIOTAction":
                return setIotAction((int) a[0], (BC_IOT_ACTION) a[1]);
            case "BCSDK_RemoteGetRecordDeviceList":
                return hubAnswer((int) a[0], CMD_GET_RECORD_DEVICE_LIST, d -> recordDeviceList(d));
            // device photo album: the photos the camera took at its recordings' alarms, searched page by page
            case "BCSDK_PaginationSearchOpen":
                return photoSearchOpen((int) a[0], (int) a[1], (BC_PAGINATION_SEARCH_OPEN_PARAM) a[2]);
            case "BCSDK_PaginationSearchOnce":
                return photoSearchOnce((int) a[0], (int) a[1], (BC_PAGINATION_SEARCH_ONCE_PARAM) a[2]);
            case "BCSDK_PaginationSearchClose":
                photoSearches.remove(((BC_PAGINATION_SEARCH_CLOSE_PARAM) a[2]).searchHandle);
                return channelAnswer((int) a[0], (int) a[1], CMD_PHOTO_SEARCH_CLOSE, null);
            case "BCSDK_EventLogSearchOpen":
                return eventLogOpen((int) a[0], (BC_EVENT_LOG_SEARCH_OPEN_PARAM) a[1]);
            case "BCSDK_EventLogSearchOnce":
                return eventLogOnce((int) a[0], (BC_EVENT_LOG_SEARCH_ONCE_PARAM) a[1]);
            case "BCSDK_EventLogSearchClose": {
                int search = ((BC_EVENT_LOG_SEARCH_CLOSE_PARAM) a[1]).iHandle;
                return hubAnswer((int) a[0], CMD_EVENT_LOG_SEARCH_CLOSE, d -> {
                    eventSearches.remove(search);
                    return null;
                });
            }
            // the hub's weekly report: its events of the week counted
            case "BCSDK_EventLogBrief": {
                com.android.bc.jna.BC_EVENT_LOG_BRIEF_PARAM brief = (com.android.bc.jna.BC_EVENT_LOG_BRIEF_PARAM) a[1];
                return hubAnswer((int) a[0], CMD_EVENT_LOG_BRIEF, d -> eventLogBrief(d, brief));
            }
            case "BCSDK_RemoteGetCovers":
                return covers((int) a[0], (BC_GET_FILE_COVERS_CFG) a[1]);
            case "BCSDK_RemoteSearchBackup": {
                BC_BACKUP_SEARCH_PARAM search = (BC_BACKUP_SEARCH_PARAM) a[1];
                return hubAnswer((int) a[0], CMD_SEARCH_BACKUP, d -> backupSearch(d, search));
            }
            case "BCSDK_RemoteStartBackup":
                return startBackup((int) a[0], (BC_BACKUP_START_INFO) a[1]);
            case "BCSDK_RemoteGetBackupState":
                return hubAnswer((int) a[0], CMD_GET_BACKUP_STATE, d -> backupState(d));
            case "BCSDK_RemoteCancelBackup":
            case "BCSDK_RemoteResumeBackup":
                return hubAnswer((int) a[0], n.equals("BCSDK_RemoteCancelBackup") ? CMD_CANCEL_BACKUP : CMD_RESUME_BACKUP, d -> {
                    Backup b = backups.get(d.key);
                    if (b != null) {
                        b.running = n.equals("BCSDK_RemoteResumeBackup");
                    }
                    return null;
                });
            case "BCSDK_RemoteFormatUsbDevice":
                return formatUsb((int) a[0], ((BC_USB_DEVICE_PART_ID) a[1]).iPartId);
            case "BCSDK_GetChannelUid": {
                // (handle, channel, byUid, out, maxLen): the camera bound to a hub's channel, else the device's own uid
                Session s = sessions.get((int) a[0]);
                SimDevice d = s == null ? null : device(s);
                if (d == null) {
                    return E_NOT_FOUND;
                }
                byte[] uid = d.channelUids.getOrDefault((int) a[1], d.hasCamera((int) a[1]) ? d.uid : "").getBytes(StandardCharsets.UTF_8);
                ByteBuffer out = (ByteBuffer) a[3];
                for (int i = 0; i < (int) a[4] && i < out.capacity(); i++) {
                    out.put(i, i < uid.length ? uid[i] : 0);
                }
                return E_NONE;
            }
            case "BCSDK_RemoteSetRecEncCfg":
                return setRecEnc((int) a[0], (BC_SET_REC_ENC_PARAM) a[1]);
            case "BCSDK_RemoteRecTryDec": {
                String key = str(((BC_REC_TRY_DEC_PARAM) a[1]).key);
                Session s = sessions.get((int) a[0]);
                SimDevice d = s == null ? null : device(s);
                if (d == null) {
                    return E_NOT_FOUND;
                }
                post(s, CMD_REC_TRY_DEC, -1, key.equals(recKeys.get(d.key)) ? 0 : RSP_AUTH_FAILED, null);
                return E_NONE;
            }
            // players: download of a recorded span, PTZ moves, presets and cruises, talk
            case "BCSDK_StartDownloadByTime":
                // (handle, channel, uid, record types, start, end, stream type, cache folder, destination file, 1: with trajectory)
                return startDownload((int) a[0], (int) a[1], (BC_TIME) a[4], (BC_TIME) a[5], (int) a[9], (String) a[8]);
            case "BCSDK_StopDownload":
                return stopDownload((int) a[0]);
            case "BCSDK_GetIsDownloading":
                return put(a[1], downloads.containsKey((int) a[0]) ? 1 : 0);
            case "BCSDK_PTZUp":
            case "BCSDK_PTZDown":
            case "BCSDK_PTZLeft":
            case "BCSDK_PTZRight":
            case "BCSDK_PTZUpLeft":
            case "BCSDK_PTZUpRight":
            case "BCSDK_PTZDownLeft":
            case "BCSDK_PTZDownRight":
            case "BCSDK_PTZZoomIn":
            case "BCSDK_PTZZoomOut":
            case "BCSDK_PTZFocusNear":
            case "BCSDK_PTZFocusFar":
            case "BCSDK_PTZIrisOpen":
            case "BCSDK_PTZIrisClose":
            case "BCSDK_PTZScanAuto":
            case "BCSDK_PTZStop":
                return ptzMove(n.substring("BCSDK_PTZ".length()), (int) a[0], (int) a[1], a.length > 2 ? (int) a[2] : 0);
            case "BCSDK_RemoteGetPresets":
                return presets((int) a[0], (int) a[1], null);
            case "BCSDK_RemoteSetPresets":
                return presets((int) a[0], (int) a[1], (BC_PTZ_PRESET) a[2]);
            case "BCSDK_RemotePresetInvoke":
                return presetInvoke((int) a[0], (int) a[1], (int) a[2]);
            case "BCSDK_RemoteGetCruises":
            case "BCSDK_RemoteCruiseInvoke":
            case "BCSDK_RemoteCruiseStop":
                return cruise(n, (int) a[0], (int) a[1]);
            case "BCSDK_AudioTalkOpen2":
            case "BCSDK_AudioTalkClose":
            case "BCSDK_AudioTalkSendStream":
            case "BCSDK_GetAudioTalkState":
                return talk(n, (int) a[0], (int) a[1], a.length > 2 ? a[2] : null);
            // players: the phone records a live stream into the live record folder
            case "BCSDK_StartLiveRecord":
                return liveRecord((int) a[0], (int) a[1], (int) a[2], true);
            case "BCSDK_StopLiveRecord":
                return liveRecord((int) a[0], (int) a[1], (int) a[2], false);
            case "BCSDK_GetLiveRecordState": {
                Pump p = pumps.get(key("live", (int) a[0], (int) a[1], (int) a[2]));
                return put(a[3], p != null && p.record != null ? 1 : 0);
            }
            // the device's photo album: the photos a search found, downloaded
            case "BCSDK_PaginationDownload":
                return photoDownload((int) a[0], (int) a[1], (BC_PAGINATION_DOWNLOAD_PARAM) a[2]);
            // the device list's pictures: a snapshot of a channel's camera into the file asked (2159)
            case "BCSDK_RemoteSnap":
                return snap((int) a[0], (int) a[1], (com.android.bc.jna.BC_SNAP_INFO) a[2]);
            // the live clip: a picture of the channel's whole view at the size asked (2181); its crop is the CropCfg round trip
            case "BCSDK_RemoteCropSnap":
                return cropSnap((int) a[0], (int) a[1], (com.android.bc.jna.BC_CROP_SNAP_INFO) a[2]);
            // push: the device takes the phone's push registration
            case "BCSDK_RemotePushOpen":
                return pushOpen((int) a[0], (BC_PUSH_INFO) a[1]);
            // push test: the device sends a test push to the phone registered with it
            case "BCSDK_RemotePushTest":
                return pushTest((int) a[0], (int) a[1]);
            // the init wizard's password step: the user's new password is the device's from now on
            case "BCSDK_RemoteForceUserPassword":
                return forceUserPassword((int) a[0], (BC_FORCE_PWD) a[1]);
            // device settings: the time-lapse picture tasks on the card, their days and pictures, a picture's download
            case "BCSDK_TimelapseTasksSearch":
                return timelapseTasks((int) a[0], (int) a[1]);
            case "BCSDK_TimelapseDateSearch":
                return timelapseDates((int) a[0], (int) a[1], (BC_TIMELAPSE_TASK_DES) a[3]);
            case "BCSDK_TimelapseJPGSearchOpen":
                return timelapseSearchOpen((int) a[0], (int) a[1], (String) a[3], (BC_TIME) a[4], (BC_TIME) a[5], (int) a[6]);
            case "BCSDK_TimelapseJPGSearchOnce":
                return timelapseSearchOnce((int) a[0], (int) a[1], (int) a[4]);
            case "BCSDK_TimelapseJPGSearchClose": {
                int channel = (int) a[1], seq = (int) a[3];
                timelapseSearches.values().removeIf(t -> t.channel == channel && t.list.seq == seq);
                return channelAnswer((int) a[0], channel, CMD_TIMELAPSE_JPG_SEARCH_CLOSE, null);
            }
            case "BCSDK_StartDownloadTimelapse":
                return timelapseDownload((int) a[0], (BC_TIMELAPSE_FILE_INFO) a[2], (String) a[3]);
            // a video task's merged video and its cover; a task deleted
            case "BCSDK_TimelapseMP4Search":
                return timelapseVideos((int) a[0], (int) a[1], (String) a[3], (int) a[6]);
            case "BCSDK_TimelapseGetMp4Cover":
                return timelapseVideoCover((int) a[0], (BC_GET_TIMELAPSE_COVER_CFG) a[1]);
            case "BCSDK_TimelapseTaskDelete":
                return timelapseDelete((int) a[0], (BC_TIMELAPSE_TASK_DELETE_PARAM) a[1]);
            default:
                break;
        }
        if (n.startsWith("BCSDK_Remote")) {
            return remote(m, a);
        }
        if ((n.startsWith("BCSDK_GetSupport") || n.startsWith("BCSDK_Get")) && a.length >= 2 && a[a.length - 1] instanceof Buffer && a[0] instanceof Integer) {
            return ability(n.substring("BCSDK_".length()), a);
        }
        return unsupported(m);
    }

    private Object unsupported(Method m) {
        synchronized (loggedUnknown) {
            if (loggedUnknown.add(m.getName())) {
                LOG.info("unsupported call " + m.getName());
            }
        }
        return ret(m, E_UNSUPPORTED);
    }

    private static Object ret(Method m, int code) {
        Class<?> r = m.getReturnType();
        if (r == int.class) {
            return code;
        }
        if (r == void.class) {
            return null;
        }
        if (r == long.class) {
            return (long) code;
        }
        if (r == boolean.class) {
            return code == E_NONE;
        }
        if (r == byte.class) {
            return (byte) code;
        }
        return null;
    }

    /** Writes v into the first element of an out buffer. */
    private static int put(Object buffer, Number v) {
        if (buffer instanceof ByteBuffer) {
            ((ByteBuffer) buffer).put(0, v.byteValue());
        } else if (buffer instanceof IntBuffer) {
            ((IntBuffer) buffer).put(0, v.intValue());
        } else if (buffer instanceof FloatBuffer) {
            ((FloatBuffer) buffer).put(0, v.floatValue());
        } else if (buffer instanceof LongBuffer) {
            ((LongBuffer) buffer).put(0, v.longValue());
        } else {
            return E_UNSUPPORTED;
        }
        return E_NONE;
    }

    // ---- devices and login ----

    private static String str(byte[] b) {
        int i = 0;
        while (i < b.length && b[i] != 0) {
            i++;
        }
        return new String(b, 0, i, StandardCharsets.UTF_8);
    }

    private static void str(byte[] dst, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, dst, 0, Math.min(b.length, dst.length - 1));
    }

    private static void login(Session s, DEVICE_LOGIN_DESC d) {
        s.uid = str(d.uid);
        s.host = str(d.host);
        s.port = d.port;
        s.user = str(d.username);
        s.password = str(d.password);
    }

    private SimDevice device(Session s) {
        for (SimDevice d : devices) {
            if (!s.uid.isEmpty() ? s.uid.equalsIgnoreCase(d.uid) : s.host.equals(d.ip) && (s.port == 0 || s.port == d.port)) {
                return d;
            }
        }
        return null;
    }

    private synchronized int addDevice(DEVICE_LOGIN_DESC desc, DEVICE_CALLBACK_DESC cb, IntBuffer handleOut) {
        Session s = new Session(nextHandle);
        login(s, desc);
        for (Session o : sessions.values()) {
            if (!s.uid.isEmpty() ? s.uid.equalsIgnoreCase(o.uid) : o.uid.isEmpty() && s.host.equals(o.host) && s.port == o.port) {
                return E_REPEAT;
            }
        }
        nextHandle++;
        s.callback = cb.func;
        s.userData = cb.userData;
        sessions.put(s.handle, s);
        if (handleOut != null) {
            handleOut.put(0, s.handle);
        }
        return s.handle;
    }

    private int modifyDevice(int h, DEVICE_LOGIN_DESC desc, DEVICE_CALLBACK_DESC cb) {
        Session s = sessions.get(h);
        if (s == null) {
            return E_NOT_FOUND;
        }
        stopPumps(h);
        login(s, desc);
        if (cb != null) {
            s.callback = cb.func;
            s.userData = cb.userData;
        }
        s.state = STATE_NOT_READY;
        return E_NONE;
    }

    private int removeDevice(int h) {
        stopPumps(h);
        return sessions.remove(h) == null ? E_NOT_FOUND : E_NONE;
    }

    private int forceClose(int h) {
        Session s = sessions.get(h);
        if (s == null) {
            return E_NOT_FOUND;
        }
        stopPumps(h);
        changeState(s, STATE_CLOSED);
        return E_NONE;
    }

    /** Checks the login against the device and sets the state before it returns; the result follows as 2087, then the state change as 9001. */
    private int forceOpen(int h) {
        Session s = sessions.get(h);
        if (s == null) {
            return E_NOT_FOUND;
        }
        SimDevice d = device(s);
        if (!reachable(d)) {
            post(s, CMD_LOGIN, -1, RSP_CONNECT_FAILED, null);
            changeState(s, STATE_OFFLINE);
            return E_NONE;
        }
        String password = d.users.get(s.user);
        if (password == null || !password.equals(s.password)) {
            d.failedLogins++;
            diagnose(d, "login of " + s.user + " refused");
            BC_DEVICE_LOGIN_ERR_INFO err = new BC_DEVICE_LOGIN_ERR_INFO();
            err.iRemainTimes = Math.max(0, MAX_LOGIN_TRIES - d.failedLogins);
            post(s, CMD_LOGIN, -1, password == null ? RSP_USER_NOT_EXIST : RSP_AUTH_FAILED, bytes(err));
            changeState(s, STATE_PASSWORD_ERROR);
            return E_NONE;
        }
        d.failedLogins = 0;
        diagnose(d, "login of " + s.user);
        post(s, CMD_LOGIN, -1, 0, null);
        changeState(s, STATE_OK);
        post(s, CMD_GET_ABILITY, -1, 0, null);
        post(s, CMD_CAMERA_STATE, -1, 0, bytes(channelTable(d)));
        // device settings: the version info follows each login, as a device that may have been upgraded
        post(s, CMD_VERSION_INFO, -1, 0, bytes(defaults(d, "VersionInfo", BC_VERSION_INFO.class)));
        // a device exception (e.g. the battery's voltage) is reported once the device is logged in
        if (d.exceptionCode != 0) {
            post(s, CMD_DEVICE_EXCEPTION, -1, 0, bytes(new BC_DEVICE_EXCEPTION(d.exceptionCode, 0, 0)));
        }
        return E_NONE;
    }

    /** Whether the device answers: in the device file, online and not restarting. */
    private boolean reachable(SimDevice d) {
        return d != null && d.online && restarting.getOrDefault(d, 0L) < System.currentTimeMillis();
    }

    /** Every period seconds, the devices the app keeps open that dropped are logged in again once they answer. */
    private synchronized int startAutoOpen(int seconds) {
        if (autoOpenLoop != null) {
            autoOpenLoop.cancel(false);
        }
        long period = Math.max(1, seconds);
        autoOpenLoop = sdkThread.scheduleAtFixedRate(() -> {
            for (Session s : sessions.values()) {
                if (s.autoOpen && s.state == STATE_OFFLINE && reachable(device(s))) {
                    forceOpen(s.handle);
                }
            }
        }, period, period, TimeUnit.SECONDS);
        return E_NONE;
    }

    /** Sets the state at once and posts the change as the SDK does (cmd 9001, DEVICE_STATE_CHANGE_DESC). */
    private void changeState(Session s, int to) {
        int from = s.state;
        s.state = to;
        post(s, CMD_STATE_CHANGE, -1, 0, bytes(new DEVICE_STATE_CHANGE_DESC(from, to)));
    }

    private BC_CHANNEL_CONTENT_INFO_TABLE channelTable(SimDevice d) {
        BC_CHANNEL_CONTENT_INFO_TABLE t = filled(new BC_CHANNEL_CONTENT_INFO_TABLE());
        t.devList.size = d.channels;
        // every slot names its channel (the app reads all slots; those past the device's channels match none)
        for (int i = 0; i < t.devList.item.length; i++) {
            t.devList.item[i].iChannel = i;
            t.devList.item[i].iIndex = i;
        }
        for (int i = 0; i < d.channels && i < t.devList.item.length; i++) {
            BC_CHANNEL_CONTENT_INFO c = t.devList.item[i];
            SimDevice bound = byUid(d.channelUids.get(i));
            str(c.cUid, d.channelUids.getOrDefault(i, d.uid));
            str(c.devName, bound != null ? bound.name : d.channels > 1 ? d.name + " " + (i + 1) : d.name);
            c.eState = d.hasCamera(i) ? 1 : 0;
            c.eLoginState = 0;
        }
        return t;
    }

    private Object deviceInfo(String n, int h, Object out) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        switch (n) {
            case "BCSDK_GetDeviceChannelCount":
                return put(out, s.state == STATE_OK ? d.channels : 0);
            case "BCSDK_GetDeviceType":
                return put(out, d.type);
            case "BCSDK_GetIsNVR":
                return put(out, d.isNvr() ? 1 : 0);
            case "BCSDK_GetIsIPC":
                return put(out, d.type == 2 || d.type == 4 || d.type == 6 || d.type == 7 ? 1 : 0);
            default:
                return put(out, d.type == 4 || d.type == 7 ? 1 : 0);
        }
    }

    /** P2P debug: the server the P2P links go through is the machine of the server stand-in (-Dbralerex.server). */
    private int p2pDebug(BC_P2P_DEBUG_INFO info) {
        String server = System.getProperty("bralerex.server", "");
        str(info.server_addr, java.net.URI.create(server.isEmpty() ? "http://localhost" : server).getHost());
        str(info.ver, "sim-1.0");
        info.v6_check = 0;
        info.write();
        return E_NONE;
    }

    /** P2P detail: one line per added device, its uid, address and state. */
    private int p2pDetail(BC_P2P_DETAIL_INFO info) {
        StringBuilder b = new StringBuilder();
        for (Session s : sessions.values()) {
            b.append(s.uid.isEmpty() ? "-" : s.uid).append(' ').append(s.host).append(':').append(s.port)
                    .append(" state ").append(s.state).append('\n');
        }
        str(info.content, b.toString());
        info.write();
        return E_NONE;
    }

    private int diagnoseLogs(BC_DIAGNOSE_LOGS_LIST list) {
        filled(list);
        int n = 0;
        for (String line : diagnose) {
            if (n == list.logs.length) {
                break;
            }
            str(list.logs[n++].content, line);
        }
        list.sizeOfLogs = n;
        list.write();
        return E_NONE;
    }

    /** The SDK's diagnose log: logins and what changed on the devices. */
    private void diagnose(SimDevice d, String what) {
        diagnose.add(LocalDateTime.now().withNano(0) + " " + d.uid + " " + what);
        while (diagnose.size() > 1000) {
            diagnose.poll();
        }
    }

    private Object encodeTable(int h, BC_ENC_PROFILE_TABLE out) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        byte[] table = bytes(defaults(d, "EncodeTable", BC_ENC_PROFILE_TABLE.class));
        out.getPointer().write(0, table, 0, table.length);
        out.read();
        return E_NONE;
    }

    private Object p2pType(String uid, Object out) {
        for (SimDevice d : devices) {
            if (d.uid.equalsIgnoreCase(uid)) {
                return put(out, d.p2pType);
            }
        }
        return E_NOT_FOUND;
    }

    /** GetSupport* and the other synchronous Get* into a buffer: the device file's value, 0 if none. */
    private Object ability(String fn, Object[] a) {
        Session s = sessions.get((Integer) a[0]);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        int channel = a.length >= 3 && a[1] instanceof Integer ? (int) a[1] : -1;
        String v = d.ability(fn, channel);
        return put(a[a.length - 1], v.contains(".") ? (Number) Float.parseFloat(v) : (Number) Long.parseLong(v));
    }

    // ---- command answers on the SDK thread ----

    /** A first write() makes the elements of nested Structure arrays, which construction leaves null. */
    static <T extends Structure> T filled(T s) {
        s.write();
        return s;
    }

    static byte[] bytes(Structure s) {
        s.write();
        return s.getPointer().getByteArray(0, s.size());
    }

    private void post(Session s, int cmd, int channel, int rsp, byte[] data) {
        post(s, cmd, channel, 0, rsp, data);
    }

    /** An answer that names the item it is for by its index (cmdIdx), e.g. the chime of an option. */
    private void post(Session s, int cmd, int channel, int cmdIdx, int rsp, byte[] data) {
        sdkThread.schedule(() -> deliver(s, cmd, channel, cmdIdx, rsp, data), 5, TimeUnit.MILLISECONDS);
    }

    private void deliver(Session s, int cmd, int channel, int cmdIdx, int rsp, byte[] data) {
        if (s.callback == null || !sessions.containsKey(s.handle)) {
            return;
        }
        BC_CMD_DATA.ByValue d = new BC_CMD_DATA.ByValue();
        d.bcCmd = cmd;
        d.cmdIdx = cmdIdx;
        d.bcRspCode = rsp;
        d.channelId = channel;
        d.channelType = 0;
        d.hdevice = s.handle;
        int len = data == null ? 0 : data.length;
        Memory mem = new Memory(Math.max(1, len));
        if (len > 0) {
            mem.write(0, data, 0, len);
        }
        d.pRspData = mem;
        d.dataLen = new NativeLong(len);
        try {
            s.callback.apply(s.handle, d, s.userData);
        } catch (Throwable t) {
            LOG.warning("device callback for cmd " + cmd + " threw " + t);
        }
    }

    // ---- the init wizard's password ----

    /** Sets the named user's password on the device (2124 answers); the logged-in session keeps running. */
    private int forceUserPassword(int h, BC_FORCE_PWD pwd) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        String user = str(pwd.cUserName);
        int rsp = d.users.containsKey(user) ? 0 : RSP_USER_NOT_EXIST;
        if (rsp == 0) {
            d.users.put(user, str(pwd.cPassword));
        }
        post(s, CMD_FORCE_USER_PASSWORD, -1, rsp, null);
        return E_NONE;
    }

    // ---- Remote* config round trips ----

    private int channelArg(Method m, Object[] a) {
        return a.length >= 2 && m.getParameterTypes()[1] == int.class && !NO_CHANNEL_ARG.contains(m.getName()) ? (int) a[1] : -1;
    }

    private static int cmd(String v) {
        return v == null || v.equals("-") ? 0 : Integer.parseInt(v);
    }

    private Object remote(Method m, Object[] a) {
        String name = m.getName().substring("BCSDK_Remote".length());
        Session s = a.length > 0 && a[0] instanceof Integer ? sessions.get((Integer) a[0]) : null;
        SimDevice d = s == null ? null : device(s);
        boolean get = name.startsWith("Get"), set = name.startsWith("Set");
        String[] row = get || set ? remoteTable.get(name.substring(3)) : null;
        int getCmd = row == null ? 0 : cmd(row[0]), setCmd = row == null ? 0 : cmd(row[1]);
        int channel = channelArg(m, a);
        Structure arg = null;
        for (Object o : a) {
            if (o instanceof Structure) {
                arg = (Structure) o;
                break;
            }
        }
        if (s == null) {
            return E_NOT_FOUND;
        }
        // device settings: the Remote calls that act on the device rather than store a config
        switch (name) {
            case "ForceUserPassword":
                return forceUserPassword(s, d, (BC_FORCE_PWD) arg);
            case "InitHdd":
                return initHdd(s, d, (BC_HDD_INIT_CFG) arg);
            case "GetUserCfg":
            case "SetUserCfg":
                return userCfg(s, d, (BC_USER_CFG) arg);
            case "SetSleepState":
            case "SetSleepPosition":
                return sleep(s, d, channel, arg);
            // a new plug's set-up: the device tries the Wi-Fi it is given
            case "WifiTest":
                return wifiTest(s, d, channel, (com.android.bc.jna.BC_WIFI_CFG) arg);
            // the doorbell's existing (wired) chime: what it found on its chime wires and how it drives it
            case "DingDongCtrl":
                return dingDongCtrl(s, d, channel, (com.android.bc.jna.BC_DINGDONG_CTRL) arg);
            // a wireless chime of the doorbell's scan paired
            case "DingDongPair":
                return dingDongPair(s, d, channel, (com.android.bc.jna.BC_DINGDONG_IDENTIFIER) arg);
            // a paired wireless chime's options, answered under the chime's id
            case "GetDingDongOption":
            case "SetDingDongOption":
                return dingDongOption(s, d, channel, arg, (int) a[a.length - 1], name.startsWith("Set"));
            // the device restarts
            case "Reboot":
                return reboot(s, d);
            // the camera tries an upload to the cloud
            case "CloudTest":
                return cloudTest(s, d);
            // a firmware package the app uploads
            case "UpgradeFirmware":
                return upgradeFirmware(s, d, (com.android.bc.jna.BC_UPGRADE_FILE_INFO) arg);
            // the PTZ camera's position where its moves and presets put it
            case "GetPtzPostion":
                return ptzPosition((int) a[0], channel);
            // the AI detect config of one AI type (its sensitivity, its alarm area), answered under the type
            case "GetAIDetectCfg":
                return aiDetect(s, d, channel, (int) a[2], null);
            case "SetAIDetectCfg":
                return aiDetect(s, d, channel, ((com.android.bc.jna.BC_AI_DETECT_CFG) arg).type, (com.android.bc.jna.BC_AI_DETECT_CFG) arg);
            // one alarm area set on the AI types it names
            case "SetAlarmAreas":
                return alarmAreas(s, d, channel, (com.android.bc.jna.BC_ALARM_AREAS_CFG) arg);
            // the siren sounded by hand (the players' siren button, the audio page's test)
            case "ManualRingDown":
                return manualRingDown(s, d, channel, (com.android.bc.jna.BC_MANUAL_RING_DOWN) arg);
            // the channel's factory picture settings: its ISP config as the device file gives it, before any set
            case "GetDefaultIspCfg":
                if (s.state != STATE_OK || d == null) {
                    return E_WRONG_STATE;
                }
                post(s, 2130, channel, 0, bytes(defaults(d, named(d, channel), "IspCfg", com.android.bc.jna.BC_ISP_CFG.class)));
                return E_NONE;
            // the device's GPS position asked
            case "UpdateGPS":
                return updateGps(s, d);
            // the FTP server the app gives tried by the device
            case "SetFtpTest":
                return ftpTest(s, d, (com.android.bc.jna.BC_FTP_CFG) arg);
            // a picture the app stores on the camera under a name (the park position's view) and reads back
            case "ImportImageFile":
            case "ExportImageFile":
                return imageFile(s, d, channel, (com.android.bc.jna.BC_IMAGE_FILE_INFO) arg, name.startsWith("Import"));
            // a floodlight's light turned on or off by hand: the light reports its state
            case "FloodlightManual":
                return floodlightManual(s, d, channel, (com.android.bc.jna.BC_FLOODLIGHT_MANUAL) arg);
            // a doorbell plays one of its replies to the visitor (the call's quick reply)
            case "PlayAudioFile":
                return playAudioFile(s, d, channel, (com.android.bc.jna.BC_AUDIO_FILE_INFO) arg);
            // a sound recorded on the phone: the device's alarm sound muted meanwhile, the sound taken,
            // then kept as its custom alarm sound or saved as a voice message under the name given
            case "MuteAlarmAudio":
            case "ImportRingtone":
            case "SaveRingtone":
            case "SaveAudioFile":
                return sound(s, d, channel, name, arg);
            default:
                break;
        }
        if (get ? getCmd == 0 : !set || setCmd == 0 || arg == null) {
            Integer c = cmdCodes.get(name.toUpperCase(Locale.ROOT));
            if (c != null) {
                post(s, c, channel, E_UNSUPPORTED, null);
            }
            return unsupported(m);
        }
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        String stem = name.substring(3);
        String storeKey = d.storeChannel(channel) + "/" + stem;
        // the answer names the item the call names last after its channel (cmdIdx), 0 for a call that names none
        int index = 0;
        boolean hasChannel = a.length >= 2 && m.getParameterTypes()[1] == int.class && !NO_CHANNEL_ARG.contains(m.getName());
        for (int i = hasChannel ? 2 : 1; i < a.length; i++) {
            index = a[i] instanceof Integer ? (int) a[i] : index;
        }
        Class<? extends Structure> cls = structClass(row[2]);
        synchronized (d.store) {
            if (set) {
                byte[] merged = merge(d, named(d, channel), storeKey, stem, arg);
                d.store.put(storeKey, new Object[] {arg.getClass().getName(), merged});
                if (arg instanceof BC_TIMELAPSE_CFG_LIST) {
                    timelapseSet(d, channel, (BC_TIMELAPSE_CFG_LIST) arg);
                }
                if (arg instanceof BC_DEVICE_NAME_CFG && channel < 0) {
                    // the device renamed: its general config and version info report the new name from now on
                    d.name = str(((BC_DEVICE_NAME_CFG) arg).cDeviceName);
                }
                diagnose(d, "set " + stem + (channel >= 0 ? " of channel " + channel : ""));
                post(s, setCmd, channel, index, 0, cls == null || cls == arg.getClass() ? merged : null);
            } else {
                Object[] stored = d.store.get(storeKey);
                byte[] answer = null;
                if (stored != null && (cls == null || cls.getName().equals(stored[0]))) {
                    answer = (byte[]) stored[1];
                } else if (cls != null) {
                    Structure st = defaults(d, named(d, channel), stem, cls);
                    // device settings: a channel's OSD shows the name the channel table gives the channel
                    if (st instanceof BC_OSD_CFG) {
                        int i = Math.max(channel, 0);
                        SimDevice bound = byUid(d.channelUids.get(i));
                        str(((BC_OSD_CFG) st).byChannelName, bound != null ? bound.name : d.channels > 1 ? d.name + " " + (i + 1) : d.name);
                    }
                    answer = bytes(st);
                }
                post(s, getCmd, channel, index, 0, answer);
            }
        }
        return E_NONE;
    }

    /**
     * cmd 2306: the doorbell plays the reply of its audio file list (AudioFileList as set, else the device file's) that
     * has the identity asked and answers its file info; a reply it does not hold is refused.
     */
    private int playAudioFile(Session s, SimDevice d, int channel, com.android.bc.jna.BC_AUDIO_FILE_INFO asked) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        synchronized (d.store) {
            Object[] stored = d.store.get(d.storeChannel(channel) + "/AudioFileList");
            com.android.bc.jna.BC_AUDIO_FILE_LIST list;
            if (stored != null) {
                list = filled(new com.android.bc.jna.BC_AUDIO_FILE_LIST());
                byte[] old = (byte[]) stored[1];
                list.getPointer().write(0, old, 0, old.length);
                list.read();
            } else {
                list = (com.android.bc.jna.BC_AUDIO_FILE_LIST) defaults(d, named(d, channel), "AudioFileList", com.android.bc.jna.BC_AUDIO_FILE_LIST.class);
            }
            for (int i = 0; i < list.iSize; i++) {
                if (list.fileList[i].identity == asked.identity) {
                    diagnose(d, "played the reply " + str(list.fileList[i].cFileName));
                    post(s, 2306, channel, 0, bytes(list.fileList[i]));
                    return E_NONE;
                }
            }
        }
        post(s, 2306, channel, E_NOT_FOUND, null);
        return E_NONE;
    }

    /** cmd 2124: a user sets its own password (the one of the login) to the one given. */
    private int forceUserPassword(Session s, SimDevice d, BC_FORCE_PWD pwd) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        String user = str(pwd.cUserName);
        boolean known = d.users.containsKey(user);
        if (known) {
            d.users.put(user, str(pwd.cPassword));
            if (user.equals(s.user)) {
                s.password = str(pwd.cPassword);
            }
            diagnose(d, "password of " + user + " changed");
        }
        post(s, 2124, -1, known ? 0 : RSP_USER_NOT_EXIST, bytes(pwd));
        return E_NONE;
    }

    /**
     * cmd 2133: the device tries the network it is given, an open one taking no passphrase and a WPA one a
     * passphrase of 8 to 63 characters; joined, it keeps the network as its Wi-Fi config.
     */
    private int wifiTest(Session s, SimDevice d, int channel, com.android.bc.jna.BC_WIFI_CFG cfg) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        String ssid = str(cfg.essid), key = str(cfg.key);
        boolean joined = !ssid.isEmpty() && (key.isEmpty() || key.length() >= 8 && key.length() <= 63);
        if (joined) {
            synchronized (d.store) {
                d.store.put(d.storeChannel(-1) + "/WifiCfg", new Object[] {cfg.getClass().getName(), bytes(cfg)});
            }
            diagnose(d, "joined the Wi-Fi " + ssid);
        }
        post(s, 2133, channel, joined ? 0 : RSP_CONNECT_FAILED, null);
        return E_NONE;
    }

    /**
     * cmd 2403: action 3 reads the doorbell's chime control (the chime type it drives, on or off, the ring time, and
     * checkResultType, the chime it finds on its wires: 3 mechanical, 4 and 5 digital); action 4 sets type, open and
     * time. Both answer the control as it then is; actions 1 and 0 start and stop a scan for wireless chimes, whose
     * report (2405) lists those nearby.
     */
    private int dingDongCtrl(Session s, SimDevice d, int channel, com.android.bc.jna.BC_DINGDONG_CTRL ctrl) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        String storeKey = d.storeChannel(channel) + "/DingDongCtrl";
        synchronized (d.store) {
            com.android.bc.jna.BC_DINGDONG_CTRL cur;
            Object[] stored = d.store.get(storeKey);
            if (stored != null) {
                cur = filled(new com.android.bc.jna.BC_DINGDONG_CTRL());
                byte[] old = (byte[]) stored[1];
                cur.getPointer().write(0, old, 0, old.length);
                cur.read();
            } else {
                cur = (com.android.bc.jna.BC_DINGDONG_CTRL) defaults(d, "DingDongCtrl", com.android.bc.jna.BC_DINGDONG_CTRL.class);
            }
            if (ctrl.ctrl == 4) {
                cur.type = ctrl.type;
                cur.open = ctrl.open;
                cur.time = ctrl.time;
                diagnose(d, "chime control set to type " + ctrl.type);
            }
            cur.ctrl = ctrl.ctrl;
            d.store.put(storeKey, new Object[] {cur.getClass().getName(), bytes(cur)});
            post(s, 2403, channel, ctrl.ctrl >= 0 && ctrl.ctrl <= 4 && ctrl.ctrl != 2 ? 0 : E_UNSUPPORTED, bytes(cur));
            if (ctrl.ctrl == 1) {
                post(s, 2405, channel, 0, bytes(nearbyChimes(d, channel)));
            }
        }
        return E_NONE;
    }

    /** The wireless chimes near the doorbell (the device file's ScanDingDongList) that it has not paired. */
    private com.android.bc.jna.BC_SCAN_DINGDONG_LIST nearbyChimes(SimDevice d, int channel) {
        com.android.bc.jna.BC_SCAN_DINGDONG_LIST near = (com.android.bc.jna.BC_SCAN_DINGDONG_LIST)
                defaults(d, "ScanDingDongList", com.android.bc.jna.BC_SCAN_DINGDONG_LIST.class);
        com.android.bc.jna.BC_SUB1G_DEV paired = pairedChimes(d, channel).dingDong;
        com.android.bc.jna.BC_SCAN_DINGDONG_LIST found = filled(new com.android.bc.jna.BC_SCAN_DINGDONG_LIST());
        found.channel = Math.max(channel, 0);
        for (int i = 0; i < near.size; i++) {
            boolean isPaired = false;
            for (int j = 0; j < paired.size; j++) {
                isPaired |= paired.info[j].idenfitier.dingDongId == near.dingDong[i].idenfitier.dingDongId;
            }
            if (!isPaired) {
                found.dingDong[found.size++] = near.dingDong[i];
            }
        }
        return found;
    }

    /** The doorbell's paired chimes: as stored once one is paired, else the device file's. */
    private com.android.bc.jna.BC_DINGDONG_LIST pairedChimes(SimDevice d, int channel) {
        Object[] stored = d.store.get(d.storeChannel(channel) + "/PairedDingDongList");
        if (stored == null) {
            return (com.android.bc.jna.BC_DINGDONG_LIST) defaults(d, "PairedDingDongList", com.android.bc.jna.BC_DINGDONG_LIST.class);
        }
        com.android.bc.jna.BC_DINGDONG_LIST list = filled(new com.android.bc.jna.BC_DINGDONG_LIST());
        byte[] old = (byte[]) stored[1];
        list.getPointer().write(0, old, 0, old.length);
        list.read();
        return list;
    }

    /** cmd 2409: a chime of the scan paired, listed among the paired chimes (2404) while there is room. */
    private int dingDongPair(Session s, SimDevice d, int channel, com.android.bc.jna.BC_DINGDONG_IDENTIFIER chime) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        synchronized (d.store) {
            com.android.bc.jna.BC_SCAN_DINGDONG_LIST near = nearbyChimes(d, channel);
            com.android.bc.jna.BC_DINGDONG_LIST paired = pairedChimes(d, channel);
            int rsp = E_NOT_FOUND;
            for (int i = 0; i < near.size; i++) {
                if (near.dingDong[i].idenfitier.dingDongId == chime.dingDongId && paired.dingDong.size < paired.maxPairNumber) {
                    paired.dingDong.info[paired.dingDong.size++] = near.dingDong[i];
                    d.store.put(d.storeChannel(channel) + "/PairedDingDongList", new Object[] {paired.getClass().getName(), bytes(paired)});
                    diagnose(d, "chime " + chime.dingDongId + " paired");
                    rsp = 0;
                }
            }
            post(s, 2409, channel, rsp, null);
        }
        return E_NONE;
    }

    /**
     * cmd 2406 / 2407: the options (name, volume, light) of the paired chime of this id, the device file's
     * config.DingDongOption until set; both answer under the chime's id.
     */
    private int dingDongOption(Session s, SimDevice d, int channel, Structure arg, int id, boolean set) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        String storeKey = d.storeChannel(channel) + "/DingDongOption#" + id;
        synchronized (d.store) {
            byte[] answer;
            if (set) {
                answer = bytes(arg);
                d.store.put(storeKey, new Object[] {arg.getClass().getName(), answer});
                diagnose(d, "chime " + id + " options set");
            } else {
                Object[] stored = d.store.get(storeKey);
                if (stored != null) {
                    answer = (byte[]) stored[1];
                } else {
                    com.android.bc.jna.BC_DINGDONG_OPTION option = (com.android.bc.jna.BC_DINGDONG_OPTION)
                            defaults(d, "DingDongOption", com.android.bc.jna.BC_DINGDONG_OPTION.class);
                    option.identifier.dingDongId = id;
                    answer = bytes(option);
                }
            }
            post(s, set ? 2407 : 2406, channel, id, 0, answer);
        }
        return E_NONE;
    }

    /**
     * The app uploads a firmware package: the device takes the file (2131 reports its progress, 2091 the end of the
     * upload) and restarts with the firmware it holds, named by the package's first line ("firmware
     * <board>_<version>.pak"); a file that is no firmware package is refused.
     */
    private int upgradeFirmware(Session s, SimDevice d, com.android.bc.jna.BC_UPGRADE_FILE_INFO info) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        String head = "";
        try (java.io.BufferedReader in = java.nio.file.Files.newBufferedReader(java.nio.file.Paths.get(str(info.cSourceFileName)))) {
            head = String.valueOf(in.readLine());
        } catch (java.io.IOException | RuntimeException e) {
            LOG.warning("firmware upload: cannot read " + str(info.cSourceFileName));
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("firmware .*_(v[0-9][^_]*_[0-9]+)\\.pak").matcher(head);
        if (!m.matches()) {
            post(s, 2091, -1, RSP_CONNECT_FAILED, null);
            return E_NONE;
        }
        com.android.bc.jna.BC_UPGRADE_FILE_INFO progress = filled(new com.android.bc.jna.BC_UPGRADE_FILE_INFO());
        progress.uFileSize = info.uFileSize;
        progress.uCurSize = info.uFileSize;
        post(s, 2131, -1, 0, bytes(progress));
        d.configDefaults.computeIfAbsent("VersionInfo", x -> new java.util.LinkedHashMap<>()).put("cFirmwareVer", m.group(1));
        diagnose(d, "firmware " + m.group(1) + " uploaded");
        post(s, 2091, -1, 0, null);
        // it restarts to run it: the connection drops until the app logs in again
        stopPumps(s.handle);
        changeState(s, STATE_OFFLINE);
        return E_NONE;
    }

    /** cmd 2101: the device answers, then restarts for REBOOT_MS: the connection drops until the SDK or the app logs in again. */
    private int reboot(Session s, SimDevice d) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        diagnose(d, "rebooted");
        restarting.put(d, System.currentTimeMillis() + REBOOT_MS);
        post(s, 2101, -1, 0, null);
        stopPumps(s.handle);
        changeState(s, STATE_OFFLINE);
        return E_NONE;
    }

    /**
     * cmd 2338: a device whose file gives its GPS position (config GpsInfo) takes the request and reports its fix (2335:
     * succeeded, valid, at the present time); one without GPS answers as unsupported.
     */
    private int updateGps(Session s, SimDevice d) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        if (!d.configDefaults.containsKey("GpsInfo")) {
            post(s, 2338, -1, E_UNSUPPORTED, null);
            return E_NONE;
        }
        com.android.bc.jna.BC_GPS_INFO gps = (com.android.bc.jna.BC_GPS_INFO) defaults(d, "GpsInfo", com.android.bc.jna.BC_GPS_INFO.class);
        gps.state = 2;
        gps.valid = 3;
        gps.utc = System.currentTimeMillis();
        diagnose(d, "GPS fix reported");
        post(s, 2338, -1, 0, null);
        post(s, 2335, -1, 0, bytes(gps));
        return E_NONE;
    }

    /**
     * cmd 2134: the device connects to the FTP server at the address and port given (21 when none): the test's result
     * is 200 when a server answers there, 450 when none does.
     */
    private int ftpTest(Session s, SimDevice d, com.android.bc.jna.BC_FTP_CFG cfg) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        int port = cfg.iPort == 0 ? 21 : cfg.iPort;
        com.android.bc.jna.BC_FTP_TEST_RESULT result = filled(new com.android.bc.jna.BC_FTP_TEST_RESULT());
        try (java.net.Socket socket = new java.net.Socket()) {
            socket.connect(new java.net.InetSocketAddress(str(cfg.cServer), port), 2000);
            result.iCode = 200;
        } catch (java.io.IOException | IllegalArgumentException e) {
            result.iCode = 450;
        }
        diagnose(d, "FTP test of " + str(cfg.cServer) + ":" + port + ": " + result.iCode);
        post(s, 2134, -1, 0, bytes(result));
        return E_NONE;
    }

    /**
     * cmd 2352/2353: an imported picture file is kept by the camera under its name (for the channel); an export writes
     * the picture of that name to the path given, an unknown name is refused.
     */
    private int imageFile(Session s, SimDevice d, int channel, com.android.bc.jna.BC_IMAGE_FILE_INFO info, boolean in) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        String key = d.storeChannel(channel) + "/image/" + str(info.cImageName);
        java.nio.file.Path path = java.nio.file.Paths.get(str(info.cFilePath));
        int rsp = 0;
        try {
            synchronized (d.store) {
                if (in) {
                    d.store.put(key, new Object[] {"image", java.nio.file.Files.readAllBytes(path)});
                } else if (d.store.containsKey(key)) {
                    java.nio.file.Files.write(path, (byte[]) d.store.get(key)[1]);
                } else {
                    rsp = RSP_CONNECT_FAILED;
                }
            }
        } catch (java.io.IOException e) {
            LOG.warning("image file " + path + ": " + e);
            rsp = RSP_CONNECT_FAILED;
        }
        diagnose(d, (in ? "image imported: " : "image exported: ") + str(info.cImageName));
        post(s, in ? 2352 : 2353, channel, rsp, null);
        return E_NONE;
    }

    /**
     * cmd 2302: the camera tries an upload to the cloud. One that uploads (auto upload on in its cloud config,
     * 2212/2213) answers 0 when it reaches the cloud's server (the server stand-in, -Dbralerex.server), -34 (network)
     * when it does not; one that does not upload refuses the test.
     */
    private int cloudTest(Session s, SimDevice d) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        com.android.bc.jna.BC_CLOUD_CFG cloud;
        synchronized (d.store) {
            Object[] stored = d.store.get(d.storeChannel(-1) + "/CloudCfg");
            if (stored != null) {
                cloud = filled(new com.android.bc.jna.BC_CLOUD_CFG());
                byte[] old = (byte[]) stored[1];
                cloud.getPointer().write(0, old, 0, old.length);
                cloud.read();
            } else {
                cloud = (com.android.bc.jna.BC_CLOUD_CFG) defaults(d, "CloudCfg", com.android.bc.jna.BC_CLOUD_CFG.class);
            }
        }
        if (cloud.iAutoUpload == 0) {
            diagnose(d, "cloud test refused: not uploading");
            post(s, 2302, -1, E_WRONG_STATE, null);
            return E_NONE;
        }
        com.android.bc.jna.BC_PUSH_TEST_RESULT result = new com.android.bc.jna.BC_PUSH_TEST_RESULT();
        String server = System.getProperty("bralerex.server", "");
        try (java.net.Socket socket = new java.net.Socket()) {
            java.net.URI uri = java.net.URI.create(server);
            socket.connect(new java.net.InetSocketAddress(uri.getHost(), uri.getPort()), 2000);
            str(result.cDetail, "uploaded to " + server);
        } catch (IOException | IllegalArgumentException e) {
            result.iCode = -34;
            str(result.cDetail, "cloud server not reached: " + e.getMessage());
        }
        diagnose(d, "cloud test " + result.iCode);
        post(s, 2302, -1, 0, bytes(result));
        return E_NONE;
    }

    /**
     * cmd 2068/2069: the device's users with their levels (admin 1, the others 0 unless added as admins);
     * a set adds (iUserSetState 1), deletes (2) or changes the password of (3) each user it lists.
     */
    private int userCfg(Session s, SimDevice d, BC_USER_CFG set) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        int rsp = 0;
        synchronized (d.users) {
            for (int i = 0; set != null && i < set.usernum; i++) {
                String name = str(set.user[i].cUserName);
                int state = set.user[i].iUserSetState;
                if (state == 1 && !d.users.containsKey(name)) {
                    d.users.put(name, str(set.user[i].cPassword));
                    userLevels.put(d.uid + "/" + name, set.user[i].iUserLevel);
                } else if (state == 2 && d.users.containsKey(name) && !name.equals(s.user)) {
                    d.users.remove(name);
                } else if (state == 3 && d.users.containsKey(name)) {
                    d.users.put(name, str(set.user[i].cPassword));
                } else if (state != 0) {
                    rsp = state == 1 ? 1 : RSP_USER_NOT_EXIST;
                }
            }
            BC_USER_CFG cfg = filled(new BC_USER_CFG());
            str(cfg.cUserName, s.user);
            for (String name : d.users.keySet()) {
                str(cfg.user[cfg.usernum].cUserName, name);
                cfg.user[cfg.usernum++].iUserLevel = userLevels.getOrDefault(d.uid + "/" + name, name.equals("admin") ? 1 : 0);
            }
            diagnose(d, set == null ? "users read" : "users set");
            post(s, set == null ? 2068 : 2069, -1, rsp, bytes(cfg));
        }
        return E_NONE;
    }

    /** cmd 2059: the listed disks of the device's HDDCfg are formatted (mounted, all space free). */
    private int initHdd(Session s, SimDevice d, BC_HDD_INIT_CFG init) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        String storeKey = "-1/HDDCfg";
        synchronized (d.store) {
            BC_HDD_CFG hdd = filled(new BC_HDD_CFG());
            Object[] stored = d.store.get(storeKey);
            if (stored != null && stored[0].equals(BC_HDD_CFG.class.getName())) {
                byte[] old = (byte[]) stored[1];
                hdd.getPointer().write(0, old, 0, old.length);
                hdd.read();
            } else {
                hdd = (BC_HDD_CFG) defaults(d, "HDDCfg", BC_HDD_CFG.class);
            }
            int rsp = 0;
            for (int i = 0; i < init.iTotal && i < init.iInitId.length; i++) {
                int id = init.iInitId[i];
                if (id < 0 || id >= hdd.iTotal) {
                    rsp = E_NOT_FOUND;
                    continue;
                }
                hdd.hdd[id].bFormat = 1;
                hdd.hdd[id].bMount = 1;
                hdd.hdd[id].ullRemainSize = hdd.hdd[id].ullCapacity;
                diagnose(d, "disk " + id + " formatted");
            }
            d.store.put(storeKey, new Object[] {BC_HDD_CFG.class.getName(), bytes(hdd)});
            post(s, 2059, -1, rsp, null);
        }
        return E_NONE;
    }

    /** cmd 2468 / 2469: privacy mode turned on or off and its park position, both kept in the channel's SleepCfg (2467). */
    private int sleep(Session s, SimDevice d, int channel, Structure arg) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        String storeKey = d.storeChannel(channel) + "/SleepCfg";
        synchronized (d.store) {
            BC_SLEEP_CFG cfg;
            Object[] stored = d.store.get(storeKey);
            if (stored != null && stored[0].equals(BC_SLEEP_CFG.class.getName())) {
                cfg = filled(new BC_SLEEP_CFG());
                byte[] old = (byte[]) stored[1];
                cfg.getPointer().write(0, old, 0, old.length);
                cfg.read();
            } else {
                cfg = (BC_SLEEP_CFG) defaults(d, "SleepCfg", BC_SLEEP_CFG.class);
            }
            int cmd;
            if (arg instanceof BC_SLEEP_STATE) {
                cfg.state.sleep = ((BC_SLEEP_STATE) arg).sleep;
                cmd = 2468;
                diagnose(d, "privacy mode " + (cfg.state.sleep != 0 ? "on" : "off"));
            } else {
                BC_SLEEP_POSITION position = (BC_SLEEP_POSITION) arg;
                cfg.position.mode = position.mode;
                cfg.position.pos = position.pos;
                System.arraycopy(position.imageName, 0, cfg.position.imageName, 0, position.imageName.length);
                cmd = 2469;
                diagnose(d, "privacy mode position set");
            }
            d.store.put(storeKey, new Object[] {BC_SLEEP_CFG.class.getName(), bytes(cfg)});
            post(s, cmd, channel, 0, null);
        }
        return E_NONE;
    }

    /** The PCM bytes of the sound each channel (uid/channel) took last from the phone. */
    private final Map<String, Long> sounds = new ConcurrentHashMap<>();

    /**
     * cmd 2221 mutes or unmutes the channel's alarm sound; 2215 takes the PCM file the phone recorded; 2217 keeps it as
     * the custom alarm sound (its RingtoneFileInfo, 2214); 2308 adds it to the channel's voice messages (AudioFileList, 2303) under the name and
     * format given, numbered after the last, its length in seconds at the ringtone ability's sample rate.
     */
    private int sound(Session s, SimDevice d, int channel, String call, Structure arg) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        String key = d.uid + "/" + channel;
        int rsp = 0, cmd;
        switch (call) {
            case "MuteAlarmAudio":
                cmd = 2221;
                diagnose(d, "alarm sound " + (((com.android.bc.jna.BC_MUTE_ALARM_AUDIO) arg).iMute != 0 ? "muted" : "unmuted"));
                break;
            case "ImportRingtone": {
                cmd = 2215;
                java.io.File pcm = new java.io.File(str(((com.android.bc.jna.BC_RINGTONE_FILE_INFO) arg).cSourceFileName));
                rsp = pcm.length() > 0 ? 0 : E_NOT_FOUND;
                if (rsp == 0) {
                    sounds.put(key, pcm.length());
                }
                break;
            }
            case "SaveRingtone": {
                cmd = 2217;
                Long bytes = sounds.get(key);
                rsp = bytes != null ? 0 : E_NOT_FOUND;
                if (bytes != null) {
                    com.android.bc.jna.BC_RINGTONE_FILE_INFO file = filled(new com.android.bc.jna.BC_RINGTONE_FILE_INFO());
                    file.iChannel = channel;
                    file.iFileSize = (int) (long) bytes;
                    file.iCurSize = file.iFileSize;
                    synchronized (d.store) {
                        d.store.put(d.storeChannel(channel) + "/RingtoneFileInfo", new Object[] {file.getClass().getName(), bytes(file)});
                    }
                    diagnose(d, "custom alarm sound saved");
                }
                break;
            }
            default: {
                cmd = 2308;
                Long bytes = sounds.get(key);
                if (bytes == null) {
                    rsp = E_NOT_FOUND;
                    break;
                }
                com.android.bc.jna.BC_AUDIO_FILE_INFO file = (com.android.bc.jna.BC_AUDIO_FILE_INFO) arg;
                String storeKey = d.storeChannel(channel) + "/AudioFileList";
                synchronized (d.store) {
                    Object[] stored = d.store.get(storeKey);
                    com.android.bc.jna.BC_AUDIO_FILE_LIST list = filled(new com.android.bc.jna.BC_AUDIO_FILE_LIST());
                    if (stored != null) {
                        byte[] old = (byte[]) stored[1];
                        list.getPointer().write(0, old, 0, old.length);
                        list.read();
                    } else {
                        list = (com.android.bc.jna.BC_AUDIO_FILE_LIST) defaults(d, "AudioFileList", com.android.bc.jna.BC_AUDIO_FILE_LIST.class);
                    }
                    if (list.iSize >= Math.min(list.iMaxFileNumber, list.fileList.length)) {
                        rsp = E_UNSUPPORTED;
                        break;
                    }
                    int id = 1;
                    for (int i = 0; i < list.iSize; i++) {
                        id = Math.max(id, list.fileList[i].identity + 1);
                    }
                    com.android.bc.jna.BC_RINGTONE_ABILITY ability = (com.android.bc.jna.BC_RINGTONE_ABILITY)
                            defaults(d, "RingtoneAbility", com.android.bc.jna.BC_RINGTONE_ABILITY.class);
                    int rate = Math.max(1, ability.audioConfigs.configs[0].iSampleRate);
                    com.android.bc.jna.BC_AUDIO_FILE_INFO saved = list.fileList[list.iSize++];
                    saved.iChannel = channel;
                    saved.identity = id;
                    saved.iFileSize = (int) (long) bytes;
                    saved.iDuration = (int) Math.max(1, bytes / (rate * 2L));
                    saved.iFormat = file.iFormat;
                    saved.eFileType = file.eFileType;
                    System.arraycopy(file.cFileName, 0, saved.cFileName, 0, saved.cFileName.length);
                    d.store.put(storeKey, new Object[] {list.getClass().getName(), bytes(list)});
                    diagnose(d, "voice message " + str(saved.cFileName) + " saved");
                }
                break;
            }
        }
        post(s, cmd, channel, rsp, null);
        return E_NONE;
    }

    /** cmd 2231 on a channel whose device file gives GetSupportFloodlight: the light on (1) or off, then its report (2234). */
    private int floodlightManual(Session s, SimDevice d, int channel, com.android.bc.jna.BC_FLOODLIGHT_MANUAL manual) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        if (d.ability("GetSupportFloodlight", channel).equals("0")) {
            post(s, 2231, channel, E_UNSUPPORTED, null);
            return E_NONE;
        }
        com.android.bc.jna.BC_FLOODLIGHT_STAT stat = filled(new com.android.bc.jna.BC_FLOODLIGHT_STAT());
        stat.num = 1;
        stat.items[0].iChannel = Math.max(channel, 0);
        stat.items[0].iLit = manual.eOper == 1 ? 1 : 0;
        diagnose(d, "floodlight " + (stat.items[0].iLit == 1 ? "on" : "off"));
        post(s, 2231, channel, 0, null);
        post(s, 2234, -1, 0, bytes(stat));
        return E_NONE;
    }

    /**
     * cmd 2282 / 2283: the detect config of one AI type, the device file's config.AIDetectCfg (its grid's cells all
     * detecting) until set; both answer the config under the type.
     */
    private int aiDetect(Session s, SimDevice d, int channel, int type, com.android.bc.jna.BC_AI_DETECT_CFG set) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        synchronized (d.store) {
            com.android.bc.jna.BC_AI_DETECT_CFG cfg = set != null ? set : aiDetectCfg(d, channel, type);
            cfg.type = type;
            d.store.put(d.storeChannel(channel) + "/AIDetectCfg#" + type, new Object[] {cfg.getClass().getName(), bytes(cfg)});
            if (set != null) {
                diagnose(d, "AI detect config of type " + type + " set");
            }
            post(s, set != null ? 2283 : 2282, channel, type, 0, bytes(cfg));
        }
        return E_NONE;
    }

    private static com.android.bc.jna.BC_AI_DETECT_CFG aiDetectCfg(SimDevice d, int channel, int type) {
        Object[] stored = d.store.get(d.storeChannel(channel) + "/AIDetectCfg#" + type);
        if (stored != null) {
            com.android.bc.jna.BC_AI_DETECT_CFG cfg = filled(new com.android.bc.jna.BC_AI_DETECT_CFG());
            byte[] old = (byte[]) stored[1];
            cfg.getPointer().write(0, old, 0, old.length);
            cfg.read();
            return cfg;
        }
        com.android.bc.jna.BC_AI_DETECT_CFG cfg = (com.android.bc.jna.BC_AI_DETECT_CFG) defaults(d, "AIDetectCfg", com.android.bc.jna.BC_AI_DETECT_CFG.class);
        cfg.iChannel = Math.max(channel, 0);
        fillGrid(cfg.area, cfg.width, cfg.height);
        return cfg;
    }

    /** A grid's cells, rows of 155, all on within width x height: a camera detects over its whole picture at first. */
    private static void fillGrid(byte[] cells, int width, int height) {
        for (int row = 0; row < height && (row + 1) * 155 <= cells.length; row++) {
            java.util.Arrays.fill(cells, row * 155, row * 155 + Math.min(width, 155), (byte) 1);
        }
    }

    /** cmd 2285: the area (rows of 155) on each AI type that detectTypes names, kept in its detect config. */
    private int alarmAreas(Session s, SimDevice d, int channel, com.android.bc.jna.BC_ALARM_AREAS_CFG areas) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        synchronized (d.store) {
            for (int type = 1; type != 0 && type <= areas.detectTypes; type <<= 1) {
                if ((areas.detectTypes & type) != 0) {
                    com.android.bc.jna.BC_AI_DETECT_CFG cfg = aiDetectCfg(d, channel, type);
                    cfg.type = type;
                    cfg.width = areas.width;
                    cfg.height = areas.height;
                    System.arraycopy(areas.area, 0, cfg.area, 0, Math.min(areas.area.length, cfg.area.length));
                    d.store.put(d.storeChannel(channel) + "/AIDetectCfg#" + type, new Object[] {cfg.getClass().getName(), bytes(cfg)});
                }
            }
            diagnose(d, "alarm area of AI types " + areas.detectTypes + " set");
        }
        post(s, 2285, channel, 0, null);
        return E_NONE;
    }

    /**
     * cmd 2218: a camera with GetSupportManualRingDown sounds its siren (mode 0; 1 its custom ringtone, 2 its pre-alarm
     * sound) the times asked; the SDK's diagnose log says so.
     */
    private int manualRingDown(Session s, SimDevice d, int channel, com.android.bc.jna.BC_MANUAL_RING_DOWN ring) {
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        if (d.ability("GetSupportManualRingDown", channel).equals("0")) {
            post(s, 2218, channel, E_UNSUPPORTED, null);
            return E_NONE;
        }
        if (ring.iOnOff == 1) {
            String sound = ring.eRingMode == 1 ? "custom ringtone" : ring.eRingMode == 2 ? "pre-alarm sound" : "siren";
            diagnose(d, sound + " sounded " + Math.max(ring.iTimes, 1) + "x on channel " + channel);
        }
        post(s, 2218, channel, 0, null);
        return E_NONE;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Structure> structClass(String simpleName) {
        if (simpleName == null) {
            return null;
        }
        try {
            return (Class<? extends Structure>) Class.forName("com.android.bc.jna." + simpleName);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The device that a channel's configs name: the camera bound to a hub's or base station's channel, else the device. */
    private SimDevice named(SimDevice d, int channel) {
        SimDevice bound = channel >= 0 ? byUid(d.channelUids.get(channel)) : null;
        return bound != null ? bound : d;
    }

    private static Structure defaults(SimDevice d, String stem, Class<? extends Structure> cls) {
        return defaults(d, d, stem, cls);
    }

    /**
     * A zeroed Structure (the general config and the version info with the name, model and uid of named, the device or
     * the camera on the channel) with the device file's config.<stem>.<field> values.
     */
    private static Structure defaults(SimDevice d, SimDevice named, String stem, Class<? extends Structure> cls) {
        Structure st;
        try {
            st = filled(cls.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (st instanceof BC_SYS_GENERAL_CFG) {
            str(((BC_SYS_GENERAL_CFG) st).cDeviceName, named.name);
        }
        if (st instanceof BC_VERSION_INFO) {
            str(((BC_VERSION_INFO) st).cName, named.name);
            str(((BC_VERSION_INFO) st).cType, named.profile.getOrDefault("model", ""));
            str(((BC_VERSION_INFO) st).cHardwareVer, named.profile.getOrDefault("hwVersion", ""));
            str(((BC_VERSION_INFO) st).cSerialNo, named.uid);
        }
        if (st instanceof BC_CHN_ENC_INFO) {
            encodeDefaults((BC_CHN_ENC_INFO) st, (BC_ENC_PROFILE_TABLE) defaults(d, "EncodeTable", BC_ENC_PROFILE_TABLE.class));
        }
        if (st instanceof com.android.bc.jna.BC_CLOUD_CFG) {
            cloudDefaults((com.android.bc.jna.BC_CLOUD_CFG) st, (BC_ENC_PROFILE_TABLE) defaults(d, "EncodeTable", BC_ENC_PROFILE_TABLE.class));
        }
        Map<String, String> values = d.configDefaults.get(stem);
        if (values != null) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                setField(st, e.getKey(), e.getValue());
            }
        }
        // motion detection as a camera comes where the file does not say, over the whole picture of its grid
        if (st instanceof com.android.bc.jna.BC_MOTION_CFG) {
            com.android.bc.jna.BC_MOTION_CFG motion = (com.android.bc.jna.BC_MOTION_CFG) st;
            motionDefaults(motion, values != null ? values.keySet() : java.util.Collections.emptySet());
            fillGrid(motion.bMotionScope, motion.iWidth, motion.iHeight);
        }
        return st;
    }

    /** The motion grid a camera reports (cells across and down its picture), and its sensitivity's range: 1 the highest. */
    private static final int MOTION_GRID_WIDTH = 80, MOTION_GRID_HEIGHT = 60, SENSITIVITY_HIGHEST = 1, SENSITIVITY_LOWEST = 50;

    /**
     * What a camera's motion config holds as it comes, where the device file gives none of it: detection on, its grid,
     * and a sensitivity in the middle of its range for each period of the layout its version names.
     */
    private static void motionDefaults(com.android.bc.jna.BC_MOTION_CFG motion, java.util.Set<String> given) {
        if (!given.contains("bEnable")) {
            motion.bEnable = 1;
        }
        if (!given.contains("iWidth")) {
            motion.iWidth = MOTION_GRID_WIDTH;
        }
        if (!given.contains("iHeight")) {
            motion.iHeight = MOTION_GRID_HEIGHT;
        }
        if (given.stream().noneMatch(f -> f.startsWith("sensitivityInfo") || f.startsWith("newSensInfo"))) {
            int middle = (SENSITIVITY_HIGHEST + SENSITIVITY_LOWEST + 1) / 2;
            if (motion.iSensVerion == 0) {
                for (com.android.bc.jna.BC_SENSITIVITY_INFO period : motion.sensitivityInfo) {
                    period.iSensitivity = middle;
                }
            } else {
                motion.newSensInfo.iDefSensitivity = middle;
                for (com.android.bc.jna.BC_NEW_SENS_ITEM period : motion.newSensInfo.sensItems) {
                    period.iSensitivity = middle;
                }
            }
        }
    }

    /** The encoder config a device starts with: each stream of its first encode profile at that stream's default rates. */
    private static void encodeDefaults(BC_CHN_ENC_INFO enc, BC_ENC_PROFILE_TABLE table) {
        if (table.profileNum == 0) {
            return;
        }
        BC_RESO_PROFILE[] profiles = {table.profile[0].mainstream, table.profile[0].substream, table.profile[0].extendstream};
        BC_ENC_CFG[] streams = {enc.mainstream, enc.substream, enc.extendstream};
        long types = 0;
        for (int i = 0; i < streams.length; i++) {
            if (profiles[i].iWidth == 0) {
                continue;
            }
            types |= 1L << i;
            streams[i].bAudio = 1;
            streams[i].iWidth = profiles[i].iWidth;
            streams[i].iHeight = profiles[i].iHigh;
            streams[i].lFrameRate = profiles[i].lDefFrameRate;
            streams[i].lBitRate = profiles[i].lDefBitRate;
            streams[i].gop.iCur = profiles[i].lDefGop.intValue();
            streams[i].gop.iMin = 1;
            streams[i].gop.iMax = 4 * Math.max(1, profiles[i].lDefGop.intValue());
        }
        enc.lStreamTypes = new NativeLong(types);
    }

    /**
     * The cloud upload config a camera starts with: the streams of its first encode profile that it can upload (0 main,
     * 1 extend, 2 sub; the places left -1), uploading the first of them.
     */
    private static void cloudDefaults(com.android.bc.jna.BC_CLOUD_CFG cloud, BC_ENC_PROFILE_TABLE table) {
        java.util.Arrays.fill(cloud.streamAbility.streamType, -1);
        java.util.Arrays.fill(cloud.streamCfg.streamType, -1);
        if (table.profileNum > 0) {
            BC_RESO_PROFILE[] streams = {table.profile[0].mainstream, table.profile[0].extendstream, table.profile[0].substream};
            for (int type = 0; type < streams.length; type++) {
                if (streams[type].iWidth != 0) {
                    cloud.streamAbility.streamType[cloud.streamAbility.iSize++] = type;
                }
            }
        }
        cloud.iSupportMultiStream = cloud.streamAbility.iSize > 1 ? 1 : 0;
        if (cloud.streamAbility.iSize > 0) {
            cloud.streamCfg.iSize = 1;
            cloud.streamCfg.streamType[0] = cloud.streamAbility.streamType[0];
        }
    }

    /** field may be a path into nested Structures and arrays: hdd[0].ullCapacity, iInitId[2]. */
    private static void setField(Structure st, String field, String v) {
        try {
            Object target = st;
            String[] path = field.split("\\.");
            for (int i = 0; i < path.length - 1; i++) {
                target = member(target, path[i]);
            }
            String last = path[path.length - 1];
            int bracket = last.indexOf('[');
            if (bracket > 0 && !(member(target, last) instanceof Structure)) {
                Object array = target.getClass().getField(last.substring(0, bracket)).get(target);
                int index = Integer.parseInt(last.substring(bracket + 1, last.length() - 1));
                java.lang.reflect.Array.set(array, index, parse(array.getClass().getComponentType(), v));
                return;
            }
            Field f = target.getClass().getField(last);
            Class<?> t = f.getType();
            if (t == byte[].class) {
                str((byte[]) f.get(target), v);
            } else if (t.isArray()) {
                // a list of values fills the array from its start: lFrameRate = 25, 20, 15
                String[] items = v.split(",");
                for (int i = 0; i < items.length; i++) {
                    java.lang.reflect.Array.set(f.get(target), i, parse(t.getComponentType(), items[i].trim()));
                }
            } else {
                f.set(target, parse(t, v));
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            LOG.warning("device file: cannot set " + st.getClass().getSimpleName() + "." + field + " = " + v);
        }
    }

    /** "name" or "name[i]" of a Structure (or an array element). */
    private static Object member(Object target, String name) throws ReflectiveOperationException {
        int bracket = name.indexOf('[');
        Object value = target.getClass().getField(bracket > 0 ? name.substring(0, bracket) : name).get(target);
        return bracket > 0 ? java.lang.reflect.Array.get(value, Integer.parseInt(name.substring(bracket + 1, name.length() - 1))) : value;
    }

    private static Object parse(Class<?> t, String v) {
        if (t == int.class) {
            return Integer.decode(v);
        } else if (t == long.class) {
            return Long.decode(v);
        } else if (t == short.class) {
            return Short.decode(v);
        } else if (t == byte.class) {
            return Byte.decode(v);
        } else if (t == float.class) {
            return Float.parseFloat(v);
        } else if (t == double.class) {
            return Double.parseDouble(v);
        } else if (t == NativeLong.class) {
            return new NativeLong(Long.decode(v));
        }
        throw new IllegalArgumentException("no value of " + t);
    }

    /** A set's bytes: with a validField list "<a><b>" only those fields change what was stored; else the whole Structure. */
    private byte[] merge(SimDevice d, SimDevice named, String storeKey, String stem, Structure arg) {
        byte[] argBytes = bytes(arg);
        Field valid;
        try {
            valid = arg.getClass().getField("validField");
        } catch (NoSuchFieldException e) {
            return argBytes;
        }
        try {
            String names = str((byte[]) valid.get(arg));
            if (names.isEmpty()) {
                return argBytes;
            }
            Structure base = arg.getClass().getDeclaredConstructor().newInstance();
            Object[] stored = d.store.get(storeKey);
            if (stored != null && stored[0].equals(arg.getClass().getName())) {
                byte[] old = (byte[]) stored[1];
                base.getPointer().write(0, old, 0, old.length);
                base.read();
            } else {
                base = defaults(d, named, stem, arg.getClass());
            }
            for (String f : names.replace(">", "").split("<")) {
                if (!f.isEmpty()) {
                    try {
                        Field field = arg.getClass().getField(f);
                        field.set(base, field.get(arg));
                    } catch (NoSuchFieldException e) {
                        LOG.info("validField names no field " + f + " of " + arg.getClass().getSimpleName());
                    }
                }
            }
            java.util.Arrays.fill((byte[]) valid.get(base), (byte) 0);
            return bytes(base);
        } catch (ReflectiveOperationException e) {
            return argBytes;
        }
    }

    // ---- search ----

    private int startSearchLoop(int seconds) {
        if (searchLoop != null) {
            searchLoop.cancel(false);
        }
        searchLoop = sdkThread.scheduleAtFixedRate(this::search, 5, Math.max(1, seconds) * 1000L, TimeUnit.MILLISECONDS);
        return E_NONE;
    }

    private void search() {
        for (SimDevice d : devices) {
            if (!d.online || !d.lan) {
                continue;
            }
            for (Object[] cb : searchCallbacks) {
                DEVICE_LOCATION_DESC loc = new DEVICE_LOCATION_DESC();
                str(loc.name, d.name);
                str(loc.ip, d.ip);
                loc.port = d.port;
                str(loc.uid, d.uid);
                str(loc.mac, String.format("EC:71:DB:%02X:%02X:%02X", d.uid.hashCode() & 0xff, (d.uid.hashCode() >> 8) & 0xff, (d.uid.hashCode() >> 16) & 0xff));
                loc.eDVRType = d.type;
                loc.iChanNum = d.channels;
                try {
                    ((BCSDKWrapperLibrary.OnDeviceFoundCallback) cb[0]).apply(loc, (Pointer) cb[1]);
                } catch (Throwable t) {
                    LOG.warning("search callback threw " + t);
                }
            }
        }
    }

    // ---- JSON API ----

    /** "/json_api/<group>/<cmd>?device=h&cmdIdx=i" with {"cmd","channel","logicalChannel","param"}: kept per device. */
    private int jsonRequest(String uri, ByteBuffer body) {
        Map<String, String> q = new HashMap<>();
        int qm = uri.indexOf('?');
        if (qm >= 0) {
            for (String kv : uri.substring(qm + 1).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    q.put(kv.substring(0, eq), kv.substring(eq + 1));
                }
            }
        }
        String path = qm >= 0 ? uri.substring(0, qm) : uri;
        String cmd = path.substring(path.lastIndexOf('/') + 1);
        Session s;
        try {
            s = sessions.get(Integer.parseInt(q.getOrDefault("device", "-1")));
        } catch (NumberFormatException e) {
            return E_NOT_FOUND;
        }
        if (s == null) {
            return E_NOT_FOUND;
        }
        byte[] b = new byte[body.remaining()];
        body.duplicate().get(b);
        Map<String, String> json = Json.object(new String(b, StandardCharsets.UTF_8));
        int channel = json.containsKey("channel") ? Integer.parseInt(json.get("channel")) : -1;
        String cmdIdx = q.getOrDefault("cmdIdx", "0");
        String param = json.getOrDefault("param", "{}");
        String name = cmd.startsWith("get") || cmd.startsWith("set") ? cmd.substring(3) : cmd;
        // a get that names an item in its param (e.g. {"sceneId":2}) reads that item: <cmd>#<values> in the device file
        String item = cmd.startsWith("get") && !Json.object(param).isEmpty() ? "#" + String.join(",", Json.object(param).values()) : "";
        String storeKey = s.handle + "/" + channel + "/" + name + item;
        int code = 0;
        String value;
        if (s.state != STATE_OK) {
            code = E_WRONG_STATE;
            value = "{}";
        } else if (cmd.startsWith("set")) {
            jsonStore.put(storeKey, param);
            value = param;
        } else if (cmd.startsWith("get")) {
            SimDevice d = device(s);
            value = jsonStore.getOrDefault(storeKey, d == null ? "{}" : d.configDefaults.getOrDefault("json", Map.of()).getOrDefault(cmd + item, "{}"));
        } else {
            jsonStore.put(storeKey, param);
            value = param;
        }
        String reply = "{\"cmd\":" + Json.quote(cmd) + ",\"cmdIdx\":" + cmdIdx + ",\"device\":" + s.handle + ",\"channel\":" + channel
                + ",\"statusInfo\":{\"code\":" + code + ",\"message\":" + Json.quote(code == 0 ? "ok" : "device not logged in") + "},\"value\":" + value + "}";
        sdkThread.schedule(() -> jsonReplies.add(reply.getBytes(StandardCharsets.UTF_8)), 5, TimeUnit.MILLISECONDS);
        return JSON_SENT;
    }

    private int jsonRespond(ByteBuffer out, int len) {
        byte[] r = jsonReplies.peek();
        if (r == null) {
            return 0;
        }
        if (r.length > len || r.length > out.capacity()) {
            jsonReplies.poll();
            LOG.warning("JSON reply of " + r.length + " bytes dropped: buffer " + len);
            return 0;
        }
        jsonReplies.poll();
        for (int i = 0; i < r.length; i++) {
            out.put(i, r[i]);
        }
        return r.length;
    }

    // ---- live and playback frames ----

    private static String key(String kind, int h, int channel, int stream) {
        return kind + "/" + h + "/" + channel + "/" + stream;
    }

    private int openStream(int h, int channel, int stream, BCSDKWrapperLibrary.OnRenderFrameCallback cb, Pointer user,
                           String kind, int openCmd, long fromUtc, long toUtc, boolean paused) {
        return openStream(h, channel, channel, stream, cb, user, kind, openCmd, fromUtc, toUtc, paused);
    }

    /** keyChannel names the stream to its later calls (a by-time playback of the device's own disk: -1). */
    private int openStream(int h, int keyChannel, int channel, int stream, BCSDKWrapperLibrary.OnRenderFrameCallback cb, Pointer user,
                           String kind, int openCmd, long fromUtc, long toUtc, boolean paused) {
        Session s = sessions.get(h);
        if (s == null) {
            return E_NOT_FOUND;
        }
        SimDevice d = device(s);
        if (s.state != STATE_OK || d == null) {
            return E_WRONG_STATE;
        }
        if (channel < 0 || channel >= d.channels) {
            return E_NOT_FOUND;
        }
        String k = key(kind, h, keyChannel, stream);
        if (pumps.containsKey(k)) {
            return E_REPEAT;
        }
        Pump p = new Pump();
        p.paused = paused;
        p.utc = fromUtc;
        p.endUtc = toUtc;
        pumps.put(k, p);
        // the open's result, before the first frame, naming its channel and stream
        post(s, openCmd, channel, 0, bytes(new BC_STREAM_PARAM(channel, stream, (byte) 0)));
        p.future = sdkThread.scheduleAtFixedRate(() -> frame(k, p, h, channel, stream, cb, user, kind.equals("live")),
                5, 1000 / FPS, TimeUnit.MILLISECONDS);
        return E_NONE;
    }

    private int playbackOpenV2(int h, BC_PLAYBACK_BY_TM_INFO info, BCSDKWrapperLibrary.OnRenderFrameCallback cb, Pointer user) {
        long from = utc(info.startTime) + info.iStartTimeSecondOffset;
        long to = info.endTime.iYear == 0 ? Long.MAX_VALUE : utc(info.endTime) + info.iEndTimeSecondOffset;
        // remoteChn -1: the recordings of the durations' channel on the device's own disk (a hub's cameras)
        int channel = info.remoteChn >= 0 || info.durations.iChannelsNum == 0 ? info.remoteChn : info.durations.channels[0].iChannel;
        // the stream asked by the durations (its frames go to the stream of that type)
        int stream = info.durations.iChannelsNum == 0 ? 0 : info.durations.channels[0].streamType;
        return openStream(h, info.remoteChn, channel, stream, cb, user, "playback", CMD_PLAYBACK_BY_TIME_V2, from, to, false);
    }

    /** The stream of the channel's playback: the one asked, else the one it plays (a channel plays one; the app stops it
     * on the stream picked next). */
    private int playing(int h, int channel, int stream) {
        for (int other = 0; other <= 4 && !pumps.containsKey(key("playback", h, channel, stream)); other++) {
            if (pumps.containsKey(key("playback", h, channel, other))) {
                return other;
            }
        }
        return stream;
    }

    private int closeStream(String kind, int h, int channel, int stream) {
        Pump p = pumps.remove(key(kind, h, channel, stream));
        if (p == null) {
            return E_WRONG_STATE;
        }
        p.future.cancel(false);
        return E_NONE;
    }

    private int mute(String k, byte mute) {
        Pump p = pumps.get(k);
        if (p == null) {
            return E_WRONG_STATE;
        }
        p.mute = mute;
        return E_NONE;
    }

    private void stopPumps(int h) {
        pumps.entrySet().removeIf(e -> {
            if (e.getKey().split("/")[1].equals(String.valueOf(h))) {
                e.getValue().future.cancel(false);
                return true;
            }
            return false;
        });
    }

    /** One I420 frame whose planes are computed from the frame counter. */
    private void frame(String k, Pump p, int h, int channel, int stream, BCSDKWrapperLibrary.OnRenderFrameCallback cb, Pointer user, boolean live) {
        if (p.paused || !pumps.containsKey(k)) {
            return;
        }
        if (!live && p.utc > p.endUtc) {
            return;
        }
        int n = p.count++;
        RENDER_FRAME_DESC f = frameDesc(n, live ? System.currentTimeMillis() / 1000 : p.utc + n / FPS);
        java.io.File record = p.record;
        if (record != null) {
            try (java.io.FileWriter out = new java.io.FileWriter(record, true)) {
                out.write(channel + " " + stream + " " + f.utc + " " + n + "\n");
            } catch (IOException e) {
                LOG.warning("live record " + record + ": " + e);
            }
        }
        try {
            cb.apply(h, channel, stream, f, user);
        } catch (Throwable t) {
            LOG.warning("render callback threw " + t);
        }
    }

    /** The n-th I420 frame of a stream at utc, its planes computed from n. */
    private static RENDER_FRAME_DESC frameDesc(int n, long utc) {
        int w = FRAME_WIDTH, hgt = FRAME_HEIGHT;
        RENDER_FRAME_DESC f = filled(new RENDER_FRAME_DESC());
        f.video = filled(new RENDER_VIDEO_FRAME_DESC.ByReference());
        f.video.tlvData = filled(new BC_TLV_DATA_OUT.ByReference());
        f.type = 1;
        f.pts = n * 1000L / FPS;
        f.utc = utc;
        f.delay = 0;
        f.video.format = 0;
        f.video.width = w;
        f.video.height = hgt;
        f.video.frameRate = FPS;
        Memory[] planes = new Memory[3];
        for (int i = 0; i < 3; i++) {
            int pw = i == 0 ? w : w / 2, ph = i == 0 ? hgt : hgt / 2;
            byte[] b = new byte[pw * ph];
            for (int y = 0; y < ph; y++) {
                for (int x = 0; x < pw; x++) {
                    b[y * pw + x] = (byte) (i == 0 ? x + y + n : i == 1 ? 128 + n : 128 - n);
                }
            }
            planes[i] = new Memory(b.length);
            planes[i].write(0, b, 0, b.length);
            f.video.plane[i].address = planes[i];
            f.video.plane[i].width = pw;
            f.video.plane[i].height = ph;
            f.video.plane[i].stride = pw;
            f.video.plane[i].bufLen = b.length;
        }
        f.write();
        return f;
    }

    /**
     * Starts or stops the phone's record of an open live stream: a file in the folder of BCSDK_SetRecordFolder that
     * takes a line a frame, reported to the record callback as started (3) and stopped (4).
     */
    private int liveRecord(int h, int channel, int stream, boolean start) {
        Session s = sessions.get(h);
        Pump p = pumps.get(key("live", h, channel, stream));
        Object folder = settings.get("BCSDK_SetRecordFolder");
        if (s == null || p == null || !(folder instanceof List)) {
            return E_WRONG_STATE;
        }
        java.io.File file = p.record;
        if (start == (file != null)) {
            return start ? E_REPEAT : E_WRONG_STATE;
        }
        if (start) {
            file = new java.io.File((String) ((List<?>) folder).get(0), device(s).uid + "_" + channel + "_" + System.currentTimeMillis() + ".mp4");
            file.getParentFile().mkdirs();
            try {
                java.nio.file.Files.write(file.toPath(), new byte[0]);
            } catch (IOException e) {
                return E_WRONG_STATE;
            }
            p.record = file;
        } else {
            p.record = null;
        }
        Object callback = settings.get("BCSDK_SetRecordCallback");
        if (callback instanceof List) {
            BC_REC_EVENT_DESC event = new BC_REC_EVENT_DESC();
            event.hDevice = h;
            event.channel = channel;
            event.streamType = stream;
            event.event = start ? BCSDKWrapperLibrary.BCSDK_REC_EVENT_E.BCSDK_REC_EVENT_START : BCSDKWrapperLibrary.BCSDK_REC_EVENT_E.BCSDK_REC_EVENT_STOP;
            str(event.file, file.getPath());
            sdkThread.schedule(() -> ((BCSDKWrapperLibrary.OnRecordStatusCallback) ((List<?>) callback).get(0)).apply(filled(event), (Pointer) ((List<?>) callback).get(1)),
                    5, TimeUnit.MILLISECONDS);
        }
        return E_NONE;
    }

    // ---- recordings ----

    private static long utc(BC_TIME t) {
        return LocalDateTime.of(t.iYear, Math.max(1, t.iMonth), Math.max(1, t.iDay), t.iHour, t.iMinute, t.iSecond).toEpochSecond(ZoneOffset.UTC);
    }

    private static void time(BC_TIME t, LocalDateTime v) {
        t.iYear = v.getYear();
        t.iMonth = v.getMonthValue();
        t.iDay = v.getDayOfMonth();
        t.iHour = v.getHour();
        t.iMinute = v.getMinute();
        t.iSecond = v.getSecond();
    }

    /** The channel's recordings that overlap the asked span, in answers of 40 files (cmd 2113). */
    private int recordFilesSearch(int h, int channel, BC_RECORD_FILE_SEARCH_PARAM param) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        long from = utc(param.start), to = utc(param.end);
        List<LocalDateTime[]> found = new ArrayList<>();
        for (LocalDateTime[] r : d.records.getOrDefault(channel, List.of())) {
            if (r[1].toEpochSecond(ZoneOffset.UTC) >= from && r[0].toEpochSecond(ZoneOffset.UTC) <= to) {
                found.add(r);
            }
        }
        int i = 0;
        do {
            BC_FIND_REC_FILES files = filled(new BC_FIND_REC_FILES());
            files.seq = param.seq;
            files.fileType = param.fileType;
            files.streamType = param.streamType;
            int j = 0;
            for (; j < files.recFile.length && i < found.size(); j++, i++) {
                LocalDateTime[] r = found.get(i);
                BC_FIND_REC_FILE f = files.recFile[j];
                f.iChannel = channel;
                str(f.cFileName, String.format("rec_%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS", r[0]));
                str(f.cIdentity, d.uid + "/" + channel + "/" + r[0]);
                time(f.struStartTime, r[0]);
                time(f.struStopTime, r[1]);
                f.iFileSize = ChronoUnit.SECONDS.between(r[0], r[1]) * d.bitrateKbps * 1000L / 8;
                f.eStreamType = param.streamType;
                f.eFileType = param.fileType;
                List<Long> alarms = d.alarms.getOrDefault(channel, List.of());
                int k = d.records.get(channel).indexOf(r);
                f.recordType = k < alarms.size() ? alarms.get(k) : 1;
            }
            files.fileNum = j;
            post(s, CMD_SEARCH_RECFILES, channel, 0, bytes(files));
        } while (i < found.size());
        return E_NONE;
    }

    /** Per channel, the days of the asked span that have recordings (cmd 2102). */
    private int recordFileDays(int h, BC_RECORD_FILE_DAYS_BY_CHN q) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        q.read();
        long from = utc(q.startTime), to = utc(q.endTime);
        BC_RECORD_FILE_DAYS_BY_CHN r = filled(new BC_RECORD_FILE_DAYS_BY_CHN());
        r.startTime = q.startTime;
        r.endTime = q.endTime;
        r.fileType = q.fileType;
        r.remoteChn = q.remoteChn;
        for (int c = 0; c < d.channels && c < r.items.length; c++) {
            r.items[c].iUsed = 1;
            str(r.items[c].cUID, d.channelUids.getOrDefault(c, d.uid));
            for (LocalDateTime[] rec : d.records.getOrDefault(c, List.of())) {
                for (LocalDateTime day = rec[0].truncatedTo(ChronoUnit.DAYS); !day.isAfter(rec[1]); day = day.plusDays(1)) {
                    long t = day.toEpochSecond(ZoneOffset.UTC);
                    if (t + 86399 >= from && t <= to) {
                        r.items[c].iRecType[day.getDayOfMonth() - 1] = 1;
                    }
                }
            }
        }
        post(s, CMD_GET_RECFILEDATE, -1, 0, bytes(r));
        return E_NONE;
    }

    // ---- home hub and base station: bound cameras, event log, USB backup ----

    /** A hub's event log search: what is left to hand out, oldest or newest first as asked. */
    private final Map<Integer, java.util.Deque<BC_EVENT_LOG_ITEM>> eventSearches = new ConcurrentHashMap<>();
    private int nextEventSearch = 1;
    /** A hub's backup to its USB device: files of the search, started at, running. */
    private static final class Backup {
        int total;
        long startedMillis;
        boolean running;
    }

    private final Map<String, Backup> backups = new ConcurrentHashMap<>();

    /** The device of uid in the device file of the simulated SDK the app loaded. */
    static SimDevice simulated(String uid) {
        return loaded.byUid(uid);
    }

    private SimDevice byUid(String uid) {
        if (uid == null || uid.isEmpty()) {
            return null;
        }
        for (SimDevice d : devices) {
            if (d.uid.equalsIgnoreCase(uid)) {
                return d;
            }
        }
        return null;
    }

    /** For a logged-in device: computes an answer (null: none) and posts it as cmd. */
    // ---------------------------------------------------------------- device photo album

    private static final int CMD_PHOTO_SEARCH_OPEN = 2414, CMD_PHOTO_SEARCH_ONCE = 2415, CMD_PHOTO_SEARCH_CLOSE = 2416;
    private final Map<Integer, java.util.Deque<BC_PAGINATION_PHOTO_ITEM>> photoSearches = new ConcurrentHashMap<>();
    private int nextPhotoSearch = 1;

    /**
     * Opens a search of the channel's photos (one at the start of each recording, with the alarm types that started it),
     * of the types asked (0: all), newest first for sort order 1: between start and end (validParam 3), or from start on
     * in the order asked (validParam 1).
     */
    private int photoSearchOpen(int h, int channel, BC_PAGINATION_SEARCH_OPEN_PARAM p) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null || d.ability("GetSupportPhotoReplay", channel).equals("0")) {
            return d == null ? E_NOT_FOUND : E_UNSUPPORTED;
        }
        boolean desc = p.sortOrder == 1;
        long start = utc(p.time.start);
        long end = (p.time.validParam & 2) != 0 ? utc(p.time.end) : desc ? Long.MIN_VALUE : Long.MAX_VALUE;
        List<BC_PAGINATION_PHOTO_ITEM> found = new ArrayList<>();
        List<LocalDateTime[]> records = d.records.getOrDefault(channel, List.of());
        List<Long> alarms = d.alarms.getOrDefault(channel, List.of());
        for (int i = 0; i < records.size(); i++) {
            LocalDateTime[] r = records.get(i);
            long at = r[0].toEpochSecond(ZoneOffset.UTC);
            long alarm = i < alarms.size() ? alarms.get(i) : 1;
            long asked = p.alarmType.alarmInTypes;
            if (at >= Math.min(start, end) && at <= Math.max(start, end) && (asked == 0 || (alarm & asked) != 0)) {
                BC_PAGINATION_PHOTO_ITEM photo = filled(new BC_PAGINATION_PHOTO_ITEM());
                time(photo.time, r[0]);
                photo.alarmInTypes = alarm;
                String name = String.format("Snap_%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS", r[0]);
                str(photo.original.identify, name + ".jpg");
                photo.original.fileSize = 200 * 1024;
                str(photo.thumbnail.identify, name + "_thumb.jpg");
                photo.thumbnail.fileSize = 8 * 1024;
                found.add(photo);
            }
        }
        found.sort(java.util.Comparator.comparingLong(photo -> desc ? -utc(photo.time) : utc(photo.time)));
        BC_PAGINATION_SEARCH_OPEN_RESULT r = filled(new BC_PAGINATION_SEARCH_OPEN_RESULT());
        synchronized (photoSearches) {
            r.searchHandle = nextPhotoSearch++;
        }
        photoSearches.put(r.searchHandle, new java.util.ArrayDeque<>(found));
        r.channel = channel;
        r.maxSearchNumber = new BC_PAGINATION_PHOTO_LIST().item.length;
        return channelAnswer(h, channel, CMD_PHOTO_SEARCH_OPEN, r);
    }

    /** The next page of an open photo search, at most searchNumber photos; finish once none are left. */
    private int photoSearchOnce(int h, int channel, BC_PAGINATION_SEARCH_ONCE_PARAM p) {
        java.util.Deque<BC_PAGINATION_PHOTO_ITEM> left = photoSearches.get(p.searchHandle);
        if (left == null) {
            return E_NOT_FOUND;
        }
        BC_PAGINATION_PHOTO_LIST list = filled(new BC_PAGINATION_PHOTO_LIST());
        list.channel = channel;
        list.handle = p.searchHandle;
        while (list.num < list.item.length && list.num < Math.max(1, p.searchNumber) && !left.isEmpty()) {
            list.item[list.num++] = left.poll();
        }
        list.finish = left.isEmpty() ? 1 : 0;
        return channelAnswer(h, channel, CMD_PHOTO_SEARCH_ONCE, list);
    }

    // ---- time-lapse ----

    private static final int CMD_TIMELAPSE_TASK_SEARCH = 2264, CMD_TIMELAPSE_DATE_SEARCH = 2265, CMD_TIMELAPSE_JPG_SEARCH_OPEN = 2267,
        CMD_TIMELAPSE_JPG_SEARCH_ONCE = 2268, CMD_TIMELAPSE_JPG_SEARCH_CLOSE = 2269, CMD_TIMELAPSE_DOWNLOAD = 2270,
        CMD_TIMELAPSE_MP4_SEARCH = 2266, CMD_TIMELAPSE_MP4_COVER = 2273, CMD_TIMELAPSE_TASK_DELETE = 2274;

    /** An open time-lapse picture search: its channel, the pictures found (UTC seconds) and the answer it fills. */
    private static final class TimelapseSearch {
        int channel;
        List<Long> pictures;
        BC_TIMELAPSE_FILE_LIST list;
    }

    private final Map<Integer, TimelapseSearch> timelapseSearches = new java.util.concurrent.ConcurrentHashMap<>();
    private int nextTimelapseSearch = 1;

    /** A time-lapse task on the card: its description, its start and end (UTC seconds) and the seconds between its pictures. */
    private static final class TimelapseOnCard {
        final BC_TIMELAPSE_TASK_DES des = new BC_TIMELAPSE_TASK_DES();
        long start, end, interval;
    }

    /**
     * A time-lapse config the app set (2263): its task stays on the card (kept by its id), from its start to its end;
     * one ended (turned off) ends now. The device's clock is the phone's wall time, in which the app writes the times.
     */
    private static void timelapseSet(SimDevice d, int channel, BC_TIMELAPSE_CFG_LIST list) {
        BC_TIMELAPSE_CFG cfg = list.items[0];
        String key = d.storeChannel(channel) + "/TimelapseTask#" + str(cfg.taskDes.cIdentify);
        if (str(cfg.taskDes.cIdentify).isEmpty() || cfg.iEnable == 0 && !d.store.containsKey(key)) {
            return;
        }
        if (cfg.iEnable == 0) {
            cfg.iNeverEnd = 0;
            time(cfg.endTime, LocalDateTime.now());
        }
        d.store.put(key, new Object[] {BC_TIMELAPSE_CFG.class.getName(), bytes(cfg)});
    }

    /** The channel's time-lapse tasks: the picture tasks of the device file (named by their start), then those the app set. */
    private static List<TimelapseOnCard> timelapses(SimDevice d, int channel) {
        List<TimelapseOnCard> l = new ArrayList<>();
        for (long[] t : d.timelapses.getOrDefault(channel, List.of())) {
            TimelapseOnCard task = new TimelapseOnCard();
            str(task.des.cIdentify, String.valueOf(t[0]));
            str(task.des.cProperties, t[0] + "_" + t[0] + "_Customize");
            task.start = t[0];
            task.end = t[1];
            task.interval = t[2];
            l.add(task);
        }
        synchronized (d.store) {
            for (Map.Entry<String, Object[]> e : new java.util.TreeMap<>(d.store).entrySet()) {
                if (e.getKey().startsWith(d.storeChannel(channel) + "/TimelapseTask#")) {
                    BC_TIMELAPSE_CFG cfg = new BC_TIMELAPSE_CFG();
                    byte[] b = (byte[]) e.getValue()[1];
                    cfg.getPointer().write(0, b, 0, b.length);
                    cfg.read();
                    TimelapseOnCard task = new TimelapseOnCard();
                    task.des.eTaskType = cfg.taskDes.eTaskType;
                    System.arraycopy(cfg.taskDes.cIdentify, 0, task.des.cIdentify, 0, task.des.cIdentify.length);
                    System.arraycopy(cfg.taskDes.cProperties, 0, task.des.cProperties, 0, task.des.cProperties.length);
                    task.start = utc(cfg.startTime);
                    long now = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC);
                    task.end = cfg.iNeverEnd != 0 ? now : Math.min(utc(cfg.endTime), now);
                    task.interval = cfg.iInterval;
                    l.add(task);
                }
            }
        }
        return l;
    }

    /** The channel's time-lapse task whose id is the one given, else null. */
    private static TimelapseOnCard timelapseTask(SimDevice d, int channel, String id) {
        for (TimelapseOnCard t : timelapses(d, channel)) {
            if (str(t.des.cIdentify).equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** The pictures a task took between from and to (UTC seconds): one each interval from its start to its end. */
    private static List<Long> timelapsePictures(TimelapseOnCard task, long from, long to) {
        List<Long> l = new ArrayList<>();
        for (long at = task.start; at <= task.end; at += Math.max(1, task.interval)) {
            if (at >= from && at <= to) {
                l.add(at);
            }
        }
        return l;
    }

    /** cmd 2264: the channel's time-lapse tasks, each described by its type, id and "type_start_template" properties. */
    private int timelapseTasks(int h, int channel) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null || d.ability("GetSupportTimelapse", channel).equals("0")) {
            return d == null ? E_NOT_FOUND : E_UNSUPPORTED;
        }
        BC_TIMELAPSE_TASKS_LIST list = filled(new BC_TIMELAPSE_TASKS_LIST());
        list.iChannel = channel;
        str(list.cUID, d.uid);
        for (TimelapseOnCard t : timelapses(d, channel)) {
            if (list.iSize < list.tasks.length) {
                BC_TIMELAPSE_TASK_DES task = list.tasks[list.iSize++];
                task.eTaskType = t.des.eTaskType;
                System.arraycopy(t.des.cIdentify, 0, task.cIdentify, 0, task.cIdentify.length);
                System.arraycopy(t.des.cProperties, 0, task.cProperties, 0, task.cProperties.length);
            }
        }
        return channelAnswer(h, channel, CMD_TIMELAPSE_TASK_SEARCH, list);
    }

    /** cmd 2266: a video task's merged video of the pictures it took, at 15 a second (none before its first picture). */
    private int timelapseVideos(int h, int channel, String id, int seq) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        TimelapseOnCard task = timelapseTask(d, channel, id);
        if (task == null) {
            return E_NOT_FOUND;
        }
        int pictures = timelapsePictures(task, Long.MIN_VALUE, Long.MAX_VALUE).size();
        BC_TIMELAPSE_FILE_LIST list = filled(new BC_TIMELAPSE_FILE_LIST());
        list.seq = seq;
        list.iChannel = channel;
        str(list.cUID, d.uid);
        str(list.taskId, id);
        list.fileType = 1;
        if (pictures > 0) {
            BC_TIMELAPSE_FILE_PAIR pair = list.files[list.iSize++];
            str(pair.original.cIdentity, id + ".mp4");
            str(pair.original.cFilename, id + ".mp4");
            pair.original.width = FRAME_WIDTH;
            pair.original.high = FRAME_HEIGHT;
            pair.original.frameRate = 15;
            pair.original.duration = Math.max(1, pictures / 15);
            pair.original.filesize = pictures * 100 * 1024L;
        }
        list.iTotalSize = list.iSize;
        list.iFinished = 1;
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        post(s, CMD_TIMELAPSE_MP4_SEARCH, channel, seq, 0, bytes(list));
        return E_NONE;
    }

    /** cmd 2274: a task deleted from the card with its pictures, on whichever channel it is. */
    private int timelapseDelete(int h, BC_TIMELAPSE_TASK_DELETE_PARAM p) {
        Session s = loggedIn(h);
        if (s == null) {
            return sessions.containsKey(h) ? E_WRONG_STATE : E_NOT_FOUND;
        }
        SimDevice d = device(s);
        String id = str(p.task.cIdentify);
        boolean found = false;
        synchronized (d.store) {
            for (int channel = 0; channel < Math.max(1, d.channels); channel++) {
                found |= d.store.remove(d.storeChannel(channel) + "/TimelapseTask#" + id) != null
                    | d.timelapses.getOrDefault(channel, new ArrayList<>()).removeIf(t -> String.valueOf(t[0]).equals(id));
            }
        }
        diagnose(d, "time-lapse task " + id + (found ? " deleted" : " not found"));
        post(s, CMD_TIMELAPSE_TASK_DELETE, -1, found ? 0 : E_NOT_FOUND, found ? bytes(p) : null);
        return E_NONE;
    }

    /** cmd 2273: a merged video's cover, its first frame handed to the asker. */
    private int timelapseVideoCover(int h, BC_GET_TIMELAPSE_COVER_CFG cfg) {
        Session s = loggedIn(h);
        if (s == null) {
            return sessions.containsKey(h) ? E_WRONG_STATE : E_NOT_FOUND;
        }
        sdkThread.schedule(() -> {
            try {
                cfg.frameCallback.apply(h, 0, 0, frameDesc(0, 0), cfg.userData);
            } catch (Throwable t) {
                LOG.warning("time-lapse cover callback threw " + t);
            }
            deliver(s, CMD_TIMELAPSE_MP4_COVER, -1, -1, 0, null);
        }, 5, TimeUnit.MILLISECONDS);
        return E_NONE;
    }

    /** cmd 2265: the days (a year's 12 x 31 flags) on which the task took a picture. */
    private int timelapseDates(int h, int channel, BC_TIMELAPSE_TASK_DES des) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        String id = str(des.cIdentify);
        TimelapseOnCard task = timelapseTask(d, channel, id);
        if (task == null) {
            return E_NOT_FOUND;
        }
        BC_TIMELAPSE_DATES_LIST list = filled(new BC_TIMELAPSE_DATES_LIST());
        list.iChannel = channel;
        str(list.cUID, d.uid);
        str(list.cIdentify, id);
        for (long at : timelapsePictures(task, Long.MIN_VALUE, Long.MAX_VALUE)) {
            LocalDateTime day = LocalDateTime.ofEpochSecond(at, 0, ZoneOffset.UTC);
            int i = 0;
            while (i < list.iSize && list.items[i].iYear != day.getYear()) {
                i++;
            }
            if (i == list.items.length) {
                continue;
            }
            if (i == list.iSize) {
                list.items[list.iSize++].iYear = day.getYear();
            }
            list.items[i].dates[(day.getMonthValue() - 1) * 31 + day.getDayOfMonth() - 1] = 1;
        }
        return channelAnswer(h, channel, CMD_TIMELAPSE_DATE_SEARCH, list);
    }

    /** cmd 2267: opens a search of the task's pictures between start and end; the answer gives its handle and how many it found. */
    private int timelapseSearchOpen(int h, int channel, String id, BC_TIME start, BC_TIME end, int seq) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        TimelapseOnCard task = timelapseTask(d, channel, id);
        if (task == null) {
            return E_NOT_FOUND;
        }
        TimelapseSearch search = new TimelapseSearch();
        search.channel = channel;
        search.pictures = timelapsePictures(task, utc(start), utc(end));
        search.list = filled(new BC_TIMELAPSE_FILE_LIST());
        search.list.seq = seq;
        search.list.iChannel = channel;
        str(search.list.cUID, d.uid);
        str(search.list.taskId, id);
        search.list.iTotalSize = search.pictures.size();
        synchronized (timelapseSearches) {
            search.list.iSearchHandle = nextTimelapseSearch++;
        }
        timelapseSearches.put(search.list.iSearchHandle, search);
        return channelAnswer(h, channel, CMD_TIMELAPSE_JPG_SEARCH_OPEN, search.list);
    }

    /** cmd 2268: the open search's pictures from fromIndex on, as many as an answer holds; finished at the last one. */
    private int timelapseSearchOnce(int searchHandle, int h, int fromIndex) {
        TimelapseSearch search = timelapseSearches.get(searchHandle);
        if (search == null) {
            return E_NOT_FOUND;
        }
        BC_TIMELAPSE_FILE_LIST list = search.list;
        list.iFromIndex = fromIndex;
        list.iSize = 0;
        for (int i = fromIndex; i < search.pictures.size() && list.iSize < list.files.length; i++) {
            BC_TIMELAPSE_FILE_PAIR pair = list.files[list.iSize++];
            String name = String.format("%s/%2$tY%2$tm%2$td%2$tH%2$tM%2$tS.jpg", str(list.taskId),
                LocalDateTime.ofEpochSecond(search.pictures.get(i), 0, ZoneOffset.UTC));
            str(pair.original.cIdentity, name);
            str(pair.original.cFilename, name);
            pair.original.filesize = 200 * 1024;
        }
        list.iFinished = fromIndex + list.iSize >= search.pictures.size() ? 1 : 0;
        return channelAnswer(h, search.channel, CMD_TIMELAPSE_JPG_SEARCH_ONCE, list);
    }

    /** cmd 2270: a picture of the card written to the file given, as a plain grey JPEG. */
    private int timelapseDownload(int h, BC_TIMELAPSE_FILE_INFO file, String path) {
        Session s = loggedIn(h);
        if (s == null) {
            return sessions.containsKey(h) ? E_WRONG_STATE : E_NOT_FOUND;
        }
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(64, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(java.awt.Color.GRAY);
        g.fillRect(0, 0, 64, 36);
        g.dispose();
        try {
            new java.io.File(path).getAbsoluteFile().getParentFile().mkdirs();
            javax.imageio.ImageIO.write(picture, "jpg", new java.io.File(path));
        } catch (IOException e) {
            return E_WRONG_STATE;
        }
        diagnose(device(s), "time-lapse picture " + str(file.cIdentity) + " downloaded");
        post(s, CMD_TIMELAPSE_DOWNLOAD, -1, 0, null);
        return E_NONE;
    }

    /** Answers a logged-in device's channel command on its callback. */
    private int channelAnswer(int h, int channel, int cmd, Structure answer) {
        Session s = sessions.get(h);
        if (s == null || device(s) == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        post(s, cmd, channel, 0, answer == null ? null : bytes(answer));
        return E_NONE;
    }

    private int hubAnswer(int h, int cmd, java.util.function.Function<SimDevice, Structure> answer) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        Structure st;
        synchronized (d.store) {
            st = answer.apply(d);
        }
        post(s, cmd, -1, 0, st == null ? null : bytes(st));
        return E_NONE;
    }

    /** op 0 binds the camera of the given uid (or address) with its own login to a free channel, op 1 frees the channel. */
    private int manageDevice(int h, BC_DEV_MANAGE_INFO info) {
        Session s = sessions.get(h);
        SimDevice hub = s == null ? null : device(s);
        if (hub == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        BC_MANAGE_CHN_INFO chn = info.infos;
        BC_MANAGE_ADD_DEV_RESULT result = filled(new BC_MANAGE_ADD_DEV_RESULT());
        int rsp = 0;
        synchronized (hub.store) {
            if (info.op == 1) {
                hub.channelUids.remove(chn.chn);
            } else {
                String uid = str(chn.uid), ip = str(chn.ip);
                SimDevice cam = null;
                for (SimDevice d : devices) {
                    if (d != hub && (!uid.isEmpty() ? d.uid.equalsIgnoreCase(uid) : d.ip.equals(ip))) {
                        cam = d;
                    }
                }
                int free = -1;
                for (int c = hub.channels - 1; c >= 0; c--) {
                    if (!hub.channelUids.containsKey(c) && (free == -1 || c == chn.chn)) {
                        free = c;
                    }
                }
                String password = cam == null ? null : cam.users.get(str(chn.userName));
                if (cam == null || !cam.online) {
                    rsp = RSP_BIND_CONNECT_FAILED;
                } else if (password == null || !password.equals(str(chn.password))) {
                    cam.failedLogins++;
                    result.loginErrInfo.iRemainTimes = Math.max(0, MAX_LOGIN_TRIES - cam.failedLogins);
                    rsp = RSP_BIND_PASSWORD;
                } else if (free == -1 || hub.channelUids.size() >= Long.parseLong(hub.ability("GetMaxDeviceNumber", -1))) {
                    rsp = RSP_BIND_LIMIT;
                } else {
                    cam.failedLogins = 0;
                    hub.channelUids.put(free, cam.uid);
                    result.chnInfo[0].iChannel = free;
                    result.chnInfo[0].iChnNum = 1;
                }
            }
        }
        post(s, CMD_MANAGE_DEVICE, -1, rsp, bytes(result));
        if (rsp == 0) {
            BC_CHANNEL_CONTENT_INFO_TABLE table = channelTable(hub);
            if (info.op == 0) {
                // the channel's new camera brings its own abilities and name: the table marks the channel changed
                table.devList.item[result.chnInfo[0].iChannel].iAbilityChanged = 1;
            }
            post(s, CMD_CAMERA_STATE, -1, 0, bytes(table));
        }
        return E_NONE;
    }

    /** The devices of the asked kind (dev_type 0 cameras, 1 IoT) that the hub finds on its network, itself left out. */
    private BC_SCAN_DEV_LIST scanList(SimDevice hub, BC_SCAN_DEV_LIST p) {
        BC_SCAN_DEV_LIST r = filled(new BC_SCAN_DEV_LIST());
        r.net_type = p.net_type;
        r.if_type = p.if_type;
        r.dev_type = p.dev_type;
        for (SimDevice d : devices) {
            boolean camera = d.type == 2 || d.type == 4 || d.type == 10;
            if (d == hub || !d.online || !d.lan || d.uid.isEmpty() || (p.dev_type == 1 ? d.type != 9 : !camera)
                    || r.size >= r.item.length) {
                continue;
            }
            BC_SCAN_DEV_ITEM item = r.item[r.size++];
            str(item.uid, d.uid);
            str(item.ip, d.ip);
            str(item.devName, d.name);
            item.port = d.port;
        }
        return r;
    }

    /** The base station's channels: the bound camera of each, and how many are free. */
    private BC_NAS_BIND_STATUS_INFO nasBindInfo(SimDevice d) {
        BC_NAS_BIND_STATUS_INFO r = filled(new BC_NAS_BIND_STATUS_INFO());
        r.iSize = Math.min(d.channels, r.infoList.length);
        r.iRemainNum = r.iSize - d.channelUids.size();
        for (int c = 0; c < r.iSize; c++) {
            SimDevice cam = byUid(d.channelUids.get(c));
            if (d.channelUids.containsKey(c)) {
                str(r.infoList[c].cUID, d.channelUids.get(c));
                str(r.infoList[c].cDevName, cam != null ? cam.name : d.name + " " + (c + 1));
                r.infoList[c].iBindStatus = 1;
            }
        }
        return r;
    }

    /** Binds (with the camera's own login) or unbinds a camera of the base station. */
    private int nasBind(int h, BC_NAS_BIND bind, boolean add) {
        Session s = sessions.get(h);
        SimDevice base = s == null ? null : device(s);
        if (base == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        String uid = str(bind.cUID);
        int rsp = 0;
        synchronized (base.store) {
            if (!add) {
                base.channelUids.values().removeIf(uid::equalsIgnoreCase);
            } else {
                SimDevice cam = byUid(uid);
                String password = cam == null ? null : cam.users.get(str(bind.cUserName));
                int free = 0;
                while (base.channelUids.containsKey(free)) {
                    free++;
                }
                if (cam == null || !cam.online) {
                    rsp = RSP_CONNECT_FAILED;
                } else if (password == null || !password.equals(str(bind.cPassword))) {
                    rsp = RSP_AUTH_FAILED;
                } else if (free >= base.channels) {
                    rsp = RSP_BIND_LIMIT;
                } else {
                    base.channelUids.put(free, cam.uid);
                }
            }
        }
        post(s, add ? CMD_NAS_BIND : CMD_NAS_UNBIND, -1, rsp, null);
        return E_NONE;
    }

    /** The cameras whose recordings the hub keeps: its bound channels. */
    private BC_RECORD_DEVICE_LIST recordDeviceList(SimDevice d) {
        BC_RECORD_DEVICE_LIST r = filled(new BC_RECORD_DEVICE_LIST());
        for (int c = 0; c < d.channels && r.iSize < r.device_list.length; c++) {
            if (d.hasCamera(c)) {
                SimDevice cam = byUid(d.channelUids.get(c));
                str(r.device_list[r.iSize].cUID, d.channelUids.getOrDefault(c, d.uid));
                str(r.device_list[r.iSize].cDevName, cam != null ? cam.name : d.name + " " + (c + 1));
                r.iSize++;
            }
        }
        return r;
    }

    /** The recordings of the device's camera channels as event log items, filtered by the search. */
    private List<BC_EVENT_LOG_ITEM> events(SimDevice d, Set<String> uids, long from, long to, long alarmTypes) {
        List<BC_EVENT_LOG_ITEM> out = new ArrayList<>();
        for (int c = 0; c < d.channels; c++) {
            String uid = d.channelUids.getOrDefault(c, d.uid);
            if (!d.hasCamera(c) || !uids.isEmpty() && !uids.contains(uid)) {
                continue;
            }
            List<LocalDateTime[]> records = d.records.getOrDefault(c, List.of());
            List<Long> alarms = d.alarms.getOrDefault(c, List.of());
            for (int i = 0; i < records.size(); i++) {
                LocalDateTime[] r = records.get(i);
                long alarm = i < alarms.size() ? alarms.get(i) : 1;
                if ((alarm & alarmTypes) == 0 || r[1].toEpochSecond(ZoneOffset.UTC) < from || r[0].toEpochSecond(ZoneOffset.UTC) > to) {
                    continue;
                }
                BC_EVENT_LOG_ITEM e = filled(new BC_EVENT_LOG_ITEM());
                str(e.cUID, uid);
                e.iChannel = c;
                str(e.cFileName, String.format("rec_%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS", r[0]));
                e.bHasRecFile = 1;
                e.iAlarmType = alarm;
                time(e.start, r[0]);
                time(e.end, r[1]);
                out.add(e);
            }
        }
        out.sort(java.util.Comparator.comparingLong(e -> utc(e.start)));
        return out;
    }

    /** The events of the asked span counted by kind (motion, people, vehicle, animal, visitor), by day from its first, and by camera. */
    private com.android.bc.jna.BC_EVENT_LOG_BRIEF_RESULT eventLogBrief(SimDevice d, com.android.bc.jna.BC_EVENT_LOG_BRIEF_PARAM p) {
        long from = utc(p.startTime), to = utc(p.endTime);
        com.android.bc.jna.BC_EVENT_LOG_BRIEF_RESULT r = filled(new com.android.bc.jna.BC_EVENT_LOG_BRIEF_RESULT());
        r.dailyEventCount.iCount = (int) Math.min(r.dailyEventCount.EventCount.length, (to - from) / 86400 + 1);
        Map<String, Integer> cameras = new java.util.LinkedHashMap<>();
        for (BC_EVENT_LOG_ITEM e : events(d, Set.of(), from, to, -1L)) {
            long alarm = e.iAlarmType;
            r.iMdCount += (alarm & 1L) != 0 ? 1 : 0;
            r.iPeopleCount += (alarm & 0x20000L) != 0 ? 1 : 0;
            r.iVehicleCount += (alarm & 0x80000L) != 0 ? 1 : 0;
            r.iPetCount += (alarm & 0x100000L) != 0 ? 1 : 0;
            r.iVisitorCount += (alarm & 0x400000L) != 0 ? 1 : 0;
            r.dailyEventCount.EventCount[(int) Math.min(r.dailyEventCount.iCount - 1, (utc(e.start) - from) / 86400)]++;
            cameras.merge(str(e.cUID), 1, Integer::sum);
        }
        int i = 0;
        for (Map.Entry<String, Integer> camera : cameras.entrySet()) {
            str(r.deviceStatistics[i].cUID, camera.getKey());
            r.deviceStatistics[i++].iEventCount = camera.getValue();
        }
        return r;
    }

    private int eventLogOpen(int h, BC_EVENT_LOG_SEARCH_OPEN_PARAM p) {
        return hubAnswer(h, CMD_EVENT_LOG_SEARCH_OPEN, d -> {
            Set<String> uids = new HashSet<>();
            for (BC_QUERY_DEVICE_INFO q : p.devices) {
                if (q != null && !str(q.cUID).isEmpty()) {
                    uids.add(str(q.cUID));
                }
            }
            // a newest-first search runs back from its start; without an end (none given, or a zero time) it is open on that side
            long start = utc(p.startTime);
            long end = p.endTime != null && p.endTime.iYear != 0 ? utc(p.endTime) : p.bDesc != 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
            List<BC_EVENT_LOG_ITEM> found = events(d, uids, Math.min(start, end), Math.max(start, end), p.iAlarmType);
            if (p.bDesc != 0) {
                java.util.Collections.reverse(found);
            }
            BC_EVENT_LOG_SEARCH_OPEN_RESULT r = filled(new BC_EVENT_LOG_SEARCH_OPEN_RESULT());
            synchronized (eventSearches) {
                r.iHandle = nextEventSearch++;
            }
            eventSearches.put(r.iHandle, new java.util.ArrayDeque<>(found));
            r.iMaxEventCount = new BC_EVENT_LOG_LIST().items.length;
            return r;
        });
    }

    private int eventLogOnce(int h, BC_EVENT_LOG_SEARCH_ONCE_PARAM p) {
        java.util.Deque<BC_EVENT_LOG_ITEM> left = eventSearches.get(p.iHandle);
        if (left == null) {
            return E_NOT_FOUND;
        }
        return hubAnswer(h, CMD_EVENT_LOG_SEARCH_ONCE, d -> {
            BC_EVENT_LOG_SEARCH_ONCE_RESULT r = filled(new BC_EVENT_LOG_SEARCH_ONCE_RESULT());
            r.iHandle = p.iHandle;
            BC_EVENT_LOG_ITEM[] items = r.eventLogs.items;
            int n = 0;
            while (n < items.length && n < Math.max(1, p.iMaxEventCount) && !left.isEmpty()) {
                items[n++] = left.poll();
            }
            r.eventLogs.iEventLogCount = n;
            r.bFinished = (byte) (left.isEmpty() ? 1 : 0);
            return r;
        });
    }

    /**
     * The cover of a recording (event log, playback files): the asked frames (seconds into the span) of the channel's
     * recording over the asked span, each to the frame callback, then the device's result (cmd 2241), which fails with none.
     */
    private int covers(int h, BC_GET_FILE_COVERS_CFG cfg) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        int channel = cfg.info.iChannel;
        long from = utc(cfg.info.startTime), to = utc(cfg.info.endTime);
        boolean recorded = d.hasCamera(channel) && d.records.getOrDefault(channel, List.of()).stream()
            .anyMatch(r -> r[0].toEpochSecond(ZoneOffset.UTC) <= to && r[1].toEpochSecond(ZoneOffset.UTC) >= from);
        sdkThread.schedule(() -> {
            for (int i = 0; recorded && i < Math.min(cfg.info.frameCount, cfg.info.frames.length); i++) {
                try {
                    cfg.frameCallback.apply(h, channel, 0, frameDesc(i, from + cfg.info.frames[i]), cfg.userData);
                } catch (Throwable t) {
                    LOG.warning("cover callback threw " + t);
                }
            }
            deliver(s, CMD_COVER_PREVIEW, -1, -1, recorded ? 0 : E_NOT_FOUND, null);
        }, 5, TimeUnit.MILLISECONDS);
        return E_NONE;
    }

    /** Files and bytes of the recordings of the asked cameras in the asked span. */
    private BC_BACKUP_SEARCH_RESULT backupSearch(SimDevice d, BC_BACKUP_SEARCH_PARAM p) {
        Set<String> uids = new HashSet<>();
        for (BC_BACKUP_DEVICE b : p.device) {
            if (b != null && !str(b.cUID).isEmpty()) {
                uids.add(str(b.cUID));
            }
        }
        BC_BACKUP_SEARCH_RESULT r = filled(new BC_BACKUP_SEARCH_RESULT());
        for (BC_EVENT_LOG_ITEM e : events(d, uids, utc(p.startTime), utc(p.endTime), -1L)) {
            r.fileCount++;
            r.dataSize += (utc(e.end) - utc(e.start)) * d.bitrateKbps * 1000L / 8;
        }
        return r;
    }

    /** The hub's USB device as the device file and the formats left it. */
    private BC_USB_DEVICE_INFO usb(SimDevice d) {
        Object[] stored = d.store.get("-1/UsbDeviceInfo");
        BC_USB_DEVICE_INFO u = new BC_USB_DEVICE_INFO();
        if (stored != null && stored[0].equals(BC_USB_DEVICE_INFO.class.getName())) {
            byte[] b = (byte[]) stored[1];
            u.getPointer().write(0, b, 0, b.length);
            u.read();
            return u;
        }
        return (BC_USB_DEVICE_INFO) defaults(d, "UsbDeviceInfo", BC_USB_DEVICE_INFO.class);
    }

    /** Starts copying the asked recordings to a mounted USB partition (one file a second). */
    private int startBackup(int h, BC_BACKUP_START_INFO info) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        BC_USB_DEVICE_INFO u = usb(d);
        boolean mounted = false;
        for (int i = 0; i < u.iCount && i < u.parts.length; i++) {
            mounted |= u.parts[i].iPartId == info.ipartId && u.parts[i].bMounted != 0;
        }
        int rsp = E_NOT_FOUND;
        if (mounted) {
            BC_BACKUP_SEARCH_PARAM p = new BC_BACKUP_SEARCH_PARAM();
            p.device = info.device;
            p.startTime = info.startTime;
            p.endTime = info.endTime;
            Backup b = new Backup();
            b.total = backupSearch(d, p).fileCount;
            b.startedMillis = System.currentTimeMillis();
            b.running = true;
            backups.put(d.key, b);
            rsp = 0;
        }
        post(s, CMD_START_BACKUP, -1, rsp, null);
        return E_NONE;
    }

    private BC_BACKUP_STATE backupState(SimDevice d) {
        BC_BACKUP_STATE r = filled(new BC_BACKUP_STATE());
        Backup b = backups.get(d.key);
        if (b != null) {
            r.iTotalFiles = b.total;
            r.iFinishedFiles = (int) Math.min(b.total, (System.currentTimeMillis() - b.startedMillis) / 1000);
            r.iBackedSuccFiles = r.iFinishedFiles;
            r.bRunning = (byte) (b.running && r.iFinishedFiles < b.total ? 1 : 0);
        }
        return r;
    }

    /** The hub's recording key, as the last encryption set gave it. */
    private final Map<String, String> recKeys = new ConcurrentHashMap<>();

    /** Recording encryption: the set's switch, and a key once one is given, answer the get (BC_GET_REC_ENC_RESULT). */
    private int setRecEnc(int h, BC_SET_REC_ENC_PARAM p) {
        return hubAnswer(h, CMD_SET_REC_ENC, d -> {
            String key = str(p.key);
            if (!key.isEmpty()) {
                recKeys.put(d.key, key);
            }
            BC_GET_REC_ENC_RESULT r = filled(new BC_GET_REC_ENC_RESULT());
            r.enable = p.enable;
            r.pwdValid = recKeys.containsKey(d.key) ? 1 : 0;
            d.store.put("-1/RecEncCfg", new Object[] {BC_GET_REC_ENC_RESULT.class.getName(), bytes(r)});
            return null;
        });
    }

    /** Formatting a partition of the hub's USB device empties it. */
    private int formatUsb(int h, int partId) {
        return hubAnswer(h, CMD_FORMAT_USB_DEVICE, d -> {
            BC_USB_DEVICE_INFO u = usb(d);
            for (int i = 0; i < u.iCount && i < u.parts.length; i++) {
                if (u.parts[i].iPartId == partId) {
                    u.parts[i].usedSize = 0;
                    u.parts[i].bFormat = 1;
                }
            }
            d.store.put("-1/UsbDeviceInfo", new Object[] {BC_USB_DEVICE_INFO.class.getName(), bytes(u)});
            return null;
        });
    }

    // ---- camera - IoT linkage ----

    private static final int CMD_IOT_BIND = 2324, CMD_GET_IOT_BIND_INFO = 2326, CMD_GET_IOT_ACTION = 2327, CMD_SET_IOT_ACTION = 2328;

    /** The devices bound to each device (camera to IoT device and back), by the device's key and the other's uid. */
    private final Map<String, Map<String, SimDevice>> iotBinds = new ConcurrentHashMap<>();
    /** The actions that each camera's alarms set off, in the order they were added. */
    private final Map<String, List<BC_IOT_ACTION>> iotActions = new ConcurrentHashMap<>();

    /** A camera binds an IoT device with that device's own login; each then lists the other. */
    private int iotBind(int h, BC_IOT_BIND bind) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        SimDevice iot = byUid(str(bind.cUID));
        String password = iot == null ? null : iot.users.get(str(bind.cUserName));
        int rsp = iot == null || !iot.online ? RSP_CONNECT_FAILED : password == null || !password.equals(str(bind.cPassword)) ? RSP_AUTH_FAILED : 0;
        if (rsp == 0) {
            iotBinds.computeIfAbsent(d.key, k -> new ConcurrentHashMap<>()).put(iot.uid, iot);
            iotBinds.computeIfAbsent(iot.key, k -> new ConcurrentHashMap<>()).put(d.uid, d);
            diagnose(d, iot.name + " bound");
        }
        post(s, CMD_IOT_BIND, -1, rsp, bytes(bind));
        return E_NONE;
    }

    private BC_IOT_BIND_INFO_LIST iotBindInfo(SimDevice d) {
        BC_IOT_BIND_INFO_LIST r = filled(new BC_IOT_BIND_INFO_LIST());
        for (SimDevice other : iotBinds.getOrDefault(d.key, Map.of()).values()) {
            if (r.iSize < r.item.length) {
                str(r.item[r.iSize].cUID, other.uid);
                str(r.item[r.iSize].cDevName, other.name);
                r.item[r.iSize].eDevType = other.type;
                r.iSize++;
            }
        }
        return r;
    }

    private BC_IOT_ACTION_LIST iotActionList(SimDevice d) {
        BC_IOT_ACTION_LIST r = filled(new BC_IOT_ACTION_LIST());
        List<BC_IOT_ACTION> actions = iotActions.getOrDefault(d.key, List.of());
        synchronized (actions) {
            for (BC_IOT_ACTION action : actions) {
                if (r.iSize < r.item.length) {
                    byte[] b = bytes(action);
                    r.item[r.iSize].getPointer().write(0, b, 0, b.length);
                    r.item[r.iSize].read();
                    r.iSize++;
                }
            }
        }
        return r;
    }

    /** iSetState 1 adds the action (the camera numbers it), 2 deletes and 3 replaces the action of its number. */
    private int setIotAction(int h, BC_IOT_ACTION action) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        BC_IOT_ACTION copy = new BC_IOT_ACTION();
        byte[] b = bytes(action);
        copy.getPointer().write(0, b, 0, b.length);
        copy.read();
        List<BC_IOT_ACTION> actions = iotActions.computeIfAbsent(d.key, k -> new ArrayList<>());
        int rsp = 0;
        synchronized (actions) {
            if (copy.iSetState == 1) {
                copy.identify = actions.stream().mapToInt(x -> x.identify).max().orElse(0) + 1;
                copy.iSetState = 0;
                actions.add(copy);
            } else if (actions.removeIf(x -> x.identify == copy.identify)) {
                if (copy.iSetState == 3) {
                    copy.iSetState = 0;
                    actions.add(copy);
                }
            } else {
                rsp = E_NOT_FOUND;
            }
        }
        diagnose(d, "IoT action " + copy.identify + " set (" + action.iSetState + ")");
        post(s, CMD_SET_IOT_ACTION, -1, rsp, bytes(copy));
        return E_NONE;
    }

    // ---- players: download, PTZ, presets, cruises, talk ----

    private static final int CMD_DOWNLOAD_STOP = 2097, CMD_DOWNLOAD_CUT = 2145, CMD_DOWNLOAD_CUT_STOP = 2146, CMD_DOWNLOAD_PROGRESS = 2148;
    private static final int CMD_GET_PRESET = 2126, CMD_SET_PRESET = 2127, CMD_GET_CRUISE = 2128, CMD_GOTO_PRESET = 2160;
    private static final int CMD_TALK_OPEN = 2155, CMD_TALK_CLOSE = 2156;
    private static final int PTZ_SETPOS = 15, PTZ_DELPOS = 17;
    private static final int DOWNLOAD_STEPS = 4;

    /** A download of a recorded span: the file's lines, how many are written, where. */
    private static final class Download {
        int channel;
        String file;
        byte[] data;
        int written;
        boolean trajectory;
        BC_DOWNLOAD_BY_TIME_INFO info;
        ScheduledFuture<?> future;
    }

    /** A PTZ camera channel: position, what it is doing, presets by id (name, image, pan, tilt, zoom). */
    private static final class Ptz {
        int pan, tilt, zoom;
        String action = "Stop";
        boolean cruising;
        /** An auto scan's start (System.nanoTime) and speed: it pans on by its speed each second; 0 while none runs. */
        long scanSince;
        int scanSpeed;
        final Map<Integer, Object[]> presets = new java.util.TreeMap<>();

        /** The pan a running scan has reached, kept as the position (the scan runs on from there). */
        void settle() {
            if (scanSince != 0) {
                long now = System.nanoTime();
                long seconds = (now - scanSince) / 1_000_000_000L;
                pan += (int) (seconds * scanSpeed);
                scanSince += seconds * 1_000_000_000L;
            }
        }
    }

    private Session loggedIn(int h) {
        Session s = sessions.get(h);
        return s != null && s.state == STATE_OK && device(s) != null ? s : null;
    }

    /** The recorded seconds of the channel inside [from, to], one line each, written in steps with progress (2145, 2148). */
    private int startDownload(int h, int channel, BC_TIME from, BC_TIME to, int trajectory, String file) {
        Session s = loggedIn(h);
        if (s == null) {
            return sessions.containsKey(h) ? E_WRONG_STATE : E_NOT_FOUND;
        }
        if (downloads.containsKey(h)) {
            return E_REPEAT;
        }
        SimDevice d = device(s);
        LocalDateTime f = LocalDateTime.ofEpochSecond(utc(from), 0, ZoneOffset.UTC), t = LocalDateTime.ofEpochSecond(utc(to), 0, ZoneOffset.UTC);
        StringBuilder lines = new StringBuilder();
        for (LocalDateTime[] r : d.records.getOrDefault(channel, List.of())) {
            for (LocalDateTime sec = r[0].isAfter(f) ? r[0] : f; !sec.isAfter(r[1]) && !sec.isAfter(t); sec = sec.plusSeconds(1)) {
                lines.append(d.uid).append(' ').append(channel).append(' ').append(sec).append('\n');
            }
        }
        if (lines.length() == 0) {
            return E_NOT_FOUND;
        }
        Download dl = new Download();
        dl.channel = channel;
        dl.file = file;
        dl.data = lines.toString().getBytes(StandardCharsets.UTF_8);
        dl.trajectory = trajectory == 1;
        dl.info = filled(new BC_DOWNLOAD_BY_TIME_INFO());
        dl.info.iChannel = channel;
        str(dl.info.cUID, d.uid);
        time(dl.info.startTime, f);
        time(dl.info.endTime, t);
        str(dl.info.cSaveFileName, file);
        dl.info.fileSize = dl.data.length;
        new java.io.File(file).getAbsoluteFile().getParentFile().mkdirs();
        try {
            java.nio.file.Files.write(java.nio.file.Paths.get(file), new byte[0]);
        } catch (IOException e) {
            return E_WRONG_STATE;
        }
        downloads.put(h, dl);
        post(s, CMD_DOWNLOAD_CUT, -1, 0, null);
        dl.future = sdkThread.scheduleAtFixedRate(() -> downloadStep(s, dl), 20, 20, TimeUnit.MILLISECONDS);
        return E_NONE;
    }

    private void downloadStep(Session s, Download dl) {
        int end = Math.min(dl.data.length, dl.written + (dl.data.length + DOWNLOAD_STEPS - 1) / DOWNLOAD_STEPS);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(dl.file, true)) {
            out.write(dl.data, dl.written, end - dl.written);
        } catch (IOException e) {
            dl.future.cancel(false);
            post(s, CMD_DOWNLOAD_PROGRESS, -1, E_WRONG_STATE, null);
            return;
        }
        dl.written = end;
        dl.info.curSize = end;
        dl.info.processed = end;
        post(s, CMD_DOWNLOAD_PROGRESS, -1, 0, bytes(dl.info));
        if (end >= dl.data.length) {
            dl.future.cancel(false);
        }
    }

    /** Ends the download and names its file (2146); a file cut short is named too, its caller removes it. */
    private int stopDownload(int h) {
        Download dl = downloads.remove(h);
        Session s = sessions.get(h);
        if (dl == null || s == null) {
            return E_WRONG_STATE;
        }
        dl.future.cancel(false);
        DOWNLOAD_RESULT_DESC r = filled(new DOWNLOAD_RESULT_DESC());
        r.len = 1;
        str(r.items[0].dstFile, dl.file);
        r.items[0].hasMotionTrajectory = dl.trajectory ? 1 : 0;
        if (dl.trajectory) {
            trajectory(h, dl, r.items[0].motionTrajectoryInfo);
        }
        post(s, CMD_DOWNLOAD_CUT_STOP, -1, 0, bytes(r));
        return E_NONE;
    }

    /**
     * The motion trajectory of a downloaded span: its first frame, and every 10 s of the span the box of the object
     * crossing the picture from left to right (its time in ms after the span's start).
     */
    private void trajectory(int h, Download dl, MT_FRAME_DESC mt) {
        RENDER_FRAME_DESC frame = frameDesc(0, utc(dl.info.startTime));
        trajectoryFrames.put(h, frame);
        mt.format = frame.video.format;
        mt.width = frame.video.width;
        mt.height = frame.video.height;
        for (int i = 0; i < 3; i++) {
            mt.plane[i].address = frame.video.plane[i].address;
            mt.plane[i].width = frame.video.plane[i].width;
            mt.plane[i].height = frame.video.plane[i].height;
            mt.plane[i].stride = frame.video.plane[i].stride;
            mt.plane[i].bufLen = frame.video.plane[i].bufLen;
        }
        int seconds = (int) new String(dl.data, StandardCharsets.UTF_8).lines().count();
        mt.mtLens = Math.min(mt.mtObjs.length, (seconds - 1) / 10);
        for (int k = 0; k < mt.mtLens; k++) {
            int second = (k + 1) * 10;
            mt.mtObjs[k].utc = second * 1000L;
            mt.mtObjs[k].w = (short) (mt.width / 8);
            mt.mtObjs[k].h = (short) (mt.height / 3);
            mt.mtObjs[k].x = (short) ((mt.width - mt.width / 8) * second / seconds);
            mt.mtObjs[k].y = (short) (mt.height / 3);
        }
    }

    // ---- the device's photo album ----

    private static final int CMD_PHOTO_DOWNLOAD = 2417, CMD_PHOTO_DOWNLOADED = 2418;

    /** The JPEG of a photo of the album: a small picture of one colour computed from its name. */
    private static byte[] photo(String identity) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(32, 18, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(identity.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 32, 18);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A snapshot of the channel's camera (a picture computed from its uid and channel) written into the file asked, then 2159. */
    private int snap(int h, int channel, com.android.bc.jna.BC_SNAP_INFO info) {
        Session s = loggedIn(h);
        if (s == null) {
            return sessions.containsKey(h) ? E_WRONG_STATE : E_NOT_FOUND;
        }
        SimDevice d = device(s);
        if (!d.hasCamera(channel)) {
            return E_NOT_FOUND;
        }
        java.io.File file = new java.io.File(str(info.cSaveFileName));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try {
            java.nio.file.Files.write(file.toPath(), photo(d.uid + "/" + channel));
        } catch (IOException e) {
            return E_NOT_FOUND;
        }
        post(s, 2159, channel, 0, null);
        return E_NONE;
    }

    /**
     * The clip's picture of the channel's whole view, where the device file gives it GetSupportCropSnap: a JPEG of the
     * size asked in the colour computed from its uid and channel, written into the file asked, then 2181.
     */
    private int cropSnap(int h, int channel, com.android.bc.jna.BC_CROP_SNAP_INFO info) {
        Session s = loggedIn(h);
        if (s == null) {
            return sessions.containsKey(h) ? E_WRONG_STATE : E_NOT_FOUND;
        }
        SimDevice d = device(s);
        if (!d.hasCamera(channel) || d.ability("GetSupportCropSnap", channel).equals("0")) {
            return E_UNSUPPORTED;
        }
        java.awt.image.BufferedImage view = new java.awt.image.BufferedImage(info.iWidth, info.iHeight, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = view.createGraphics();
        g.setColor(new java.awt.Color((d.uid + "/" + channel).hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, info.iWidth, info.iHeight);
        g.dispose();
        java.io.File file = new java.io.File(str(info.cSaveFileName));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try {
            javax.imageio.ImageIO.write(view, "jpg", file);
        } catch (IOException e) {
            return E_NOT_FOUND;
        }
        post(s, 2181, channel, 0, null);
        return E_NONE;
    }

    /**
     * Writes each asked photo into its file (a picture computed from its name, as long as the size the search gave it),
     * reporting each (2418), then the batch (2417).
     */
    private int photoDownload(int h, int channel, BC_PAGINATION_DOWNLOAD_PARAM param) {
        Session s = loggedIn(h);
        if (s == null) {
            return sessions.containsKey(h) ? E_WRONG_STATE : E_NOT_FOUND;
        }
        List<byte[]> items = new ArrayList<>();
        for (int i = 0; i < param.num; i++) {
            BC_PAGINATION_DOWNLOAD_ITEM item = param.item[i];
            try {
                java.io.File file = new java.io.File(str(item.filePath));
                file.getAbsoluteFile().getParentFile().mkdirs();
                byte[] jpeg = photo(str(item.identity));
                java.nio.file.Files.write(file.toPath(), java.util.Arrays.copyOf(jpeg, (int) Math.max(jpeg.length, item.fileSize)));
                item.fileSize = file.length();
                item.state = 1;
            } catch (IOException e) {
                item.state = 2;
            }
            items.add(bytes(item));
        }
        for (byte[] item : items) {
            post(s, CMD_PHOTO_DOWNLOADED, channel, 0, item);
        }
        post(s, CMD_PHOTO_DOWNLOAD, channel, 0, null);
        return E_NONE;
    }

    /** The channel's PTZ state where the device file gives it the ability fn, else null. */
    private Ptz ptz(Session s, int channel, String fn) {
        SimDevice d = device(s);
        return d.ability(fn, channel).equals("0") ? null : ptzs.computeIfAbsent(d.uid + "/" + channel, k -> new Ptz());
    }

    /**
     * A move steps the position by its speed in its direction and keeps moving until Stop. The auto scan (ScanAuto)
     * pans on by its speed each second until the next ScanAuto or another move.
     */
    private int ptzMove(String action, int h, int channel, int speed) {
        Session s = loggedIn(h);
        if (s == null) {
            return E_WRONG_STATE;
        }
        Ptz p = ptz(s, channel, action.startsWith("Zoom") || action.startsWith("Focus") || action.startsWith("Iris") ? "GetSupportZoomAndFocus" : "GetSupportPt");
        if (p == null) {
            return E_UNSUPPORTED;
        }
        synchronized (p) {
            p.settle();
            boolean scan = action.equals("ScanAuto") && p.scanSince == 0;
            p.scanSince = scan ? System.nanoTime() : 0;
            p.scanSpeed = Math.max(speed, 1);
            p.pan += (action.contains("Right") ? speed : 0) - (action.contains("Left") ? speed : 0);
            p.tilt += (action.startsWith("Up") ? speed : 0) - (action.startsWith("Down") ? speed : 0);
            p.zoom += (action.equals("ZoomIn") ? speed : 0) - (action.equals("ZoomOut") ? speed : 0);
            p.action = action.equals("ScanAuto") && !scan ? "Stop" : action;
            p.cruising = false;
        }
        return E_NONE;
    }

    /** Get (2126) lists the presets; a set (2127) saves the current position (SETPOS) or deletes (DELPOS) each preset it carries. */
    private int presets(int h, int channel, BC_PTZ_PRESET set) {
        Session s = loggedIn(h);
        if (s == null) {
            return E_WRONG_STATE;
        }
        Ptz p = ptz(s, channel, "GetSupportPtzPreset");
        if (p == null) {
            return E_UNSUPPORTED;
        }
        BC_PTZ_PRESET answer = filled(new BC_PTZ_PRESET());
        synchronized (p) {
            if (set != null) {
                for (int i = 0; i < set.iSize && i < set.preset.length; i++) {
                    if (set.preset[i].iPtzCmd == PTZ_SETPOS) {
                        p.presets.put(set.preset[i].iPresetId, new Object[] {str(set.preset[i].name), str(set.preset[i].imageName), p.pan, p.tilt, p.zoom});
                    } else if (set.preset[i].iPtzCmd == PTZ_DELPOS) {
                        p.presets.remove(set.preset[i].iPresetId);
                    }
                }
            }
            answer.iChannelId = channel;
            answer.iMaxNumber = answer.preset.length;
            for (Map.Entry<Integer, Object[]> e : p.presets.entrySet()) {
                answer.preset[answer.iSize].iPresetId = e.getKey();
                str(answer.preset[answer.iSize].name, (String) e.getValue()[0]);
                str(answer.preset[answer.iSize].imageName, (String) e.getValue()[1]);
                answer.iSize++;
            }
        }
        post(s, set == null ? CMD_GET_PRESET : CMD_SET_PRESET, channel, 0, bytes(answer));
        return E_NONE;
    }

    /** The channel's current pan, tilt and zoom (2367). */
    private int ptzPosition(int h, int channel) {
        Session s = loggedIn(h);
        if (s == null) {
            return E_WRONG_STATE;
        }
        Ptz p = ptz(s, channel, "GetSupportPt");
        if (p == null) {
            return E_UNSUPPORTED;
        }
        com.android.bc.jna.BC_PTZ_POS pos = filled(new com.android.bc.jna.BC_PTZ_POS());
        synchronized (p) {
            p.settle();
            pos.pPos = p.pan;
            pos.tPos = p.tilt;
            pos.zPos = p.zoom;
        }
        post(s, 2367, channel, 0, bytes(pos));
        return E_NONE;
    }

    /** Moves to a saved preset (2160). */
    private int presetInvoke(int h, int channel, int id) {
        Session s = loggedIn(h);
        if (s == null) {
            return E_WRONG_STATE;
        }
        Ptz p = ptz(s, channel, "GetSupportPtzPreset");
        if (p == null) {
            return E_UNSUPPORTED;
        }
        synchronized (p) {
            Object[] preset = p.presets.get(id);
            if (preset == null) {
                return E_NOT_FOUND;
            }
            p.scanSince = 0;
            p.pan = (int) preset[2];
            p.tilt = (int) preset[3];
            p.zoom = (int) preset[4];
            p.action = "Stop";
        }
        post(s, CMD_GOTO_PRESET, channel, 0, null);
        return E_NONE;
    }

    /**
     * The cruise set through RemoteSetCruise (kept as the Cruise config) is read (2128, cruising while it runs), run
     * (the camera turns to its first point) and stopped.
     */
    private int cruise(String n, int h, int channel) {
        Session s = loggedIn(h);
        if (s == null) {
            return E_WRONG_STATE;
        }
        Ptz p = ptz(s, channel, "GetSupportPtzCruise");
        if (p == null) {
            return E_UNSUPPORTED;
        }
        SimDevice d = device(s);
        Object[] stored = d.store.get(d.storeChannel(channel) + "/Cruise");
        BC_PTZ_CRUISE cruise = filled(new BC_PTZ_CRUISE());
        if (stored != null) {
            byte[] b = (byte[]) stored[1];
            cruise.getPointer().write(0, b, 0, Math.min(b.length, cruise.size()));
            cruise.read();
        } else {
            // a cruise never set has no points: its slots hold no preset (-1)
            for (com.android.bc.jna._BC_CRUISE c : cruise.cruise) {
                java.util.Arrays.fill(c.iPresetId, -1);
            }
        }
        cruise.iChannel = channel;
        switch (n) {
            case "BCSDK_RemoteGetCruises":
                synchronized (p) {
                    cruise.cruise[0].iCruising = p.cruising ? 1 : 0;
                }
                post(s, CMD_GET_CRUISE, channel, 0, bytes(cruise));
                return E_NONE;
            case "BCSDK_RemoteCruiseInvoke":
                if (cruise.iSize == 0) {
                    return E_NOT_FOUND;
                }
                synchronized (p) {
                    p.cruising = true;
                    p.action = "Cruise";
                    Object[] first = p.presets.get(cruise.cruise[0].iPresetId[0]);
                    if (first != null) {
                        p.pan = (int) first[2];
                        p.tilt = (int) first[3];
                        p.zoom = (int) first[4];
                    }
                }
                return E_NONE;
            default:
                synchronized (p) {
                    p.cruising = false;
                    p.action = "Stop";
                }
                return E_NONE;
        }
    }

    /** Talk on a channel whose device file gives GetSupportTalk: open (2155), bytes sent while open, close (2156), state. */
    private int talk(String n, int h, int channel, Object arg) {
        Session s = loggedIn(h);
        if (s == null) {
            return E_WRONG_STATE;
        }
        SimDevice d = device(s);
        String k = h + "/" + channel;
        if (d.ability("GetSupportTalk", channel).equals("0")) {
            return E_UNSUPPORTED;
        }
        switch (n) {
            case "BCSDK_AudioTalkOpen2":
                if (talks.putIfAbsent(k, 0L) != null) {
                    return E_REPEAT;
                }
                sdkThread.schedule(() -> {
                    talking.add(k);
                    deliver(s, CMD_TALK_OPEN, channel, -1, 0, null);
                }, 5, TimeUnit.MILLISECONDS);
                return E_NONE;
            case "BCSDK_AudioTalkClose":
                talking.remove(k);
                if (talks.remove(k) == null) {
                    return E_WRONG_STATE;
                }
                post(s, CMD_TALK_CLOSE, channel, 0, null);
                return E_NONE;
            case "BCSDK_AudioTalkSendStream": {
                Long sent = talks.get(k);
                if (sent == null) {
                    return E_WRONG_STATE;
                }
                com.android.bc.jna.BC_TALK_STREAM_DATA data = (com.android.bc.jna.BC_TALK_STREAM_DATA) arg;
                talks.put(k, sent + data.length);
                return E_NONE;
            }
            default:
                return put(arg, talking.contains(k) ? 2 : talks.containsKey(k) ? 1 : 0);
        }
    }

    // ---- push ----

    /** The phone's client id each device took with its push registration, by the device's uid. */
    private final Map<String, String> pushClients = new ConcurrentHashMap<>();

    /**
     * BCSDK_RemotePushTest: the device sends a test push to the phone registered with it and answers 2297 with the
     * result, 0 (sent) or, with no phone registered, 13.
     */
    private int pushTest(int h, int channel) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        com.android.bc.jna.BC_PUSH_TEST_RESULT result = filled(new com.android.bc.jna.BC_PUSH_TEST_RESULT());
        result.iCode = pushClients.containsKey(d.uid) ? 0 : 13;
        diagnose(d, "push test: " + result.iCode);
        post(s, 2297, channel, 0, bytes(result));
        return E_NONE;
    }

    /**
     * BCSDK_RemotePushOpen: a logged-in device takes the phone's client id and push token and answers 2109 with its
     * registration: the session's handle, a push uid and key made from its uid and the client id, and no push server
     * of its own (the app then uses the push server of the device's push type, GetPushType: 0 the UDP one, 1 and 2 its
     * HTTP one). A device of the HTTP way first registers the phone's listener there (the server stand-in,
     * -Dbralerex.server); one that cannot answers 2109 failed.
     */
    private int pushOpen(int h, BC_PUSH_INFO info) {
        Session s = sessions.get(h);
        SimDevice d = s == null ? null : device(s);
        if (d == null) {
            return E_NOT_FOUND;
        }
        if (s.state != STATE_OK) {
            return E_WRONG_STATE;
        }
        String clientId = str(info.cClientid);
        if (!d.ability("GetPushType", -1).equals("0") && !pushRegister("P" + d.uid, d.uid, clientId)) {
            diagnose(d, "push add: push server not reached");
            post(s, CMD_PUSH_ADD, -1, E_WRONG_STATE, bytes(new com.android.bc.jna.BC_PUSH_ADD_RESULT(-34)));
            return E_NONE;
        }
        pushClients.put(d.uid, clientId);
        BC_PUSH_RSP_INFO rsp = filled(new BC_PUSH_RSP_INFO());
        rsp.iRegisterHandle = h;
        str(rsp.cUid, "P" + d.uid);
        str(rsp.cUidKey, Integer.toHexString((d.uid + "/" + clientId).hashCode()));
        post(s, CMD_PUSH_ADD, -1, 0, bytes(rsp));
        return E_NONE;
    }

    /** PUT {push server}/devices/{push uid}/notifications/listeners/{client id} {"uid": uid}: true once it took it. */
    private static boolean pushRegister(String pushUid, String uid, String clientId) {
        try {
            String url = System.getProperty("bralerex.server", "") + "/devices/" + pushUid + "/notifications/listeners/" + clientId;
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(("{\"uid\":\"" + uid + "\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return c.getResponseCode() == 200
                    && new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("\"code\":0");
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
