/*
 * Cryptographic helpers for cloud-service payloads: AES in CFB mode with and without padding, a
 * time-keyed scheme tagged stm 1, PBKDF2-HMAC-SHA256 key derivation, X25519 and secp256r1 key
 * pairs with ECDH, and MD5 digests. In the stm 1 scheme, encryptJsonWithSTMV1 and
 * decryptDataWithSTMV1 both derive 32 bytes through getKeySrc from the user id and a millisecond
 * timestamp. Decryption therefore needs the same user id and the time string sent alongside the
 * data. The EC helpers form a chain: generateKeyPairWithSECP, then getSECPByteArray to raw bytes,
 * then createSharedSecretWithSECP on those bytes with a peer's public key. Nothing here holds
 * state between calls.
 */
package com.android.bc.account.cloud.cloudService.util

import android.util.Base64
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPrivateKeySpec
import java.security.spec.ECPublicKeySpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.crypto.AsymmetricCipherKeyPair
import org.bouncycastle.crypto.agreement.X25519Agreement
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.bouncycastle.crypto.generators.X25519KeyPairGenerator
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.X25519KeyGenerationParameters
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters
import org.bouncycastle.crypto.params.X25519PublicKeyParameters
import org.bouncycastle.jce.ECPointUtil
import org.json.JSONObject

private const val AES_TRANSFORMATION_7PADDING = "AES/CFB/PKCS7Padding"
private const val AES_ALGORITHM = "AES"
private const val AES_TRANSFORMATION_NOPADDING = "AES/CFB/NoPadding"

/**
 * Reverses encryptDataWithAESPKCS. The key must be 16, 24 or 32 bytes and iv 16 bytes. doFinal
 * strips the PKCS7 padding, so a wrong key or IV tends to surface there as a padding exception.
 */
fun decryptDataWithAES(encryptedBytes: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
    val cipher = javax.crypto.Cipher.getInstance(AES_TRANSFORMATION_7PADDING)
    val secret = javax.crypto.spec.SecretKeySpec(key, AES_ALGORITHM)
    val ivSpec = javax.crypto.spec.IvParameterSpec(iv)
    cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secret, ivSpec)
    return cipher.doFinal(encryptedBytes)
}

/**
 * Same cipher as decryptDataWithAES, in encrypt mode. Padding rounds the output up to a multiple
 * of 16 bytes, so 20 input bytes give 32.
 */
fun encryptDataWithAESPKCS(encryptedBytes: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
    val cipher = javax.crypto.Cipher.getInstance(AES_TRANSFORMATION_7PADDING)
    val secret = javax.crypto.spec.SecretKeySpec(key, AES_ALGORITHM)
    val ivSpec = javax.crypto.spec.IvParameterSpec(iv)
    cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secret, ivSpec)
    return cipher.doFinal(encryptedBytes)
}

/**
 * CFB without padding acts as a stream cipher, so the output length equals the input length: 20
 * bytes in, 20 out.
 */
fun encryptWithAESCFB128(data: ByteArray, secretKey: Key, ivParameterSpec: AlgorithmParameterSpec): ByteArray {
    val cipher = javax.crypto.Cipher.getInstance(AES_TRANSFORMATION_NOPADDING)
    cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)
    return cipher.doFinal(data)
}

/**
 * String overload. The text is encoded as UTF-8 before encryption, which is the encoding
 * decryptDataWithSTMV1 assumes when it decodes back to text.
 */
fun encryptWithAESCFB128(data: String, secretKey: Key, ivParameterSpec: AlgorithmParameterSpec): ByteArray {
    val cipher = javax.crypto.Cipher.getInstance(AES_TRANSFORMATION_NOPADDING)
    cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)
    return cipher.doFinal(data.toByteArray())
}

/**
 * Inverse of the data field from encryptJsonWithSTMV1: data is the Base64 text, time the
 * millisecond string from the same JSON, and userId the id used at encryption. A different time or
 * id yields a different key and wrong plaintext, not an exception, since unpadded CFB has no
 * check.
 */
fun decryptDataWithSTMV1(data: String, time: String, userId: String): String {
    val dataByteArray = Base64.decode(data, Base64.DEFAULT)
    val cipher: Cipher = Cipher.getInstance(AES_TRANSFORMATION_NOPADDING)
    // Argument order matters: userId is the HMAC message and time the HMAC key, matching
    // encryptJsonWithSTMV1.
    val keySrc: ByteArray? = getKeySrc(userId, time)

    // The 32-byte HMAC-SHA256 output splits into an AES-128 key from bytes 0 to 15 and an IV from
    // bytes 16 to 31. If getKeySrc returned null, SecretKeySpec throws IllegalArgumentException.
    val key: ByteArray? = keySrc?.copyOfRange(0, 16)
    val iv: ByteArray? = keySrc?.copyOfRange(16, 32)

    val secretKeySpec: SecretKeySpec = SecretKeySpec(key, AES_ALGORITHM)
    val ivSpec: IvParameterSpec = IvParameterSpec(iv)

    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec)
    return cipher.doFinal(dataByteArray).decodeToString()
}

