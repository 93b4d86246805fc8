package com.android.bc.remoteConfig.doorbell;

import androidx.annotation.NonNull;

import com.android.bc.remoteConfig.doorbell.helper.NetAudioInfo;

import java.time.LocalDate;
import java.util.Objects;

/**
 * One quick-reply or festival audio entry, either built locally or described by server data in
 * serverAudioInfo.
 */
public class AudioMessageDataBean implements Cloneable {

    static final String TAG = "festival audio";
    /**
     * -1 means no id has been set. equals treats -2 as a distinct class of local entry.
     */
    private int audioId = -1;

    private String replyContent;

    /**
     * Values for AudioType. They differ from the AUDIO_FORMAT_* codes, where AAC is 2, so the two
     * sets must not be mixed.
     */
    public static int AAC = 1;
    public static int WAV = 0;

    public static int AUDIO_FORMAT_NONE = 0;
    public static int AUDIO_FORMAT_PCM = 1;
    public static int AUDIO_FORMAT_AAC = 2;

    public int AudioType = WAV;

    public boolean hasAudioTypeInServer = false;

    // audio format
    public int audioFormat = AUDIO_FORMAT_NONE;

    private boolean isMessageSetting;
    // Is selected
    private boolean isSelected;
    private boolean isDefaultAudio;

    // The default audio file exists on the server
    public boolean hasInServer  = false;

    /**
     * Starts empty, so key building and Objects.equals get a string unless null is set.
     */
    private String extId = "";

    // The file source from server
    private NetAudioInfo serverAudioInfo;

    private boolean isAutoReply;

    // is it playing current audio
    private boolean isPlayingAudio;

    public String playButtonBG_URL = ""; // play button background
    public String playButtonBG_Lottie_URL = ""; // play button animation background
    public String festivalBG_URL =  ""; // festival background URL
    public String festivalBG_2_URL =  ""; // festival background URL 2
    public String festivalBG_3_URL =  ""; // festival background URL 3
    public String selectBG_Selected_URL =  ""; // Selected festival background URL
    public String selectBG_UnSelected_URL = ""; // UnSelected festival background URL
    public int fileType = 0;
    public boolean isSupportListenTest =  true;
    /**
     * Each instance defaults to a window from its creation day to three days later, for example
     * the 10th to the 13th.
     */
    public LocalDate date_start = LocalDate.now();
    public LocalDate date_end = LocalDate.now().plusDays(3);
    private boolean isServiceTimerAudio;
    private boolean isTimerAudio;

    /**
     * Local entries concatenate content, id and extId, so "Hi", 3 and "x" give "Hi3x". A null
     * replyContent becomes the text "null". Server entries take their path from serverAudioInfo.
     */
    public String getCacheKey() {
        if (serverAudioInfo == null) {
            return (replyContent + audioId + extId);
        } else {
            return serverAudioInfo.getFilePath(this);
        }
    }

    /**
     * Constant, because equals may match beans by server info alone or by content alone, so no
     * field can feed the hash.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Without server info on this side: a server-backed other needs the same content and extId.
     * Otherwise an id of -2 needs the other id to be -2 plus the same content and extId, else content
     * and id must match. With server info on this side: if both have it, only the server info is
     * compared; if not, content and extId decide.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AudioMessageDataBean) {
            AudioMessageDataBean data = (AudioMessageDataBean) obj;
            if (serverAudioInfo == null) {
                if (data.serverAudioInfo != null) {
                    return replyContent.equals(data.replyContent) && Objects.equals(extId, data.extId);
                } else if (this.audioId == -2) {
                    return data.audioId == -2 && replyContent.equals(data.replyContent) && Objects.equals(extId, data.extId);
                } else {
                    return replyContent.equals(data.replyContent) && audioId == data.audioId;
                }
            } else {
                if (data.serverAudioInfo != null) {
                    return this.serverAudioInfo.equals(data.serverAudioInfo);
                } else {
                    return replyContent.equals(data.replyContent) && Objects.equals(extId, data.extId);
                }
            }
        } else {
            return false;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "AudioMessageDataBean{" +
                "audioId=" + audioId +
                ", replyContent='" + replyContent + '\'' +
                ", audioType" + AudioType +
                ", audioFormat" + audioFormat +
                ", isMessageSetting=" + isMessageSetting +
                ", isSelected=" + isSelected +
                ", isDefaultAudio=" + isDefaultAudio +
                ", hasInServer=" + hasInServer +
                ", extId='" + extId + '\'' +
                ", isAutoReply=" + isAutoReply +
                ", isPlayingAudio=" + isPlayingAudio +
                ", fileType=" + fileType +
                ", isSupportListenTest=" + isSupportListenTest +
                ", isTimerAudio=" + isTimerAudio +
                ", AudioType=" + AudioType +
                ", hasAudioTypeInServer=" + hasAudioTypeInServer +
                ", date_start=" + date_start +
                ", date_end=" + date_end +
                ", serverAudioInfo=" + serverAudioInfo +
                '}';
    }

    /**
     * Shallow copy, so serverAudioInfo is shared with the original. Because the class is
     * Cloneable, super.clone never throws here and the blank fallback is not reached.
     */
    @Override
    public AudioMessageDataBean clone() {
        try {
            return (AudioMessageDataBean) super.clone();
        } catch (CloneNotSupportedException e) {
            return new AudioMessageDataBean();
        }
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public boolean isAutoReply() {
        return isAutoReply;
    }

    public void setIsAutoReply(boolean isAutoReply) {
        this.isAutoReply = isAutoReply;
    }

    public boolean isPlayingAudio() {
        return isPlayingAudio;
    }

    public void setPlayingAudio(boolean playingAudio) {
        isPlayingAudio = playingAudio;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public boolean isMessageSetting() {
        return isMessageSetting;
    }

    public void setIsMessageSetting(boolean isMessageSetting) {
        this.isMessageSetting = isMessageSetting;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isDefaultAudio() {
        return isDefaultAudio;
    }

    public void setIsDefaultAudio(boolean isDefaultAudio) {
        this.isDefaultAudio = isDefaultAudio;
    }

    public String getExtId() {
        return extId;
    }

    public NetAudioInfo getServerAudioInfo() {
        return serverAudioInfo;
    }

    public void setServerAudioInfo(NetAudioInfo serverAudioInfo) {
        this.serverAudioInfo = serverAudioInfo;
    }

    /**
     * Server audio URL for this bean's audio type (aac or wav key), or null without server info.
     */
    public String getAudioUrlTemp() {
        if (serverAudioInfo == null) {
            return null;
        }
        return serverAudioInfo.getResourceUrl().get(serverAudioInfo.getAudioKey(this));
    }

    public String getImgUrlTemp() {
        if (serverAudioInfo == null) {
            return null;
        }
        return serverAudioInfo.getImgUrl();
    }

    public void setIsTimerAudio(boolean timerAudio) {
        isTimerAudio = timerAudio;
    }

    public boolean getIsTimerAudio() {
        return isTimerAudio;
    }

    public boolean isServiceTimerAudio() {
        return isServiceTimerAudio;
    }

    public void setServiceTimerAudio(boolean serviceTimerAudio) {
        isServiceTimerAudio = serviceTimerAudio;
    }
}
