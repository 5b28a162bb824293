/*
 * Sends one blocking HTTP request to a fixed server and reports the outcome through a
 * SplashCallback on the calling thread. request builds the address from the path, and for a GET it
 * also adds the query. It then writes the form body for a POST, reads whichever stream the status
 * code selects and decodes it with read. Every HTTP status, error codes included, ends in
 * onResponse, while an IOException ends in onFailure.
 */
package app.ui.splash.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP request to the more-apps server; callers run it off the main thread.
 */
public class SplashApi {
    private static final String BASE_URL = "http://moreapps.example/";

    /**
     * Only request calls these, and it always passes 0 as the code to onFailure.
     */
    public interface SplashCallback {
        void onResponse(int code, String response);

        void onFailure(int code, String message);
    }

    /**
     * GETs BASE_URL + path (params appended as a query when not empty), or POSTs params as a form.
     * Any HTTP answer goes to onResponse with its code; no answer at all goes to onFailure.
     */
    public static void request(String params, String path, boolean post, SplashCallback callback) {
        HttpURLConnection connection = null;
        try {
            String url = BASE_URL + path;
            // An empty params string on a GET adds no "?"; params are appended as given, so
            // callers must pass them already URL-encoded.
            if (!post && !params.isEmpty()) {
                url += "?" + params;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Closing the stream here finishes the body before getResponseCode sends the
                // request and waits for the answer.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            // Statuses 400 and above are read from getErrorStream, which may be null when there is
            // no body; the callback then gets "".
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            callback.onResponse(code, in == null ? "" : read(in));
        } catch (IOException e) {
            // Failures while connecting, writing the body or reading the answer all end up here.
            callback.onFailure(0, e.toString());
        } finally {
            // Runs on every path, after the callback has returned.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        // The try closes the stream it was given, so request never closes it itself.
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // The body is always decoded as UTF-8, whatever charset the server declares.
            return bytes.toString("UTF-8");
        }
    }
}
