/*
 * Opens and closes live streams for stream groups or channels, then, for battery-powered devices,
 * schedules the device's closeDeviceRunnable once none of its channels is still previewing. Every
 * open path first removes any pending closeDeviceRunnable, so a close queued by an earlier stop is
 * cancelled when preview restarts within its delay. The single-item overloads wrap their argument
 * in a one-entry map or list and delegate to the collection form, which holds all the logic. On
 * stop, channels previewing in picture in picture are skipped, so that view keeps streaming.
 */
package com.android.bc.realplay;

import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.bc.library.BCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * This class is used to manage preview of device and channel.
 */
public class PreviewCenter {
    private static final String TAG = "PreviewCenter";
    private static final int STOP_LIVE_DELAY = 2000;
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static final PreviewCenter instance = new PreviewCenter();

    private PreviewCenter() {/* Do nothing */}

    /**
     * Null groups are ignored. The group chooses which of its stream types matches fluent clarity,
     * and the three-argument overload then drops the request if the group does not contain that
     * type.
     */
    public void startFluent(LiveStreamGroup streamGroup) {
        if (streamGroup != null) {
            startWithStream(streamGroup, streamGroup.getStreamTypeWithClarity(StreamGroup.ClarityType.FLUENT));
        }
    }

    /**
     * Opens the stream type the channel remembers for this group's type; a group without a channel
     * opens nothing.
     */
    public void startWithStream(LiveStreamGroup streamGroup) {
        Channel channel = streamGroup.getChannel();

        if (channel == null) {
            return;
        }

        startWithStream(streamGroup, channel.getPreviewStreamType(streamGroup.getType()));
    }

    /**
     * The type is checked here as well as in the map form, so a type the group lacks opens nothing
     * here instead of falling back to the group's selected type.
     */
    public void startWithStream(LiveStreamGroup streamGroup, int streamType) {
        if (streamGroup != null && streamGroup.containType(streamType)) {
            Map<LiveStreamGroup, Integer> streamGroupMap = new HashMap<>();
            streamGroupMap.put(streamGroup, streamType);
            startWithStream(streamGroupMap);
        }
    }

    /**
     * For each group, the mapped type is used only when it is non-null and contained in the group;
     * otherwise the group's selected type is opened. For example, mapping a group to type 2 when
     * the group lacks it opens getSelectedStreamType() instead. Groups without a device are
     * skipped.
     */
    public void startWithStream(Map<LiveStreamGroup, Integer> streamGroupMap) {
        if (streamGroupMap == null) {
            return;
        }

        for (LiveStreamGroup eachPreviewStreamGroup : streamGroupMap.keySet()) {
            Integer streamGroupSelectType = streamGroupMap.get(eachPreviewStreamGroup);
            int streamType;

            if (streamGroupSelectType != null && eachPreviewStreamGroup.containType(streamGroupSelectType)) {
                streamType = streamGroupSelectType;
            } else {
                streamType = eachPreviewStreamGroup.getSelectedStreamType();
            }

            Device device = eachPreviewStreamGroup.getDevice();
            if (device == null) {
                continue;
            }

            // Cancels a delayed device close queued by a stop call, so the device is not shut down
            // just after its stream is reopened.
            device.removeCallbacks(device.closeDeviceRunnable);
            BCLog.d("startWithStream: " + streamType);
            eachPreviewStreamGroup.openStream(streamType);
        }
    }

    /**
     * Wraps the group in a one-element list and uses the list overload, whose flags are all false.
     */
    public void stopWithStream(LiveStreamGroup streamGroup) {
        if (streamGroup == null) {
            return;
        }

        List<LiveStreamGroup> streamGroupList = new ArrayList<>();
        streamGroupList.add(streamGroup);
        stopWithStream(streamGroupList);
    }

    /**
     * The three Boolean flags are unboxed, so callers must pass non-null values. closeImmededly
     * chooses an immediate post or a 3000 ms delayed post for the device close.
     * closeStreamImmdately chooses closeStreamNow or closeStream. keepDeviceAlive skips the whole
     * device phase once the streams are closed.
     */
    public void stopWithStream(List<LiveStreamGroup> previewStreamGroupList, Boolean closeImmededly, Boolean closeStreamImmdately, Boolean keepDeviceAlive) {
        if (previewStreamGroupList == null) {
            return;
        }

        // Held in a set, so a device shared by several groups in the list is checked and scheduled
        // only once.
        HashSet<Device> affectDevice = new HashSet<>();

        for (LiveStreamGroup eachLiveStreamGroup : previewStreamGroupList) {
            Channel eachChannel = eachLiveStreamGroup.getChannel();
            if (eachChannel == null) {
                continue;
            }

            Device eachDevice = eachChannel.getDevice();
            if (eachDevice == null) {
                continue;
            }

            // If channel is open on picture in picture , do not stop it
            if (eachChannel.isPreviewOnPictureInPicture()) {
                continue;
            }

            affectDevice.add(eachDevice);

            if (closeStreamImmdately) {
                eachLiveStreamGroup.closeStreamNow();
            } else {
                eachLiveStreamGroup.closeStream();
            }
        }

        if (keepDeviceAlive) {
            BCLog.d(TAG, "do not close device!!!");
            return;
        }

        for (Device eachDevice : affectDevice) {
            //If close device is not needed for this device type, just leave.
            if (!eachDevice.isBatteryDevice() || eachDevice.getProtectForBatteryDeviceSleep()) {
                continue;
            }

            // The device counts as idle only when every preview stream group of all its channels
            // reports status -7; any other value keeps it open.
            boolean isAllChannelNoPreview = true;

            //If any channel of this device has preview, just leave.
            List<Channel> allChannelOfThisDevice = eachDevice.getChannelListUnsorted();
            List<LiveStreamGroup> allStreamGroupOfThisDevice = StreamManager.INSTANCE.getPreviewStreamGroup(allChannelOfThisDevice);

            for (LiveStreamGroup eachStreamGroup : allStreamGroupOfThisDevice) {
                if (eachStreamGroup.getPreviewStatus() != -7) {
                    isAllChannelNoPreview = false;
                    break;
                }
            }

            if (!isAllChannelNoPreview) {
                continue;
            }

            // Removing before posting leaves at most one pending close per device, and a repeated
            // stop restarts the wait instead of stacking closes.
            eachDevice.removeCallbacks(eachDevice.closeDeviceRunnable);
            if (closeImmededly) {
                eachDevice.post(eachDevice.closeDeviceRunnable);
            } else {
                // Close device if its battery device and not start live after a while
                eachDevice.postDelayed(eachDevice.closeDeviceRunnable, 3000L);
            }
        }
    }

