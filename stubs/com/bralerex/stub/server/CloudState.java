/*
 * Stand-in for the account/cloud servers' data: the in-memory state of LocalCloudServer (accounts, tokens,
 * verification codes, and per-account or shared JSON collections), with the server's own clock. The public methods
 * are the server's Java API for tests.
 */
package com.bralerex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class CloudState {

    /** Seconds an access token lives. */
    static final long ACCESS_TOKEN_LIFETIME = 3600;
    /** Seconds a refresh token lives. */
    static final long REFRESH_TOKEN_LIFETIME = 30L * 24 * 3600;
    /** Seconds a verification code lives. */
    static final long CODE_LIFETIME = 600;

    /** Scope of data that belongs to no account: plan catalogue, products, roms, push listeners. */
    static final String SHARED = "";

    static final class Account {
        long id;
        String email;
        String password;
        String emailStatus = "unverified";
        final JsonObject profile = new JsonObject();
        /** The storage key of the avatar the account uploaded last. */
        String avatarKey;

        String scope() {
            return "account:" + id;
        }
    }

    static final class Token {
        final Account account;
        final long expiresAt;
        final String refreshToken;

        Token(Account account, long expiresAt, String refreshToken) {
            this.account = account;
            this.expiresAt = expiresAt;
            this.refreshToken = refreshToken;
        }
    }

    static final class Verification {
        long id;
        String address;
        Account account;
        String action;
        String code;
        long expiresAt;
        boolean used;
    }

    private final SecureRandom random = new SecureRandom();
    private long clockOffsetMillis;
    private long nextId = 1000;
    private String baseUrl = "";

    final Map<String, Account> accountsByEmail = new HashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<Long, Verification> verifications = new HashMap<>();
    private final Map<String, String> mailbox = new HashMap<>();
    private final Map<String, String> authorizationCodes = new HashMap<>();
    private final Map<String, Map<String, JsonArray>> collections = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> objects = new HashMap<>();
    /** What the key vault alone keeps of each CMK, by id: the hash of its PIN and the CMK as stored (its sealed private key). */
    final Map<String, JsonObject> keyVault = new HashMap<>();
    /** The MD5 (Base64) of each sealed recording's customer key, by recording id, which the storage asks of its file. */
    final Map<String, String> recordKeys = new HashMap<>();
    /** The storage's files by key, and the upload each policy handed out allows: its account and key. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Object[]> uploadPolicies = new HashMap<>();
    /** The clips posted to their upload slots, by key. */
    final Map<String, byte[]> uploads = new HashMap<>();

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    String baseUrl() {
        return baseUrl;
    }

    // ---------------------------------------------------------------- Java API for tests

    /** Moves the server's clock forward, e.g. past ACCESS_TOKEN_LIFETIME so the next call answers token_expired. */
    public synchronized void advanceClock(long seconds) {
        clockOffsetMillis += seconds * 1000;
    }

    /** The last code the server mailed to this address (verification, password reset, MFA), or null. */
    public synchronized String verificationCode(String address) {
        return mailbox.get(normalizeEmail(address));
    }

    /** Follows the link of a verification mail: true (and the email verified) when the code is the one sent. */
    public synchronized boolean verifyEmail(String address, String code) {
        Verification v = findVerification(normalizeEmail(address), code);
        if (v == null || v.account == null) {
            return false;
        }
        v.used = true;
        v.account.emailStatus = "verified";
        return true;
    }

    /** The code a browser sign-in redirect hands the app for this account (grant authorization_code). */
    public synchronized String authorizationCode(String email) {
        String code = newSecret();
        authorizationCodes.put(code, normalizeEmail(email));
        return code;
    }

    /**
     * Adds an item to the collection at path (as the server's back office or a camera would): email null puts it
     * in the shared scope, e.g. seed(null, "/v1.0/shop/plans", plan) or seed(email, "/v2/cloud/subscriptions", s).
     */
    public synchronized void seed(String email, String path, String json) {
        collection(scopeOf(email), normalizePath(path)).add(withId(JsonParser.parseString(json).getAsJsonObject()));
    }

    /**
     * Sets the object at path (as the server's back office would): email null puts it in the shared scope, e.g.
     * seedObject(null, "/v2/cloud/products", products) with plans, planSeries, deviceModelGroups, deviceModels and
     * countryGroups.
     */
    public synchronized void seedObject(String email, String path, String json) {
        putObject(scopeOf(email), normalizePath(path), JsonParser.parseString(json).getAsJsonObject());
    }

    /** What the server holds at path for this account (null: shared): the object, the collection, or null. */
    public synchronized String stored(String email, String path) {
        String scope = scopeOf(email);
        JsonObject object = object(scope, normalizePath(path));
        if (object != null) {
            return object.toString();
        }
        JsonArray items = collections.getOrDefault(scope, new HashMap<>()).get(normalizePath(path));
        return items == null ? null : items.toString();
    }

    /**
     * The account's advanced data protection, set up as its owner does elsewhere (the key made on that side): an
     * X25519 key pair whose private key is sealed (AES-CFB) with a key derived from pin, and the hash of the PIN the
     * vault checks; the account's key list shows it enforced and protected, with hints. Returns its id.
     */
    public synchronized String protectedKey(String email, String pin, String hints) {
        org.bouncycastle.crypto.params.X25519PrivateKeyParameters key = new org.bouncycastle.crypto.params.X25519PrivateKeyParameters(random);
        byte[] salt = bytes(16), sealSalt = bytes(16), iv = bytes(16);
        JsonObject descriptor = withId(JsonParser.parseString("{\"status\":\"enforced\",\"protected\":true,\"verification\":"
                + "{\"iterations\":1000,\"kdf\":\"pbkdf2_sha256\"}}").getAsJsonObject());
        JsonObject verification = descriptor.getAsJsonObject("verification");
        verification.addProperty("salt", base64(salt));
        verification.addProperty("hints", hints);
        descriptor.addProperty("createdAt", now() / 1000);
        descriptor.addProperty("modifiedAt", now() / 1000);
        collection(scopeOf(email), "/v2/key-vault/cmks").add(descriptor);
        JsonObject cmk = JsonParser.parseString("{\"algo\":\"x25519\",\"protection\":{\"algo\":\"aes-256-cfb\",\"iterations\":1000,"
                + "\"kdf\":\"pbkdf2_sha256\"}}").getAsJsonObject();
        cmk.addProperty("publicKey", base64(key.generatePublicKey().getEncoded()));
        cmk.getAsJsonObject("protection").addProperty("salt", base64(sealSalt));
        cmk.getAsJsonObject("protection").addProperty("iv", base64(iv));
        try {
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CFB/PKCS5Padding");
            aes.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(pbkdf2(pin.getBytes(), sealSalt, 1000), "AES"),
                    new javax.crypto.spec.IvParameterSpec(iv));
            cmk.addProperty("privateKey", base64(aes.doFinal(key.getEncoded())));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        JsonObject secrets = new JsonObject();
        secrets.addProperty("pinHash", base64(pbkdf2(pin.getBytes(), salt, 1000)));
        secrets.add("cmk", cmk);
        keyVault.put(descriptor.get("id").getAsString(), secrets);
        return descriptor.get("id").getAsString();
    }

    /**
     * A recording sealed under the account's key cmkId, as its camera uploads it (record: its fields, as seed takes
     * them): the camera's own key pair and a seed give the customer key (X25519 of its private key and the CMK's
     * public key, stretched with the seed) that a download of the file has to bring; the recording names its
     * encryption key (cmkId, the camera's public key).
     */
    public synchronized void protectedRecord(String email, String cmkId, String record) {
        org.bouncycastle.crypto.params.X25519PrivateKeyParameters camera = new org.bouncycastle.crypto.params.X25519PrivateKeyParameters(random);
        byte[] shared = new byte[32];
        camera.generateSecret(new org.bouncycastle.crypto.params.X25519PublicKeyParameters(
                Base64.getDecoder().decode(keyVault.get(cmkId).getAsJsonObject("cmk").get("publicKey").getAsString())), shared, 0);
        String seed = newSecret();
        JsonObject key = withId(new JsonObject());
        key.addProperty("cmkId", cmkId);
        key.addProperty("devicePublicKey", base64(camera.generatePublicKey().getEncoded()));
        key.addProperty("iterations", 1000);
        collection(scopeOf(email), "/v2/cloud/videos/encrypt-keys").add(key);
        JsonObject item = withId(JsonParser.parseString(record).getAsJsonObject());
        item.addProperty("encryptKeyId", key.get("id").getAsString());
        item.addProperty("keySeed", seed);
        collection(scopeOf(email), "/v2/cloud/videos/records").add(item);
        try {
            recordKeys.put(item.get("id").getAsString(), base64(MessageDigest.getInstance("MD5").digest(pbkdf2(seed.getBytes(), shared, 1000))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- used by the routes

    /** PBKDF2 with HMAC-SHA256 of a 256-bit key, as the app derives its keys. */
    static byte[] pbkdf2(byte[] password, byte[] salt, int iterations) {
        org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator generator =
                new org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator(new org.bouncycastle.crypto.digests.SHA256Digest());
        generator.init(password, salt, iterations);
        return ((org.bouncycastle.crypto.params.KeyParameter) generator.generateDerivedParameters(256)).getKey();
    }

    static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    long newId() {
        return nextId++;
    }

    String newSecret() {
        return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
    }

    Account account(String email) {
        return email == null ? null : accountsByEmail.get(normalizeEmail(email));
    }

    Account register(String email, String password) {
        Account account = new Account();
        account.id = newId();
        account.email = normalizeEmail(email);
        account.password = password;
        accountsByEmail.put(account.email, account);
        return account;
    }

    /**
     * Issues an access token, with a new refresh token or (refresh grant) the one given, which stays valid until it
     * expires, so requests that refresh at the same time all succeed; answers the OAuth2 token response.
     */
    JsonObject issueTokens(Account account, boolean withSessionCode, Token refreshToken) {
        String access = newSecret();
        long now = now();
        Token refreshGrant = refreshToken;
        if (refreshGrant == null) {
            String secret = newSecret();
            refreshGrant = new Token(account, now + REFRESH_TOKEN_LIFETIME * 1000, secret);
            refreshTokens.put(secret, refreshGrant);
        }
        String refresh = refreshGrant.refreshToken;
        accessTokens.put(access, new Token(account, now + ACCESS_TOKEN_LIFETIME * 1000, refresh));
        JsonObject json = new JsonObject();
        json.addProperty("access_token", access);
        json.addProperty("refresh_token", refresh);
        json.addProperty("token_type", "Bearer");
        json.addProperty("expires_in", ACCESS_TOKEN_LIFETIME);
        json.addProperty("refresh_token_expires_in", (refreshGrant.expiresAt - now) / 1000);
        if (withSessionCode) {
            json.addProperty("web_session_auth_code", newSecret());
        }
        return json;
    }

    /** Drops a refresh token and the access tokens issued with it. */
    boolean revoke(String refreshToken) {
        if (refreshTokens.remove(refreshToken) == null) {
            return false;
        }
        accessTokens.values().removeIf(token -> refreshToken.equals(token.refreshToken));
        return true;
    }

    String takeAuthorizationCode(String code) {
        return code == null ? null : authorizationCodes.remove(code);
    }

    /** Creates a verification; the code is returned and, when address is set, mailed there. */
    Verification issueVerification(Account account, String address, String action) {
        Verification v = new Verification();
        v.id = newId();
        v.account = account;
        v.address = address == null ? null : normalizeEmail(address);
        v.action = action;
        v.code = String.format("%06d", random.nextInt(1000000));
        v.expiresAt = now() + CODE_LIFETIME * 1000;
        verifications.put(v.id, v);
        if (v.address != null) {
            mailbox.put(v.address, v.code);
        }
        return v;
    }

    /** The unused, unexpired verification with this id and code, or null. */
    Verification checkVerification(String id, String code) {
        try {
            Verification v = verifications.get(Long.parseLong(id == null ? "" : id.trim()));
            if (v != null && !v.used && v.code.equals(code) && v.expiresAt > now()) {
                return v;
            }
        } catch (NumberFormatException ignored) {
        }
        return null;
    }

    private Verification findVerification(String address, String code) {
        for (Verification v : verifications.values()) {
            if (address.equals(v.address) && v.code.equals(code) && !v.used && v.expiresAt > now()) {
                return v;
            }
        }
        return null;
    }

    JsonArray collection(String scope, String path) {
        return collections.computeIfAbsent(scope, s -> new HashMap<>()).computeIfAbsent(path, p -> new JsonArray());
    }

    JsonArray existingCollection(String scope, String path) {
        return collections.getOrDefault(scope, new HashMap<>()).get(path);
    }

    JsonObject object(String scope, String path) {
        return objects.getOrDefault(scope, new HashMap<>()).get(path);
    }

    void putObject(String scope, String path, JsonObject value) {
        objects.computeIfAbsent(scope, s -> new HashMap<>()).put(path, value);
    }

    JsonObject removeObject(String scope, String path) {
        Map<String, JsonObject> map = objects.get(scope);
        return map == null ? null : map.remove(path);
    }

    /** The item of the collection whose id or uid is key (case-insensitive for uids), or null. */
    static JsonObject find(JsonArray items, String key) {
        if (items == null || key == null) {
            return null;
        }
        for (JsonElement item : items) {
            if (item.isJsonObject() && matches(item.getAsJsonObject(), key)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean remove(JsonArray items, String key) {
        if (items == null) {
            return false;
        }
        for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) {
            JsonElement item = it.next();
            if (item.isJsonObject() && matches(item.getAsJsonObject(), key)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JsonObject item, String key) {
        for (String field : new String[]{"id", "uid"}) {
            JsonElement value = item.get(field);
            if (value != null && value.isJsonPrimitive() && value.getAsString().equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    JsonObject withId(JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", newId());
        }
        return item;
    }

    String scopeOf(String email) {
        if (email == null) {
            return SHARED;
        }
        Account account = account(email);
        if (account == null) {
            throw new IllegalArgumentException("no account " + email);
        }
        return account.scope();
    }

    static String normalizeEmail(String email) {
        return email == null ? null : email.trim().toLowerCase();
    }

    /** Paths are kept without a trailing slash, so "/v2/devices/" and "/v2/devices" are one collection. */
    static String normalizePath(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