/**
 * PBKDF2 with HMAC-SHA256. keyLength is in bits, so 256 gives a 32-byte key. The password is taken
 * as UTF-8 bytes.
 */
fun generatePBKDF2Key(password: String, salt: ByteArray, iterationCount: Int, keyLength: Int): ByteArray {
    val generator = PKCS5S2ParametersGenerator(SHA256Digest())
    generator.init(password.toByteArray(), salt, iterationCount)
    return (generator.generateDerivedParameters(keyLength) as KeyParameter).key
}

/**
 * Byte-array overload for passwords that are already raw bytes; otherwise identical derivation.
 */
fun generatePBKDF2Key(password: ByteArray, salt: ByteArray, iterationCount: Int, keyLength: Int): ByteArray {
    val generator = PKCS5S2ParametersGenerator(SHA256Digest())
    generator.init(password, salt, iterationCount)
    return (generator.generateDerivedParameters(keyLength) as KeyParameter).key
}

fun encryptJsonWithSTMV1(userId: String, json: String): String {
    // The current epoch-millisecond time serves both as key material and as the time field, so
    // each call produces a fresh key and IV.
    val time = Calendar.getInstance().timeInMillis
    val keySrc: ByteArray? = getKeySrc(userId, time.toString())
    val key: ByteArray? = keySrc?.copyOfRange(0, 16)
    val iv: ByteArray? = keySrc?.copyOfRange(16, 32)

    val secretKeySpec: SecretKeySpec = SecretKeySpec(key, AES_ALGORITHM)
    val ivSpec: IvParameterSpec = IvParameterSpec(iv)

    val encrypt = encryptWithAESCFB128(json, secretKeySpec, ivSpec)
    // NO_WRAP keeps the Base64 on one line. decryptDataWithSTMV1 decodes with DEFAULT, which also
    // accepts unwrapped text.
    val data = String(Base64.encode(encrypt, Base64.NO_WRAP))
    val obj = JSONObject()
    // The output shape is an object with stm 1, time and data. Time is stored as a string because
    // decryptDataWithSTMV1 uses its exact text as the HMAC key.
    obj.put("stm", 1)
    obj.put("time", time.toString())
    obj.put("data", data)

    return obj.toString()
}

/**
 * HMAC-SHA256 of [data] keyed with [key]; the first 16 bytes serve as AES key, the last 16 as IV.
 */
private fun getKeySrc(data: String, key: String): ByteArray? {
    try {
        val sha256HMAC = Mac.getInstance("HmacSHA256")
        val secretKey = SecretKeySpec(key.toByteArray(), "HmacSHA256")
        sha256HMAC.init(secretKey)
        return sha256HMAC.doFinal(data.toByteArray())
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        return null
    }
}

/**
 * X25519 Diffie-Hellman. Both inputs must hold at least 32 bytes from offset 0, as produced by
 * generateKeyPairWith25519. The result is the 32-byte shared secret written into the buffer.
 */
fun createKeyWithCurve25519(privateKeyBytes: ByteArray, publicKeyBytes: ByteArray): ByteArray {
    val privateKeyParameters: X25519PrivateKeyParameters = X25519PrivateKeyParameters(privateKeyBytes, 0)
    val publicKeyParameters: X25519PublicKeyParameters = X25519PublicKeyParameters(publicKeyBytes, 0)

    val sharedSecret = ByteArray(32)
    val x25519Agreement = X25519Agreement()
    x25519Agreement.init(privateKeyParameters)
    x25519Agreement.calculateAgreement(publicKeyParameters, sharedSecret, 0)
    return sharedSecret
}

/**
 * Returns (private, public), each as its raw 32-byte encoding, ready for createKeyWithCurve25519
 * on either side.
 */
fun generateKeyPairWith25519(): Pair<ByteArray, ByteArray> {
    val keyGen = X25519KeyPairGenerator()
    val random = SecureRandom()
    keyGen.init(X25519KeyGenerationParameters(random))
    val kp: AsymmetricCipherKeyPair = keyGen.generateKeyPair()
    val privateKey = kp.private as X25519PrivateKeyParameters
    val publicKey = kp.public as X25519PublicKeyParameters

    val privateKeyEncoded = privateKey.encoded
    val publicKeyEncoded = publicKey.encoded
    return Pair(privateKeyEncoded, publicKeyEncoded)
}

