package backend;

import config.Settings;

import okhttp3.OkHttpClient;

/**
 * Finds the backend for a target's backend name, at the URL that the settings give that name.
 */
public class BackendLookup {
    private final Settings settings;
    private final OkHttpClient client;

    public BackendLookup(Settings settings, OkHttpClient client) {
        this.settings = settings;
        this.client = client;
    }

    /** The backend for the name, or null when the settings name no URL for it. */
    public TransportBackend get(String backendName) {
        String url = settings.getEventBackendUrls().get(backendName);
        return url == null ? null : new TransportBackend(url, client);
    }
}
