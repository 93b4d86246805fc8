/*
 * Keeps device profiles per uid in two concurrent caches, raw stored records and parsed
 * ProfileDeviceInfoBean objects, and fetches missing ones over HTTP. initProfile seeds the record
 * cache, getProfileWithUid reads through it and parses lazily into the bean cache, and
 * getDeviceProfileWithRequest falls back to a GET whose body putProfile writes to both caches and
 * the database helper. Fetches run on a shared IO scope, with callback and fire-and-forget
 * wrappers for callers outside coroutines.
 */
package com.android.bc.devicemanager

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import com.bc.library.BCLog
import com.google.gson.Gson
import com.bralerex.db.bean.DBProfile
import com.bralerex.db.dbHelper.DBProfileHelper
import com.bralerex.devices.bean.ProfileDeviceInfoBean
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object DeviceProfileManager {
    private const val TAG = "DeviceProfileManager"

    /**
     * Raw records keyed by uid, filled by initProfile and putProfile.
     */
    private val profileJsonMap = ConcurrentHashMap<String, DBProfile>()
    /**
     * Parsed beans keyed by uid, filled on first read or on putProfile.
     */
    private val profileBeanMap = ConcurrentHashMap<String, ProfileDeviceInfoBean>()

    /**
     * The SupervisorJob keeps one failed fetch from cancelling the other fetches launched in this
     * scope.
     */
    private val scope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    fun initProfile(profiles: List<DBProfile>) {
        BCLog.d(TAG, "initProfile() called.")
        // If two records share a uid, associateBy keeps the last one, and it replaces any entry
        // already held for that uid.
        profileJsonMap.putAll(profiles.associateBy { it.uid })
    }

    fun getProfileJsonWithUid(uid: String): String? {
        BCLog.d(TAG, "getProfileJsonWithUid() called with: uid = $uid")
        return profileJsonMap[uid]?.profile
    }

    fun getProfileWithUid(uid: String): ProfileDeviceInfoBean? {
        BCLog.d(TAG, "getProfileWithUid() called with: uid = $uid")

        return try {
            // A cached bean wins; otherwise the stored JSON is parsed once and kept, so later
            // reads skip Gson. A parse error is logged and yields null.
            profileBeanMap[uid] ?: profileJsonMap[uid]?.let {
                val profileBean = Gson().fromJson(it.profile, ProfileDeviceInfoBean::class.java)
                profileBeanMap[uid] = profileBean
                profileBean
            }
        } catch (e: Throwable) {
            BCLog.e(TAG, "getProfileWithUid: failed because of ${e.message}")
            null
        }
    }

    fun putProfile(uid: String, profile: String?) {
        BCLog.d(TAG, "putProfile() called with: uid = $uid, profile = $profile")
        // An empty uid, or a null or empty body, stores nothing.
        if (uid.isEmpty() || profile.isNullOrEmpty()) {
            BCLog.e(TAG, "putProfile: uid or profile is empty.")
            return
        }
        try {
            DBProfile().apply {
                this.uid = uid
                this.profile = profile
            }.also {
                // The record map is written before parsing, so if Gson throws here the record
                // stays but the bean and database are not updated.
                profileJsonMap[uid] = it
                profileBeanMap[uid] = Gson().fromJson(profile, ProfileDeviceInfoBean::class.java)
                DBProfileHelper.updateProfile(uid, profile)
            }

        } catch (e: Throwable) {
            BCLog.e(TAG, "putProfile: failed because of ${e.message}")
        }
    }

    /**
     * Carries the server's reject code so the callback wrapper can report it.
     */
    data class RejectException(val code: Int, val errorMessage: String?): Exception()

    suspend fun getDeviceProfileWithRequest(uid: String): Result<ProfileDeviceInfoBean> = withContext(Dispatchers.IO) {
        BCLog.d(TAG, "getDeviceProfileWithRequest() called")
        /**
         * A cache hit returns without any network call.
         */
        getProfileWithUid(uid)?.let { return@withContext Result.success(it) }

        /**
         * runCatching turns request, rejection or parse errors into a failed Result instead of
         * throwing to the caller.
         */
        val result = kotlin.runCatching {
            getProfileRequest(uid).let {
                // The body is parsed here for the return value and again inside putProfile for the
                // cache.
                val profile = Gson().fromJson(it, ProfileDeviceInfoBean::class.java)
                putProfile(uid, it)
                profile
            }
        }

        result.exceptionOrNull()?.run {
            BCLog.e(TAG, "getDeviceProfileWithRequest: failed because of $message")
        }

        result
    }

    fun getDeviceProfileWithRequestCallback(
        uid: String,
        onSuccess: (profile: ProfileDeviceInfoBean) -> Unit,
        onFailed: (code: Int, errorMessage: String?) -> Unit
    ) {
        BCLog.d(TAG, "getDeviceProfileWithRequestCallback() called with: uid = $uid")
        scope.launch {
            // The fetch itself runs on IO; both callbacks are switched to the main dispatcher.
            getDeviceProfileWithRequest(uid).apply {
                if (isSuccess) {
                    getOrThrow().let {
                        withContext(Dispatchers.Main) {
                            onSuccess(it)
                        }
                    }
                }

                // not else
                exceptionOrNull()?.run {
                    withContext(Dispatchers.Main) {
                        // A RejectException reports its server code and message; any other error
                        // reports -1 with the exception message.
                        if (this is RejectException) onFailed(code, errorMessage) else onFailed(-1, message)
                    }
                }
            }
        }
    }

    fun checkProfile(uid: String?) {
        BCLog.d(TAG, "checkProfile() called with: uid = $uid")
        if (uid.isNullOrEmpty()) {
            BCLog.e(TAG, "checkProfile: uid is null or empty")
            return
        }
        // Only uids with no stored record trigger a fetch; the result is dropped, so this only
        // warms the caches.
        if (!profileJsonMap.containsKey(uid)) {
            scope.launch {
                getDeviceProfileWithRequest(uid)
            }
        }
    }

    /**
     * Adapts the callback-based GetRequest into a suspend call that resumes once with the body or
     * an error.
     */
    private suspend fun getProfileRequest(uid: String): String = suspendCancellableCoroutine<String> { cont ->
        BCLog.d(TAG, "getProfileRequest() called with: cont = $cont")
        object : GetRequest() {
            override fun getUrl(): String {
                // The uid is uppercased in the path using the default locale.
                return URL_ACCOUNT_API + "/v1.0/devices/${uid.uppercase(Locale.getDefault())}/profile"
            }

            override fun getDelegate(): BaseRequest.Delegate {

                return object : BaseRequest.Delegate {
                    override fun onConfirm(data: String?) {
                        // Skips resuming when the waiting coroutine is already cancelled or
                        // finished.
                        if (cont.isActive) {
                            if (data != null) {
                                cont.resume(data)
                            } else {
                                // A null body counts as a failure, not an empty profile.
                                cont.resumeWithException(Exception("profile is null."))
                            }
                        }
                    }

                    override fun onReject(code: Int, msg: String?) {
                        if (cont.isActive) {
                            BCLog.e(TAG, "onReject: get profile failed code = $code, msg = $msg")
                            cont.resumeWithException(RejectException(code, msg))
                        }
                    }

                }
            }

            override fun getHeadersMap(): MutableMap<String, String?>? {
                // No extra headers are added to this request.
                return null
            }

        }.sendRequestAsync()
    }
}
