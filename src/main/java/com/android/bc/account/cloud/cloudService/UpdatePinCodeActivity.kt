/*
 * Re-protects a group of CMK entries under a new PIN: the caller passes the full CMK list, the id
 * to update and the new PIN, and the user types the old PIN. Control runs from onCreate through
 * getCmkListInfo, which picks the group, then the confirm button and savePinCode. A chain of
 * extraction requests follows, one per group member, then updateAllPrivateKey on a worker thread,
 * CloudMFAActivity, and finally onActivityResult. The fields carry state between these steps, so
 * the group and pinCodeVerification must be filled before any save. On MFA success the decrypted
 * private keys, keyed by CMK id, go back to the caller.
 */
package com.android.bc.account.cloud.cloudService

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import com.android.bc.BaseActivity
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.cloud.cloudService.bean.CMKInputBean
import com.android.bc.account.cloud.cloudService.bean.CMKResponseBean
import com.android.bc.account.cloud.cloudService.bean.CloudErrorBean
import com.android.bc.account.cloud.cloudService.request.PostCmkExtractionsRequest
import com.android.bc.account.cloud.cloudService.util.decryptDataWithAES
import com.android.bc.account.cloud.cloudService.util.encryptDataWithAESPKCS
import com.android.bc.account.cloud.cloudService.util.generatePBKDF2Key
import com.android.bc.databinding.UpdatePinCodeLayoutBinding
import com.android.bc.info.AppClient
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.UIHandler
import com.google.gson.Gson
import com.mcu.bralerex.R
import org.json.JSONObject

class UpdatePinCodeActivity : BaseActivity() {

    private val TAG = "UpdatePinCodeActivity"

    private lateinit var binding: UpdatePinCodeLayoutBinding

    /**
     * Full CMK list from the intent; when the extra is missing this stays null and no group is
     * built.
     */
    private var allCmkList: ArrayList<CMKResponseBean.Descriptor>? = null
    private var needUpdateCmkId = ""
    /**
     * Entries whose private keys get re-encrypted, in the order the extraction requests are sent.
     */
    private var needUpdateCmkList = arrayListOf<CMKResponseBean.Descriptor>()
    /**
     * Server extraction replies, appended one per successful request; its size is the index of the
     * next entry of needUpdateCmkList to fetch, so both lists stay aligned by position.
     */
    private var needUpdateCmkExtractionList = arrayListOf<CMKInputBean>()
    /**
     * Verification settings of the entry named by NEED_UPDATE_CMK_ID; its salt and iterations turn
     * the typed old PIN into the hash sent to the server.
     */
    private var pinCodeVerification: CMKResponseBean.Descriptor.Verification? = null
    private var promptMessage = ""
    private var latestPinCode = ""
    private var oldPinCode = ""

    /**
     * Request code used both to launch the MFA screen and to match its result.
     */
    private var requestMFACode = 0
    /**
     * Decrypted private keys keyed by CMK id; assigned only in updateAllPrivateKey and read in
     * onActivityResult after the MFA screen it launched returns.
     */
    private lateinit var updatedPrivateKeyMap: HashMap<String, ByteArray>

    companion object {
        // Intent extra keys the caller uses to pass the target id, the CMK list and the new PIN.
        const val NEED_UPDATE_CMK_ID = "NEED_UPDATE_CMK_ID"
        const val CMK_LIST_KEY = "CMK_LIST_KEY"
        const val LATEST_PIN_CODE = "LATEST_PIN_CODE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UpdatePinCodeLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.confirmButton.setText(R.string.common_dialog_ok_button)
        // getCmkListInfo must run before setTip, because setTip hides the hint line when no hint
        // message was found.
        getCmkListInfo()
        setTip()
        iniListener()
    }

    private fun setTip() {
        var tip = Utility.getResString(R.string.cloud_advanced_data_protection_updatecode_des)
        tip = String.format(tip, AppClient.getAppName())
        binding.descriptionText.text = tip

        if (promptMessage.isEmpty()) {
            binding.descriptionText2.visibility = View.GONE
        }

        var tip1 = Utility.getResString(R.string.cloud_advanced_data_protection_tittle_tip)
        val password = Utility.getResString(R.string.common_passwordprompt)
        tip1 = String.format(tip1, password)

        val textBuilder: SpannableString = SpannableString(tip1)
        //将密码提示文字设置为可点击，点击后显示提示信息
        val startIndex: Int = tip1.indexOf(password)
        textBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (promptMessage.isNotEmpty()) {
                    Utility.showToast(promptMessage)
                }
            }

