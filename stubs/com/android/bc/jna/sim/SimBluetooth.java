// Stand-in for the Bluetooth LE side of a camera that the app sets up over Bluetooth: the name a reset camera
// broadcasts, its GATT service, and its answers to what the app writes to it (the key exchange, then the encrypted
// Wi-Fi login), for a device of the SDK stand-in's device file, which then keeps the network it joined.
package com.android.bc.jna.sim;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.android.bc.jna.BC_WIFI_CFG;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One camera's Bluetooth side. Each packet is a little-endian length and TLVs (type and length little-endian ints):
 * the app's encryption version and MTU are answered with the camera's random and its P-256 public key; the app's
 * random and public key give both sides the AES key and IV (PBKDF2-SHA256 of the two randoms, salted with the ECDH
 * secret); from then on each packet is AES-CFB encrypted, and a Wi-Fi login (cmd 4) is tried and answered (rep 4).
 */
public final class SimBluetooth {
    private static final Logger LOG = Logger.getLogger("BCSDK-sim");
    private static final UUID SERVICE = UUID.fromString("3d24bfff-0bcb-08bd-e5fc-0647025b2dce");
    private static final UUID CHARACTERISTIC = UUID.fromString("0000aaaa-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int TLV_VERSION = 1, TLV_RANDOM1 = 2, TLV_SERVER_KEY = 3, TLV_RANDOM2 = 4, TLV_CLIENT_KEY = 5;
    private static final int TLV_CONFIG_WIFI = 100001, CMD_SET_WIFI_AND_TEST = 4;
    /** Wi-Fi login results: joined, and a passphrase the network refuses. */
    private static final int RESULT_SUCCESS = 0, RESULT_PASSWORD_ERROR = 2;

    private final SimDevice device;
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                    | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    private final byte[] random1 = new byte[64];
    private KeyPair keys;
    private byte[] aesKey, aesIv;

    /** The Bluetooth side of the device of uid in the simulated SDK's device file. */
    public SimBluetooth(String uid) {
        device = SimSdk.simulated(uid);
        characteristic.addDescriptor(new BluetoothGattDescriptor(NOTIFY_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
    }

    /** The name the camera broadcasts: "Examplecam_" and the first 16 characters of its uid's SHA-256 in Base64. */
    public String name() {
        try {
            byte[] sha = MessageDigest.getInstance("SHA-256").digest(device.uid.getBytes(StandardCharsets.UTF_8));
            return "Examplecam_" + Base64.getEncoder().encodeToString(sha).substring(0, 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public BluetoothGattService service() {
        return service;
    }

    public BluetoothGattCharacteristic characteristic() {
        return characteristic;
    }

    /** The camera's notification for a packet the app wrote to its characteristic, or null where it sends none. */
    public byte[] written(byte[] packet) {
        try {
            byte[] data = Arrays.copyOfRange(packet, 4, packet.length);
            if (aesKey != null) {
                data = aes(Cipher.DECRYPT_MODE, data);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            byte[] random2 = null;
            while (in.remaining() >= 8) {
                int type = in.getInt();
                byte[] value = new byte[in.getInt()];
                in.get(value);
                if (type == TLV_VERSION) {
                    // a new exchange: the camera's random and key pair
                    new SecureRandom().nextBytes(random1);
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                    generator.initialize(new ECGenParameterSpec("secp256r1"));
                    keys = generator.generateKeyPair();
                    aesKey = null;
                    tlv(answer, TLV_RANDOM1, random1);
                    tlv(answer, TLV_SERVER_KEY, point((ECPublicKey) keys.getPublic()));
                } else if (type == TLV_RANDOM2) {
                    random2 = value;
                } else if (type == TLV_CLIENT_KEY && random2 != null) {
                    derive(random2, value);
                } else if (type == TLV_CONFIG_WIFI) {
                    tlv(answer, TLV_CONFIG_WIFI, command(new String(value, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                }
            }
            if (answer.size() == 0) {
                return null;
            }
            byte[] out = aesKey != null ? aes(Cipher.ENCRYPT_MODE, answer.toByteArray()) : answer.toByteArray();
            return ByteBuffer.allocate(4 + out.length).order(ByteOrder.LITTLE_ENDIAN).putInt(out.length).put(out).array();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The AES key and IV from the app's random and public key (an uncompressed P-256 point). */
    private void derive(byte[] random2, byte[] appKey) throws GeneralSecurityException {
        ECPublicKey own = (ECPublicKey) keys.getPublic();
        ECPoint w = new ECPoint(new BigInteger(1, Arrays.copyOfRange(appKey, 1, 33)), new BigInteger(1, Arrays.copyOfRange(appKey, 33, 65)));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(keys.getPrivate());
        agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(w, own.getParams())), true);
        byte[] secret = agreement.generateSecret();
        byte[] randoms = Arrays.copyOf(random1, random1.length + random2.length);
        System.arraycopy(random2, 0, randoms, random1.length, random2.length);
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
        generator.init(randoms, secret, 10000);
        byte[] derived = ((KeyParameter) generator.generateDerivedParameters(256)).getKey();
        aesKey = Arrays.copyOfRange(derived, 0, 16);
        aesIv = Arrays.copyOfRange(derived, 16, 32);
    }

    /**
     * A command of the app ({"cmd", "id", "data"}) and the camera's reply ({"rep", "id", "data"}): a Wi-Fi login is
     * joined with an open network or a WPA passphrase of 8 to 63 bytes and kept as the device's Wi-Fi config.
     */
    private String command(String json) {
        Map<String, String> cmd = Json.object(json);
        String id = cmd.get("id");
        if (!String.valueOf(CMD_SET_WIFI_AND_TEST).equals(cmd.get("cmd"))) {
            return "{\"rep\":" + cmd.get("cmd") + ",\"id\":" + id + ",\"data\":{\"code\":-1,\"result\":1}}";
        }
        Map<String, String> login = Json.object(cmd.get("data"));
        String ssid = login.getOrDefault("s", ""), key = login.getOrDefault("p", "");
        int keyBytes = key.getBytes(StandardCharsets.UTF_8).length;
        boolean joined = !ssid.isEmpty() && (keyBytes == 0 || keyBytes >= 8 && keyBytes <= 63);
        if (joined) {
            BC_WIFI_CFG cfg = new BC_WIFI_CFG();
            byte[] s = ssid.getBytes(StandardCharsets.UTF_8), k = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(s, 0, cfg.essid, 0, Math.min(s.length, cfg.essid.length - 1));
            System.arraycopy(k, 0, cfg.key, 0, Math.min(k.length, cfg.key.length - 1));
            synchronized (device.store) {
                device.store.put(device.storeChannel(-1) + "/WifiCfg", new Object[] {cfg.getClass().getName(), SimSdk.bytes(cfg)});
            }
            LOG.info(device.uid + " joined the Wi-Fi " + ssid + " given over Bluetooth");
        }
        return "{\"rep\":" + CMD_SET_WIFI_AND_TEST + ",\"id\":" + id + ",\"data\":{\"code\":0,\"result\":"
                + (joined ? RESULT_SUCCESS : RESULT_PASSWORD_ERROR) + "}}";
    }

    private byte[] aes(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesIv));
        return cipher.doFinal(data);
    }

    private static void tlv(ByteArrayOutputStream out, int type, byte[] value) {
        out.writeBytes(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(type).putInt(value.length).array());
        out.writeBytes(value);
    }

    /** The uncompressed point of a P-256 key: 0x04, then x and y of 32 bytes each. */
    private static byte[] point(ECPublicKey key) {
        byte[] out = new byte[65];
        out[0] = 4;
        byte[] x = key.getW().getAffineX().toByteArray(), y = key.getW().getAffineY().toByteArray();
        int xn = Math.min(x.length, 32), yn = Math.min(y.length, 32);
        System.arraycopy(x, x.length - xn, out, 33 - xn, xn);
        System.arraycopy(y, y.length - yn, out, 65 - yn, yn);
        return out;
    }
}