    /**
     * Delegates with all flags false: streams close through closeStream, the device close is
     * delayed, and the device phase runs.
     */
    public void stopWithStream(List<LiveStreamGroup> previewStreamGroupList) {
        Boolean keepAlive = false;
        stopWithStream(previewStreamGroupList, keepAlive, keepAlive, keepAlive);
    }

    /**
     * A null map value means stream type 1. Each preview stream group of the channel opens that
     * type when it contains it, and otherwise opens its own selected type. For example, a channel
     * mapped to null whose group lacks type 1 opens that group's selected type. Channels whose
     * device is null open nothing.
     */
    public void start(Map<Channel, Integer> channelMap) {
        if (channelMap == null) {
            return;
        }

        for (Channel eachChannel : channelMap.keySet()) {
            //Start all streams of a channel.
            List<LiveStreamGroup> previewStreamGroupList = StreamManager.INSTANCE.getPreviewStreamGroup(eachChannel);
            Integer selectType = channelMap.get(eachChannel);
            int streamType;

            if (selectType != null) {
                streamType = selectType;
            } else {
                streamType = 1;
            }

            Device device = eachChannel.getDevice();
            if (device == null) {
                continue;
            }

            // Cancels a pending device close before reopening, as in the map form of
            // startWithStream.
            device.removeCallbacks(device.closeDeviceRunnable);
            for (LiveStreamGroup eachPreviewStreamGroup : previewStreamGroupList) {
                if (eachPreviewStreamGroup.containType(streamType)) {
                    eachPreviewStreamGroup.openStream(streamType);
                } else {
                    eachPreviewStreamGroup.openStream(eachPreviewStreamGroup.getSelectedStreamType());
                }
            }
        }
    }

    /**
     * Works like stopWithStream with all flags false, with two differences. It closes every
     * preview stream group of each channel, and it judges a device idle by isLiveOpen on the
     * device's channels rather than by preview status.
     */
    public void stop(List<Channel> channelList) {
        if (channelList == null) {
            return;
        }

        HashSet<Device> affectDevice = new HashSet<>();

        for (Channel eachChannel : channelList) {
            Device eachDevice = eachChannel.getDevice();
            if (eachDevice == null) {
                continue;
            }

            // If channel is open on picture in picture , do not stop it
            if (eachChannel.isPreviewOnPictureInPicture()) {
                continue;
            }

            affectDevice.add(eachDevice);

            List<LiveStreamGroup> previewStreamGroupList = StreamManager.INSTANCE.getPreviewStreamGroup(eachChannel);
            for (LiveStreamGroup eachPreviewStreamGroup : previewStreamGroupList) {
                eachPreviewStreamGroup.closeStream();
            }
        }

        for (Device eachDevice : affectDevice) {
            //If close device is not needed for this device type, just leave.
            if (!eachDevice.isBatteryDevice() || eachDevice.getProtectForBatteryDeviceSleep()) {
                continue;
            }

            boolean isAllChannelNoPreview = true;

            //If any channel of this device has preview, just leave.
            for (Channel ch : eachDevice.getChannelListUnsorted()) {
                if (ch.isLiveOpen()) {
                    isAllChannelNoPreview = false;
                    break;
                }
            }

            if (!isAllChannelNoPreview) {
                continue;
            }

            // Always takes the delayed path: the device closes 3000 ms later unless a start call
            // removes the runnable first.
            eachDevice.removeCallbacks(eachDevice.closeDeviceRunnable);
            // Close device if its battery device and not start live after a while
            eachDevice.postDelayed(eachDevice.closeDeviceRunnable, 3000L);
        }
    }

    /**
     * A null channel, or a channel without a device, is ignored before the one-entry map is built.
     */
    public void start(Channel channel, int streamType) {
        if (channel == null) {
            return;
        }
        if (channel.getDevice() == null) {
            return;
        }
        Map<Channel, Integer> channelMap = new HashMap<>();
        channelMap.put(channel, streamType);
        start(channelMap);
    }

    /**
     * A null channel, or a channel without a device, is ignored before the one-element list is
     * built.
     */
    public void stop(Channel channel) {
        if (channel == null) {
            return;
        }
        if (channel.getDevice() == null) {
            return;
        }
        List<Channel> channelList = new ArrayList<>();
        channelList.add(channel);
        stop(channelList);
    }

    public static PreviewCenter getInstance() {
        return instance;
    }
}
