/*
 * Stand-in for the request handling of the account API, push, firmware and warranty (wp) servers and the cloud
 * recordings' storage: answers each path the app's request classes call, in the shapes their beans read, from
 * CloudState. Errors come as
 * {"error":{"code","symbol","message"}} with the codes the app checks (8200 wrong password, 20480 account_not_found,
 * 20482 already registered, 8201 bad verification, 12297/12298 refresh token expired/invalid, 28674
 * wrong_association_status, token_expired/token_invalid symbols).
 */
package com.bralerex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class CloudRoutes implements HttpHandler {

    private static final Pattern PUSH_DEVICE_LISTENER = Pattern.compile("/devices/([^/]+)/notifications/listeners/([^/]+)");
    private static final Pattern DEVICE_PROFILE = Pattern.compile("/v1\\.0/devices/([^/]+)/profile");
    /** AppConfig.URL_WP + "/warranties": registrations are POSTed there, GET ?uids=a,b asks about them. */
    private static final String WARRANTIES = "/wp-json/vendor-v2/warranties";
    /** AppConfig.URL_WP + "/models/products?models=a,b": the products each model is sold as (the back office's catalogue). */
    private static final String MODEL_PRODUCTS = "/wp-json/vendor-v2/models/products";
    /** A recording's file: /v2/cloud/videos/records/<id>/file?scope=&expires= (the signed address videoUrls gives). */
    private static final Pattern RECORD_FILE = Pattern.compile("/v2/cloud/videos/records/([^/]+)/file");
    /** A cloud recording by its id: /v2/videos/<id>/. */
    private static final Pattern VIDEO = Pattern.compile("/v2/videos/([0-9]+)");
    /** The storage the avatars are uploaded to and read from. */
    private static final String STORAGE = "/storage";
    /** AppConfig.URL_WP + "/storage/uploading/tokens/": a clip's upload slot, the address and form inputs to post it with. */
    private static final String UPLOAD_TOKENS = "/wp-json/vendor-v2/storage/uploading/tokens";
    /** Where a clip is posted (multipart, with its slot's inputs) and then served from: /storage/uploads/<key>. */
    private static final String UPLOADS = "/storage/uploads";

    private final CloudState state;
    /** The key the upload slots' policies are signed with. */
    private final String uploadSecret = java.util.UUID.randomUUID().toString();

    CloudRoutes(CloudState state) {
        this.state = state;
    }

    /** One request: method, path, query (multi-valued), headers, body. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final HttpExchange exchange;
        final String body;
        final byte[] raw;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod().toUpperCase();
            path = CloudState.normalizePath(exchange.getRequestURI().getPath());
            query = parsePairs(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                raw = out.toByteArray();
                body = out.toString(StandardCharsets.UTF_8);
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** Form fields of a form body, or the string fields of a JSON body. */
        Map<String, String> form() {
            Map<String, String> map = new LinkedHashMap<>();
            JsonObject json = json();
            if (json != null) {
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        map.put(e.getKey(), e.getValue().getAsString());
                    }
                }
                return map;
            }
            for (Map.Entry<String, List<String>> e : parsePairs(body).entrySet()) {
                map.put(e.getKey(), e.getValue().get(0));
            }
            return map;
        }

        /** The body as a JSON object, or null when it is none. */
        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(body);
                return element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static Map<String, List<String>> parsePairs(String raw) {
            Map<String, List<String>> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
            return map;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }
    }

    /** An answer: status and JSON body (or a file). */
    static final class Reply {
        final int status;
        final String body;
        final String contentType;
        final byte[] bytes;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body.toString();
            this.contentType = "application/json; charset=utf-8";
            this.bytes = this.body.getBytes(StandardCharsets.UTF_8);
        }

        Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.body = "";
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        static Reply error(int status, int code, String symbol, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("symbol", symbol);
            error.addProperty("message", message);
            JsonObject body = new JsonObject();
            body.add("error", error);
            return new Reply(status, body);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            synchronized (state) {
                reply = route(call);
            }
        } catch (RuntimeException e) {
            reply = Reply.error(500, 500, "internal_error", String.valueOf(e));
        }
        byte[] bytes = reply.bytes;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(Call call) {
        String path = call.path;
        String method = call.method;

        // Token endpoint and registration: no access token.
        if (path.equals("/v1.0/oauth2/token")) {
            return method.equals("DELETE") ? logout(call) : token(call);
        }
        if (path.equals("/v1.0/users") && method.equals("POST")) {
            return register(call);
        }
        if (path.equals("/v2/auth/mfa/codes") && method.equals("POST")) {
            return mfaCode(call);
        }

        // Push server: listeners are keyed by the phone's client id, not by an account.
        if (path.startsWith("/listeners/")) {
            return pushListener(call);
        }
        // A camera of the HTTP way registers the phone's listener under its push uid (PUT, {uid: the camera's uid});
        // the app removes it (DELETE)
        Matcher pushDevice = PUSH_DEVICE_LISTENER.matcher(path);
        if (pushDevice.matches() && (method.equals("DELETE") || method.equals("PUT"))) {
            String devices = "/listeners/" + pushDevice.group(2) + "/devices";
            CloudState.remove(state.existingCollection(CloudState.SHARED, devices), pushDevice.group(1));
            if (method.equals("PUT")) {
                JsonObject json = call.json();
                if (json == null || string(json, "uid") == null) {
                    return Reply.ok(pushError("uid required"));
                }
                json.addProperty("id", pushDevice.group(1));
                state.collection(CloudState.SHARED, devices).add(json);
            }
            return Reply.ok(pushStatus(null));
        }
        if (path.startsWith("/v2/client/")) {
            return pushClient(call);
        }

        // Firmware, start-up and offers read shared data.
        if (path.equals("/v1.0/devices/roms/latests")) {
            // an urgent check (method assist) is answered with a rom released as urgent, any other with one released to its scene
            return latestRom(call.param("uid"), call.param("build"), false,
                    "assist".equals(call.param("method")) ? "urgent" : call.param("scene"));
        }
        if (path.equals("/v2/device-ota/devices/roms/latests")) {
            return latestRom(call.param("device_key"), call.param("build"), true, null);
        }
        if (path.startsWith("/firmware/")) {
            return romFile(path);
        }
        if (path.equals("/v2/app/startup") && method.equals("POST")) {
            return startup(call);
        }
        // Clips submitted to the video-sharing site: a slot, the file posted to it, the file served.
        if (path.equals(UPLOAD_TOKENS) && method.equals("GET")) {
            return uploadSlot(call);
        }
        if (path.equals(UPLOADS) && method.equals("POST")) {
            return upload(call);
        }
        if (path.startsWith(UPLOADS + "/") && method.equals("GET")) {
            byte[] clip = state.uploads.get(path.substring(UPLOADS.length() + 1));
            return clip == null ? Reply.error(404, 404, "not_found", "no upload at " + path) : new Reply(200, "video/mp4", clip);
        }
        if (path.equals("/v2/cloud/device/x-plan/eligibility")) {
            return freeOfferEligibility(call);
        }
        if (path.equals(MODEL_PRODUCTS) && method.equals("GET")) {
            return modelProducts(call);
        }
        Matcher profile = DEVICE_PROFILE.matcher(path);
        if (profile.matches()) {
            return deviceProfile(call, profile.group(1).toUpperCase());
        }
        // The storage's form uploads (an avatar posted with its renewal parameters) and the files kept.
        if (path.equals(STORAGE) && method.equals("POST")) {
            return storageUpload(call);
        }
        if (path.startsWith(STORAGE + "/") && method.equals("GET")) {
            byte[] file = state.files.get(path.substring(STORAGE.length() + 1));
            return file == null ? Reply.error(404, 404, "not_found", "no file at " + path) : new Reply(200, "image/jpeg", file);
        }

        // Everything else belongs to the account of the bearer token, if one is sent.
        CloudState.Account account = null;
        String auth = call.header("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            CloudState.Token token = state.accessTokens.get(auth.substring(7).trim());
            if (token == null) {
                return Reply.error(401, 8196, "token_invalid", "invalid access token");
            }
            if (token.expiresAt <= state.now()) {
                return Reply.error(401, 8196, "token_expired", "access token expired");
            }
            if (state.accountsByEmail.get(token.account.email) != token.account) {
                return Reply.error(404, 20480, "account_not_found", "account not found");
            }
            account = token.account;
        } else if (path.startsWith("/v1.0/users/@me")) {
            return Reply.error(401, 8196, "token_invalid", "access token required");
        }

        // Smart home: each service's link state per account, changed by linking and unlinking.
        if (path.equals("/v2/smarthome/link-status") || path.startsWith("/v2/smarthome/auth-session")
                || path.equals("/v2/smarthome/unlinking")) {
            return smartHome(call, account);
        }
        if (path.equals("/v1.0/users/identification")) {
            return identification(call, account);
        }
        if (path.equals("/v1.0/users/@me/profile")) {
            return profile(call, account);
        }
        if (path.equals("/v1.0/users/@me/avatar/renewal-parameters")) {
            return avatarParameters(account);
        }
        if (path.equals("/v1.0/users/@me/password") && method.equals("PUT")) {
            return changePassword(call, account);
        }
        String scope = account == null ? CloudState.SHARED : account.scope();
        if (path.equals("/v2/cloud/subscriptions/devices") && method.equals("GET")) {
            return associations(call, scope);
        }
        if (path.equals("/v2/cloud/subscriptions/devices/retention-days") && method.equals("PATCH")) {
            return retentionDays(call, scope);
        }
        if (path.startsWith("/v2/cloud/plans/") && method.equals("GET")) {
            return plan(scope, lastSegment(path));
        }
        if (path.equals(WARRANTIES) && method.equals("GET")) {
            return warranties(call, scope);
        }
        if (path.equals("/v2/cloud/subscriptions/devices/associate") && method.equals("POST")) {
            return associate(call, scope, true);
        }
        if (path.equals("/v2/cloud/subscriptions/devices/unassociate") && method.equals("POST")) {
            return associate(call, scope, false);
        }
        // Advanced data protection: a CMK handed out once its PIN checks.
        if (path.equals("/v2/key-vault/cmks/extractions") && method.equals("POST") && account != null) {
            return cmkExtraction(call, scope, account);
        }
        if (path.equals("/v2/cloud/videos/records/urls") || path.equals("/v2/videos/urls")) {
            return videoUrls(call, scope);
        }
        // Cloud recordings: the account's recordings, and the devices that have some, computed from them.
        if (path.equals("/v2/cloud/videos/records") && method.equals("GET") && account != null) {
            return videoRecords(call, scope, account);
        }
        if (path.equals("/v2/videos/devices") && method.equals("GET") && account != null) {
            return videoDevices(scope, account);
        }
        // The recordings' calendar: the account's recordings counted by day.
        if (path.equals("/v2/videos/quantity") && method.equals("GET") && account != null) {
            return videoQuantity(call, scope);
        }
        // A recording renamed (PATCH /v2/videos/<id>/ {"title"}, answered with the recording) or recordings deleted
        // (DELETE /v2/videos/?id=&id=) from the cloud recordings' edit page.
        Matcher video = VIDEO.matcher(path);
        if (video.matches() && method.equals("PATCH") && account != null) {
            return renameVideo(call, scope, video.group(1));
        }
        if (path.equals("/v2/videos") && method.equals("DELETE") && account != null) {
            return deleteVideos(call, scope);
        }
        // A recording's file behind its signed address.
        Matcher recordFile = RECORD_FILE.matcher(path);
        if (recordFile.matches() && method.equals("GET")) {
            return recordFile(call, recordFile.group(1));
        }
        if (path.startsWith("/v2/cloud/traffic/plans/") && method.equals("GET")) {
            JsonObject plan = CloudState.find(lookup(scope, "/v2/cloud/traffic/plans"), lastSegment(path));
            if (plan == null) {
                return Reply.error(404, 404, "plan_not_found", "plan not found");
            }
            JsonObject json = new JsonObject();
            json.add("plan", plan);
            return Reply.ok(json);
        }
        return store(call, scope);
    }

    // ---------------------------------------------------------------- accounts

    private Reply register(Call call) {
        Map<String, String> form = call.form();
        String email = form.get("email");
        String password = form.get("password");
        if (email == null || !email.contains("@") || password == null || password.isEmpty()) {
            return Reply.error(400, 400, "invalid_parameter", "email and password required");
        }
        if (state.account(email) != null) {
            return Reply.error(409, 20482, "account_already_exists", "mailbox already registered");
        }
        CloudState.Account account = state.register(email, password);
        // the new account is mailed the code that verifies its address
        state.issueVerification(account, email, "account_service.verify_email_address");
        return Reply.ok(profileJson(account));
    }

    private Reply token(Call call) {
        Map<String, String> form = call.form();
        String grant = form.get("grant_type");
        boolean sessionCode = "true".equals(form.get("grant_session_code"));
        if ("password".equals(grant)) {
            CloudState.Account account = state.account(form.get("username"));
            if (account == null) {
                return Reply.error(404, 20480, "account_not_found", "account not found");
            }
            if (!account.password.equals(form.get("password"))) {
                return Reply.error(400, 8200, "password_incorrect", "wrong password");
            }
            String verifyId = call.header("X-Verify-ID");
            // an account that asks for a second factor (its MFA methods, one of them on) is answered 8208 until the
            // sign-in comes with a code of one of them
            JsonObject methods = state.object(account.scope(), "/v2/auth/mfa/methods");
            if (verifyId == null && methods != null && methods.toString().contains("\"enabled\":true")) {
                return mfaRequired(methods);
            }
            if (verifyId != null) {
                CloudState.Verification v = state.checkVerification(verifyId, call.header("X-Verify-Code"));
                if (v == null || v.account != account) {
                    return Reply.error(400, 8201, "verification_failed", "wrong or expired verification code");
                }
                v.used = true;
            }
            return Reply.ok(state.issueTokens(account, sessionCode, null));
        }
        if ("refresh_token".equals(grant)) {
            CloudState.Token refresh = state.refreshTokens.get(form.get("refresh_token"));
            if (refresh == null) {
                return Reply.error(401, 12298, "refresh_token_invalid", "refresh token invalid");
            }
            if (refresh.expiresAt <= state.now()) {
                state.revoke(refresh.refreshToken);
                return Reply.error(401, 12297, "refresh_token_expired", "refresh token expired");
            }
            if (state.accountsByEmail.get(refresh.account.email) != refresh.account) {
                return Reply.error(404, 20480, "account_not_found", "account not found");
            }
            return Reply.ok(state.issueTokens(refresh.account, sessionCode, refresh));
        }
        if ("authorization_code".equals(grant)) {
            CloudState.Account account = state.account(state.takeAuthorizationCode(form.get("code")));
            if (account == null) {
                return Reply.error(400, 400, "invalid_grant", "unknown authorization code");
            }
            return Reply.ok(state.issueTokens(account, sessionCode, null));
        }
        return Reply.error(400, 400, "unsupported_grant_type", "grant type not supported: " + grant);
    }

    /**
     * 8208: the sign-in needs a second factor. The login page reads the methods allowed from the error's message, as
     * {"error":{"metadata":{"allowMethods":{...}}}}; the error carries them too.
     */
    private static Reply mfaRequired(JsonObject methods) {
        JsonObject metadata = new JsonObject();
        metadata.add("allowMethods", methods);
        JsonObject inner = new JsonObject();
        inner.add("metadata", metadata);
        JsonObject described = new JsonObject();
        described.add("error", inner);
        JsonObject error = new JsonObject();
        error.addProperty("code", 8208);
        error.addProperty("symbol", "mfa_required");
        error.addProperty("message", described.toString());
        error.add("metadata", metadata);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Reply(401, body);
    }

    private Reply logout(Call call) {
        String auth = call.header("Authorization");
        String prefix = "refresh_token ";
        if (auth == null || !auth.startsWith(prefix) || !state.revoke(auth.substring(prefix.length()).trim())) {
            return Reply.error(401, 12298, "refresh_token_invalid", "refresh token invalid");
        }
        return Reply.ok(new JsonObject());
    }

    private Reply profile(Call call, CloudState.Account account) {
        if (call.method.equals("PUT") || call.method.equals("PATCH")) {
            JsonObject json = call.json();
            if (json == null) {
                return Reply.error(400, 400, "invalid_parameter", "JSON body required");
            }
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("email") && !e.getKey().equals("hasPassword")) {
                    account.profile.add(e.getKey(), e.getValue());
                }
            }
            // the avatar from the storage: the picture the account uploaded last, at its address there
            if (json.has("avatar") && "storage".equals(string(json.getAsJsonObject("avatar"), "source"))) {
                if (account.avatarKey == null) {
                    return Reply.error(400, 400, "invalid_parameter", "no avatar uploaded");
                }
                JsonObject avatar = new JsonObject();
                avatar.addProperty("source", "storage");
                avatar.addProperty("url", state.baseUrl() + STORAGE + "/" + account.avatarKey);
                account.profile.add("avatar", avatar);
            }
        }
        return Reply.ok(profileJson(account));
    }

    /** The parameters of a new avatar's upload: the storage's form address and the fields it takes (a key and its policy). */
    private Reply avatarParameters(CloudState.Account account) {
        String key = "avatars/" + account.id + "/" + state.newSecret() + ".jpg";
        String policy = state.newSecret();
        state.uploadPolicies.put(policy, new Object[] {account, key});
        JsonObject inputs = new JsonObject();
        inputs.addProperty("key", key);
        inputs.addProperty("policy", policy);
        JsonObject reply = new JsonObject();
        reply.addProperty("url", state.baseUrl() + STORAGE);
        reply.add("inputs", inputs);
        return Reply.ok(reply);
    }

    /**
     * A multipart form posted to the storage: its key and policy fields must be those a renewal handed out (once);
     * its file part is kept under the key and becomes its account's uploaded avatar.
     */
    private Reply storageUpload(Call call) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(call.header("Content-Type")));
        if (boundary.find()) {
            byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            String raw = new String(call.raw, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote(new String(delimiter, StandardCharsets.ISO_8859_1)))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
                if (name.find() && part.endsWith("\r\n")) {
                    parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                }
            }
        }
        String policy = parts.containsKey("policy") ? new String(parts.get("policy"), StandardCharsets.UTF_8) : null;
        Object[] allowed = policy == null ? null : state.uploadPolicies.remove(policy);
        if (allowed == null || !parts.containsKey("file") || !allowed[1].equals(new String(parts.get("key"), StandardCharsets.UTF_8))) {
            return Reply.error(403, 403, "access_denied", "no upload allowed with this key and policy");
        }
        state.files.put((String) allowed[1], parts.get("file"));
        ((CloudState.Account) allowed[0]).avatarKey = (String) allowed[1];
        return Reply.ok(new JsonObject());
    }

    /** The account as AccountBean reads it. */
    private static JsonObject profileJson(CloudState.Account account) {
        JsonObject json = account.profile.deepCopy();
        json.addProperty("id", account.id);
        json.addProperty("account", "email:" + account.email);
        JsonObject email = new JsonObject();
        email.addProperty("address", account.email);
        email.addProperty("status", account.emailStatus);
        json.add("email", email);
        json.addProperty("hasPassword", account.password != null);
        if (!json.has("metadata")) {
            JsonObject metadata = new JsonObject();
            metadata.addProperty("cloud.enabled", false);
            json.add("metadata", metadata);
        }
        if (!json.has("roles")) {
            json.add("roles", new JsonArray());
        }
        return json;
    }

    private Reply changePassword(Call call, CloudState.Account account) {
        CloudState.Verification v = state.checkVerification(call.header("X-Verify-Id"), call.header("X-Verify-Code"));
        if (v == null || v.account != account || !"account_service.modify_user_password".equals(v.action)) {
            return Reply.error(400, 8201, "verification_failed", "wrong or expired verification code");
        }
        String password = call.form().get("password");
        if (password == null || password.isEmpty()) {
            return Reply.error(400, 400, "invalid_parameter", "password required");
        }
        v.used = true;
        account.password = password;
        return Reply.ok(new JsonObject());
    }

    /**
     * POST /v1.0/users/identification/: type "password" checks the password and answers {id, code} at once; type
     * "email" mails a code (readable through CloudState.verificationCode) and answers {id}.
     */
    private Reply identification(Call call, CloudState.Account account) {
        JsonObject json = call.json();
        if (json == null) {
            return Reply.error(400, 400, "invalid_parameter", "JSON body required");
        }
        String type = string(json, "type");
        String action = string(json, "action");
        if ("password".equals(type)) {
            if (account == null) {
                return Reply.error(401, 8196, "token_invalid", "access token required");
            }
            if (!account.password.equals(string(json, "password"))) {
                return Reply.error(400, 8200, "password_incorrect", "wrong password");
            }
            CloudState.Verification v = state.issueVerification(account, null, action);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", v.id);
            reply.addProperty("code", v.code);
            return Reply.ok(reply);
        }
        if ("email".equals(type)) {
            JsonObject args = json.has("email") && json.get("email").isJsonObject()
                    ? json.getAsJsonObject("email").getAsJsonObject("args") : new JsonObject();
            String address;
            CloudState.Account target = account;
            if ("account_service.modify_user_password".equals(action)) {
                target = state.account(string(json, "account"));
                if (target == null) {
                    return Reply.error(404, 20480, "account_not_found", "account not found");
                }
                address = target.email;
            } else if (account == null) {
                return Reply.error(401, 8196, "token_invalid", "access token required");
            } else if ("account_service.modify_email_address".equals(action)) {
                CloudState.Verification preflight = state.checkVerification(call.header("X-Verify-Id"), call.header("X-Verify-Code"));
                if (preflight == null || preflight.account != account) {
                    return Reply.error(400, 8201, "verification_failed", "wrong or expired verification code");
                }
                preflight.used = true;
                address = args == null ? null : string(args, "newAddress");
                if (address != null && state.account(address) != null) {
                    return Reply.error(409, 20482, "account_already_exists", "mailbox already registered");
                }
            } else {
                address = args == null ? null : string(args, "address");
            }
            if (address == null || !address.contains("@")) {
                return Reply.error(400, 400, "invalid_parameter", "email address required");
            }
            CloudState.Verification v = state.issueVerification(target, address, action);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", v.id);
            return Reply.ok(reply);
        }
        return Reply.error(400, 400, "invalid_parameter", "unknown identification type: " + type);
    }

    private Reply mfaCode(Call call) {
        JsonObject json = call.json();
        JsonObject data = json == null || !json.has("data") ? null : json.getAsJsonObject("data");
        String address = data == null ? null : string(data, "emailAddress");
        if (address == null && data != null && string(data, "account") != null) {
            address = string(data, "account").replaceFirst("^email:", "");
        }
        CloudState.Account account = state.account(address);
        if (account == null) {
            return Reply.error(404, 20480, "account_not_found", "account not found");
        }
        CloudState.Verification v = state.issueVerification(account, account.email, string(json, "scenario"));
        JsonObject reply = new JsonObject();
        reply.addProperty("id", v.id);
        return Reply.ok(reply);
    }

    // ---------------------------------------------------------------- cloud

    /**
     * Associates (or unassociates) devices with one of the account's subscriptions; the association list is what
     * GET /v2/cloud/subscriptions/devices answers.
     */
    private Reply associate(Call call, String scope, boolean associate) {
        JsonObject json = call.json();
        if (json == null || !json.has("devices")) {
            return Reply.error(400, 400, "invalid_parameter", "subscription and devices required");
        }
        String subscription = string(json, "subscription");
        if (CloudState.find(state.existingCollection(scope, "/v2/cloud/subscriptions"), subscription) == null) {
            return Reply.error(404, 404, "subscription_not_found", "subscription not found");
        }
        JsonArray associations = state.collection(scope, "/v2/cloud/subscriptions/devices");
        JsonArray changed = new JsonArray();
        for (JsonElement element : json.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            String uid = string(device, "uid");
            JsonObject item = CloudState.find(associations, uid);
            boolean associated = item != null && "associated".equals(string(item, "status"));
            if (associate == associated || (!associate && !subscription.equals(string(item, "subscription")))) {
                return Reply.error(400, 28674, "wrong_association_status", "wrong_association_status");
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty("uid", uid);
                associations.add(item);
            }
            item.addProperty("subscription", subscription);
            item.addProperty("status", associate ? "associated" : "unassociated");
            if (device.has("retentionDays")) {
                item.add("videoRetentionDays", device.get("retentionDays"));
            }
            item.addProperty(associate ? "associatedAt" : "unassociatedAt", state.now() / 1000);
            changed.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("items", changed);
        return Reply.ok(reply);
    }

    /**
     * The association list as CloudAssociatedDevice reads it: each item with the plan of its subscription and the
     * title the device has in /v2/devices.
     */
    private Reply associations(Call call, String scope) {
        JsonArray subscriptions = state.existingCollection(scope, "/v2/cloud/subscriptions");
        JsonArray devices = lookup(scope, "/v2/devices");
        JsonArray items = new JsonArray();
        JsonArray stored = state.existingCollection(scope, "/v2/cloud/subscriptions/devices");
        if (stored != null) {
            for (JsonElement element : stored) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                String plan = string(CloudState.find(subscriptions, string(item, "subscription")), "plan");
                if (plan != null) {
                    item.addProperty("plan", plan);
                }
                String title = string(CloudState.find(devices, string(item, "uid")), "title");
                if (title != null) {
                    item.addProperty("title", title);
                }
                items.add(item);
            }
        }
        JsonObject params = new JsonObject();
        call.query.forEach((k, v) -> params.addProperty(k, v.get(0)));
        return Reply.ok(wrap(call.path, filter(items, params)));
    }

    /** {"subscription","devices":[{"uid","retentionDays"}]}: sets videoRetentionDays of those associations. */
    private Reply retentionDays(Call call, String scope) {
        JsonObject json = call.json();
        if (json == null || !json.has("devices")) {
            return Reply.error(400, 400, "invalid_parameter", "subscription and devices required");
        }
        String subscription = string(json, "subscription");
        JsonArray associations = state.existingCollection(scope, "/v2/cloud/subscriptions/devices");
        JsonArray changed = new JsonArray();
        for (JsonElement element : json.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            JsonObject item = CloudState.find(associations, string(device, "uid"));
            if (item == null || subscription == null || !subscription.equals(string(item, "subscription"))) {
                return Reply.error(404, 404, "association_not_found", "device not associated with the subscription");
            }
            item.add("videoRetentionDays", device.get("retentionDays"));
            changed.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("items", changed);
        return Reply.ok(reply);
    }

    /**
     * The free plan offer (no account: {"devices":[{"uid","model"}],"region"}): the uids of the devices that no account
     * has ever put on a plan and whose model the catalogue offers a free plan for (a plan priced 0 whose device group
     * names the model, sold in the region); freeOfferAvaliable when there is one.
     */
    private Reply freeOfferEligibility(Call call) {
        JsonObject json = call.json();
        if (json == null || !json.has("devices")) {
            return Reply.error(400, 400, "invalid_parameter", "devices required");
        }
        JsonObject products = state.object(CloudState.SHARED, "/v2/cloud/products");
        JsonArray uids = new JsonArray();
        for (JsonElement element : json.getAsJsonArray("devices")) {
            String uid = string(element.getAsJsonObject(), "uid");
            boolean onAPlan = false;
            for (CloudState.Account account : state.accountsByEmail.values()) {
                onAPlan |= CloudState.find(state.existingCollection(account.scope(), "/v2/cloud/subscriptions/devices"), uid) != null;
            }
            if (!onAPlan && freePlanFor(products, string(element.getAsJsonObject(), "model"), string(json, "region"))) {
                uids.add(uid);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("uids", uids);
        reply.addProperty("freeOfferAvaliable", uids.size() > 0);
        return Reply.ok(reply);
    }

    /** Whether the catalogue has a plan priced 0 for the model (its device group's models) sold in the region. */
    private static boolean freePlanFor(JsonObject products, String model, String region) {
        if (products == null || model == null) {
            return false;
        }
        for (Map.Entry<String, JsonElement> entry : products.getAsJsonObject("plans").entrySet()) {
            JsonObject plan = entry.getValue().getAsJsonObject();
            if (Double.parseDouble(string(plan.getAsJsonObject("cycle"), "salePrice")) != 0) {
                continue;
            }
            boolean ofModel = false;
            for (JsonElement id : products.getAsJsonObject("deviceModelGroups").getAsJsonObject(string(plan, "deviceGroup"))
                    .getAsJsonArray("models")) {
                ofModel |= model.equals(string(products.getAsJsonObject("deviceModels").getAsJsonObject(id.getAsString()), "key"));
            }
            boolean inRegion = false;
            for (JsonElement group : plan.getAsJsonArray("countryGroups")) {
                JsonArray countries = products.getAsJsonObject("countryGroups").getAsJsonObject(group.getAsString()).getAsJsonArray("countries");
                inRegion |= countries.size() == 0 || region != null && countries.contains(new JsonPrimitive(region));
            }
            if (ofModel && inRegion) {
                return true;
            }
        }
        return false;
    }

    /** One plan of the products object ("plans"), with the plan series ("planSeries") its seriesKey names. */
    private Reply plan(String scope, String id) {
        JsonObject products = state.object(scope, "/v2/cloud/products");
        if (products == null) {
            products = state.object(CloudState.SHARED, "/v2/cloud/products");
        }
        JsonObject plans = products == null || !products.has("plans") ? null : products.getAsJsonObject("plans");
        if (plans == null || !plans.has(id) || !plans.get(id).isJsonObject()) {
            return Reply.error(404, 404, "plan_not_found", "plan not found");
        }
        JsonObject plan = plans.getAsJsonObject(id);
        JsonObject json = new JsonObject();
        json.add("plan", plan);
        JsonObject series = products.has("planSeries") ? products.getAsJsonObject("planSeries") : null;
        String seriesKey = string(plan, "seriesKey");
        if (series != null && seriesKey != null && series.has(seriesKey)) {
            json.add("series", series.get(seriesKey));
        }
        return Reply.ok(json);
    }

    /**
     * Which of the uids asked for (?uids=a,b) have a warranty registration (an item with that uid POSTed to the
     * warranties path, by this account or without one); emailRegistered when a registration carries an email.
     */
    private Reply warranties(Call call, String scope) {
        JsonArray registrations = new JsonArray();
        JsonArray own = state.existingCollection(scope, WARRANTIES);
        JsonArray shared = state.existingCollection(CloudState.SHARED, WARRANTIES);
        if (own != null) {
            registrations.addAll(own);
        }
        if (shared != null && shared != own) {
            registrations.addAll(shared);
        }
        JsonArray uids = new JsonArray();
        String asked = call.param("uids");
        for (String uid : asked == null ? new String[0] : asked.split(",")) {
            if (uid.trim().isEmpty()) {
                continue;
            }
            boolean registered = false;
            boolean emailRegistered = false;
            for (JsonElement element : registrations) {
                JsonObject registration = element.getAsJsonObject();
                if (uid.trim().equalsIgnoreCase(string(registration, "uid"))) {
                    registered = true;
                    String email = string(registration, "email");
                    emailRegistered |= email != null && !email.isEmpty();
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("uid", uid.trim());
            item.addProperty("registered", registered);
            item.addProperty("emailRegistered", emailRegistered);
            uids.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        JsonObject data = new JsonObject();
        data.add("uids", uids);
        JsonObject json = new JsonObject();
        json.add("result", result);
        json.add("data", data);
        return Reply.ok(json);
    }

    /** The catalogue's products of each model asked for (?models=a,b), as {"result":{"code":0},"data":{model:[...]}}. */
    private Reply modelProducts(Call call) {
        JsonObject catalogue = state.object(CloudState.SHARED, MODEL_PRODUCTS);
        JsonObject data = new JsonObject();
        String asked = call.param("models");
        for (String model : asked == null ? new String[0] : asked.split(",")) {
            if (catalogue != null && catalogue.has(model.trim())) {
                data.add(model.trim(), catalogue.get(model.trim()));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        JsonObject json = new JsonObject();
        json.add("result", result);
        json.add("data", data);
        return Reply.ok(json);
    }

    /** Signed URLs for the recordings asked for by id, valid for an hour of the server's clock. */
    private Reply videoUrls(Call call, String scope) {
        JsonArray records = lookup(scope, "/v2/cloud/videos/records");
        String type = call.param("type") == null ? "play" : call.param("type");
        long expiresAt = state.now() / 1000 + 3600;
        JsonArray items = new JsonArray();
        for (String id : call.query.getOrDefault("id", new ArrayList<>())) {
            JsonObject record = CloudState.find(records, id);
            if (record == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", record.get("id"));
            item.addProperty("url", state.baseUrl() + "/v2/cloud/videos/records/" + id + "/file?type=" + type
                    + "&scope=" + scope + "&expires=" + expiresAt);
            item.addProperty("expiredAt", expiresAt);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        return Reply.ok(reply);
    }

    // ---------------------------------------------------------------- cloud recordings

    /**
     * The account's recordings, newest first, owned by the account and with the address of their cover: those of the device uid (if asked) with createdAt
     * between start_at and end_at (ms), after the one with id start_index, at most count of them.
     */
    private Reply videoRecords(Call call, String scope, CloudState.Account account) {
        List<JsonObject> records = new ArrayList<>();
        JsonArray stored = state.existingCollection(scope, "/v2/cloud/videos/records");
        for (JsonElement element : stored == null ? new JsonArray() : stored) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            record.addProperty("ownerId", String.valueOf(account.id));
            if (!record.has("coverUrl")) {
                record.addProperty("coverUrl", state.baseUrl() + "/v2/cloud/videos/records/" + string(record, "id") + "/cover");
            }
            long createdAt = record.has("createdAt") ? record.get("createdAt").getAsLong() : 0;
            if ((call.param("uid") == null || call.param("uid").equalsIgnoreCase(string(record, "uid")))
                    && (call.param("start_at") == null || createdAt >= Long.parseLong(call.param("start_at")))
                    && (call.param("end_at") == null || createdAt <= Long.parseLong(call.param("end_at")))) {
                records.add(record);
            }
        }
        records.sort((a, b) -> Long.compare(b.has("createdAt") ? b.get("createdAt").getAsLong() : 0,
                a.has("createdAt") ? a.get("createdAt").getAsLong() : 0));
        int from = 0;
        for (int i = 0; call.param("start_index") != null && i < records.size(); i++) {
            if (call.param("start_index").equals(string(records.get(i), "id"))) {
                from = i + 1;
            }
        }
        int count = call.param("count") == null ? records.size() : Integer.parseInt(call.param("count"));
        JsonArray items = new JsonArray();
        records.subList(from, Math.min(records.size(), from + count)).forEach(items::add);
        JsonObject json = new JsonObject();
        json.add("items", items);
        // the encryption keys the sealed recordings name
        JsonObject keys = new JsonObject();
        for (JsonElement item : items) {
            JsonObject key = CloudState.find(state.existingCollection(scope, "/v2/cloud/videos/encrypt-keys"),
                    string(item.getAsJsonObject(), "encryptKeyId"));
            if (key != null) {
                keys.add(string(key, "id"), key);
            }
        }
        json.add("encryptKeys", keys);
        json.addProperty("totalRows", records.size());
        return Reply.ok(json);
    }

    /** The file of a recording at its signed address while it is valid: as many bytes as the recording's size. */
    private Reply recordFile(Call call, String id) {
        String scope = call.param("scope");
        JsonObject record = scope == null ? null : CloudState.find(state.existingCollection(scope, "/v2/cloud/videos/records"), id);
        String expires = call.param("expires");
        if (record == null || expires == null || Long.parseLong(expires) * 1000 <= state.now()) {
            return Reply.error(403, 403, "access_denied", "invalid or expired address");
        }
        // a sealed recording is read only with its customer key (SSE-C: the key and its MD5)
        String keyMd5 = state.recordKeys.get(id);
        String key = call.header("X-Amz-Server-Side-Encryption-Customer-Key");
        if (keyMd5 != null && !(keyMd5.equals(call.header("X-Amz-Server-Side-Encryption-Customer-Key-Md5")) && key != null
                && keyMd5.equals(CloudState.base64(md5(Base64.getDecoder().decode(key)))))) {
            return Reply.error(403, 403, "access_denied", "the recording's customer key is missing or wrong");
        }
        // Unlike an object store, which serves the bytes it stores, this fills as many bytes as
        // the record's size with the text "record <id>" and a newline, repeated over and over.
        byte[] bytes = new byte[record.has("size") ? record.get("size").getAsInt() : 0];
        byte[] name = ("record " + id + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = name[i % name.length];
        }
        return new Reply(200, "video/mp4", bytes);
    }

    /** The account's recording of this id given the title asked, answered as it is now (RenameVideoResultBean). */
    private Reply renameVideo(Call call, String scope, String id) {
        JsonObject record = CloudState.find(state.existingCollection(scope, "/v2/cloud/videos/records"), id);
        JsonObject json = call.json();
        if (record == null) {
            return Reply.error(404, 404, "not_found", "no recording " + id);
        }
        if (json == null || string(json, "title") == null || string(json, "title").isBlank()) {
            return Reply.error(400, 400, "invalid_parameter", "title required");
        }
        record.addProperty("title", string(json, "title"));
        return Reply.ok(record);
    }

    /** The account's recordings of the ids asked (?id=&id=) removed; an id it does not hold is a 404. */
    private Reply deleteVideos(Call call, String scope) {
        List<String> ids = call.query.getOrDefault("id", new ArrayList<>());
        JsonArray records = state.existingCollection(scope, "/v2/cloud/videos/records");
        for (String id : ids) {
            if (CloudState.find(records, id) == null) {
                return Reply.error(404, 404, "not_found", "no recording " + id);
            }
        }
        ids.forEach(id -> CloudState.remove(records, id));
        return Reply.ok(new JsonObject());
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return java.security.MessageDigest.getInstance("MD5").digest(bytes);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * POST /v2/key-vault/cmks/extractions, its body sealed by the app (STM v1: AES-CFB under the HMAC-SHA256 of the
     * account's id keyed with the time sent): {id, pinHash}. A protected CMK is handed out only when pinHash is the
     * hash of its PIN (else cmk_pin_verification_failed); the answer is the CMK as the vault keeps it (its private key
     * still sealed with the PIN) with its descriptor.
     */
    private Reply cmkExtraction(Call call, String scope, CloudState.Account account) {
        JsonObject sealed = call.json();
        JsonObject json;
        try {
            json = JsonParser.parseString(decryptStmV1(string(sealed, "data"), string(sealed, "time"), String.valueOf(account.id)))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.error(400, 400, "invalid_parameter", "a sealed body of this account required");
        }
        JsonObject descriptor = CloudState.find(state.existingCollection(scope, "/v2/key-vault/cmks"), string(json, "id"));
        JsonObject secrets = descriptor == null ? null : state.keyVault.get(string(descriptor, "id"));
        if (secrets == null) {
            return Reply.error(404, 404, "cmk_not_found", "no such key");
        }
        if (descriptor.has("protected") && descriptor.get("protected").getAsBoolean()
                && !string(secrets, "pinHash").equals(string(json, "pinHash"))) {
            return Reply.error(400, 400, "cmk_pin_verification_failed", "wrong PIN");
        }
        JsonObject reply = descriptor.deepCopy();
        reply.add("cmk", secrets.get("cmk"));
        return Reply.ok(reply);
    }

    /** The devices that have recordings in the account: {"items":[{"uid","ownerId"}]}. */
    private Reply videoDevices(String scope, CloudState.Account account) {
        JsonArray items = new JsonArray();
        JsonArray stored = state.existingCollection(scope, "/v2/cloud/videos/records");
        for (JsonElement element : stored == null ? new JsonArray() : stored) {
            String uid = string(element.getAsJsonObject(), "uid");
            if (uid != null && CloudState.find(items, uid) == null) {
                JsonObject device = new JsonObject();
                device.addProperty("uid", uid);
                device.addProperty("ownerId", String.valueOf(account.id));
                items.add(device);
            }
        }
        JsonObject json = new JsonObject();
        json.add("items", items);
        return Reply.ok(json);
    }

    /**
     * The account's recordings (of the device uid, if asked) with createdAt between start_at and end_at (ms), counted by
     * day as DailyVideoNumBean reads them: {"items":[{"index","total"}]}, index the day since start_at (24 h each),
     * oldest first, days without recordings left out.
     */
    private Reply videoQuantity(Call call, String scope) {
        if (call.param("start_at") == null || call.param("end_at") == null) {
            return Reply.error(400, 400, "invalid_parameter", "start_at and end_at required");
        }
        long start = Long.parseLong(call.param("start_at"));
        long end = Long.parseLong(call.param("end_at"));
        java.util.TreeMap<Long, Integer> days = new java.util.TreeMap<>();
        JsonArray stored = state.existingCollection(scope, "/v2/cloud/videos/records");
        for (JsonElement element : stored == null ? new JsonArray() : stored) {
            JsonObject record = element.getAsJsonObject();
            long createdAt = record.has("createdAt") ? record.get("createdAt").getAsLong() : 0;
            if ((call.param("uid") == null || call.param("uid").equalsIgnoreCase(string(record, "uid")))
                    && createdAt >= start && createdAt <= end) {
                days.merge((createdAt - start) / 86_400_000L, 1, Integer::sum);
            }
        }
        JsonArray items = new JsonArray();
        days.forEach((index, total) -> {
            JsonObject item = new JsonObject();
            item.addProperty("index", index);
            item.addProperty("total", total);
            items.add(item);
        });
        JsonObject json = new JsonObject();
        json.add("items", items);
        return Reply.ok(json);
    }

    // ---------------------------------------------------------------- smart home

    private static final String[] SMART_HOME_TYPES = {"amazon_alexa", "google_home"};

    /**
     * Smart-home linking of the account: link-status answers each service's state; auth-session opens a link
     * session (a state that the service's app hands back with its code within 10 minutes); its finalization with
     * that state links the session's service; unlinking unlinks a linked one.
     */
    private Reply smartHome(Call call, CloudState.Account account) {
        if (account == null) {
            return Reply.error(401, 8196, "token_invalid", "access token required");
        }
        String scope = account.scope();
        JsonObject links = state.object(scope, "/v2/smarthome/link-status");
        if (links == null) {
            links = new JsonObject();
            state.putObject(scope, "/v2/smarthome/link-status", links);
        }
        JsonObject sessions = state.object(scope, "/v2/smarthome/auth-session");
        if (sessions == null) {
            sessions = new JsonObject();
            state.putObject(scope, "/v2/smarthome/auth-session", sessions);
        }
        JsonObject json = call.json();
        String type = string(json, "type");
        JsonObject reply = new JsonObject();
        switch (call.path) {
            case "/v2/smarthome/link-status": {
                JsonArray items = new JsonArray();
                for (String service : SMART_HOME_TYPES) {
                    JsonObject item = new JsonObject();
                    item.addProperty("type", service);
                    item.addProperty("isLinked", links.has(service) && links.get(service).getAsBoolean());
                    items.add(item);
                }
                reply.add("items", items);
                return Reply.ok(reply);
            }
            case "/v2/smarthome/auth-session": {
                if (!Arrays.asList(SMART_HOME_TYPES).contains(type)) {
                    return Reply.error(400, 400, "invalid_parameter", "unknown smart-home type: " + type);
                }
                String session = state.newSecret();
                long expiresAt = state.now() / 1000 + 600;
                JsonObject item = new JsonObject();
                item.addProperty("type", type);
                item.addProperty("expiredAt", expiresAt);
                sessions.add(session, item);
                reply.addProperty("alexaAppUrl", state.baseUrl() + "/smarthome/" + type + "/app-to-app?state=" + session);
                reply.addProperty("lwaFallbackUrl", state.baseUrl() + "/smarthome/" + type + "/authorize?state=" + session);
                reply.addProperty("expiredAt", expiresAt);
                return Reply.ok(reply);
            }
            case "/v2/smarthome/auth-session/finalization": {
                String session = string(json, "state");
                JsonObject item = session == null || !sessions.has(session) ? null : sessions.getAsJsonObject(session);
                String code = string(json, "code");
                if (item == null || code == null || code.isEmpty()
                        || item.get("expiredAt").getAsLong() < state.now() / 1000) {
                    return Reply.error(400, 400, "invalid_grant", "unknown or expired link session");
                }
                sessions.remove(session);
                links.addProperty(string(item, "type"), true);
                reply.addProperty("type", string(item, "type"));
                reply.addProperty("isLinked", true);
                return Reply.ok(reply);
            }
            case "/v2/smarthome/unlinking": {
                if (type == null || !links.has(type) || !links.get(type).getAsBoolean()) {
                    return Reply.error(400, 400, "not_linked", "not linked: " + type);
                }
                links.addProperty(type, false);
                reply.addProperty("type", type);
                reply.addProperty("isLinked", false);
                return Reply.ok(reply);
            }
            default:
                return Reply.error(404, 404, "not_found", "nothing at " + call.path);
        }
    }

    // ---------------------------------------------------------------- devices, firmware, start-up

    /** PUT stores what the app uploads (first upload marks the p2p activation time); GET answers it. */
    private Reply deviceProfile(Call call, String uid) {
        String path = "/v1.0/devices/" + uid + "/profile";
        JsonObject stored = state.object(CloudState.SHARED, path);
        if (call.method.equals("PUT") || call.method.equals("PATCH") || call.method.equals("POST")) {
            JsonObject json = call.json();
            if (json == null) {
                return Reply.error(400, 400, "invalid_parameter", "JSON body required");
            }
            JsonObject p2p = stored != null && stored.has("p2p") ? stored.getAsJsonObject("p2p") : activation();
            json.addProperty("uid", uid);
            json.add("p2p", p2p);
            state.putObject(CloudState.SHARED, path, json);
            return Reply.ok(json);
        }
        JsonObject profile = simulatedProfile(uid);
        if (profile == null) {
            if (stored == null) {
                return Reply.error(404, 404, "device_not_found", "no profile for " + uid);
            }
            return Reply.ok(stored);
        }
        if (stored == null) {
            // a simulated device is on line: its P2P activation is the first time the server is asked about it
            stored = new JsonObject();
            stored.add("p2p", activation());
            state.putObject(CloudState.SHARED, path, stored);
        }
        for (Map.Entry<String, JsonElement> e : stored.entrySet()) {
            profile.add(e.getKey(), e.getValue());
        }
        return Reply.ok(profile);
    }

    /** A P2P activation now. */
    private JsonObject activation() {
        JsonObject p2p = new JsonObject();
        p2p.addProperty("activated", true);
        p2p.addProperty("enabled", true);
        p2p.addProperty("activatedAt", state.now());
        return p2p;
    }

    /**
     * The profile of a uid of the simulated SDK's device file (its profile.* entries, dotted paths such as
     * qrScan.mode nesting as JSON objects, whole numbers as numbers), or null for a uid the file lacks.
     */
    private static JsonObject simulatedProfile(String uid) {
        Map<String, String> fields = com.android.bc.jna.sim.SimSdk.deviceProfile(uid);
        if (fields == null) {
            return null;
        }
        JsonObject profile = new JsonObject();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            String[] path = e.getKey().split("\\.");
            JsonObject at = profile;
            for (int i = 0; i < path.length - 1; i++) {
                if (!at.has(path[i])) {
                    at.add(path[i], new JsonObject());
                }
                at = at.getAsJsonObject(path[i]);
            }
            String v = e.getValue();
            if (v.matches("-?\\d+")) {
                at.addProperty(path[path.length - 1], Long.parseLong(v));
            } else {
                at.addProperty(path[path.length - 1], v);
            }
        }
        return profile;
    }

    /**
     * The newest rom seeded for the device (shared collection /v1.0/devices/roms, items {uid, version, board,
     * changelog, files, desc, scenes}) compared with the build the device runs; a rom that lists its scenes (the
     * app's checks it is released to: passive_upgrade, active_upgrade, urgent ...) answers only those.
     */
    private Reply latestRom(String uid, String build, boolean v2, String scene) {
        JsonObject rom = null;
        JsonArray roms = state.existingCollection(CloudState.SHARED, "/v1.0/devices/roms");
        if (roms != null && uid != null) {
            for (JsonElement element : roms) {
                JsonObject item = element.getAsJsonObject();
                boolean released = scene == null || scene.isEmpty() || !item.has("scenes")
                        || item.getAsJsonArray("scenes").contains(new JsonPrimitive(scene));
                if (released && uid.equalsIgnoreCase(string(item, "uid"))
                        && (rom == null || compareVersion(string(item, "version"), string(rom, "version")) > 0)) {
                    rom = item;
                }
            }
        }
        boolean newer = rom != null && compareVersion(string(rom, "version"), build) > 0;
        if (newer && rom.has("files")) {
            // a file kept on this server is downloaded from it
            rom = rom.deepCopy();
            for (JsonElement file : rom.getAsJsonArray("files")) {
                String url = string(file.getAsJsonObject(), "url");
                if (url != null && url.startsWith("/")) {
                    file.getAsJsonObject().addProperty("url", state.baseUrl() + url);
                }
            }
        }
        JsonObject reply = new JsonObject();
        if (v2) {
            reply.addProperty("version", newer ? string(rom, "version") : (build == null ? "" : build));
            reply.add("files", newer && rom.has("files") ? rom.get("files") : new JsonArray());
            if (newer && rom.has("desc")) {
                reply.add("desc", rom.get("desc"));
            }
            return Reply.ok(reply);
        }
        if (newer) {
            reply = rom.deepCopy();
            reply.remove("uid");
            reply.remove("id");
        } else {
            reply.addProperty("version", build == null ? "" : build);
            reply.add("files", new JsonArray());
        }
        reply.addProperty("needupdate", newer ? 1 : 0);
        return Reply.ok(reply);
    }

    /** A rom's file kept on this server (a files item's url /firmware/...): as many bytes as its size. */
    private Reply romFile(String path) {
        JsonArray roms = state.existingCollection(CloudState.SHARED, "/v1.0/devices/roms");
        for (JsonElement rom : roms == null ? new JsonArray() : roms) {
            JsonArray files = rom.getAsJsonObject().getAsJsonArray("files");
            for (JsonElement element : files == null ? new JsonArray() : files) {
                JsonObject file = element.getAsJsonObject();
                if (path.equals(string(file, "url"))) {
                    byte[] bytes = new byte[file.has("size") ? file.get("size").getAsInt() : 0];
                    byte[] name = ("firmware " + string(file, "name") + "\n").getBytes(StandardCharsets.UTF_8);
                    for (int i = 0; i < bytes.length; i++) {
                        bytes[i] = name[i % name.length];
                    }
                    return new Reply(200, "application/octet-stream", bytes);
                }
            }
        }
        return Reply.error(404, 404, "not_found", "no such firmware file");
    }

    /** Dotted versions compared number by number (v3.1.0.2 > v3.0.9); null is the oldest. */
    static int compareVersion(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * The start-up query comes STMV1-encrypted under the id APP_START_UP_QUERY; the answer keeps the install id
     * sent (or gives a new one) and the features the server holds (shared object /v2/app/startup/features).
     */
    private Reply startup(Call call) {
        JsonObject json = call.json();
        if (json != null && json.has("stm") && json.get("stm").getAsInt() == 1) {
            json = JsonParser.parseString(decryptStmV1(string(json, "data"), string(json, "time"), "APP_START_UP_QUERY"))
                    .getAsJsonObject();
        }
        if (json == null) {
            return Reply.error(400, 400, "invalid_parameter", "JSON body required");
        }
        state.collection(CloudState.SHARED, "/v2/app/startup").add(json);
        JsonObject features = state.object(CloudState.SHARED, "/v2/app/startup/features");
        JsonObject reply = new JsonObject();
        reply.addProperty("iid", json.has("iid") ? string(json, "iid") : state.newSecret());
        reply.add("features", features == null ? new JsonObject() : features);
        return Reply.ok(reply);
    }

    /** AES/CFB (no padding) with key and iv from HMAC-SHA256(key = time, data = id), as the app encrypts. */
    static String decryptStmV1(String data, String time, String id) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(time.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] keySrc = mac.doFinal(id.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keySrc, 0, 16, "AES"), new IvParameterSpec(keySrc, 16, 16));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("bad STMV1 body", e);
        }
    }

    // ---------------------------------------------------------------- clip uploads

    /**
     * An upload slot for a file of the type asked (?type=mp4): a new key and a policy naming it, valid for an hour and
     * signed by the server; the answer gives the address to post to and the inputs to post with the file.
     */
    private Reply uploadSlot(Call call) {
        String type = call.param("type") == null ? "mp4" : call.param("type");
        String key = "clips/" + state.newSecret() + "." + type;
        JsonObject policyJson = new JsonObject();
        policyJson.addProperty("key", key);
        // Unlike an S3 POST policy, which gives its expiration as an ISO 8601 time and lists
        // conditions that S3 checks, this policy holds the expiration as epoch milliseconds, and
        // upload() checks only its key, its expiration and the hex HMAC-SHA256 signature made with
        // this server's random secret.
        policyJson.addProperty("expiration", state.now() + 3600_000L);
        String policy = Base64.getEncoder().encodeToString(policyJson.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject inputs = new JsonObject();
        inputs.addProperty("key", key);
        inputs.addProperty("policy", policy);
        inputs.addProperty("signature", uploadSignature(policy));
        inputs.addProperty("success_action_status", "201");
        JsonObject data = new JsonObject();
        data.addProperty("url", state.baseUrl() + UPLOADS);
        data.add("inputs", inputs);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return Reply.ok(reply);
    }

    /**
     * A multipart post of a slot's inputs and a file: kept under the slot's key when the policy is the server's, names
     * that key and has not expired; answered as the storage answers a form post, its PostResponse with the Location the
     * file is served at.
     */
    private Reply upload(Call call) {
        Map<String, byte[]> parts = multipart(call);
        String policy = parts.containsKey("policy") ? new String(parts.get("policy"), StandardCharsets.UTF_8) : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        String signature = parts.containsKey("signature") ? new String(parts.get("signature"), StandardCharsets.UTF_8) : "";
        JsonObject granted;
        try {
            granted = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.error(400, 400, "invalid_policy", "no policy");
        }
        if (!signature.equals(uploadSignature(policy)) || !key.equals(string(granted, "key"))
                || granted.get("expiration").getAsLong() < state.now() || !parts.containsKey("file")) {
            return Reply.error(403, 403, "access_denied", "the upload does not match its slot");
        }
        state.uploads.put(key, parts.get("file"));
        // S3 answers a form post with success_action_status 201 by a PostResponse holding
        // Location, Bucket, Key and ETag; this one gives only Location and Key.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PostResponse><Location>" + state.baseUrl() + UPLOADS + "/" + key
                + "</Location><Key>" + key + "</Key></PostResponse>";
        return new Reply(201, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private String uploadSignature(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(uploadSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(policy.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by their names. */
    private static Map<String, byte[]> multipart(Call call) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = call.raw;
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(raw, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(raw, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(raw, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            if (Arrays.equals(data, i, i + part.length, part, 0, part.length)) {
                return i;
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- push

    /**
     * /listeners/{clientId}: PATCH registers or moves the phone's listener (clientId, clientType, token,
     * defaultSound); GET answers it with its devices; /listeners/{clientId}/devices lists what cameras registered.
     */
    private Reply pushListener(Call call) {
        String[] parts = call.path.split("/");
        String clientId = parts.length > 2 ? parts[2] : "";
        String path = "/listeners/" + clientId;
        if (parts.length > 3 && parts[3].equals("devices")) {
            JsonArray devices = state.existingCollection(CloudState.SHARED, path + "/devices");
            return Reply.ok(pushStatus(devices == null ? new JsonArray() : devices));
        }
        JsonObject listener = state.object(CloudState.SHARED, path);
        if (call.method.equals("PATCH") || call.method.equals("PUT") || call.method.equals("POST")) {
            JsonObject json = call.json();
            if (json == null) {
                return Reply.ok(pushError("JSON body required"));
            }
            if (listener == null) {
                listener = new JsonObject();
            }
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                listener.add(e.getKey(), e.getValue());
            }
            String newId = string(listener, "clientId");
            if (newId != null && !newId.equals(clientId)) {
                state.removeObject(CloudState.SHARED, path);
                JsonArray devices = state.existingCollection(CloudState.SHARED, path + "/devices");
                if (devices != null) {
                    state.collection(CloudState.SHARED, "/listeners/" + newId + "/devices").addAll(devices);
                    while (devices.size() > 0) {
                        devices.remove(0);
                    }
                }
                path = "/listeners/" + newId;
            }
            state.putObject(CloudState.SHARED, path, listener);
        } else if (call.method.equals("DELETE")) {
            state.removeObject(CloudState.SHARED, path);
            return Reply.ok(pushStatus(null));
        }
        if (listener == null) {
            return Reply.ok(pushError("listener not found"));
        }
        JsonObject data = listener.deepCopy();
        JsonArray devices = state.existingCollection(CloudState.SHARED, path + "/devices");
        data.add("devices", devices == null ? new JsonArray() : devices.deepCopy());
        return Reply.ok(pushStatus(data));
    }

    private static JsonObject pushStatus(JsonElement data) {
        JsonObject status = new JsonObject();
        status.addProperty("code", 0);
        status.addProperty("detail", "ok");
        JsonObject json = new JsonObject();
        json.add("status", status);
        if (data != null) {
            json.add("data", data);
        }
        return json;
    }

    private static JsonObject pushError(String detail) {
        JsonObject json = pushStatus(null);
        json.getAsJsonObject("status").addProperty("code", 1);
        json.getAsJsonObject("status").addProperty("detail", detail);
        return json;
    }

    /**
     * /v2/client/*: the phone's push client (Bearer client id): token and config are stored, listening devices
     * are kept per uid with their channel ids and push config.
     */
    private Reply pushClient(Call call) {
        String auth = call.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
            return Reply.error(401, 8196, "token_invalid", "client id required");
        }
        String scope = "client:" + auth.substring(7).trim();
        JsonArray devices = state.collection(scope, "/v2/client/listening-devices");
        JsonObject json = call.json();
        switch (call.path) {
            case "/v2/client/token":
            case "/v2/client/config":
                return storeObject(call, scope, call.path);
            case "/v2/client/listening-devices": {
                JsonObject reply = new JsonObject();
                reply.add("items", devices);
                return Reply.ok(reply);
            }
            case "/v2/client/listening-devices/deletion":
                if (json == null) {
                    return Reply.error(400, 400, "invalid_parameter", "uid required");
                }
                CloudState.remove(devices, string(json, "uid"));
                return Reply.ok(new JsonObject());
            case "/v2/client/listening-devices/config":
                if (call.method.equals("GET")) {
                    JsonObject item = CloudState.find(devices, call.param("uid"));
                    return Reply.ok(item == null ? new JsonObject() : item);
                }
                if (json == null || string(json, "uid") == null) {
                    return Reply.error(400, 400, "invalid_parameter", "uid required");
                }
                CloudState.remove(devices, string(json, "uid"));
                devices.add(json);
                return Reply.ok(json);
            default:
                return store(call, scope);
        }
    }

    // ---------------------------------------------------------------- everything else

    /**
     * REST over the JSON store: POST adds to the collection at the path (a path ending in "query" reads instead),
     * PUT/PATCH set the object at the path (or the collection item named by the last segment), DELETE removes it,
     * GET answers the object (the account's, else the shared one), the item, or the collection ({"items":[...]}, filtered by query parameters that
     * name item fields) - empty where nothing was posted.
     */
    private Reply store(Call call, String scope) {
        String path = call.path;
        String parent = path.substring(0, Math.max(path.lastIndexOf('/'), 0));
        String last = lastSegment(path);
        switch (call.method) {
            case "POST": {
                if (last.endsWith("query")) {
                    return Reply.ok(wrap(parent, filter(lookup(scope, parent), call.json())));
                }
                JsonObject json = call.json();
                if (json == null) {
                    return Reply.error(400, 400, "invalid_parameter", "JSON body required");
                }
                state.collection(scope, path).add(state.withId(json));
                return Reply.ok(json);
            }
            case "PUT":
            case "PATCH":
                return storeObject(call, scope, path);
            case "DELETE": {
                if (state.removeObject(scope, path) == null && !CloudState.remove(state.existingCollection(scope, parent), last)) {
                    return Reply.error(404, 404, "not_found", "nothing at " + path);
                }
                return Reply.ok(new JsonObject());
            }
            default: {
                JsonObject object = state.object(scope, path);
                if (object == null) {
                    object = state.object(CloudState.SHARED, path);
                }
                if (object != null) {
                    return Reply.ok(object);
                }
                JsonArray items = lookup(scope, path);
                if (items == null) {
                    JsonObject item = CloudState.find(lookup(scope, parent), last);
                    if (item != null) {
                        return Reply.ok(item);
                    }
                }
                JsonObject params = new JsonObject();
                call.query.forEach((k, v) -> params.addProperty(k, v.get(0)));
                return Reply.ok(wrap(path, filter(items, params)));
            }
        }
    }

    private Reply storeObject(Call call, String scope, String path) {
        JsonObject json = call.json();
        if (json == null) {
            return Reply.error(400, 400, "invalid_parameter", "JSON body required");
        }
        String parent = path.substring(0, Math.max(path.lastIndexOf('/'), 0));
        JsonObject target = CloudState.find(state.existingCollection(scope, parent), lastSegment(path));
        if (target == null) {
            target = state.object(scope, path);
            if (target == null || call.method.equals("PUT")) {
                target = new JsonObject();
                state.putObject(scope, path, target);
            }
        }
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            target.add(e.getKey(), e.getValue());
        }
        return Reply.ok(target);
    }

    /** The account's collection at path, else the shared one (plan catalogue, products ...). */
    private JsonArray lookup(String scope, String path) {
        String key = path.equals("/v1.0/devices") ? "/v2/devices" : path;
        JsonArray items = state.existingCollection(scope, key);
        return items != null ? items : state.existingCollection(CloudState.SHARED, key);
    }

    /** Items whose fields equal the given values; a value "all", or a field the items lack, does not filter. */
    private static JsonArray filter(JsonArray items, JsonObject params) {
        JsonArray result = new JsonArray();
        if (items == null) {
            return result;
        }
        for (JsonElement element : items) {
            boolean keep = true;
            if (params != null && element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> p : params.entrySet()) {
                    JsonElement field = element.getAsJsonObject().get(p.getKey());
                    if (field != null && field.isJsonPrimitive() && p.getValue().isJsonPrimitive()
                            && !"all".equals(p.getValue().getAsString())
                            && !field.getAsString().equalsIgnoreCase(p.getValue().getAsString())) {
                        keep = false;
                    }
                }
            }
            if (keep) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * Lists come bare where the app reads a JSON array (and for .json files, such as the ad list), else as
     * {"items":[...],"totalRows":n}.
     */
    private static JsonElement wrap(String path, JsonArray items) {
        if (path.equals("/v1.0/shop/plans") || path.equals("/v1.0/oauth2/third-systems")
                || path.equals("/v1.0/storage/availabilities") || path.endsWith(".json")) {
            return items;
        }
        JsonObject json = new JsonObject();
        json.add("items", items);
        json.addProperty("totalRows", items.size());
        return json;
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String string(JsonObject json, String key) {
        if (json == null) {
            return null;
        }
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
