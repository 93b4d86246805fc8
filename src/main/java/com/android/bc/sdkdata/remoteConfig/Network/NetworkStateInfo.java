package com.android.bc.sdkdata.remoteConfig.Network;

/**
 * (远程接口)网络状态对应的JNI结构体
 *
 */
public class NetworkStateInfo implements Cloneable{


    /**
     * 获取当前IP
     */
    private int mIpObtain;

    /**
     * 自动获取DNS返回的DNS服务器\n
     * 1 是； \n
     * 0 否
     */
    private int mAutodns;

    /**
     * 本地IP地址
     */
    private String mIp;

    /**
     * 子网掩码
     */
    private String mMask;

    /**
     * 默认网关
     */
    private String mGateway;

    /**
     *DNS服务器1地址
     */
    private String mDns1;

    /***
     *MAC地址
     */
    private String mMac;



    /***
     *DNS服务器2地址
     */
    private String mDns2;


    /**
     * 获取当前IP  \n
     * 0:固定IP;1:DHCP;
     */
    public int getIpObtain() {
        // The value is passed through unchecked; only 0 and 1 carry meaning as documented above.
        return mIpObtain;
    }

    /**
     * 创建时：是否自动获取IP 自动获取IP:\n
     * 1 是 , \n0 否
     * @param mIpObtain 设置当前IP
     */
    public void setIpObtain(int mIpObtain) {
        this.mIpObtain = mIpObtain;
    }

    /**
     * 自动获取DNS返回的DNS服务器\n
     * 1 是；\n
     * 0 否
     * @return  自动获取DNS
     */
    public int getAutodns() {
        return mAutodns;
    }

    /**
     * 设置自动获取DNS返回的DNS服务器\n
     * 1 是；\n
     * 0 否
     * @param mAutodns 是否自动获取DNS
     */
    public void setAutodns(int mAutodns) {
        this.mAutodns = mAutodns;
    }

    /**
     * @return 本地IP地址
     */
    public String getIp() {
        return mIp;
    }

    /**
     * 设置本地IP地址
     * @param mIp 本地IP地址
     */
    public void setIp(String mIp) {
        this.mIp = mIp;
    }

    /**
     * @return 子网掩码
     */
    public String getMask() {
        return mMask;
    }

    /**
     * 设置子网掩码
     * @param mMask 子网掩码
     */
    public void setMask(String mMask) {
        this.mMask = mMask;
    }

    /**
     *
     * @return 默认网关
     */
    public String getGateway() {
        return mGateway;
    }

    /**
     * 设置默认网关
     * @param mGateway 默认网关
     */
    public void setGateway(String mGateway) {
        this.mGateway = mGateway;
    }

    /**
     *
     * @return MAC地址
     */
    public String getMac() {
        return mMac;
    }

    /**
     * 设置MAC地址
     * @param mMac MAC地址
     */
    public void setMac(String mMac) {
        this.mMac = mMac;
    }

    /**
     *
     * @return DNS服务器1地址
     */
    public String getDns1() {
        return mDns1;
    }

    /**
     * 设置DNS服务器1地址
     * @param mDns1 DNS服务器1地址
     */
    public void setDns1(String mDns1) {
        this.mDns1 = mDns1;
    }

    /**
     * 返回DNS服务器2地址
     * @return DNS服务器2地址
     */
    public String getDns2() {
        return mDns2;
    }

    /**
     * 设置DNS服务器2地址
     * @param mDns2 DNS服务器2地址
     */
    public void setDns2(String mDns2) {
        this.mDns2 = mDns2;
    }

    /**
     * (NetworkStateInfo)构造方法
     */
    public NetworkStateInfo()
    {
        // Both flags start at 0, meaning fixed IP and DNS not obtained automatically; every string
        // starts empty rather than null, so getters return "" until a setter stores something
        // else, and setters store null as given.
        mIpObtain = 0;
        mAutodns = 0;
        mIp = "";
        mMask = "";
        mGateway = "";
        mDns1 = "";
        mMac = "";
        mDns2 = "";

    }

    /**
     *
     *  @return 克隆对象
     */
    @Override
    public Object clone () {
        NetworkStateInfo o = null;
        try {
            // All fields are ints or immutable Strings, so this shallow copy shares no mutable
            // state; null is returned only if super.clone() throws.
            o = (NetworkStateInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

}
