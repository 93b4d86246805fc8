/*
 * Wraps a BC_ISP_CFG native structure, held by the StructureBean base as origin, and exposes its
 * image-signal settings as Java getters and setters. Each accessor reads or writes one field
 * directly on origin, so a change lands in that structure at once, and nothing is buffered,
 * clamped or validated here. Flags stored as bytes or ints become booleans by comparing with 0 or
 * 1, and C long fields pass in and out through JNA NativeLong. Ability fields are only read, and
 * several are bit masks tested one bit at a time.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_ISP_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;
import com.sun.jna.NativeLong;

/** Manage the ISPs. */
public class BC_ISP_CFG_BEAN extends StructureBean<BC_ISP_CFG> {
    public static final int NOT_SUPPORT_FRAME_MODE = -1;
    public static final int FRAME_MODE_AUTO = 0;
    public static final int FRAME_MODE_CONSTANT = 1;
    public static final int FRAME_MODE_STEP = 2;

    public static final int BINNING_MODE_OFF = 0;
    public static final int BINNING_MODE_AUTO = 1;

    public static final int LIGHT_MODE = 0;
    public static final int DARK_MODE = 1;

    /**
     * Values written into iBrightSync by iBrightSync(boolean); the structure also uses -1 in that
     * field to mean unsupported.
     */
    public static final int BRIGHT_SYNC_CLOSE = 0;
    public static final int BRIGHT_SYNC_OPEN = 1;

    public static final int BITRATE_MODE_VBR = 0;
    public static final int BITRATE_MODE_CBR = 1;

    public static final int HDR_CLOSE = 0;
    public static final int HDR_AUTO = 1;
    public static final int HDR_ON = 2;

    public static final int FIRST_FRAME_OUTDOOR = 0;
    public static final int FIRST_FRAME_INDOOR = 1;

    public BC_ISP_CFG_BEAN() {
        // Builds a fresh BC_ISP_CFG, passes it through CmdDataCaster.zero and wraps the returned
        // structure.
        this(CmdDataCaster.zero(new BC_ISP_CFG()));
    }

    public BC_ISP_CFG_BEAN(BC_ISP_CFG origin) {
        // Every accessor below works on the origin field that the base constructor sets from this
        // argument.
        super(origin);
    }

    public String validField() {
        return getString(origin.validField);
    }

    public void validField(String validField) {
        setString(origin.validField, validField);
    }

    public boolean bMirror() {
        // Stored as a byte; any nonzero value reads as true, and the setter writes exactly 1 or 0.
        return origin.bMirror != 0;
    }

    public void bMirror(boolean bMirror) {
        origin.bMirror = (byte) (bMirror ? 1 : 0);
    }

    public boolean bFlip() {
        return origin.bFlip != 0;
    }

    public void bFlip(boolean bFlip) {
        origin.bFlip = (byte) (bFlip ? 1 : 0);
    }

    public boolean isSupportBrightSync() {
        // A stored -1 means the device does not offer brightness sync; any other value, including
        // 0, counts as supported.
        return origin.iBrightSync != -1;
    }

    public boolean iBrightSync() {
        // Only the exact value 1 reads as on, so 0 and the unsupported -1 both give false; check
        // isSupportBrightSync first to tell them apart.
        return origin.iBrightSync == 1;
    }

    public void iBrightSync(boolean iBrightSync) {
        // Writing either state replaces a -1, after which isSupportBrightSync returns true, so
        // call this only when support was reported.
        if (iBrightSync) {
            origin.iBrightSync = BRIGHT_SYNC_OPEN;
        } else {
            origin.iBrightSync = BRIGHT_SYNC_CLOSE;
        }
    }

    public boolean isColorModeAvailable() {
        // Each of the three light controls carries its own iAvailable flag; any nonzero value
        // means the structure offers that mode.
        return origin.bdDayCtrl.iAvailable != 0;
    }

    public boolean isBlackAndWhiteAvailable() {
        return origin.bdNightCtrl.iAvailable != 0;
    }

    public boolean isWhiteLightAvailable() {
        return origin.bdColorNightCtrl.iAvailable != 0;
    }

    public boolean isColorModeAuto() {
        // eMode 0 means automatic; any other value, not only the 1 the setter writes, reads as
        // manual.
        return origin.bdDayCtrl.eMode == 0;
    }

    public void isColorModeAuto(boolean isAuto) {
        if (isAuto) {
            origin.bdDayCtrl.eMode = 0;
        } else {
            origin.bdDayCtrl.eMode = 1;
        }
    }

