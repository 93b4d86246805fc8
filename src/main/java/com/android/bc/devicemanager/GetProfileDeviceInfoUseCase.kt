/*
 * Looks up a device's profile info by uid. It tries an in-memory LRU cache first, then a device
 * already known to the device manager, and finally an HTTP GET to the account API. Only network
 * results are put in the cache. The network call is bounded by a 35 second timeout. Failures come
 * back as Result failures, except coroutine cancellation, which is rethrown.
 */
package com.android.bc.devicemanager

import android.util.LruCache
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import com.android.bc.util.Utility
import com.bralerex.devices.bean.ProfileDeviceInfoBean
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.extension.getProfileDeviceInfoBean
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class GetProfileDeviceInfoUseCase {
    /**
     * Holds at most 24 profiles because sizeOf counts every entry as 1. Because create returns
     * null, a miss yields null instead of building a value.
     */
    private val profileCache: LruCache<String, ProfileDeviceInfoBean> = object : LruCache<String, ProfileDeviceInfoBean>(24) {
        override fun create(key: String): ProfileDeviceInfoBean? = null
        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: ProfileDeviceInfoBean,
            newValue: ProfileDeviceInfoBean?
        ) {
        }

        override fun sizeOf(key: String, value: ProfileDeviceInfoBean): Int = 1
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun invoke(uid: String): Result<ProfileDeviceInfoBean> {
        return try {
            val getProfileDeviceInfoFromCache = profileCache.get(uid)
            if (getProfileDeviceInfoFromCache != null) {
                return Result.success(getProfileDeviceInfoFromCache)
            }

            // A device known to the device manager returns its bean directly, and that bean is not
            // stored in the cache.
            DeviceManagerImpl.getDeviceByUID(uid = uid)?.getProfileDeviceInfoBean()?.also {
                return Result.success(it)
            }


            // Uids starting with "xcp" in any letter case are rejected before any request is made.
            // The thrown exception is caught by the final catch and returned as a failure.
            if (uid.uppercase(Locale.getDefault()).startsWith("XCP")) {
                throw Exception("Not support to get profile with uid start with 'xcp'.")
            }
            // If neither callback arrives within 35 seconds, withTimeout cancels the suspended
            // call and throws TimeoutCancellationException.
            val profileDeviceInfo = withTimeout(35.seconds) {
                suspendCancellableCoroutine<ProfileDeviceInfoBean> { cont ->
                    object : GetRequest() {
                        override fun getDelegate(): BaseRequest.Delegate {
                            return object : BaseRequest.Delegate {
                                override fun onConfirm(data: String?) {
                                    // Checking isActive skips the callback after a timeout or
                                    // cancellation, so a late response neither resumes the
                                    // continuation nor fills the cache.
                                    if (cont.isActive) {
                                        val toProfileDeviceInfoBean = data?.let {
                                            Utility.jsonToBean(it, ProfileDeviceInfoBean::class.java)
                                        }

                                        // A null response and a failed conversion end in the same
                                        // exception. Only a successfully parsed bean is cached
                                        // before resuming.
                                        toProfileDeviceInfoBean?.let {
                                            profileCache.put(uid, it)
                                            cont.resume(it)
                                        } ?: cont.resumeWithException(
                                            Exception("Could not cast response to profile info bean")
                                        )

                                    }
                                }

                                override fun onReject(code: Int, msg: String?) {
                                    if (cont.isActive) {
                                        cont.resumeWithException(Exception("get profile info error $code $msg"))
                                    }
                                }
                            }
                        }

                        override fun getHeadersMap(): MutableMap<String, String>? {
                            return null
                        }

                        override fun getUrl(): String {
                            // For uid "ab12" this gives URL_ACCOUNT_API followed by
                            // "/v1.0/devices/ab12/profile".
                            return String.format(
                                "%s/v1.0/devices/%s/profile",
                                URL_ACCOUNT_API,
                                uid
                            )
                        }
                    }.sendRequestAsync()
                }
            }
            Result.success(profileDeviceInfo)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

}
