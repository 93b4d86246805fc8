/*
 * Defines both sides of the cloud video screen's MVP pair. The View receives results: bind
 * outcomes, a one-call data summary, download state and progress, and decrypted customer keys. The
 * Presenter carries the actions the view starts and the lists a shared owner reads back. Actions
 * go from view to presenter and results come back from presenter to view, with setPresenter
 * linking the two.
 */
package com.android.bc.account.cloud.cloudService

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.bean.HasVideoDeviceBean
import com.android.bc.account.cloud.cloudService.bean.CMKResponseBean
import com.android.bc.account.cloud.cloudService.bean.CloudPlanInfo
import com.android.bc.account.cloud.cloudService.bean.CloudUserDeviceList
import com.android.bc.account.cloud.cloudService.bean.CloudVideoInfo
import com.android.bc.account.cloud.cloudService.request.QueryUserVideoListRequest
import com.android.bc.devicemanager.Device
import java.util.Calendar

/**
 * MVP contract for cloud service function.
 */
interface CloudVideoContract {
    interface View {

        /**
         * Links the view to its presenter; the view's actions depend on this being called first.
         */
        fun setPresenter(presenter: CloudVideoContract.Presenter)

        /**
         * set private customer keys
         */
        fun setPrivateCustomerKey(privateKeyMap: HashMap<String, ByteArray>)


        /**
         * Outcomes of tryBindDevice: success carries a uid, and failure carries a code.
         */
        fun bindDeviceSuccess(uid: String)

        fun bindDeviceFailed(code: Int)

        /**
         * Reports the result of getData in a single call; getDataFail is its failure counterpart.
         */
        fun getDataSuccess(hasVideoDeviceListSize: Int,
                           hasCmkInfo: Boolean,
                           currentEnforcedCmkId: String?,
                           hasFreePlan: Boolean,
                           needUpgrade: Boolean,
                           hasBindOther: Boolean)

        fun getDataFail()

        /**
         * @param   downloadState   current download state
         * @param   downloadSuccessPath download success path
         */
        fun setDownloadState(downloadState: Int, downloadSuccessPath: String?)

        /**
         * set download progress to corresponding view
         */
        fun setDownloadProgress(progress: Int)
    }

    /**
     * The actions the view calls come first, and the getters after the second marker are for the
     * singleton. Query results return through the passed delegate rather than the View, and
     * decryptUrl takes the same cmk-id-keyed map type that CloudProtectFragment hands to its
     * listener.
     */
    interface Presenter {

        // ====================  Presenter operated by view
        /**
         * try bind device to cloud
         */
        fun tryBindDevice(device: Device)

        fun getData(targetUid: String?,
                    checkEnforced: Boolean)


        /**
         * query video list
         */
        fun queryVideoList(queryUserVideoListRequest: QueryUserVideoListRequest,
                           uid: String?,
                           startTime: Calendar?,
                           endTime: Calendar?,
                           startId: Long?,
                           pageSize: Int,
                           selectedTypes: Array<String>?,
                           delegate: BaseRequest.Delegate)

        /**
         * decrypt video urls with the private keys
         */
        fun decryptUrl(privateKeyMap: HashMap<String, ByteArray>, videoList: ArrayList<CloudVideoInfo>)

        /**
         * @param downloadVideoInfo encrypt video
         */
        fun downloadVideo(
            downloadVideoInfo: CloudVideoInfo,
            fileName: String)


        // ====================  Presenter operated by singleton

        fun getCmkList():ArrayList<CMKResponseBean.Descriptor>

        /**
         * These return lists and a flag held by the presenter, so callers do not trigger a new
         * request.
         */
        fun getPlanInfoList():ArrayList<CloudPlanInfo>

        fun getUserDeviceList():ArrayList<CloudUserDeviceList.Device>

        fun getHasVideoDeviceList():ArrayList<HasVideoDeviceBean>

        fun getAssociateDeviceList():ArrayList<CloudAssociatedDevice.Device>

        fun getHasActivePlan(): Boolean
    }
}