fun encodeBytesWithMD5(bytes: ByteArray): ByteArray {
    try {
        // Returns the 16-byte MD5 digest. On any exception the input bytes come back unchanged, so
        // callers can't rely on a 16-byte length.
        return MessageDigest.getInstance("MD5").digest(bytes)
    } catch (e: Exception) {
        e.printStackTrace()
        return bytes
    }
}

/**
 * JCA P-256 pair, returned as (private, public) for getSECPByteArray.
 */
fun generateKeyPairWithSECP(): Pair<PrivateKey, PublicKey> {
    val keyPairGen = KeyPairGenerator.getInstance("EC")
    val ecSpec = ECGenParameterSpec("secp256r1")
    keyPairGen.initialize(ecSpec)
    val keyPair = keyPairGen.generateKeyPair()
    return Pair(keyPair.private, keyPair.public)
}

fun getSECPByteArray(keyPair: Pair<PrivateKey, PublicKey>): Pair<ByteArray, ByteArray> {
    val privateKey = keyPair.first as ECPrivateKey
    val publicKey = keyPair.second as ECPublicKey

    // BigInteger.toByteArray is signed big-endian. A scalar with its top bit set gains a leading
    // zero byte, giving 33 bytes, and that byte is dropped. A small scalar comes back short: for
    // example, 31 bytes are copied to offsets 1 to 31 of a zeroed 32-byte array.
    var privateKeyBytes: ByteArray = privateKey.s.toByteArray()
    if (privateKeyBytes.size > 32) {
        privateKeyBytes = privateKeyBytes.copyOfRange(1, privateKeyBytes.size)
    } else if (privateKeyBytes.size < 32) {
        val fullPriv = ByteArray(32)
        System.arraycopy(
            privateKeyBytes, 0,
            fullPriv, fullPriv.size - privateKeyBytes.size, privateKeyBytes.size
        )
        privateKeyBytes = fullPriv
    }


    val x = publicKey.w.affineX
    val y = publicKey.w.affineY
    val xArray = x.toByteArray()
    val yArray = y.toByteArray()
    // Uncompressed SEC1 point: 0x04, then X in bytes 1 to 32, then Y in bytes 33 to 64. This is
    // the layout ECPointUtil.decodePoint reads in createSharedSecretWithSECP.
    val publicKeyBytes = ByteArray(65)
    publicKeyBytes[0] = 0x04 // Indicate uncompressed point format

    // Skips a sign byte when present and right-aligns X so it ends at byte 32. For example, a
    // 31-byte X lands at 2 to 32, with byte 1 left zero.
    System.arraycopy(
        xArray, if (xArray.size > 32) 1 else 0,
        publicKeyBytes, 33 - kotlin.math.min(xArray.size, 32), kotlin.math.min(xArray.size, 32)
    )

    // Same alignment for Y, ending at byte 64.
    System.arraycopy(
        yArray, if (yArray.size > 32) 1 else 0,
        publicKeyBytes, 65 - kotlin.math.min(yArray.size, 32), kotlin.math.min(yArray.size, 32)
    )
    return Pair(privateKeyBytes, publicKeyBytes)
}

fun createSharedSecretWithSECP(privateKeyBytes: ByteArray, publicKeyBytes: ByteArray): ByteArray {
    try {
        val parameters: AlgorithmParameters = AlgorithmParameters.getInstance("EC")
        parameters.init(ECGenParameterSpec("secp256r1"))
        val ecParameters = parameters.getParameterSpec(ECParameterSpec::class.java)

        // Signum 1 reads the raw bytes as an unsigned scalar, so a high first byte is not taken as
        // negative.
        val ecPrivateKeySpec: ECPrivateKeySpec = ECPrivateKeySpec(BigInteger(1, privateKeyBytes), ecParameters)
        val keyFactory: KeyFactory = KeyFactory.getInstance("EC")
        val ecPrivateKey = keyFactory.generatePrivate(ecPrivateKeySpec)

        // Decoding fails for points that are wrongly formatted or not on the curve, falling to the
        // catch below.
        val pubKeyPoint = ECPointUtil.decodePoint(ecParameters.curve, publicKeyBytes)
        val ecPublicKeySpec: ECPublicKeySpec = ECPublicKeySpec(pubKeyPoint, ecParameters)
        val ecPublicKey = keyFactory.generatePublic(ecPublicKeySpec)

        // Prepare to generate the secret key with the private key of our own and the public key of the other party
        val keyAgreement: KeyAgreement = KeyAgreement.getInstance("ECDH")
        keyAgreement.init(ecPrivateKey)
        keyAgreement.doPhase(ecPublicKey, true)
        // The ECDH secret is the X coordinate of the shared point, 32 bytes for this curve. Any
        // failure above returns an empty array instead of throwing.
        return keyAgreement.generateSecret()
    } catch (e: Exception) {
        e.printStackTrace()
        return byteArrayOf()
    }
}
