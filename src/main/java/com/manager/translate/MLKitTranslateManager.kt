/*
 * Detects the language of a text with ML Kit and translates it to English on the device, reporting
 * the outcome through two callbacks. translateToEnglish identifies the language first, then either
 * returns the input unchanged or hands off to translate, which makes sure the model is downloaded
 * and then runs the translator. Each call makes exactly one call to onSuccess or onFailed. Every
 * failure carries a code that tells which stage failed. The listeners are added without an
 * executor, so the Task callbacks run on the main thread.
 */
package com.manager.translate

import com.bc.library.BCLog
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions

object MLKitTranslateManager {
    private const val TAG = "MLKitTranslateManager"
    /**
     * Created on first use and shared by every call; it is never closed.
     */
    private val languageIdentifyClient by lazy { LanguageIdentification.getClient() }

    /**
     * 如果不是英文就翻译成英文，如果已经是英文，直接回调
     * 如果不能识别语言，也会直接返回
     */
    fun translateToEnglish(text: String, onSuccess : (String)->Unit, onFailed : (TranslateException)->Unit){
        BCLog.d(TAG, "translateToEnglish() called with: text = $text")
        //先识别语言
        languageIdentifyClient.identifyPossibleLanguages(text)
            .addOnSuccessListener {
                BCLog.d(TAG, "translateToEnglish: text maybe is list = $it")
                // Picks the candidate with the highest confidence; for example, fr 0.7 and en 0.3
                // yields fr. An empty candidate list gives null, which ends in the failure branch
                // below.
                val maxConfidenceLanguage = it.maxByOrNull { identifiedLanguage ->
                    identifiedLanguage.confidence
                }
                if (maxConfidenceLanguage != null && maxConfidenceLanguage.languageTag != null){
                    BCLog.d(TAG, "translateToEnglish: text language is ${maxConfidenceLanguage.languageTag}")
                    // The identifier can return this tag as its top candidate when it cannot
                    // decide, so it is reported as a failure rather than passed to the translator.
                    if (maxConfidenceLanguage.languageTag == LanguageIdentifier.UNDETERMINED_LANGUAGE_TAG){
                        BCLog.e(TAG, "translateToEnglish: Can't identify language.")
                        onFailed(TranslateException(CODE_IDENTIFY_UND, "Can't identify language."))
                    } else {
                        BCLog.d(TAG, "translateToEnglish: language is ${maxConfidenceLanguage.languageTag}")
                        // Returns null for tags that the identifier knows but the translator does
                        // not support, which becomes CODE_UNSUPPORT.
                        val sourceLanguage = TranslateLanguage.fromLanguageTag(maxConfidenceLanguage.languageTag)
                        if (sourceLanguage == null){
                            BCLog.e(TAG, "translateToEnglish: unknown language tag with ${maxConfidenceLanguage.languageTag}")
                            onFailed(TranslateException(CODE_UNSUPPORT, "unknown language tag with ${maxConfidenceLanguage.languageTag}"))
                        } else if (sourceLanguage == TranslateLanguage.ENGLISH) {
                            BCLog.d(TAG, "translateToEnglish: is english, do not need translate.")
                            onSuccess(text)
                        } else {
                            //调翻译接口
                            translate(text, sourceLanguage, TranslateLanguage.ENGLISH, onSuccess, onFailed)
                        }
                    }
                } else {
                    BCLog.e(TAG, "translateToEnglish: Can't identify language.")
                    onFailed(TranslateException(CODE_IDENTIFY_UND, "Can't identify language, tag is null."))
                }
            }
            .addOnFailureListener {
                BCLog.e(TAG, "translateToEnglish: identify failed, because of ${it.message}")
                onFailed(TranslateException(CODE_IDENTIFY_FAILED, "Identify failed.", it))
            }
    }

    private fun translate(text : String,
                         sourceLanguage: String,
                         targetLanguage: String,
                         onSuccess : (String)->Unit,
                         onFailed : (TranslateException)->Unit){
        BCLog.d(TAG, "translate() called with: text = $text, sourceLanguage = $sourceLanguage, targetLanguage = $targetLanguage")
        val options = TranslatorOptions.Builder()
                .setSourceLanguage(sourceLanguage)
                .setTargetLanguage(targetLanguage)
                .build()
        // A new translator is made for each request, so each path below must close it once its
        // work ends.
        val translator = Translation.getClient(options)
        // Translation only starts after the language model is on the device; the first use of a
        // language pair may take a download.
        translator.downloadModelIfNeeded()
            .addOnSuccessListener {
                BCLog.d(TAG, "translateToEnglish: download success.")
                translator.translate(text)
                    .addOnCompleteListener {
                        // Runs on both success and failure, so the translator is released whatever
                        // the result.
                        translator.close()
                    }
                    .addOnSuccessListener {
                        BCLog.d(TAG, "translateToEnglish: translate success, result = $it")
                        onSuccess(it)
                    }
                    .addOnFailureListener {
                        BCLog.e(TAG, "translateToEnglish: translate failed because of ${it.message}")
                        onFailed(TranslateException(CODE_TRANSLATE_FAILED, "translate failed because of ${it.message}", it))
                    }
            }
            .addOnFailureListener {
                BCLog.e(TAG, "translateToEnglish: download failed because of ${it.message}")
                // translate never runs on this path, so the translator has to be closed here.
                translator.close()
                onFailed(TranslateException(CODE_DOWNLOAD_FAILED, "download failed because of ${it.message}", it))
            }
    }

    /**
     * Negative string codes that tell callers which stage failed, from identification through to
     * an unsupported language.
     */
    private const val CODE_IDENTIFY_FAILED = "-1"
    private const val CODE_IDENTIFY_UND = "-2"
    private const val CODE_DOWNLOAD_FAILED = "-3"
    private const val CODE_TRANSLATE_FAILED = "-4"
    private const val CODE_UNSUPPORT = "-5"
    /**
     * Overrides message and cause of Throwable, so the details show up in logs and stack traces;
     * cause holds the ML Kit exception when there is one.
     */
    data class TranslateException(val code : String, override val message: String?, override val cause: Throwable? = null) : Throwable()
}
