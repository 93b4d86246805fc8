/*
 * Collects a PIN, derives keys from it with PBKDF2 and unlocks the private key of every cmk that
 * shares the current cmk's verification, then hands them to a listener. getCmkList reads the
 * fragment arguments and builds samePinCodeCmkIdList, with the current id first and its followers
 * after it. On confirm, a key derived from the verification salt is sent Base64 encoded with one
 * extraction request per id, one after another. Each reply's private key is decrypted locally with
 * a second PBKDF2 key built from the reply's own salt, or kept as is when the reply names no kdf.
 * Once the shared map holds one entry per listed id, the listener gets the map and the PIN, and
 * the fragment goes back.
 */
package com.android.bc.account.cloud.cloudService

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.cloud.cloudService.bean.CMKInputBean
import com.android.bc.account.cloud.cloudService.bean.CMKResponseBean
import com.android.bc.account.cloud.cloudService.bean.CloudErrorBean
import com.android.bc.account.cloud.cloudService.request.PostCmkExtractionsRequest
import com.android.bc.account.cloud.cloudService.util.decryptDataWithAES
import com.android.bc.account.cloud.cloudService.util.generatePBKDF2Key
import com.android.bc.component.BCFragment
import com.android.bc.databinding.CloudProtectLayoutBinding
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.UIHandler
import com.google.gson.Gson
import com.mcu.bralerex.R

/**
 * use same pin code to decryption
 * */
class CloudProtectFragment : BCFragment() {

    /**
     * Called once, on the UI handler, after the last extraction in the chain succeeds; it is never
     * called after a rejection.
     */
    interface DecryptListener {
        /**
         * @param   privateKeyMap   key is customer key id, value is private key
         * @param   latestPinCode   current pin code
         */
        fun decryptResult(privateKeyMap: HashMap<String, ByteArray>, latestPinCode: String)
    }

    /**
     * Argument keys read by getCmkList: the Parcelable descriptor list, the id whose verification
     * is used, and a flag that shows the navigation bar (and with it the back action) when true.
     */
    companion object {
        const val CMK_LIST_KEY = "CMK_LIST_KEY"
        const val CURRENT_CMK_ID = "CURRENT_CMK_ID"
        const val IS_OLD_PIN = "IS_OLD_PIN"
    }

    private val TAG = "CloudProtectFragment"

    /**
     * Set from the edit box on each confirm and read again on the worker thread to derive each
     * private key's AES key, so the latest attempt's value is used.
     */
    private var pinCode = ""
    /**
     * Hint text of the current descriptor's verification; when it is empty, setPrompt hides the
     * prompt view.
     */
    private var promptMessage = ""
    // current cmk id
    private var cmkId: String? = ""
    // store current cmk of same pinCode
    private val samePinCodeCmkIdList = ArrayList<String>()

    private var cmkList: ArrayList<CMKResponseBean.Descriptor>? = null
    /**
     * Verification of the descriptor whose id equals cmkId; it stays null when none matches, and
     * testPinCode then uses zero iterations and an empty salt.
     */
    private var verification: CMKResponseBean.Descriptor.Verification? = null

    private lateinit var binding: CloudProtectLayoutBinding

    // use same pin code to decryption, will return privateKeyMap
    private var decryptListener: DecryptListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CloudProtectLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setPrompt, which reads the promptMessage filled in here.
        getCmkList()
        setPrompt()
        initListener()

