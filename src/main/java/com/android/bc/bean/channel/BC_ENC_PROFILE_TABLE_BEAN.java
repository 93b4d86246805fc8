/*
 * Wraps a table of encoding profiles and offers lookups over it. getEncodeProfiles wraps the first
 * profileNum entries in new beans on each call, and the other two methods build on that list. One
 * picks the profile that matches a channel's current stream resolutions; the other lists the
 * distinct resolutions available for one stream. Both cast the channel bean's origin to
 * BC_CHN_ENC_INFO to reach its stream configurations.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_CHN_ENC_INFO;
import com.android.bc.jna.BC_ENC_PROFILE_TABLE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_ENC_PROFILE_TABLE_BEAN extends StructureBean<BC_ENC_PROFILE_TABLE> {
    public BC_ENC_PROFILE_TABLE_BEAN() {
        this(CmdDataCaster.zero(new BC_ENC_PROFILE_TABLE()));
    }

    public BC_ENC_PROFILE_TABLE_BEAN(BC_ENC_PROFILE_TABLE origin) {
        super(origin);
    }

    public List<BC_ENC_PROFILE_BEAN> getEncodeProfiles() {
        List<BC_ENC_PROFILE_BEAN> profiles = new ArrayList<>();
        // New wrappers are made on each call, but they share the table's structures, so edits
        // through them reach origin.
        for (int i = 0; i < origin.profileNum; i++) {
            profiles.add(new BC_ENC_PROFILE_BEAN(origin.profile[i]));
        }
        return profiles;
    }

    /**
     * Tries ever looser matches and returns the first profile hit by the first pass that succeeds.
     * The passes check all three streams (only when isSupportExStream is true), then main and sub,
     * then main alone. The result is null when defaultCfgs is null or no pass matches.
     */
    public BC_ENC_PROFILE_BEAN getEncodeProfile(boolean isSupportExStream,
                                                BC_CHN_ENC_INFO_BEAN defaultCfgs) {
        if (defaultCfgs == null) {
            return null;
        }
        List<BC_ENC_PROFILE_BEAN> profileBeans = getEncodeProfiles();
        if (isSupportExStream) {
            for (BC_ENC_PROFILE_BEAN profileBean : profileBeans) {
                if (profileBean.mainProfile.resolutionEqual(((BC_CHN_ENC_INFO) defaultCfgs.origin).mainstream)
                        && profileBean.extendsProfile.resolutionEqual(((BC_CHN_ENC_INFO) defaultCfgs.origin).extendstream)
                        && profileBean.subProfile.resolutionEqual(((BC_CHN_ENC_INFO) defaultCfgs.origin).substream)) {
                    return profileBean;
                }
            }
        }
        // Also reached when the extended pass finds nothing, so a device with an extended stream
        // can still get a main-and-sub match.
        for (BC_ENC_PROFILE_BEAN profileBean : profileBeans) {
            if (profileBean.mainProfile.resolutionEqual(((BC_CHN_ENC_INFO) defaultCfgs.origin).mainstream)
                    && profileBean.subProfile.resolutionEqual(((BC_CHN_ENC_INFO) defaultCfgs.origin).substream)) {
                return profileBean;
            }
        }
        for (BC_ENC_PROFILE_BEAN profileBean : profileBeans) {
            if (profileBean.mainProfile.resolutionEqual(((BC_CHN_ENC_INFO) defaultCfgs.origin).mainstream)) {
                return profileBean;
            }
        }

        return null;
    }


    /**
     * Collects one resolution profile per distinct width and height for the stream that
     * selectResolution names. It keeps the first profile seen with each size, in table order. A
     * null argument gives an empty list.
     */
    public List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> getResolutionsByStream(BC_CHN_ENC_INFO_BEAN selectResolution) {
        List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> resolutionBeans = new ArrayList<>();
        if (selectResolution == null) {
            return resolutionBeans;
        }
        int streamType = ((BC_CHN_ENC_INFO) selectResolution.origin).lStreamTypes.intValue();
        List<BC_ENC_PROFILE_BEAN> profiles = getEncodeProfiles();
        for (int i = 0; i < profiles.size(); i++) {
            BC_ENC_PROFILE_BEAN profileBean = profiles.get(i);
            BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN streamProfile;
            // Stream type 0 picks main, 1 picks sub and 4 picks extended; any other value falls
            // back to main.
            if (streamType == 0) {
                streamProfile = profileBean.mainProfile;
            } else if (4 == streamType) {
                streamProfile = profileBean.extendsProfile;
            } else if (1 == streamType) {
                streamProfile = profileBean.subProfile;
            } else {
                streamProfile = profileBean.mainProfile;
            }
            boolean isAdd = false;
            // A linear scan for an equal size already kept; e.g. profiles of 1920*1080, 1280*720
            // and 1920*1080 yield two entries.
            for (int j = 0; j < resolutionBeans.size(); j++) {
                isAdd = streamProfile.resolutionEqual(resolutionBeans.get(j));
                if (isAdd) {
                    break;
                }
            }
            if (!isAdd) {
                resolutionBeans.add(streamProfile);
            }
        }
        return resolutionBeans;
    }
}