    public boolean isBlackAndWhiteAuto() {
        // Same encoding as the color-mode control: 0 is automatic, and the setter writes 1 for
        // manual.
        return origin.bdNightCtrl.eMode == 0;
    }

    public void isBlackAndWhiteAuto(boolean isAuto) {
        if (isAuto) {
            origin.bdNightCtrl.eMode = 0;
        } else {
            origin.bdNightCtrl.eMode = 1;
        }
    }

    public boolean isWhiteLightAuto() {
        return origin.bdColorNightCtrl.eMode == 0;
    }

    public void isWhiteLightAuto(boolean isAuto) {
        if (isAuto) {
            origin.bdColorNightCtrl.eMode = 0;
        } else {
            origin.bdColorNightCtrl.eMode = 1;
        }
    }

    public long lCurMinGain() {
        // Current and default minimum and maximum gain are four separate native longs; nothing
        // here keeps min at or below max, so set both ends together.
        return origin.gainCtl.lCurMin.longValue();
    }

    public void lCurMinGain(long lCurMinGain) {
        // NativeLong takes the width of the platform C long, so where that is 32 bits the value
        // must stay within int range to fit.
        origin.gainCtl.lCurMin = new NativeLong(lCurMinGain);
    }

    public long lCurMaxGain() {
        return origin.gainCtl.lCurMax.longValue();
    }

    public void lCurMaxGain(long lCurMaxGain) {
        origin.gainCtl.lCurMax = new NativeLong(lCurMaxGain);
    }

    public long lDefMinGain() {
        return origin.gainCtl.lDefMin.longValue();
    }

    public void lDefMinGain(long lDefMinGain) {
        origin.gainCtl.lDefMin = new NativeLong(lDefMinGain);
    }

    public long lDefMaxGain() {
        return origin.gainCtl.lDefMax.longValue();
    }

    public void lDefMaxGain(long lDefMaxGain) {
        origin.gainCtl.lDefMax = new NativeLong(lDefMaxGain);
    }

    public long lCurMinShutter() {
        // Shutter limits use the same current and default min/max layout as gain, in the
        // shutterCtl substructure.
        return origin.shutterCtl.lCurMin.longValue();
    }

    public void lCurMinShutter(long lCurMinShutter) {
        origin.shutterCtl.lCurMin = new NativeLong(lCurMinShutter);
    }

    public long lCurMaxShutter() {
        return origin.shutterCtl.lCurMax.longValue();
    }

    public void lCurMaxShutter(long lCurMaxShutter) {
        origin.shutterCtl.lCurMax = new NativeLong(lCurMaxShutter);
    }

    public long lDefMinShutter() {
        return origin.shutterCtl.lDefMin.longValue();
    }

    public void lDefMinShutter(long lDefMinShutter) {
        origin.shutterCtl.lDefMin = new NativeLong(lDefMinShutter);
    }

    public long lDefMaxShutter() {
        return origin.shutterCtl.lDefMax.longValue();
    }

    public void lDefMaxShutter(long lDefMaxShutter) {
        origin.shutterCtl.lDefMax = new NativeLong(lDefMaxShutter);
    }

    public long lMaxBLC() {
        // BLC and DRC targets each hold a min, max and current value; the setters do not clamp the
        // current value into the min to max range.
        return origin.BLCTarget.lMax.longValue();
    }

    public void lMaxBLC(long lMaxBLC) {
        origin.BLCTarget.lMax = new NativeLong(lMaxBLC);
    }

    public long lMinBLC() {
        return origin.BLCTarget.lMin.longValue();
    }

    public void lMinBLC(long lMinBLC) {
        origin.BLCTarget.lMin = new NativeLong(lMinBLC);
    }

    public long lCurBLC() {
        return origin.BLCTarget.lCur.longValue();
    }

    public void lCurBLC(long lCurBLC) {
        origin.BLCTarget.lCur = new NativeLong(lCurBLC);
    }

    public long lMaxDRC() {
        return origin.DRCTarget.lMax.longValue();
    }

    public void lMaxDRC(long lMaxDRC) {
        origin.DRCTarget.lMax = new NativeLong(lMaxDRC);
    }

    public long lMinDRC() {
        return origin.DRCTarget.lMin.longValue();
    }

    public void lMinDRC(long lMinDRC) {
        origin.DRCTarget.lMin = new NativeLong(lMinDRC);
    }

