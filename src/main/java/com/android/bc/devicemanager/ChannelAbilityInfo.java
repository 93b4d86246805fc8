/*
 * Stores which features one channel supports as boolean flags and exposes them through
 * IChannelAbilityInfo. Each getter returns its own field and each setter writes one field, with no
 * checks or links between flags, and every flag starts false. The flags fall into general camera
 * features such as PTZ, focus, audio, LED and clipping, and image (ISP) settings such as exposure,
 * white balance, mirror and color levels.
 */
package com.android.bc.devicemanager;

public class ChannelAbilityInfo implements IChannelAbilityInfo
{
    /**
     * General capability flags; each has one setIsSupport… setter and one is… or isSupport…
     * getter.
     */
    private  boolean mIsSupportPtzPreset;
    private  boolean mIsSupportAutoFocus;
    private  boolean mIsSupportZoomAndFocus;
    private  boolean mIsSupportZoomAndFocusSlider;
    private  boolean mIsSupportExtenCfg;
    private  boolean mIsSupportPt;
    private  boolean mIsSupportAudio;
    private  boolean mIsSupportOsdWaterMask;
    private  boolean mIsOnly4DirectionsPTZ;
    private  boolean mIsSupportLedControl;
    private  boolean mIsSupportClip;
    private  boolean mIsSupportCropSnap;
    //ISP
    private  boolean mIsSupportCameraMode;
    /**
     * ISP flags. Their setters take a boxed Boolean, so passing null throws NullPointerException
     * on unboxing; the general setters further down take a primitive boolean.
     */
    private  boolean isSupportIspExposureMode;
    private  boolean isSupportIspAntiFlick;
    private  boolean isSupportIspWhiteBalance;
    private  boolean isSupportIspBacklight;
    private  boolean isSupportIsp3dnr;
    private boolean isSupportIspMirror;
    private  boolean isSupportIspFlip;
    private  boolean isSupportIspBright;
    private  boolean isSupportIspSatruation;
    private boolean isSupportIspHue;
    private boolean isSupportIspSharpen;
    private boolean isSupportIspContrast;

    /**
     * Named setSupportIspAntiFlick, without the "Is" that the other ISP setters carry.
     */
    public void setSupportIspAntiFlick(Boolean b) {
        isSupportIspAntiFlick = b;
    }

    /**
     * Each ISP setter writes only its own flag; the getters below read the flags back under
     * getIsSupportIsp… names.
     */
    public void setIsSupportIspExposureMode( Boolean b) {
        this.isSupportIspExposureMode = b;
    }

    public void setIsSupportIspWhiteBalance( Boolean b) {
        this.isSupportIspWhiteBalance = b;
    }

    public void setIsSupportIspBacklight( Boolean b) {
        this.isSupportIspBacklight = b;
    }

    public void setIsSupportIsp3dnr( Boolean b) {
        this.isSupportIsp3dnr = b;
    }

    public void setIsSupportIspMirror( Boolean b) {
        this.isSupportIspMirror = b;
    }

    public void setIsSupportIspFlip( Boolean b) {
        this.isSupportIspFlip = b;
    }

    public void setIsSupportIspBright( Boolean b) {
        this.isSupportIspBright = b;
    }

    public void setIsSupportIspSatruation( Boolean b) {
        this.isSupportIspSatruation = b;
    }

    public void setIsSupportIspHue( Boolean b) {
        this.isSupportIspHue = b;
    }

    public void setIsSupportIspSharpen( Boolean b) {
        this.isSupportIspSharpen = b;
    }

    public void setIsSupportIspContrast( Boolean b) {
        this.isSupportIspContrast = b;
    }


    /**
     * ISP getters: each returns the flag its name matches, and false if that setter was never
     * called.
     */
    @Override
    public boolean getIsSupportIsp3dnr()
    {
        return isSupportIsp3dnr;
    }

    @Override
    public boolean getIsSupportIspAntiFlick()
    {
        return isSupportIspAntiFlick;
    }

    @Override
    public boolean getIsSupportIspBacklight()
    {
        return isSupportIspBacklight;
    }

    @Override
    public boolean getIsSupportIspBright()
    {
        return isSupportIspBright;
    }

    @Override
    public boolean getIsSupportIspContrast()
    {
        return isSupportIspContrast;
    }

    @Override
    public boolean getIsSupportIspExposureMode()
    {
        return isSupportIspExposureMode;
    }

    @Override
    public boolean getIsSupportIspFlip()
    {
        return isSupportIspFlip;
    }

    @Override
    public boolean getIsSupportIspHue()
    {
        return isSupportIspHue;
    }

    @Override
    public boolean getIsSupportIspMirror()
    {
        return isSupportIspMirror;
    }

    @Override
    public boolean getIsSupportIspSatruation()
    {
        return isSupportIspSatruation;
    }