            // Overriding without calling super drops the default underline and link colour,
            // leaving only this colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Utility.getResColor(R.color.b_6)
            }
        }, startIndex, startIndex + password.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.descriptionText2.text = textBuilder
        // The TextView needs LinkMovementMethod to pass taps on to the ClickableSpan.
        binding.descriptionText2.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun iniListener() {
        binding.navigationBar.setLeftClickListener {
            finish()
        }

        binding.confirmButton.setOnClickListener {
            savePinCode()
        }
    }

    /**
     * Builds the group of entries to update. Example: A(id a, followId a) and B(id b, followId a);
     * target b gives followId a, which differs from b, so the entry with id a is found and every
     * entry following a, A and B, is collected. Target a takes the last loop and collects the same
     * two.
     */
    private fun getCmkListInfo() {
        needUpdateCmkId = intent.extras?.getString(NEED_UPDATE_CMK_ID, "") ?: ""
        allCmkList = intent.getParcelableArrayListExtra(CMK_LIST_KEY)
        latestPinCode = intent.extras?.getString(LATEST_PIN_CODE, "") ?: ""

        // Returning here leaves needUpdateCmkList empty.
        if (allCmkList == null) {
            BCLog.e(TAG, "cmk list is null")
            return
        }

        //根据需要更新pin码的id，查找其对应的followId，查看是该id还是followId需要被更新
        var followId = ""
        // If no entry matches, followId stays empty and pinCodeVerification stays null.
        for (cmkInfo in allCmkList!!) {
            if (needUpdateCmkId == cmkInfo.id) {
                followId = cmkInfo.followId ?: ""
                promptMessage = cmkInfo.verification?.hints ?: ""
                pinCodeVerification = cmkInfo.verification
                break
            }
        }

        //followId与needUpdateCmkId不相等的，为needUpdateCmkId更新pin码
        if (followId != needUpdateCmkId) {
            var tempNeedUpdateCmkId = ""
            //获取followId对应的更新pin码的cmkId
            for (cmkInfo in allCmkList!!) {
                if (followId == cmkInfo.id) {
                    tempNeedUpdateCmkId = cmkInfo.id ?: ""
                    break
                }
            }
            //根据cmkId，查找其对应所有的followId
            for (cmkInfo in allCmkList!!) {
                if (tempNeedUpdateCmkId == cmkInfo.followId) {
                    needUpdateCmkList.add(cmkInfo)
                }
            }
            return
        }

        for (cmkInfo in allCmkList!!) {
            if (needUpdateCmkId == cmkInfo.followId) {
                needUpdateCmkList.add(cmkInfo)
            }
        }
    }

    private fun savePinCode() {
        val state = binding.editPinCode.filterEditText()
        if (!state) {
            BCLog.d(TAG, "savePinCode: pin code is empty")
            return
        }

        oldPinCode = binding.editPinCode.getText()

        // These defaults are used only when no verification entry was found for the target id.
        var iterations: Int = 0
        var salt: ByteArray = byteArrayOf()
        pinCodeVerification?.let {
            iterations = it.iterations
            salt = Base64.decode(pinCodeVerification?.salt, Base64.DEFAULT)
        }
        // The old PIN hash derived here is what the server checks for every extraction request in
        // the chain.
        val pinHash = generatePBKDF2Key(oldPinCode, salt, iterations, 256)
        getNeedUpdateCmkExtractionInfo(pinHash)
    }

    /**
     * Clearing the reply list drops partial results left by an earlier rejected chain. The hash is
     * Base64 encoded without line breaks, and the chain starts at the first group entry.
     */
    private fun getNeedUpdateCmkExtractionInfo(pinHash: ByteArray) {
        binding.confirmButton.showLoading()
        needUpdateCmkExtractionList.clear()
        val hexEncodeString = Base64.encodeToString(pinHash, Base64.NO_WRAP)

        val id: String? = needUpdateCmkList[0].id
        getExtractionInfo(id, hexEncodeString)
    }

    /**
     * Sends one extraction request; each success appends its reply and requests the next entry.
     * With three entries, sizes 1 and 2 fetch indexes 1 and 2, and size 3 moves on to
     * re-encryption.
     */
    private fun getExtractionInfo(cmkId: String?, hexEncodeString: String) {
        PostCmkExtractionsRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.d(TAG, "getNeedUpdateCmkExtractionInfo onConfirm")
                val cmkInputBeanJson = Gson().fromJson(data, CMKInputBean::class.java)
                needUpdateCmkExtractionList.add(cmkInputBeanJson)
                if (needUpdateCmkExtractionList.size == needUpdateCmkList.size) {
                    updateAllPrivateKey()
                } else if (needUpdateCmkExtractionList.size < needUpdateCmkList.size) {
                    getExtractionInfo(needUpdateCmkList[needUpdateCmkExtractionList.size].id, hexEncodeString)
                }
            }

            // A rejection ends the chain and returns the button to its normal state; the user can
            // retry with another PIN.
            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "getNeedUpdateCmkExtractionInfo onReject code: $code msg: $msg")
                binding.confirmButton.stopLoading()
                try {
                    // The message is parsed as a JSON error body; any parse or field failure falls
                    // to the catch and shows the generic unlock error.
                    val cloudErrorBean = Gson().fromJson(msg, CloudErrorBean::class.java)
                    if ("cmk_pin_verification_failed" == cloudErrorBean.error.symbol) {
                        Utility.showToast(R.string.cloud_advanced_data_protection_safecode_codeerror)
                    } else if ("request_throttled" == cloudErrorBean.error.symbol) {
                        Utility.showToast(R.string.cloud_advanced_data_protection_safecode_retrytip)
                    } else {
                        Utility.showToast(R.string.cloud_advanced_data_protection_unlock_error)
                    }
                } catch (e: Exception) {
                    BCLog.e(TAG, "getCmkExtractInfo onReject: ${e.message}")
                    Utility.showToast(R.string.cloud_advanced_data_protection_unlock_error)
                }
            }

        }, cmkId ?: "", hexEncodeString).sendRequestAsync()
    }

    /**
     * Re-encrypts each fetched private key from the old PIN to the new one off the main thread,
     * then builds the modification body.
     */
    private fun updateAllPrivateKey() {
        updatedPrivateKeyMap = HashMap()
        Thread {
            val cmkJSONObject = JSONObject() //用于描述需要修改的cmk

            for (cmkInfo in needUpdateCmkExtractionList) {
                //步骤1：使用用户旧pin码生成的密钥，对cmk.privateKey进行解密，得到明文privateKey。
                val encodePrivateKey = Base64.decode(cmkInfo.cmk.privateKey, Base64.DEFAULT)
                // Old and new keys share this salt, round count and IV, so only the PIN changes.
                val protectionRounds = cmkInfo.cmk.protection.iterations
                val protectionSalt = Base64.decode(cmkInfo.cmk.protection.salt, Base64.DEFAULT)
                val oldPinCodeHashKey = generatePBKDF2Key(oldPinCode, protectionSalt, protectionRounds, 256)
                val protectionIv = Base64.decode(cmkInfo.cmk.protection.iv, Base64.DEFAULT)
                val decryptPrivateKey = decryptDataWithAES(encodePrivateKey, oldPinCodeHashKey, protectionIv)

                //步骤2：用新pin码生成密钥，使用aes256对明文privateKey进行加密，iv为cmkInfo.cmk.protection.iv
                val newPinCodeHashKey = generatePBKDF2Key(latestPinCode, protectionSalt, protectionRounds, 256)
                val encryptPrivateKey = encryptDataWithAESPKCS(decryptPrivateKey, newPinCodeHashKey, protectionIv)
                val encodeBytes = Base64.encode(encryptPrivateKey, Base64.NO_WRAP)
                val newEncodePrivateKey = encodeBytes.toString(Charsets.UTF_8)

                // Overwriting here must come before createModifyInfoBean, which copies
                // cmk.privateKey into the body, so the body carries the re-encrypted key.
                cmkInfo.cmk.privateKey = newEncodePrivateKey

                //构造发给mfa的数据
                val salt = cmkInfo.verification.salt ?: ""
                val iterations = cmkInfo.verification.iterations
                createModifyInfoBean(cmkJSONObject, cmkInfo, salt, iterations)

                //存储privateKey的map表
                updatedPrivateKeyMap[cmkInfo.id ?: ""] = decryptPrivateKey
            }

            val modifyJsonData = createModifyJsonData(cmkJSONObject)

            // Posted so the button and the activity start run on the UI thread rather than the
            // worker.
            UIHandler.post {
                binding.confirmButton.stopLoading()
                val intent = Intent(this, CloudMFAActivity::class.java)
                intent.putExtra("MODIFY_JSON_DATA_KEY", modifyJsonData)
                startActivityForResult(intent, requestMFACode)
            }
        }.start()
    }

    /**
     * Adds one entry under the CMK id with the re-encrypted key, the unchanged public key and
     * protection settings, and an old PIN hash proving the caller knew the previous PIN; a
     * repeated id overwrites the earlier entry.
     */
    private fun createModifyInfoBean(
        cmkJSONObject: JSONObject,
        cmkAllInfo: CMKInputBean,
        salt: String,
        iteration: Int,
    ) {
       val pinHash = generatePBKDF2Key(oldPinCode, Base64.decode(salt, Base64.DEFAULT), iteration, 256)
        val strPinHash = Base64.encodeToString(pinHash, Base64.NO_WRAP)

        val cmk = JSONObject()
        cmk.put("algo", cmkAllInfo.cmk.algo)
        cmk.put("privateKey", cmkAllInfo.cmk.privateKey)
        cmk.put("publicKey", cmkAllInfo.cmk.publicKey)
        cmk.put("pinHash", strPinHash)

        val protection = JSONObject()
        protection.put("algo", cmkAllInfo.cmk.protection.algo)
        protection.put("salt", cmkAllInfo.cmk.protection.salt)
        protection.put("iv", cmkAllInfo.cmk.protection.iv)
        protection.put("iterations", cmkAllInfo.cmk.protection.iterations)
        protection.put("kdf", cmkAllInfo.cmk.protection.kdf)

        cmk.put("protection", protection)

        cmkJSONObject.put(cmkAllInfo.id ?: "", cmk)
    }

    /**
     * Wraps the per-CMK entries with a verification block for the new PIN. The newest CMK by
     * createdAt, the first one on ties, supplies the salt, iterations, hints and kdf, and its id
     * becomes the followId every updated entry will follow.
     */
    private fun createModifyJsonData(cmkJSONObject: JSONObject): String {
        var maxCreateDateCmkInfo: CMKResponseBean.Descriptor? = null
        allCmkList?.maxByOrNull {
            //取最近创建的cmk id
            it.createdAt
        }?.let {
            maxCreateDateCmkInfo = it
        }

        val salt = Base64.decode(maxCreateDateCmkInfo?.verification?.salt, Base64.DEFAULT)
        val iterations = maxCreateDateCmkInfo?.verification?.iterations ?: 0
        // Hashes the new PIN, unlike the old PIN hashes inside each cmk entry.
        val pinHash = generatePBKDF2Key(latestPinCode, salt, iterations, 256)
        val strPinHash = Base64.encodeToString(pinHash, Base64.NO_WRAP)

        val verification = JSONObject()
        verification.put("hash", strPinHash)
        // org.json omits a key whose value is null, so a missing newest entry leaves these fields
        // out.
        verification.put("hints", maxCreateDateCmkInfo?.verification?.hints)
        verification.put("salt", maxCreateDateCmkInfo?.verification?.salt)
        verification.put("iterations", maxCreateDateCmkInfo?.verification?.iterations)
        verification.put("kdf", maxCreateDateCmkInfo?.verification?.kdf)

        val body = JSONObject()
        body.put("cmks", cmkJSONObject)
        body.put("verification", verification)
        body.put("followId", maxCreateDateCmkInfo?.id)

        return body.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result, such as a cancelled MFA screen, keeps this screen open without
        // returning keys.
        if (requestCode == requestMFACode && resultCode == RESULT_OK) {
            val intent = Intent()
            intent.putExtra("UPDATED_PRIVATE_KEY_MAP", updatedPrivateKeyMap)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
