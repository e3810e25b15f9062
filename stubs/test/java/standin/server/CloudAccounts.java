// Test helper for the stand-in cloud: makes accounts and sends requests as another user would, over plain HTTP.
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class CloudAccounts {
    /** A signed-in account: its id and session token. */
    public static final class Session {
        public final String id;
        public final String token;

        Session(String id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    private CloudAccounts() {
    }

    /** Registers an account (the older users endpoint) and signs it in. */
    public static Session signUp(InfinovoCloudServer server, String email, String firstName, String lastName) {
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        account.addProperty("password", "Secret123");
        account.addProperty("firstName", firstName);
        account.addProperty("lastName", lastName);
        send(server, "api/users", null, account, false);
        JsonObject login = new JsonObject();
        login.addProperty("email", email);
        login.addProperty("password", "Secret123");
        HttpURLConnection c = send(server, "api/login", null, login, true);
        JsonObject body = JsonParser.parseString(read(c)).getAsJsonObject();
        return new Session(body.get("id").getAsString(), c.getHeaderField("X-Auth-Token"));
    }

    /** POSTs an app request (with the from header) as the signed-in account and returns the JSON answer. */
    public static JsonObject post(InfinovoCloudServer server, Session session, String path, JsonObject body) {
        return JsonParser.parseString(read(send(server, path, session.token, body, true))).getAsJsonObject();
    }

    private static HttpURLConnection send(InfinovoCloudServer server, String path, String token, JsonObject body, boolean app) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (app) c.setRequestProperty("from", "18");
            if (token != null) c.setRequestProperty("X-Auth-Token", token);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
            return c;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(HttpURLConnection c) {
        // getInputStream throws IOException for an error status such as 400 or 401. A refused
        // request therefore ends here as an IllegalStateException instead of giving its JSON body.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