    @Override
    public boolean getIsSupportIspSharpen()
    {
        return isSupportIspSharpen;
    }

    @Override
    public boolean getIsSupportIspWhiteBalance()
    {
        return isSupportIspWhiteBalance;
    }

    /**
     * Starts false and changes only through setAbilityEverCallback, independently of the
     * capability flags.
     */
    private boolean isAbilityEverCallback;


    @Override
    public boolean isAbilityEverCallback()
    {
        return isAbilityEverCallback;
    }

    /**
     * Reads mIsSupportZoomAndFocusSlider despite the doubled "IsIs" in its name.
     */
    @Override
    public boolean isIsSupportZoomAndFocusSlider()
    {
        return mIsSupportZoomAndFocusSlider;
    }

    /**
     * Read from its own flag, not derived from isSupportPt or isSupportPtzPreset.
     */
    @Override
    public boolean isOnly4DirectionsPTZ()
    {
        return mIsOnly4DirectionsPTZ;
    }

    @Override
    public boolean isSupportAudio()
    {
        return mIsSupportAudio;
    }

    @Override
    public boolean isSupportAutoFocus()
    {
        return mIsSupportAutoFocus;
    }

    /**
     * Camera mode sits with the ISP group in the field list, but it uses a primitive boolean
     * setter and an isSupport… getter like the general flags.
     */
    @Override
    public boolean isSupportCameraMode()
    {
        return mIsSupportCameraMode;
    }

    @Override
    public boolean isSupportClip()
    {
        return mIsSupportClip;
    }

    /**
     * Crop snap and clip are separate flags; setting one does not set the other.
     */
    @Override
    public boolean isSupportCropSnap()
    {
        return mIsSupportCropSnap;
    }

    @Override
    public boolean isSupportExtenCfg()
    {
        return mIsSupportExtenCfg;
    }

    @Override
    public boolean isSupportLedControl()
    {
        return mIsSupportLedControl;
    }

    @Override
    public boolean isSupportOsdWaterMask()
    {
        return mIsSupportOsdWaterMask;
    }

    @Override
    public boolean isSupportPt()
    {
        return mIsSupportPt;
    }

    @Override
    public boolean isSupportPtzPreset()
    {
        return mIsSupportPtzPreset;
    }

    /**
     * Separate from isIsSupportZoomAndFocusSlider; setting one leaves the other unchanged.
     */
    @Override
    public boolean isSupportZoomAndFocus()
    {
        return mIsSupportZoomAndFocus;
    }

    /**
     * Sets only the callback marker; none of the capability flags change.
     */
    public void setAbilityEverCallback( boolean abilityEverCallback ) {
        isAbilityEverCallback = abilityEverCallback;
    }

    /**
     * General-capability setters: each takes a primitive boolean and overwrites one flag, so
     * calling one twice keeps the last value.
     */
    public void setIsOnly4DirectionsPTZ( boolean isOnly4DirectionsPTZ ) {
        mIsOnly4DirectionsPTZ = isOnly4DirectionsPTZ;
    }

    public void setIsSupportAudio( boolean isSupportAudio ) {
        mIsSupportAudio = isSupportAudio;
    }

    public void setIsSupportAutoFocus( boolean isSupportAutoFocus ) {
        mIsSupportAutoFocus = isSupportAutoFocus;
    }

    public void setIsSupportCameraMode( boolean isSupportCameraMode ) {
        mIsSupportCameraMode = isSupportCameraMode;
    }

    public void setIsSupportClip( boolean isSupportClip ) {
        mIsSupportClip = isSupportClip;
    }

    public void setIsSupportCropSnap( boolean isSupportCropSnap ) {
        mIsSupportCropSnap = isSupportCropSnap;
    }

    public void setIsSupportExtenCfg( boolean isSupportExtenCfg ) {
        mIsSupportExtenCfg = isSupportExtenCfg;
    }

    public void setIsSupportLedControl( boolean isSupportLedControl ) {
        mIsSupportLedControl = isSupportLedControl;
    }

    public void setIsSupportOsdWaterMask( boolean isSupportOsdWaterMask ) {
        mIsSupportOsdWaterMask = isSupportOsdWaterMask;
    }

    public void setIsSupportPt( boolean isSupportPt ) {
        mIsSupportPt = isSupportPt;
    }

    public void setIsSupportPtzPreset( boolean isSupportPtzPreset ) {
        mIsSupportPtzPreset = isSupportPtzPreset;
    }

    public void setIsSupportZoomAndFocus( boolean isSupportZoomAndFocus ) {
        mIsSupportZoomAndFocus = isSupportZoomAndFocus;
    }

    /**
     * Writes the flag read by isIsSupportZoomAndFocusSlider.
     */
    public void setIsSupportZoomAndFocusSlider( boolean isSupportZoomAndFocusSlider ) {
        mIsSupportZoomAndFocusSlider = isSupportZoomAndFocusSlider;
    }

}
