/*
 * Pairs an original timelapse file with an optional thumbnail, each wrapped as a
 * BC_TIMELAPSE_FILE_INFO_BEAN over the nested structures. The accessors that take isThumbnail
 * choose the thumbnail only under their own conditions and otherwise fall back to the original.
 * Equality follows the hasThumbnail flag. Download state is checked through the picture cache
 * helper, using a path built from the original.
 */
package com.android.bc.bean.timelapse;

import android.text.TextUtils;

import com.android.bc.global.LocalFilesManager;
import com.android.bc.jna.BC_TIMELAPSE_FILE_PAIR;
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.HashSet;
import java.util.Set;

public class BC_TIMELAPSE_FILE_PAIR_BEAN extends StructureBean<BC_TIMELAPSE_FILE_PAIR> {

    /**
     * Both beans are created in the constructor, are public and non-final, and are read by equals
     * and hashCode, so replacing them changes equality.
     */
    public BC_TIMELAPSE_FILE_INFO_BEAN original;
    public BC_TIMELAPSE_FILE_INFO_BEAN thumbnail;

    public BC_TIMELAPSE_FILE_PAIR_BEAN() {
        this(CmdDataCaster.zero(new BC_TIMELAPSE_FILE_PAIR()));
    }

    public BC_TIMELAPSE_FILE_PAIR_BEAN(final BC_TIMELAPSE_FILE_PAIR origin) {
        super(origin);

        this.original = new BC_TIMELAPSE_FILE_INFO_BEAN(origin.original);
        this.thumbnail = new BC_TIMELAPSE_FILE_INFO_BEAN(origin.thumbnail);
    }

    // region getter/setter
    // region normal
    public boolean hasThumbnail() {
        // Requires both the flag and a nonempty thumbnail identity. A set flag with a blank
        // identity still counts as no thumbnail.
        return origin.hasThumbnail != 0 && !TextUtils.isEmpty(thumbnail.cIdentity());
    }

    /**
     * Unlike the other selectors, this one has no fallback. With isThumbnail true it returns the
     * thumbnail's name even when hasThumbnail is false.
     */
    public String getFileName(boolean isThumbnail) {
        return (isThumbnail ? thumbnail : original).cFilename();
    }

    public long getFileSize() {
        return getFileSize(false);
    }

    public long getFileSize(boolean isThumbnail) {
        // Falls back to the original when the thumbnail identity is empty, but this check does not
        // consult the hasThumbnail flag.
        return (isThumbnail && !TextUtils.isEmpty(thumbnail.cIdentity()) ? thumbnail : original).filesize();
    }

    public int getVideoDuration() {
        return original.duration();
    }

    public String getIdentity(boolean isThumbnail) {
        // For example, a hasThumbnail flag of 0 with isThumbnail true returns the original's
        // identity.
        return (isThumbnail && hasThumbnail() && !TextUtils.isEmpty(thumbnail.cIdentity()) ? thumbnail : original).cIdentity();
    }

    public boolean getIsEncrypted() {
        // With a thumbnail, the pair counts as encrypted if either file is. Without one, only the
        // original's flag matters.
        return hasThumbnail() ? thumbnail.bEncrypted() || original.bEncrypted() : original.bEncrypted();
    }

    public boolean hasDownloadOriginal() {
        // Looks for a cached copy at the path derived from the original file only, never the
        // thumbnail.
        return TimeLapsePictureCacheHelper.isHaveCache(LocalFilesManager.getTimeLapsePictureCachePath(original));
    }
    // endregion

    public Set<String> getIdentities() {
        // Holds one element when both calls give the same identity, as happens for any pair
        // without a thumbnail.
        Set<String> identities = new HashSet<>(2);
        identities.add(getIdentity(true));
        identities.add(getIdentity(false));

        return identities;
    }
    // endregion

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BC_TIMELAPSE_FILE_PAIR_BEAN) {
            BC_TIMELAPSE_FILE_PAIR_BEAN bean = (BC_TIMELAPSE_FILE_PAIR_BEAN) obj;

            // Compares raw flag values, so two pairs with different nonzero flags are unequal even
            // though both have thumbnails.
            if (bean.origin.hasThumbnail != this.origin.hasThumbnail) {
                return false;
            }

            // Without a thumbnail only the originals are compared, so differing thumbnail data is
            // ignored.
            if (origin.hasThumbnail == 0) {
                return this.original.equals(bean.original);
            } else {
                return this.original.equals(bean.original) && this.thumbnail.equals(bean.thumbnail);
            }

        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Hashing only the original stays consistent with equals, because equal pairs always have
        // equal originals.
        return original.hashCode();
    }
}