        binding.confirmButton.text = Utility.getResString(R.string.common_dialog_ok_button)
    }

    private fun getCmkList() {
        if (arguments != null) {
            cmkList = arguments?.getParcelableArrayList(CMK_LIST_KEY)
            cmkId = arguments?.getString(CURRENT_CMK_ID)
            if (arguments?.getBoolean(IS_OLD_PIN) == true) {
                binding.navigationBar.visibility = View.VISIBLE
            } else {
                binding.navigationBar.visibility = View.GONE
            }
        }

        // Example: descriptors a, b (followId a) and c (followId c) with cmkId a give [a, b]. The
        // current id is added only if some descriptor has that id, and a descriptor whose followId
        // equals its own id is never taken as a follower.
        cmkList?.let {
            for (descriptor in it) {
                if (cmkId == descriptor.id) {
                    verification = descriptor.verification
                    promptMessage = descriptor.verification?.hints ?: ""
                    // add current cmk id as first one
                    cmkId?.let { id ->
                        samePinCodeCmkIdList.add(id)
                    }
                    break
                }
            }
            // add cmk id to this same verification
            for (descriptor in it) {
                if (cmkId == descriptor.followId && descriptor.id != descriptor.followId) {
                    descriptor.id?.let {
                        samePinCodeCmkIdList.add(it)
                    }

                }
            }
        }
    }

    private fun initListener() {
        binding.navigationBar.setLeftClickListener {
            backToLastFragment()
        }
        binding.confirmButton.setOnClickListener {
            testPinCode()
        }
    }

    private fun setPrompt() {
        if (promptMessage.isEmpty()) {
            binding.passwordPrompt.visibility = View.GONE
            return
        }
        // The prompt word is formatted into the tip and then found with indexOf, so only that
        // substring becomes a link; tapping it shows the hint as a toast.
        val message = String.format(Utility.getResString(R.string.cloud_advanced_data_protection_tittle_tip),
            Utility.getResString(R.string.common_passwordprompt))

        val spannableString = SpannableString(message)
        val start = message.indexOf(Utility.getResString(R.string.common_passwordprompt))
        val end = start + Utility.getResString(R.string.common_passwordprompt).length
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (promptMessage.isNotEmpty()){
                    Utility.showToast(promptMessage)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // set link color
                ds.color = Utility.getResColor(R.color.b_6)

            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.passwordPrompt.text = spannableString
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.passwordPrompt.movementMethod = LinkMovementMethod.getInstance()

    }

    private fun testPinCode() {
        // When filterEditText fails, the method stops before the loading state, so there is
        // nothing to undo.
        if (!binding.editPassword.filterEditText()) {
            BCLog.d(TAG, "testPinCode: pin code is null")
            return
        }
        binding.confirmButton.showLoading()
        pinCode = binding.editPassword.getText()

        // pbkdf2 iterations and 256-bit AES key
        val iterations = verification?.iterations ?: 0
        val salt = if (verification != null) {
            Base64.decode(verification!!.salt, Base64.DEFAULT)
        } else{
            ByteArray(0)
        }

        // This key is not used for local decryption; it is sent Base64 encoded with every
        // extraction request of this attempt.
        val aesKey = generatePBKDF2Key(pinCode, salt, iterations, 256)

        // decrypted private keys, by cmk id
        val privateKeyMap: HashMap<String, ByteArray> = HashMap()
        // A new map on each confirm means a retry starts empty; only the first id is requested
        // here, and later ids are requested from the success callback.
        getCmkExtractInfo(samePinCodeCmkIdList[0], aesKey, privateKeyMap)

    }

    private fun getCmkExtractInfo(cmkId: String, aesKey: ByteArray, hashMap: HashMap<String, ByteArray>) {
        // Base64 encoder
        // --Return type: NO_WRAP
        val inputCode = Base64.encodeToString(aesKey, Base64.NO_WRAP)
        val postCmkRequest: PostCmkExtractionsRequest = PostCmkExtractionsRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.d(TAG, "getCmkExtractInfo onConfirm")
                // Parsing, key derivation and AES decryption run on a new thread, and each success
                // starts the next request from that thread.
                Thread {
                    val cmkBean = Gson().fromJson(data, CMKInputBean::class.java)
                    // An empty kdf name marks a private key stored without protection, so its
                    // decoded bytes go into the map unchanged.
                    val isUnencrypted: Boolean = cmkBean.cmk.protection.kdf.isEmpty()
                    // obtain rsa private key
                    val encryptPrivateKey = Base64.decode(cmkBean.cmk.privateKey, Base64.DEFAULT)
                    // decrypt private key
                    if (!isUnencrypted) {
                        val keyIterations = cmkBean.cmk.protection.iterations
                        val keySalt = Base64.decode(cmkBean.cmk.protection.salt, Base64.DEFAULT)

                        // Built from the reply's own salt and iteration count, so it differs from
                        // aesKey even for the same PIN.
                        val aesGCMKey = generatePBKDF2Key(pinCode, keySalt, keyIterations, 256)
                        // rsa private key only decrypt in AES
                        val iv = Base64.decode(cmkBean.cmk.protection.iv, Base64.DEFAULT)
                        val decryptPrivateKey = decryptDataWithAES(encryptPrivateKey, aesGCMKey, iv)
                        hashMap[cmkId] = decryptPrivateKey
                    } else {
                        // store private key for this cmk id
                        // no password can use cmk to decrypt data
                        hashMap[cmkId] = encryptPrivateKey
                    }

                    // once every cmk id of this pin code is decrypted, return the result and go back
                    if (hashMap.size == samePinCodeCmkIdList.size){
                        // Example with ids [a, b]: after a, the size is 1 and below 2, so index 1
                        // (b) is requested; after b, the size is 2, so the result is posted. The
                        // map size works as the next index because each success adds one key.
                        UIHandler.post{
                            binding.confirmButton.stopLoading()
                            decryptListener?.decryptResult(hashMap,  pinCode)
                            backToLastFragment()
                        }
                    } else if (hashMap.size < samePinCodeCmkIdList.size){
                        // get next cmk info
                        getCmkExtractInfo(samePinCodeCmkIdList[hashMap.size], aesKey, hashMap)
                    }
                }.start()

            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "getCmkExtractInfo onReject: $code msg: $msg")
                // A rejection ends the chain: keys already in the map are not reported, and the
                // user can confirm again.
                binding.confirmButton.stopLoading()
                // error symbol decides the prompt
                try {
                    // msg is parsed as a CloudErrorBean, and its symbol chooses a wrong-PIN toast,
                    // a throttling toast or a generic one; the generic toast also covers a parse
                    // failure.
                    val errorMessage = Gson().fromJson(msg, CloudErrorBean::class.java)
                    if ("cmk_pin_verification_failed" == errorMessage.error?.symbol){
                        // pin code error
                        Utility.showToast(R.string.cloud_advanced_data_protection_safecode_codeerror)
                    } else if ("request_throttled" == errorMessage.error?.symbol){
                        // too many attempts
                        Utility.showToast(R.string.cloud_advanced_data_protection_safecode_retrytip)
                    } else {
                        Utility.showToast(R.string.cloud_advanced_data_protection_unlock_error)
                    }
                } catch (e: java.lang.Exception) {
                    // parser failed
                    BCLog.e(TAG, "getCmkExtractInfo onReject: " + e.message)
                    Utility.showToast(R.string.cloud_advanced_data_protection_unlock_error)
                }
            }
        }, cmkId, inputCode)
        postCmkRequest.sendRequestAsync()
    }

    /**
     * The listener is read only when the result is posted, so it must be set before the last
     * request succeeds; if none is set, the keys are dropped.
     */
    fun setDecryptListener(listener: DecryptListener) {
        this.decryptListener = listener
    }

}
