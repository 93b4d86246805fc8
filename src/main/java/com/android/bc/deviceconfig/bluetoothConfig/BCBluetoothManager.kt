/*
 * Finds a BLE peripheral by its advertised name, connects over GATT, runs a key exchange with it,
 * and then sends AES-encrypted commands and forwards the decrypted replies. Control moves through
 * chained callbacks: a scan match leads to connect, then service discovery, then an MTU request,
 * then the notification descriptor write, then the version/MTU TLV. A second key-exchange TLV is
 * sent once both the version write is acknowledged and the device public key has arrived, in
 * either order. Incoming notifications are reassembled from length-prefixed chunks and then parsed
 * as TLVs. All state sits in fields of one singleton object, so only one connection is tracked at
 * a time.
 */
package com.android.bc.deviceconfig.bluetoothConfig

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build

import androidx.appcompat.app.AppCompatActivity

import com.android.bc.account.cloud.cloudService.util.createSharedSecretWithSECP
import com.android.bc.account.cloud.cloudService.util.encryptWithAESCFB128
import com.android.bc.account.cloud.cloudService.util.generateKeyPairWithSECP
import com.android.bc.account.cloud.cloudService.util.generatePBKDF2Key
import com.android.bc.account.cloud.cloudService.util.getSECPByteArray
import com.bc.library.BCLog

import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Singleton: every field below is shared by the scan callback, the GATT callback and the public
 * calls, so a new scan or connect overwrites the previous session's state.
 */
@SuppressLint("MissingPermission")
object BCBluetoothManager {

    /**
     * Every method has an empty default, so implementers override only what they need.
     * connectStateChange gets STATE_CONNECTED only after the second key-exchange write is queued,
     * and gets STATE_DISCONNECTED only once no reconnect attempts are left.
     */
    interface BLEStateListener {
        // 搜索设备结果
        fun onScanResult(isScanSuccess: Boolean) {
        }

        // 连接状态
        fun connectStateChange(state: Int) {
        }

        // 发送命令的返回结果
        fun sendCMDResult(cmdTlvType: Int, responseData: ByteArray) {
        }
    }

    private const val TAG = "BCBluetoothManager"

    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothGatt: BluetoothGatt? = null
    private var scanner: BluetoothLeScanner? = null
    private var scanCallback: ScanCallback? = null
    /**
     * True from sendVersionTlv until sendRandomAndPublicKey. While it is true, parseTLVData reads
     * replies as plaintext key-exchange TLVs; once it is false, replies are decrypted first.
     */
    private var isExchangeKeyMode = false
    private var bluetoothName = ""

    /**
     * Type codes are 4-byte little-endian arrays, for example intToByteArray(2) = [02,00,00,00].
     * parseTLVData compares them byte by byte against incoming type fields.
     */
    private val TLV_TYPE_ENCRYPT_VERSION = intToByteArray(1)
    private val TLV_TYPE_RANDOM1 = intToByteArray(2)
    private val TLV_TYPE_SERVER_PUBLIC_KEY = intToByteArray(3)
    private val TLV_TYPE_RANDOM2 = intToByteArray(4)
    private val TLV_TYPE_CLIENT_PUBLIC_KEY = intToByteArray(5)
    private val TLV_TYPE_MTU = intToByteArray(6)

    /**
     * Payload length read from the first chunk of a message. 0 means no message is being
     * assembled, so the next chunk's first 4 bytes are read as a new length.
     */
    private var needReceiveDataLength = 0
    /**
     * With the next field this forms a two-way rendezvous. Whichever event comes second (the
     * version write acknowledged, or the device public key parsed) calls sendRandomAndPublicKey
     * and clears the other flag.
     */
    private var isReceiveVersionResult = false
    private var isReceiveServerPublicKey = false
    /**
     * Reset on each connect and set after services are found. onMtuChanged ignores MTU callbacks
     * while it is false.
     */
    private var isDiscoverService = false
    /**
     * Set to 3 on a scan match and lowered by one on each automatic reconnect. It is set to 0 on
     * connect, so a disconnect after a connection has succeeded is reported to the listener at
     * once and not retried.
     */
    private var reconnectCount = 0
    private var mtuSize = 0;

