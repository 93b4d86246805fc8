/*
 * Wraps a fisheye camera configuration: an install type, an image type, and a rotation angle held
 * as a minimum, maximum and current value. The LOCAL_ constants cover expand and install modes,
 * and the BOARD_ constants cover image and install types. The getters and setters pass raw ints
 * through without checking them against any of these constants. supportSetInstallation is true
 * only when the image type equals BOARD_IMAGE_TYPE_EXPAND.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_FISH_EYE_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_FISH_EYE_CFG_BEAN extends StructureBean<BC_FISH_EYE_CFG> {

    public static final int LOCAL_EXPAND_TYPE_FISHEYE = 0;//鱼眼
    public static final int LOCAL_EXPAND_TYPE_DUAL_180 = 1;//180
    public static final int LOCAL_EXPAND_TYPE_QUAD = 2; //4
    public static final int LOCAL_EXPAND_TYPE_CYLINDRICAL = 3;
    public static final int LOCAL_EXPAND_TYPE_360 = 4;
    public static final int LOCAL_EXPAND_TYPE_HEMISPHERIC = 5; //半球机

    public static final int LOCAL_INSTALL_TYPE_LIFTING = 0;//吊装
    public static final int LOCAL_INSTALL_TYPE_HANGING = 1;//吸顶
    public static final int LOCAL_INSTALL_TYPE_STANDING = 2;//立地

    public static final int BOARD_IMAGE_TYPE_ORIGINAL = 0;//原始图像
    public static final int BOARD_IMAGE_TYPE_EXPAND = 1;//拔正图像

    public static final int BOARD_INSTALL_TYPE_FLOOR = 0;//地面安装
    public static final int BOARD_INSTALL_TYPE_TOP = 1;//吸顶
    public static final int BOARD_INSTALL_TYPE_WALL = 2;//壁装

    public BC_FISH_EYE_CFG_BEAN(BC_FISH_EYE_CFG origin) {
        super(origin);
    }

    public BC_FISH_EYE_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_FISH_EYE_CFG()));
    }

    public int getInstallType() {
        return origin.installType;
    }

    public void setInstallType(int installType) {
        origin.installType = installType;
    }

    public int getImageType() {
        return origin.imageType;
    }

    public void setImageType(int imageType) {
        origin.imageType = imageType;
    }

    public int getMinRotationAngle() {
        return origin.rotationAngle.iMin;
    }

    public int getMaxRotationAngle() {
        return origin.rotationAngle.iMax;
    }

    public int getCurRotationAngle() {
        return origin.rotationAngle.iCur;
    }

    /**
     * Only the current angle has a setter, and it stores the value without clamping it to iMin and
     * iMax.
     */
    public void setCurRotationAngle(int rotationAngle) {
        origin.rotationAngle.iCur = rotationAngle;
    }

    public boolean supportSetInstallation() {
        // E.g. image type 1 gives true, while 0 or any other value gives false.
        return getImageType() == BOARD_IMAGE_TYPE_EXPAND;
    }
}