    public long lCurDRC() {
        return origin.DRCTarget.lCur.longValue();
    }

    public void lCurDRC(long lCurDRC) {
        origin.DRCTarget.lCur = new NativeLong(lCurDRC);
    }

    public long lMaxColorBright() {
        // Brightness ranges exist per light control: Color methods use bdDayCtrl, BlackWhite
        // methods bdNightCtrl and WhiteLight methods bdColorNightCtrl, each with separate bright
        // and dark sub-ranges of min, max and current.
        return origin.bdDayCtrl.bright.lMax.longValue();
    }

    public void lMaxColorBright(long lMaxColorBright) {
        origin.bdDayCtrl.bright.lMax = new NativeLong(lMaxColorBright);
    }

    public long lMinColorBright() {
        return origin.bdDayCtrl.bright.lMin.longValue();
    }

    public void lMinColorBright(long lMinColorBright) {
        origin.bdDayCtrl.bright.lMin = new NativeLong(lMinColorBright);
    }

    public long lCurColorBright() {
        return origin.bdDayCtrl.bright.lCur.longValue();
    }

    public void lCurColorBright(long lCurColorBright) {
        origin.bdDayCtrl.bright.lCur = new NativeLong(lCurColorBright);
    }

    public long lMaxColorDark() {
        return origin.bdDayCtrl.dark.lMax.longValue();
    }

    public void lMaxColorDark(long lMaxColorDark) {
        origin.bdDayCtrl.dark.lMax = new NativeLong(lMaxColorDark);
    }

    public long lMinColorDark() {
        return origin.bdDayCtrl.dark.lMin.longValue();
    }

    public void lMinColorDark(long lMinColorDark) {
        origin.bdDayCtrl.dark.lMin = new NativeLong(lMinColorDark);
    }

    public long lCurColorDark() {
        return origin.bdDayCtrl.dark.lCur.longValue();
    }

    public void lCurColorDark(long lCurColorDark) {
        origin.bdDayCtrl.dark.lCur = new NativeLong(lCurColorDark);
    }

    public long lMaxBlackWhiteBright() {
        return origin.bdNightCtrl.bright.lMax.longValue();
    }

    public void lMaxBlackWhiteBright(long lMaxBlackWhiteBright) {
        origin.bdNightCtrl.bright.lMax = new NativeLong(lMaxBlackWhiteBright);
    }

    public long lMinBlackWhiteBright() {
        return origin.bdNightCtrl.bright.lMin.longValue();
    }

    public void lMinBlackWhiteBright(long lMinBlackWhiteBright) {
        origin.bdNightCtrl.bright.lMin = new NativeLong(lMinBlackWhiteBright);
    }

    public long lCurBlackWhiteBright() {
        return origin.bdNightCtrl.bright.lCur.longValue();
    }

    public void lCurBlackWhiteBright(long lCurBlackWhiteBright) {
        origin.bdNightCtrl.bright.lCur = new NativeLong(lCurBlackWhiteBright);
    }

    public long lMaxBlackWhiteDark() {
        return origin.bdNightCtrl.dark.lMax.longValue();
    }

    public void lMaxBlackWhiteDark(long lMaxBlackWhiteDark) {
        origin.bdNightCtrl.dark.lMax = new NativeLong(lMaxBlackWhiteDark);
    }

    public long lMinBlackWhiteDark() {
        return origin.bdNightCtrl.dark.lMin.longValue();
    }

    public void lMinBlackWhiteDark(long lMinBlackWhiteDark) {
        origin.bdNightCtrl.dark.lMin = new NativeLong(lMinBlackWhiteDark);
    }

    public long lCurBlackWhiteDark() {
        return origin.bdNightCtrl.dark.lCur.longValue();
    }

    public void lCurBlackWhiteDark(long lCurBlackWhiteDark) {
        origin.bdNightCtrl.dark.lCur = new NativeLong(lCurBlackWhiteDark);
    }

    public long lMaxWhiteLightBright() {
        // WhiteLight accessors map to bdColorNightCtrl, the same control whose iAvailable and
        // eMode back isWhiteLightAvailable and isWhiteLightAuto.
        return origin.bdColorNightCtrl.bright.lMax.longValue();
    }

    public void lMaxWhiteLightBright(long lMaxWhiteLightBright) {
        origin.bdColorNightCtrl.bright.lMax = new NativeLong(lMaxWhiteLightBright);
    }