    /**
     * Placeholders; each is replaced by a whole new array when the exchange produces or receives
     * the value.
     */
    private var devicePublicKey = ByteArray(65)
    private var deviceRandom1 = ByteArray(64)
    private var appPublicKey = ByteArray(65)
    private var appPrivateKey = ByteArray(32)
    private var appRandom2 = ByteArray(64)
    /**
     * The first and second halves of the PBKDF2 output from generateAESKeyIv. Both sendCMDToBoard
     * and decryptResponseData use them.
     */
    private var aesKey = ByteArray(16)
    private var aesIv = ByteArray(16)
    private var bluetoothCharacteristic: BluetoothGattCharacteristic? = null
    private var connectSuccessTime = 0L
    private var scanSuccessTime = 0L
    private var startScanTime = 0L
    /**
     * Holds the chunks received so far, including the 4-byte length prefix; null between messages.
     */
    private var tempReceiveData: ByteArray? = null
    private var listener: BLEStateListener? = null
    private var appContext: Context? = null

    /**
     * The early return happens only when an adapter is already known and disabled. On the first
     * call the adapter is still null, so the check passes. The scan uses an empty filter list, so
     * every advertisement reaches the callback and is matched by name there.
     */
    fun startScan(activity: AppCompatActivity, newName: String) {
        if (bluetoothAdapter?.isEnabled == false) {
            BCLog.e(TAG, "start scan fail, bluetoothAdapter is closed!")
            return
        }

        bluetoothName = newName
        appContext = activity.applicationContext
        startScanTime = System.currentTimeMillis()
        BCLog.d(TAG, "startScan: $bluetoothName")
        val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        bluetoothAdapter = bluetoothManager.adapter
        scanner = bluetoothAdapter?.bluetoothLeScanner

        // The callback is created once and reused. On later calls the running scan is stopped with
        // it before the restart, so at most one scan runs through this callback.
        if (scanCallback == null) {
            scanCallback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult?) {
                    super.onScanResult(callbackType, result)
                    val name = result?.device?.name
                    val address = result?.device?.address
                    // Exact match on the advertised name. Each matching result resets the retry
                    // budget to 3 and starts a fresh connection through connectToDevice.
                    if (bluetoothName == name && address != null) {
                        BCLog.d(TAG, "startScan: scan success $address")
                        scanSuccessTime = System.currentTimeMillis()
                        BCLog.d(TAG, "startScan: scan time ${scanSuccessTime - startScanTime}")
                        listener?.onScanResult(true)
                        reconnectCount = 3
                        appContext?.let { connectToDevice(it, address) }
                    }
                }

                override fun onScanFailed(errorCode: Int) {
                    super.onScanFailed(errorCode)
                    BCLog.e(TAG, "start scan fail: $errorCode")
                    listener?.onScanResult(false)
                }
            }
        } else {
            scanner?.stopScan(scanCallback)
        }

        val scanSettings =
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build()
        scanner?.startScan(ArrayList(), scanSettings, scanCallback)
    }

    fun stopScan() {
        BCLog.d(TAG, "stopScan")
        if (bluetoothAdapter?.isEnabled != true) {
            return
        }
        scanner?.stopScan(scanCallback)
    }

    /**
     * Builds a new GATT callback on each call, closes any previous GATT, connects with autoConnect
     * false and resets the rendezvous flags. The handshake then continues entirely inside the
     * callbacks.
     */
    private fun connectToDevice(context: Context, deviceAddress: String) {
        val bluetoothDevice = bluetoothAdapter?.getRemoteDevice(deviceAddress)
        val bluetoothGattCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        BCLog.d(TAG, "connect success")
                        connectSuccessTime = System.currentTimeMillis()
                        BCLog.d(TAG, "connect time ${connectSuccessTime - scanSuccessTime}")
                        reconnectCount = 0
                        isDiscoverService = false
                        // Discovery runs on the stored bluetoothGatt, which also holds the
                        // connection made by a reconnect.
                        bluetoothGatt?.discoverServices()
                    }

                    BluetoothProfile.STATE_CONNECTING -> {
                        BCLog.d(TAG, "connecting...")
                    }

                    BluetoothProfile.STATE_DISCONNECTED -> {
                        BCLog.d(TAG, "Connection disconnected")
                        // The old GATT is closed before each retry. A retry reuses this same
                        // callback object, so the whole handshake restarts on reconnect. For
                        // example, with a count of 3 there are three retries, and then the
                        // listener is told about the disconnect.
                        bluetoothGatt?.close()
                        if (reconnectCount != 0) {
                            BCLog.d(TAG, "reconnect device: $reconnectCount")
                            reconnectCount -= 1
                            bluetoothGatt = bluetoothDevice?.connectGatt(
                                context,
                                false,
                                this
                            )
                        } else {
                            listener?.connectStateChange(BluetoothProfile.STATE_DISCONNECTED)
                        }
                    }
                }
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                super.onServicesDiscovered(gatt, status)
                BCLog.d(TAG, "onServicesDiscovered")
                if (status == BluetoothGatt.GATT_SUCCESS) {

                    // Log every discovered service
                    val servicesList = gatt.services
                    for (service in servicesList) {
                        val serviceUuid = service.uuid
                        BCLog.d(TAG, "onServicesDiscovered: ${serviceUuid}")
                    }

                    isDiscoverService = true
                    // Fixed service and characteristic UUIDs. The single characteristic found here
                    // is used both for writes and for notifications.
                    val serviceUUID = UUID.fromString("3d24bfff-0bcb-08bd-e5fc-0647025b2dce")
                    val characterUUID = UUID.fromString("0000aaaa-0000-1000-8000-00805f9b34fb")
                    val service = gatt.getService(serviceUUID);
                    val characteristic = service.getCharacteristic(characterUUID);

                    bluetoothCharacteristic = characteristic
                    // 512 is only a request. onMtuChanged receives the negotiated value, and that
                    // value is later sent to the device in the version TLV.
                    mtuSize = 0;
                    gatt.requestMtu(512)
                } else {
                    BCLog.e(TAG, "onServicesDiscovered: fail")
                }
            }

            override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
                super.onMtuChanged(gatt, mtu, status)
                BCLog.d(TAG, "onMtuChanged: mtu size $mtu status $status")
                if (!isDiscoverService) {
                    BCLog.d(TAG, "onMtuChanged: status $status")
                    return
                }
                // 0x2902 is the standard Client Characteristic Configuration descriptor. Writing
                // ENABLE_NOTIFICATION_VALUE to it makes the peripheral start sending
                // notifications.
                mtuSize = mtu
                val CLIENT_CHARACTERISTIC_CONFIGURATION_DESCRIPTOR_UUID =
                    UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

                val descriptor =
                    bluetoothCharacteristic?.getDescriptor(CLIENT_CHARACTERISTIC_CONFIGURATION_DESCRIPTOR_UUID)
                if (descriptor != null) {
                    // API 33 added the overload that takes the value directly. Older releases need
                    // the value set on the descriptor before the write.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val writeDescriptorResult = gatt?.writeDescriptor(
                            descriptor,
                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        )
                        BCLog.d(TAG, "API 33 writeDescriptorResult: $writeDescriptorResult")
                    } else {
                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                        val writeDescriptorResult = gatt?.writeDescriptor(descriptor);
                        BCLog.d(TAG, "writeDescriptorResult: $writeDescriptorResult")
                    }
                } else {
                    BCLog.e(TAG, "onMtuChanged, descriptor is null");
                }
            }

            override fun onDescriptorWrite(
                gatt: BluetoothGatt?,
                descriptor: BluetoothGattDescriptor?,
                status: Int
            ) {
                super.onDescriptorWrite(gatt, descriptor, status)
                BCLog.d(TAG, "onDescriptorWrite status: $status")
                // After the descriptor write succeeds, the local notification routing is turned
                // on. Then the version/MTU TLV is written, and its write acknowledgement arms one
                // half of the rendezvous.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    val enableNotificationResult = gatt?.setCharacteristicNotification(bluetoothCharacteristic, true)
                    BCLog.d(TAG, "enableNotificationResult: $enableNotificationResult")
                    sendVersionTlv(mtuSize)
                    gatt?.readCharacteristic(bluetoothCharacteristic)
                } else {
                    BCLog.e(TAG, "onDescriptorWrite error: $status")
                }
            }

            override fun onCharacteristicWrite(
                gatt: BluetoothGatt?,
                characteristic: BluetoothGattCharacteristic?,
                status: Int
            ) {
                super.onCharacteristicWrite(gatt, characteristic, status)
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    return
                }
                // Any successful write sets this flag. If the device public key has already been
                // parsed, the final key-exchange TLV is sent now.
                isReceiveVersionResult = true
                if (isReceiveServerPublicKey) {
                    isReceiveVersionResult = false
                    sendRandomAndPublicKey()
                }
                BCLog.d(TAG, "onCharacteristicWrite: write success")
            }

            override fun onCharacteristicChanged(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                value: ByteArray
            ) {
                super.onCharacteristicChanged(gatt, characteristic, value)
                BCLog.d(TAG, "onCharacteristicChanged")
                // The SDK checks make sure each notification is handled by only one of the two
                // overrides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    handleReceivedData(value);
                }
            }

            // Legacy callback used below API 33
            @Deprecated("Deprecated in Java")
            override fun onCharacteristicChanged(
                gatt: BluetoothGatt?,
                characteristic: BluetoothGattCharacteristic?,
            ) {
                super.onCharacteristicChanged(gatt, characteristic)
                BCLog.d(TAG, "onCharacteristicChanged: OLD PHONE")
                characteristic?.value?.let { data ->
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        handleReceivedData(data);
                    }
                }
            }
        }

        // Closing the previous GATT before connecting again keeps one client registered per
        // connection.
        bluetoothGatt?.close()
        bluetoothGatt =
            bluetoothDevice?.connectGatt(
                context,
                false,
                bluetoothGattCallback
            )
        isReceiveServerPublicKey = false
        isReceiveVersionResult = false
    }

    fun disconnect() {
        BCLog.d(TAG, "disconnect")
        if (bluetoothAdapter?.isEnabled != true) {
            return
        }

        bluetoothGatt?.disconnect()
        bluetoothGatt?.close()
    }

    /**
     * 处理收到的数据
     */
    private fun handleReceivedData(value: ByteArray) {
        BCLog.d(TAG, "handleReceivedData: ${value.size}")

        // Example: a first chunk starting with [0x10,0,0,0] sets the expected length to 16. Chunks
        // are appended until the buffer holds 20 bytes (16 plus the 4-byte prefix). Then the
        // prefix is stripped, the rest is parsed, and the state is cleared for the next message.
        if (needReceiveDataLength == 0) {
            needReceiveDataLength = byteArrayToInt(value.copyOfRange(0, 4))
        }

        if (tempReceiveData == null) {
            tempReceiveData = ByteArray(0)
        }

        tempReceiveData = tempReceiveData?.plus(value)
        BCLog.d(TAG, "needReceiveDataLength: $needReceiveDataLength")
        BCLog.d(TAG, "tempReceiveData size: ${tempReceiveData?.size}")

        tempReceiveData?.let {
            if (needReceiveDataLength == it.size - 4) {
                BCLog.d(TAG, "handleReceivedData receive byte")
                val originData = it.copyOfRange(4, it.size)
                parseTLVData(originData)
                needReceiveDataLength = 0
                tempReceiveData = null
            }
        }
    }

    /**
     * 发送版本信息
     */
    private fun sendVersionTlv(mtu: Int) {
        // Clears reassembly state so the device's reply starts a fresh message, and enters
        // exchange mode so the reply is parsed as plaintext. The payload is two 12-byte TLVs
        // (4-byte type, 4-byte length, 4-byte value), which is 24 bytes, or 28 bytes after
        // sendDataToBoard adds its prefix.
        tempReceiveData = null
        needReceiveDataLength = 0
        isExchangeKeyMode = true
        val version = intToByteArray(1)
        val mtuBytes = intToByteArray(mtu)
        val playLoad =
            generateTLVData(TLV_TYPE_ENCRYPT_VERSION, 4, version) + generateTLVData(
                TLV_TYPE_MTU,
                4,
                mtuBytes
            )
        sendDataToBoard(playLoad)
    }

    /**
     * 发送Random和公钥
     */
    private fun sendRandomAndPublicKey() {
        // Leaves exchange mode first so the next reply is decrypted. Key derivation reads
        // deviceRandom1 and devicePublicKey, so both must be parsed before this runs. The public
        // key TLV itself can trigger this call, so RANDOM1 must come earlier in the stream.
        // Payload size: (4+4+64) + (4+4+65) = 145 bytes.
        isExchangeKeyMode = false
        appRandom2 = generateRandomBytes(64)
        val random2Tlv = generateTLVData(TLV_TYPE_RANDOM2, 64, appRandom2)
        val ecPrivateKeyAndPublicKey = getSECPByteArray(generateKeyPairWithSECP())
        appPrivateKey = ecPrivateKeyAndPublicKey.first
        appPublicKey = ecPrivateKeyAndPublicKey.second
        generateAESKeyIv()
        BCLog.d(TAG, "sendRandomAndPublicKey public key byte")
        val publicKeyTlv =
            generateTLVData(TLV_TYPE_CLIENT_PUBLIC_KEY, 65, appPublicKey)

        val playLoad = random2Tlv + publicKeyTlv
        val sendResult = sendDataToBoard(playLoad)

        // STATE_CONNECTED is reported when the write is accepted for sending, not when the device
        // acknowledges it.
        if (sendResult) {
            BCLog.d(TAG, "sendRandomAndPublicKey success")
            val currentTime = System.currentTimeMillis()
            BCLog.d(TAG, "exchange key time ${currentTime - connectSuccessTime}")
            BCLog.d(TAG, "all time ${currentTime - startScanTime}")
            listener?.connectStateChange(BluetoothProfile.STATE_CONNECTED)
        }
    }

    @SuppressLint("MissingPermission")
    private fun sendDataToBoard(data: ByteArray): Boolean {
        var result = false

        if (bluetoothGatt == null || bluetoothCharacteristic == null) {
            return result
        }

        // 将数据长度与数据内容拼接
        val lengthBytes = intToByteArray(data.size)
        val lengthAndContent = lengthBytes + data
        BCLog.d(TAG, "sendDataToBoard: data length ${lengthAndContent.size}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val hasResult = bluetoothGatt?.writeCharacteristic(
                bluetoothCharacteristic!!,
                lengthAndContent,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )
            BCLog.d(TAG, "realSendData result1: $hasResult")
            if (hasResult != null && hasResult == BluetoothGatt.GATT_SUCCESS) {
                result = true
            }
        } else {
            bluetoothCharacteristic?.setValue(lengthAndContent)
            val hasResult = bluetoothGatt?.writeCharacteristic(bluetoothCharacteristic)
            BCLog.d(TAG, "realSendData result2: $hasResult")
            if (hasResult != null && hasResult) {
                result = true
            }
        }

        return result
    }

    /**
     * 给硬件发命令
     */
    fun sendCMDToBoard(data: ByteArray) {
        // Encrypts with the key and IV from the last exchange, so call this only after
        // STATE_CONNECTED. The send result is not returned to the caller.
        val secretKeySpec = SecretKeySpec(aesKey, "AES")
        val ivParameterSpec = IvParameterSpec(aesIv)
        val encryptData = encryptWithAESCFB128(data, secretKeySpec, ivParameterSpec)
        sendDataToBoard(encryptData)
    }

    /**
     * 组装成TLV包
     */
    fun generateTLVData(
        type: ByteArray,
        length: Int,
        value: ByteArray
    ): ByteArray {
        // The length field is taken from the caller, not from value.size. Callers pass the fixed
        // sizes listed in the TLV comments above.
        val lengthByte = intToByteArray(length)
        return type + lengthByte + value
    }

    /**
     * 生成Random
     */
    private fun generateRandomBytes(length: Int): ByteArray {
        val secureRandom = SecureRandom()
        val randomBytes = ByteArray(length)
        secureRandom.nextBytes(randomBytes)
        return randomBytes
    }

    /**
     * 解析硬件返回的数据
     */
    private fun parseTLVData(data: ByteArray) {
        // Before the loop, the whole buffer is decrypted in one go outside exchange mode. AES/CFB
        // with no padding keeps the length unchanged, so the TLV framing survives decryption.
        val originDataResult = if (isExchangeKeyMode) {
            data
        } else {
            val aesData = decryptResponseData(data)
            aesData
        }

        var index = 0
        // Each record is 4 type bytes, then a 4-byte little-endian length, then that many value
        // bytes. Example: [02,0,0,0, 40,0,0,0, …64 bytes] is RANDOM1 with a length of 64.
        while (index < originDataResult.size) {
            // 读取类型
            val type = originDataResult.copyOfRange(index, index + 4)
            index += 4

            // 读取长度
            val length = byteArrayToInt(originDataResult.copyOfRange(index, index + 4))
            index += 4
            BCLog.d(TAG, "parseTLVData length: $length")

            // 读取数据
            val value = originDataResult.copyOfRange(index, index + length)
            index += length

            // 根据类型处理数据
            if (isExchangeKeyMode) {
                if (java.util.Arrays.equals(type, TLV_TYPE_RANDOM1)) {
                    deviceRandom1 = value
                    BCLog.d(TAG, "receive device random1")
                }

                if (java.util.Arrays.equals(type, TLV_TYPE_SERVER_PUBLIC_KEY)) {
                    devicePublicKey = value
                    BCLog.d(TAG, "receive device publicKey")
                    isReceiveServerPublicKey = true
                    if (isReceiveVersionResult) {
                        isReceiveServerPublicKey = false
                        sendRandomAndPublicKey()
                    }
                }
            } else {
                // ByteBuffer reads the type big-endian, unlike the little-endian length fields.
                // Type bytes [01,00,00,00] therefore reach the listener as 0x01000000 (16777216).
                val typeHex: Int = ByteBuffer.wrap(type).getInt()
                listener?.sendCMDResult(typeHex, value)
            }
        }
    }

    /**
     * 将4个字节的数组转换成Int
     */
    private fun byteArrayToInt(byteArray: ByteArray): Int {
        // Little-endian: the first byte is the least significant. For example, [0x10,0x02,0,0]
        // gives 0x0210 = 528. `and` and `shl` are left-associative infix calls, so each byte is
        // masked before it is shifted.
        return (byteArray[3].toInt() and 0xFF shl 24) or
                (byteArray[2].toInt() and 0xFF shl 16) or
                (byteArray[1].toInt() and 0xFF shl 8) or
                (byteArray[0].toInt() and 0xFF)
    }

    /**
     * 生成AES的秘钥和iv
     */
    private fun generateAESKeyIv() {
        // The ECDH secret comes from the app private key and the device public key. The PBKDF2
        // input is the 128 bytes of deviceRandom1 plus appRandom2, with 10000 iterations and a
        // 256-bit output. The 32-byte result is split into the AES key (bytes 0–15) and the IV
        // (bytes 16–31).
        val shareSecret = createSharedSecretWithSECP(appPrivateKey, devicePublicKey)
        BCLog.d(TAG, "encryptWifiInfo shareSecret")
        val randomInput = deviceRandom1 + appRandom2
        BCLog.d(TAG, "encryptWifiInfo random input")
        val generatePBKDF2Key = generatePBKDF2Key(randomInput, shareSecret, 10000, 256)
        aesKey = generatePBKDF2Key.copyOfRange(0, 16)
        aesIv = generatePBKDF2Key.copyOfRange(16, 32)
    }

    private fun decryptResponseData(data: ByteArray): ByteArray {
        // A new cipher is built for each reply, so every reply is decrypted starting from the same
        // IV with the shared key.
        val cipher = Cipher.getInstance("AES/CFB/NoPadding")
        val secretKey = SecretKeySpec(aesKey, "AES")
        val ivParameterSpec = IvParameterSpec(aesIv)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)

        return cipher.doFinal(data)
    }

    fun byteArrayToHexString(byteArray: ByteArray): String {
        // Signum 1 makes the bytes read as unsigned. toString drops leading zeros, so they are
        // padded back: [0x00,0x0A] gives "a", which is padded to "000a". An empty array gives "0".
        val bigInteger = BigInteger(1, byteArray)
        var hexString = bigInteger.toString(16)
        val paddingLength = byteArray.size * 2 - hexString.length
        if (paddingLength > 0) {
            hexString = "0".repeat(paddingLength) + hexString
        }
        return hexString
    }

    /**
     * Little-endian, matching byteArrayToInt. For example, 300 becomes [0x2C,0x01,0,0], and -1
     * becomes four 0xFF bytes.
     */
    fun intToByteArray(value: Int): ByteArray {
        val byteArray = ByteArray(4)
        byteArray[3] = ((value shr 24) and 0xFF).toByte()
        byteArray[2] = ((value shr 16) and 0xFF).toByte()
        byteArray[1] = ((value shr 8) and 0xFF).toByte()
        byteArray[0] = (value and 0xFF).toByte()
        return byteArray
    }

    /**
     * Holds one listener; a new call replaces it, and null stops all callbacks.
     */
    fun setBLEStateListener(listener: BLEStateListener?) {
        this.listener = listener
    }
}
