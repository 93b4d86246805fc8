/*
 * Collects timing records for connection attempts, one ConnectInfo per attempt, each holding
 * timestamps for the stages from the user's click to the first rendered frame. Callers add records
 * to listConnectInfo. The average getters compute a mean stage duration, or a mean offset from
 * onClick, over the successful records only. finish() builds a summary line from five of those
 * averages and logs it, logs every stored record, then empties the list. All of this state is held
 * in fields of a single shared object, so every caller reads and writes the same list and
 * counters.
 */
package com.bc.library.util

import com.bc.library.BCLog

/**
 * 设备连接参数统计
 */
object ConnectInfos {
    /**
     * Each entry is one attempt. Failed attempts stay in the list and are printed by finish(), but
     * every average skips them.
     */
    val listConnectInfo = mutableListOf<ConnectInfo>()
    /**
     * finish() logs this as the attempt total and subtracts the successful entries from it to get
     * the failures; for example, count 10 with 7 successful entries logs 3 failures.
     */
    var count: Int = 0
    /**
     * Starts with res false and every timestamp 0, so each duration derived from it is 0 until its
     * fields are set.
     */
    var tempConfigInfo = ConnectInfo(false, "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

    var delay = 0

    /**
     * Each average sums only entries whose res is true and divides by how many there are, so
     * failed rounds never count. Integer division truncates: totals of 1200 and 1301 over two
     * successes give 1250. If no entry succeeded, the divisor is zero and the getter throws
     * ArithmeticException, except the five averages that finish() logs, which then return 0.
     */
    val averageTotalTime: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.totalTime else 0 }
            return res / listConnectInfo.filter { it.res }.size.coerceAtLeast(1)
        }

    /**
     * Averages the SDK's own connect round trip (sdkConnectResponse minus sdkConnectRequest). This
     * is a span between two stages, unlike the onClick-based offsets further down.
     */
    val averageSDKConnectTime: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.SDKConnectTime else 0 }
            return res / listConnectInfo.filter { it.res }.size.coerceAtLeast(1)
        }

    /**
     * Decode span per record runs from a complete I-frame received to the decoder's first output
     * frame, so network time before the I-frame is excluded.
     */
    val averageSDKDecode: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.SDKDecode else 0 }
            return res / listConnectInfo.filter { it.res }.size.coerceAtLeast(1)
        }

    val averageSDKDetectTime: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.SDKDetectTime else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    val averageSDKLoginTime: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.SDKLoginTime else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    val averageSdkOpenStreamFrameTime: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.SDKOpenStreamTime else 0 }
            // SDKOpenStreamTime ends at sdkFrameResponse, not at sdkOpenStreamResponse, so this
            // averages the time from the open-stream request until a full first I-frame has
            // arrived.
            return res / listConnectInfo.filter { it.res }.size
        }

    /**
     * Per record this is appConnect minus onClick. With entries 1000→1040 and 2000→2060, both
     * successful, the result is (40 + 60) / 2 = 50.
     */
    val averageAppReadyTime: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.appReadyTime else 0 }
            return res / listConnectInfo.filter { it.res }.size.coerceAtLeast(1)
        }


    val averageAPPFrameTime: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.APPFrameTime else 0 }
            return res / listConnectInfo.filter { it.res }.size.coerceAtLeast(1)
        }


    /**
     * From here on, each getter averages the offset of one stage's timestamp from onClick, not a
     * span between two stages. This one gives the same number as averageAppReadyTime whenever at
     * least one entry succeeded.
     */
    val averageAppConnectTime: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.appConnect - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    /**
     * Offset of the SDK connect request from the click. Compared with averageAppConnectTime, it
     * shows how long the app-to-SDK handoff takes on average.
     */
    val averageSdkConnectRequest: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.sdkConnectRequest - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    val averageSdkConnectResponse: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.sdkConnectResponse - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    val averageSdkBeginDetectRequest: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.sdkBeginDetectRequest - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    val averageSdkBeginDetectResponse: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.sdkBeginDetectResponse - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    val averageSdkLoginRequest: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.sdkLoginRequest - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    val averageSdkLoginResponse: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.sdkLoginResponse - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    val averageAppLoginResponse: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.appLoginResponse - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }


    val averageAppOpenStreamRequest: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.appOpenStreamRequest - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }


    val averageSdkOpenStreamRequest: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.sdkOpenStreamRequest - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    val averageSdkOpenStreamResponse: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.sdkOpenStreamResponse - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    /**
     * Offset of a complete first I-frame from onClick; it matches the end point of
     * SDKOpenStreamTime.
     */
    val averageSdkFrameResponse: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.sdkFrameResponse - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    val averageSdkDeCodeFrameResponse: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.sdkDeCodeFrameResponse - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    val averageAppFrameResponse: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.appFrameResponse - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    /**
     * Mean offset of the first rendered frame. Per record this equals totalTime, so it returns the
     * same value as averageTotalTime when at least one entry succeeded.
     */
    val averageAppFrameRender: Long
        get() {
            var res: Long = 0
            listConnectInfo.forEach { res += if (it.res) it.appFrameRender - it.onClick else 0 }
            return res / listConnectInfo.filter { it.res }.size
        }

    /**
     * Timestamps are only ever subtracted from one another, so all of them must come from the same
     * clock. The unit is whatever the caller records. The properties below are spans between two
     * stages, while toString prints each stage as an offset from onClick.
     */
    data class ConnectInfo(
            var res: Boolean,                   //连接结果
            var netType: String,                //连接的网络类型
            var onClick: Long,                  //开始连接
            var appConnect: Long,               //APP 发送登陆
            var sdkConnectRequest: Long,        //SDK 发送连接请求
            var sdkConnectResponse: Long,       //SDK 收到连接成功
            var sdkBeginDetectRequest: Long,    //SDK 发送探测包
            var sdkBeginDetectResponse: Long,   //SDK 收到探测回包
            var sdkLoginRequest: Long,          //SDK 发送登陆包
            var sdkLoginResponse: Long,         //SDK 收到登陆回包
            var appLoginResponse: Long,         //APP 收到登陆回包
            var appOpenStreamRequest: Long,     //APP 打开码流
            var sdkOpenStreamRequest: Long,    //SDK 打开码流
            var sdkOpenStreamResponse: Long,    //SDK 收到码流第一个包
            var sdkFrameResponse: Long,         //SDK 收完一个 I 帧
            var sdkDeCodeFrameResponse: Long,   //SDK 解码器出第一帧
            var appFrameResponse: Long,         //APP 收到第一帧
            var appFrameRender: Long            //APP 渲染第一帧
    ) {

        val appReadyTime: Long
            get() = appConnect - onClick

        val SDKConnectTime: Long
            get() = sdkConnectResponse - sdkConnectRequest

        /**
         * With sdkFrameResponse 5300 and sdkDeCodeFrameResponse 5345, this gives 45.
         */
        val SDKDecode: Long
            get() = sdkDeCodeFrameResponse - sdkFrameResponse

        val SDKDetectTime: Long
            get() = sdkBeginDetectResponse - sdkBeginDetectRequest

        val SDKLoginTime: Long
            get() = sdkLoginResponse - sdkLoginRequest

        val SDKOpenStreamTime: Long
            get() = sdkFrameResponse - sdkOpenStreamRequest

        /**
         * Render span on the app side: the time from the app receiving the first frame to drawing
         * it.
         */
        val APPFrameTime: Long
            get() = appFrameRender - appFrameResponse


        /**
         * Whole click-to-render span; for example, onClick 1000 and appFrameRender 2250 give 1250.
         */
        val totalTime: Long
            get() = appFrameRender - onClick


        /**
         * Replaces the generated data-class text so that each stage is printed as an offset from
         * onClick, one per line. res, netType and the raw timestamps are not printed, so a failed
         * record looks the same as a successful one in finish()'s per-record log.
         */
        override fun toString(): String {
            return "app发送登陆：${appConnect - onClick}\n" +
                    "sdk发送连接：${sdkConnectRequest - onClick}\n" +
                    "sdk收到连接成功：${sdkConnectResponse - onClick}\n" +
                    "sdk发送探测包：${sdkBeginDetectRequest - onClick}\n" +
                    "sdk收到探测回包：${sdkBeginDetectResponse - onClick}\n" +
                    "sdk发送登陆：${sdkLoginRequest - onClick}\n" +
                    "sdk登陆成功：${sdkLoginResponse - onClick}\n" +
                    "app收到登陆成功：${appLoginResponse - onClick}\n" +
                    "app打开码流：${appOpenStreamRequest - onClick}\n" +
                    "sdk打开码流: ${sdkOpenStreamRequest - onClick}\n" +
                    "sdk收到第一个码流包: ${sdkOpenStreamResponse - onClick}\n" +
                    "sdk收完一个I帧：${sdkFrameResponse - onClick}\n" +
                    "解码器出第一帧：${sdkDeCodeFrameResponse - onClick}\n" +
                    "app收到第一帧：${appFrameResponse - onClick}\n" +
                    "app渲染第一帧：${appFrameRender - onClick}\n"
        }
    }

    /**
     * This logs the summary and every stored round, then resets. The averages are read before
     * clear(); if no entry succeeded, they read as 0.
     */
    fun finish() {
        // Failures are the difference between the attempt counter and the successful entries in
        // the list, so a record that was never added still counts as a failure if count includes
        // it.
        val countFailure = count - listConnectInfo.filter { it.res }.size
        // Every interpolated average getter runs here while the list still holds this batch. The
        // summary is built from five averages: app ready, SDK connect, decode, app render and
        // total.
        BCLog.d("ConnectInfos", "当前测试总共测试${count} 轮, 其中异常失败$countFailure 轮，  移除异常数据后统计: 其中app准备平均耗时：$averageAppReadyTime" +
                "   sdk连接耗时：$averageSDKConnectTime" +
                "" + "  sdk解码耗时:$averageSDKDecode" + "  app渲染耗时:$averageAPPFrameTime" +
                "   渲染完成一帧总耗时：$averageTotalTime  \n详细数据如下：\n")
        // No filter is applied, so failed attempts are logged too, in the order they were added.
        listConnectInfo.forEach {
            BCLog.d("ConnectInfos", "connectInfo $it  \n")
        }

        count = 1
        // After this call the next batch starts from an empty list, so its averages never mix in
        // these attempts. tempConfigInfo and delay are left as they are.
        listConnectInfo.clear()
    }

}
