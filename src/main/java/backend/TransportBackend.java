/*
 * Turns a BatchRequest into a JSON body, with the events as strings and the extras in Base64, and
 * posts it with OkHttp on the calling thread. It then maps the reply to a datatransport
 * BackendResponse.
 */
package backend;

import android.util.Base64;

import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts batches of events, as JSON, to the server at url.
 */
public class TransportBackend {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final String url;
    private final OkHttpClient client;

    public TransportBackend(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    /**
     * Sends the batch. A 2xx answer is OK; a failed connection, a timeout, too many requests or a
     * server error is transient; any other answer is fatal.
     */
    public BackendResponse send(BatchRequest request) {
        // String.valueOf turns each event into its string, so a null event is sent as "null".
        JsonArray events = new JsonArray();
        for (Object event : request.getEvents()) {
            events.add(String.valueOf(event));
        }
        JsonObject body = new JsonObject();
        body.add("events", events);
        if (request.getExtras() != null) {
            // NO_WRAP keeps line breaks out of the Base64 text inside the JSON string.
            body.addProperty("extras", Base64.encodeToString(request.getExtras(), Base64.NO_WRAP));
        }
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON));
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                // header() replaces an earlier value of the same name rather than adding a second
                // one.
                builder.header(header.getKey(), header.getValue());
            }
        }
        // execute() blocks until the reply comes, and try-with-resources closes the response.
        try (Response response = client.newCall(builder.build()).execute()) {
            int code = response.code();
            if (response.isSuccessful()) {
                // The 0 is the wait before the next request.
                return BackendResponse.ok(0);
            }
            // For example, 404 is fatal, while 408, 429 and 503 are transient.
            if (code == 408 || code == 429 || code >= 500) {
                return BackendResponse.transientError();
            }
            return BackendResponse.fatalError();
        } catch (IOException e) {
            // A failed connection or a timeout surfaces as IOException.
            return BackendResponse.transientError();
        }
    }
}
