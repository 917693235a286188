/*
 * Stand-in for the two AWS services the app's UploadManager reaches through AWS's Android SDK, on the backend
 * stand-in's port (the app points both clients there when "planner.backend" is set):
 *   Cognito identity   POST with X-Amz-Target AWSCognitoIdentityService.GetId (an identity id of the settings'
 *                      pool) and .GetCredentialsForIdentity (short-lived credentials for an issued identity)
 *   S3, path-style     PUT /<bucket>/<key> (a signed object upload, plain or aws-chunked) keeps the bytes by bucket
 *                      and key; GET /<bucket>/<key> serves them back (the public-read object the app uploads)
 * Signatures are not verified.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class Aws {

    private final State st;

    Aws(State st) {
        this.st = st;
    }

    /** Answers the exchange when it is a Cognito identity or S3 call (true), else leaves it to the backend (false). */
    boolean handle(HttpExchange ex) throws IOException {
        String target = ex.getRequestHeaders().getFirst("X-Amz-Target");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String path = ex.getRequestURI().getPath();
        int slash = path.indexOf('/', 1);
        synchronized (st) {
            if (target != null && target.startsWith("AWSCognitoIdentityService.")) {
                JsonObject in = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                cognito(ex, target.substring(target.indexOf('.') + 1), in);
                return true;
            }
            if (auth != null && auth.startsWith("AWS4-HMAC-SHA256") && slash > 0 && ex.getRequestMethod().equals("PUT")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                if (String.valueOf(ex.getRequestHeaders().getFirst("x-amz-content-sha256")).startsWith("STREAMING-")) body = unchunk(body);
                String bucket = path.substring(1, slash);
                st.s3.computeIfAbsent(bucket, b -> new LinkedHashMap<>()).put(path.substring(slash + 1),
                        State.obj("bytes", body, "contentType", ex.getRequestHeaders().getFirst("Content-Type")));
                ex.getResponseHeaders().set("ETag", "\"" + HexFormat.of().formatHex(md5(body)) + "\"");
                send(ex, 200, null, new byte[0]);
                return true;
            }
            Map<String, Map<String, Object>> bucket = slash > 0 ? st.s3.get(path.substring(1, slash)) : null;
            if (bucket != null && ex.getRequestMethod().equals("GET")) {
                Map<String, Object> object = bucket.get(path.substring(slash + 1));
                if (object == null) send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, (String) object.get("contentType"), (byte[]) object.get("bytes"));
                return true;
            }
        }
        return false;
    }

    private void cognito(HttpExchange ex, String action, JsonObject in) throws IOException {
        Map<String, Object> out;
        @SuppressWarnings("unchecked") Map<String, Object> s3 = (Map<String, Object>) st.settings.get("s3");
        if (action.equals("GetId") && in.has("IdentityPoolId") && in.get("IdentityPoolId").getAsString().equals(s3.get("identity_pool"))) {
            String id = s3.get("identity_pool_region") + ":" + UUID.randomUUID();
            st.identities.add(id);
            out = State.obj("IdentityId", id);
        } else if (action.equals("GetCredentialsForIdentity") && in.has("IdentityId") && st.identities.contains(in.get("IdentityId").getAsString())) {
            out = State.obj("IdentityId", in.get("IdentityId").getAsString(), "Credentials", State.obj(
                    "AccessKeyId", "ASIA" + st.newId(), "SecretKey", UUID.randomUUID().toString(), "SessionToken", UUID.randomUUID().toString(),
                    "Expiration", State.now().plusSeconds(3600).getEpochSecond()));
        } else {
            send(ex, 400, "application/x-amz-json-1.1", BackendStub.GSON.toJson(State.obj("__type", "ResourceNotFoundException",
                    "message", "No such identity pool or identity.")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/x-amz-json-1.1", BackendStub.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** The payload of an aws-chunked body: chunks of "<hex size>;chunk-signature=...\r\n<bytes>\r\n", the last empty. */
    private static byte[] unchunk(byte[] body) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int eol = at;
            while (body[eol] != '\r') eol++;
            String header = new String(body, at, eol - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0], 16);
            if (size == 0) break;
            out.write(body, eol + 2, size);
            at = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }
}
