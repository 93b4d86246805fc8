/*
 * Mirrors a native capability record as a JNA Structure, so native memory can be filled and each
 * flag or version number then read from the public fields. The memory layout comes only from
 * getFieldOrder: JNA places the fields in that list's order, each byte field taking one byte and
 * each int four, with padding added under the platform's default alignment. The Pointer
 * constructor overlays an existing native block, while the no-argument constructor lets JNA
 * allocate its own. The nested ByValue and ByReference subclasses choose how the record crosses a
 * native call.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ABILITY_ITEM extends Structure {
    /**
     * The leading one-byte fields sit back to back; the fourteen of them end at offset 14, so
     * under default alignment JNA inserts two padding bytes and iUseReboot starts at offset 16.
     */
    public byte bIframePreview;
    public byte bIframeReplay;
    public byte bFDAbaility;
    public byte bVTAbaility;
    public byte bIDAbaility;
    public byte bEmailTestAbality;
    public byte bRecFileScheduleAbility;
    public byte bDownloadCutAbility;
    public byte bNotransFrame;
    public byte bRfAlarmAbility;
    public byte bSubStreamRecord;
    public byte bPtop;
    public byte bPolling;
    public byte bAutoNtp;
    /**
     * Many settings come in pairs such as iUseReboot and iReboot; this class only carries both
     * ints and does not relate one to the other.
     */
    public int iUseReboot;
    public int iReboot;
    public int iUseVideoStandard;
    public int iVideoStandard;
    public int iUseUpnp;
    public int iUpnp;
    public int iUseExceptionCfg;
    public int iExceptionCfg;
    public int iUseLogSearch;
    public int iLogSearch;
    public int iUseNetPortCfg;
    public int iNetPortCfg;
    public int iUseNtp;
    public int iNtp;
    public int iUseP2pCfg;
    public int iP2pCfg;
    public int iUsePppoe;
    public int iPppoe;
    public int iUseStorageMode;
    public int iStorageMode;
    public int iAutoUpdate;
    public int iPushAlarm;
    public int iFtp;
    public int iFtpTest;
    public int iEmail;
    public int iWifi;
    public int iWifiVersion;
    public int iRecord;
    public int iUseNewRecordType;
    public int iNewRecordType;
    public int iUseRecordCfg;
    public int iRecordCfg;
    public int iWifiTest;
    public int iRtsp;
    public int iOnvif;
    public int iRtmp;
    public int iRfVersion;
    public int iNoExternStream;
    public int iTimeFormat;
    public int iUseDateFormat;
    public int iDateFormat;
    public int iDDnsVersion;
    public int iUseDDNSCfg;
    public int iDDNSCfg;
    public int iEmailVersion;
    public int iPushVersion;
    public int iSupportUpgrade;
    public int iSupportAudioTask;
    public int iBuzzerVersion;
    public int iChVerInfo;
    public int iPushType;
    public int iCloudVersion;
    public int iApMode;
    public int iReplayVersion;
    public int i4gDevVersion;
    public int iShowQrcode;
    public int iLanguageVersion;
    public int iCfgFileOperation;
    public int iSyncTime;
    public int iScheduleVersion;
    public int iNasVersion;
    public int iSambaVersion;
    public int iDiagnosisData;
    public int iIOTLink;
    public int iIOTActionMaxNumber;
    public int iSmartPlugLinkActionAbility;
    public int iLightLinkActionAbility;
    public int iBellLinkActionAbility;
    public int iGPS;
    public int iIOInputNum;
    public int iIOOutputNum;
    public int iPowerSavingCfg;
    public int iUpgrade;
    public int iGDPR;
    public int iSwitchCtrl;
    public int iLargeBattery;
    public int iNetSecurity;
    public int iViewPlan;
    public int iPreviewReplayLimit;
    public int iReportNetInfo;
    public int iFtpServer;
    public int iRemoteUpgrade;
    public int iUser;
    /**
     * Two byte fields inside the int run: after iUser they take two bytes, and JNA pads two more
     * so iSupportAutoFocus stays four-byte aligned; removing or reordering either shifts every
     * later offset.
     */
    public byte bCameraMode;
    public byte bLedState;
    public int iSupportAutoFocus;
    public int iSupportCrop;
    public int iUsePtzType;
    public int iPtzType;
    public int iUseAutoPt;
    public int iAutoPt;
    public int iUsePtzPreset;
    public int iPtzPreset;
    public int iUsePtzPatrol;
    public int iPtzPatrol;
    public int iUsePtzPattern;
    public int iPtzPattern;
    public int iPtzControl;
    public int iNoAudio;
    public int iExStreamCfg;
    public int iLedCtrl;
    /**
     * A lone byte between ints, so under default alignment three padding bytes follow it before
     * iUseMotion.
     */
    public byte bSupportAudioTalk;
    public int iUseMotion;
    public int iMotionVersion;
    public int iUseMdConfig;
    public int iMdConfig;
    public int iUseBattery;
    public int iBattery;
    public int iBatteryMode;
    public int iUseBatAnalysis;
    public int iBatAnalysis;
    public int iUseShelterCfg;
    /**
     * Declared int despite its b prefix, so it takes four bytes; its Java type must match the
     * native member or every later offset drifts.
     */
    public int bShelterCfg;
    public int iUseAudioVersion;
    public int iAudioVersion;
    public int iUseOsdCfg;
    public int iOsdCfg;
    public int iUseIspCfg;
    public int iIspCfg;
    public int iUseNewIspCfg;
    public int iNewIspCfg;
    public int iAiVersion;
    public int iAiAnimalVersion;
    public int iTimelapseVer;
    public int iPdodCfg;
    public int iSnap;
    public int iEncCtrl;
    public int eChannelType;
    public int iIOTLinkAlarmInAbility;
    public int iBinoCfg;
    public int iThumbnail;
    public int iVideoInspection;
    public int iFishEye;
    public int iLightType;
    public int iNewRfCfg;
    public int iPhotoRecord;
    public int iDoorbellVersion;
    public int iNetworkVersion;
    public int iAnimalType;
    public int iBatteryVersion;
    public int iSnaptlpsVersion;
    public int iSnaptlpsEnableCfg;
    public int iGpsAbility;
    public int iAiUpdateAbility;
    public int iTopologyVersion;
    public int iSmartAi;
    public int iRemoteAbility;
    public int iPreviewVersion;
    public int iSupportEncryptRecord;
    public int iReplayIpcVersion;
    public int iSceneModeCfg;
    public int iDcCtrl;
    public int iEventTypeVersion;
    public int iLinkage;
    public int iAiStreamAbility;
    public int iThirdCloud;
    public int iEventLogVersion;
    public int iLogVersion;
    public int iExportLogFile;
    public int iImageDetectVersion;
    public int iVms;
    public int iHybridgeVersion;
    public int iDK1Version;

    /**
     * JNA requires this list to name exactly the public fields, and it takes the native order from
     * the list rather than from declaration order; a new field needs its name inserted here at the
     * matching native position, or JNA rejects the class or reads values from the wrong offsets.
     */
    protected List<String> getFieldOrder() {
        return Arrays.asList("bIframePreview","bIframeReplay","bFDAbaility","bVTAbaility","bIDAbaility","bEmailTestAbality","bRecFileScheduleAbility","bDownloadCutAbility","bNotransFrame","bRfAlarmAbility","bSubStreamRecord","bPtop","bPolling","bAutoNtp","iUseReboot","iReboot","iUseVideoStandard","iVideoStandard","iUseUpnp","iUpnp","iUseExceptionCfg","iExceptionCfg","iUseLogSearch","iLogSearch","iUseNetPortCfg","iNetPortCfg","iUseNtp","iNtp","iUseP2pCfg","iP2pCfg","iUsePppoe","iPppoe","iUseStorageMode","iStorageMode","iAutoUpdate","iPushAlarm","iFtp","iFtpTest","iEmail","iWifi","iWifiVersion","iRecord","iUseNewRecordType","iNewRecordType","iUseRecordCfg","iRecordCfg","iWifiTest","iRtsp","iOnvif","iRtmp","iRfVersion","iNoExternStream","iTimeFormat","iUseDateFormat","iDateFormat","iDDnsVersion","iUseDDNSCfg","iDDNSCfg","iEmailVersion","iPushVersion","iSupportUpgrade","iSupportAudioTask","iBuzzerVersion","iChVerInfo","iPushType","iCloudVersion","iApMode","iReplayVersion","i4gDevVersion","iShowQrcode","iLanguageVersion","iCfgFileOperation","iSyncTime","iScheduleVersion","iNasVersion","iSambaVersion","iDiagnosisData","iIOTLink","iIOTActionMaxNumber","iSmartPlugLinkActionAbility","iLightLinkActionAbility","iBellLinkActionAbility","iGPS","iIOInputNum","iIOOutputNum","iPowerSavingCfg","iUpgrade","iGDPR","iSwitchCtrl","iLargeBattery","iNetSecurity","iViewPlan","iPreviewReplayLimit","iReportNetInfo","iFtpServer","iRemoteUpgrade","iUser","bCameraMode","bLedState","iSupportAutoFocus","iSupportCrop","iUsePtzType","iPtzType","iUseAutoPt","iAutoPt","iUsePtzPreset","iPtzPreset","iUsePtzPatrol","iPtzPatrol","iUsePtzPattern","iPtzPattern","iPtzControl","iNoAudio","iExStreamCfg","iLedCtrl","bSupportAudioTalk","iUseMotion","iMotionVersion","iUseMdConfig","iMdConfig","iUseBattery","iBattery","iBatteryMode","iUseBatAnalysis","iBatAnalysis","iUseShelterCfg","bShelterCfg","iUseAudioVersion","iAudioVersion","iUseOsdCfg","iOsdCfg","iUseIspCfg","iIspCfg","iUseNewIspCfg","iNewIspCfg","iAiVersion","iAiAnimalVersion","iTimelapseVer","iPdodCfg","iSnap","iEncCtrl","eChannelType","iIOTLinkAlarmInAbility","iBinoCfg","iThumbnail","iVideoInspection","iFishEye","iLightType","iNewRfCfg","iPhotoRecord","iDoorbellVersion","iNetworkVersion","iAnimalType","iBatteryVersion","iSnaptlpsVersion","iSnaptlpsEnableCfg","iGpsAbility","iAiUpdateAbility","iTopologyVersion","iSmartAi","iRemoteAbility","iPreviewVersion","iSupportEncryptRecord","iReplayIpcVersion","iSceneModeCfg","iDcCtrl","iEventTypeVersion","iLinkage","iAiStreamAbility","iThirdCloud","iEventLogVersion","iLogVersion","iExportLogFile","iImageDetectVersion","iVms","iHybridgeVersion","iDK1Version");
    }

    /**
     * Lets JNA allocate and zero its own native memory for a fresh record.
     */
    public BC_ABILITY_ITEM() {
    }

    /**
     * Overlays the native memory at p without copying; this constructor does not call read(), so
     * the Java fields keep their defaults until read() runs.
     */
    public BC_ABILITY_ITEM(Pointer p) {
        super(p);
    }

    /**
     * Marker subclass for passing or returning the whole record by value in a native call
     * signature.
     */
    public static class ByValue extends BC_ABILITY_ITEM implements com.sun.jna.Structure.ByValue {
    }

    /**
     * Marker subclass for passing a pointer to the record; used as a field type, it is stored as a
     * pointer instead of being inlined.
     */
    public static class ByReference extends BC_ABILITY_ITEM implements com.sun.jna.Structure.ByReference {
    }
}
