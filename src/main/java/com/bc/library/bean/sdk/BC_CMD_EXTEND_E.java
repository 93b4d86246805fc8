package com.bc.library.bean.sdk;

/**
 * BC SDK扩展通知主题  名称定义
 */
public interface BC_CMD_EXTEND_E {

    /**
     * 取得设备返回数据
     */
    int E_BC_CMD_DATA_RETURN = -2000;
    /**
     * 强制刷新局域网中设备
     */
    int E_BC_CMD_DEVICE_FORCE_SEARCH = -2001;
    /**
     * 自动刷新局域网中设备
     */
    int E_BC_CMD_DEVICE_AUTO_SEARCH = -2002;
    /**
     * 取消自动刷新局域网中设备
     */
    int E_BC_CMD_DEVICE_STOP_AUTO_SEARCH = -2003;

    /**
     * 实时直播中 直播回调缓冲
     */
    int E_BC_CMD_LIVE_DIRECT_BUF = -2004;
    /**
     * 实时直播中 直播回调视频数据
     */
    int E_BC_CMD_LIVE_VIDEO_DATA = -2005;
    /**
     * 实时直播中 直播回调音频数据
     */
    int E_BC_CMD_LIVE_AUDIO_DATA = -2006;
    /**
     * 录像回放中CallBack缓冲
     */
    int E_BC_CMD_PLAYBACK_DIRECT_BUF = -2009;

    /**
     * 录像回放中CallBack视频数据
     */
    int E_BC_CMD_PLAYBACK_VIDEO_DATA = -2010;

    /**
     * 录像回放中CallBack音频数据
     */
    int E_BC_CMD_PLAYBACK_AUDIO_DATA = -2011;
    /**
     * 取得录像及报警录像信息结果
     */
    int E_BC_CMD_RECORD_INFO = -2012;
    /**
     * 取得电池信息结果
     */
    int E_BC_GET_BATTERY_INFO_HTTP = -2013;
    /**
     * 获取录像回放封面
     */
    int E_BC_GET_PLAYBACK_COVERS = -2014;

    /* 通知主题*/

    /**
     * 获取设备列表
     */
    int E_BC_CMD_UPDATE_DEVICE_LIST = -4000;


    /** 设备对讲状态改变*/
    int E_BC_CMD_TALK_STATE_CHANGE = -4001;

    /*新版本轮询状态改变 */
    int NOTIFY_NEW_VERSION_STATE_CHANGE = -4002;
    /** 设备消息状态改变*/
    int NOTIFY_BATTERY_MSG_STATE_CHANGE = -4003;
    /** 设备重命名*/
    int DEVICE_NAME_CHANGE = -4004;
    /** 设备 信息变化 */
    int BATTERY_INFO_CHANGE = -4005;
    /** 所有设备电量低的状态变化 */
    int BATTERY_LOW_POWER_STATE_CHANGE = -4007;
    /** 所有设备电量异常的状态变化 */
    int BATTERY_ABNORMAL_STATE_CHANGE = -4006;
    /* 轮播广告获取成功 */
    int SLIDER_ADVERTISE_GET_SUCCESS = -4008;
    /* 获取设备看颜色模式 */
    int GET_COLOR_MODE = -4010;

    /* 账号退出*/
    int ACCOUNT_LOGOUT = -4011;
    /* 推送关闭*/
    int E_BC_CMD_PUSH_OFF = -4012;
    /* 更新设备的个数*/
    int E_BC_CMD_UPDATE_DEVICE_NUMBER = -4013;
    //存储权限授权回调,首次打开应用
    int STORAGE_PER_GRANTED_RESULT_FIRST_LAUNCH = -4038;
    /*更新设备紧急 */
    int NEED_URGENT_UPLOAD_UPDATE = -4014;
    /* 获取云端固件版本的ui操作 */
    int UPGRADE_RESULT_AFTER_GET_VERSION_INFO_CALLBACK = -4015;
    /* 设备列表显示注册提示*/
    int DEVICE_LIST_SHOW_REGISTER_TIP = -4016;
    /* 设备拉取录像搜索完毕 */
    int E_BC_CMD_SEARCH_RECFILES_FINISHED = -4017;
    /* 设备拉取报警录像搜索完毕 */
    int E_BC_CMD_SEARCH_ALARM_VIDEOS_FINISHED = -4018;
    /*显示app 更新对话框 */
    int SHOW_APP_UPDATE_DIALOG = -4019;


    /* 设备通道名称变化 */
    int DEVICE_CHANNEL_NAME_CHANGED = -4020;

    /* BC_CMD_GET_HDD_CFG 与某台设备的多条配置项的值有变化 */
    int E_BC_CMD_GET_HDD_CFG_DEVICE_CHANNEL = -4021;

    /* 与某台设备的某通道的某项配置项的值有变化 */
    int CHANNEL_STATE_CHANGED = -4022;

    //通道编码表结果
    int E_BC_CMD_CHANNEL_ENCODE_TABLE = -3002;

    //获取设备的wifiinfo ，uid列表
    int E_BC_CMD_GET_WIFI_INFO_UID_LIST_CALLBACK = -3001;

    /* 通道抓图文件更新*/
    int CHANNEL_SNAP_FILE_UPDATE = -4033;
    /** 灯光上报状态变化*/
    int FLOOD_LIGHT_REPORT_CHANGE = -4034;
    /* 组列表 设备的排序发生了变化*/
    int CHANNEL_SORT_CHANGE = -4035;

    /*获取设备云端最新固件*/
    int GET_DEVICE_CLOUD_LATEST_ROM = -4036;

    /*获取设备云服务功能*/
    int GET_DEVICE_CLOUD_SERVICE_FEATURE = -4037;

    /*获取设备是否有新的云固件*/
    int GET_HAS_NEW_CLOUD_FW = -4009;

    /*JNI返回多摄像头升级状态*/
    int JNI_LIST_MULTI_CAMERA_UPDATE_STATUS_CALLBACK = -3003;


}