    public long lMinWhiteLightBright() {
        return origin.bdColorNightCtrl.bright.lMin.longValue();
    }

    public void lMinWhiteLightBright(long lMinWhiteLightBright) {
        origin.bdColorNightCtrl.bright.lMin = new NativeLong(lMinWhiteLightBright);
    }

    public long lCurWhiteLightBright() {
        return origin.bdColorNightCtrl.bright.lCur.longValue();
    }

    public void lCurWhiteLightBright(long lCurWhiteLightBright) {
        origin.bdColorNightCtrl.bright.lCur = new NativeLong(lCurWhiteLightBright);
    }

    public long lMaxWhiteLightDark() {
        return origin.bdColorNightCtrl.dark.lMax.longValue();
    }

    public void lMaxWhiteLightDark(long lMaxWhiteLightDark) {
        origin.bdColorNightCtrl.dark.lMax = new NativeLong(lMaxWhiteLightDark);
    }

    public long lMinWhiteLightDark() {
        return origin.bdColorNightCtrl.dark.lMin.longValue();
    }

    public void lMinWhiteLightDark(long lMinWhiteLightDark) {
        origin.bdColorNightCtrl.dark.lMin = new NativeLong(lMinWhiteLightDark);
    }

    public long lCurWhiteLightDark() {
        return origin.bdColorNightCtrl.dark.lCur.longValue();
    }

    public void lCurWhiteLightDark(long lCurWhiteLightDark) {
        origin.bdColorNightCtrl.dark.lCur = new NativeLong(lCurWhiteLightDark);
    }

    public int iConstantFrameRate() {
        // The constant frame rate is a plain int copied as is in both directions.
        return origin.iConstantFrameRate;
    }

    public void iConstantFrameRate(int iConstantFrameRate) {
        origin.iConstantFrameRate = iConstantFrameRate;
    }

    public int iConstantFrameRateAbility() {
        // No setter exists for this ability value, so it can only be read back from the structure.
        return origin.iConstantFrameRateAbility;
    }

    public void setBinningMode(int mode) {
        // Accepts any int, not only the BINNING_MODE constants, while getBinningMode folds the
        // stored value into a boolean.
        origin.binningMode = mode;
    }

    public boolean getBinningMode() {
        // True only for BINNING_MODE_AUTO; BINNING_MODE_OFF and any other number give false.
        return origin.binningMode == BINNING_MODE_AUTO;
    }

    public int getEncType() {
        return origin.encType;
    }

    public void setEncType(int encType) {
        origin.encType = encType;
    }

    // 是否支持比特率模式
    public boolean isSupportBitrateMode() {
        // Both bit 0 and bit 1 of encTypeAbility must be set: a mask of 3 gives true, while 1 or 2
        // alone gives false.
        return ((origin.encTypeAbility & (1<<0)) != 0) && ((origin.encTypeAbility & (1<<1)) != 0);
    }

    // 是否支持宽动态
    public boolean isSupportHDR() {
        // Any positive mask counts as HDR support; zero or a negative value makes all three checks
        // below false, even if their bits are set.
        return origin.iHDRAbility > 0;
    }

    // 是否支持宽动态关
    public boolean isSupportHDROff() {
        // Bit 0 of iHDRAbility: a mask of 5 sets bits 0 and 2, so off and auto are supported but
        // on is not.
        return isSupportHDR() && (origin.iHDRAbility & (1<<0)) != 0;
    }

    // 是否支持宽动态开
    public boolean isSupportHDROn() {
        // Bit 1, worth 2; with a mask of 2 only this check passes.
        return isSupportHDR() && (origin.iHDRAbility & (1<<1)) != 0;
    }

    // 是否支持宽动态自动
    public boolean isSupportHDRAuto() {
        // Bit 2, worth 4; a mask of 6 supports on and auto but not off.
        return isSupportHDR() && (origin.iHDRAbility & (1<<2)) != 0;
    }

    // 是否支持走廊模式
    public boolean isSupportCorridorAbility() {
        // Only the exact value 1 counts as support; 0 and any other number give false.
        return origin.iCorridorAbility == 1;
    }

    public boolean iCorridorMode() {
        // Any nonzero mode reads as open; the setter stores 1 or 0.
        return origin.iCorridorMode != 0;
    }

    public void iCorridorMode(boolean isOpen) {
        origin.iCorridorMode = isOpen ? 1 : 0;
    }
}
