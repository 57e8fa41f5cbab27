package co.eldador.app;

import retrofit.RestAdapter;

/**
 * Build settings. The backend base URLs default to the production hosts; the system property
 * backend.url (a base such as "http://127.0.0.1:8080/") points both APIs at another server, e.g.
 * "http://127.0.0.1:8080/api/v17/" and "http://127.0.0.1:8080/v1/". The property is read once,
 * when this class is loaded.
 */
public class BuildConstants {

    public static final RestAdapter.LogLevel REST_LOG_LEVEL = RestAdapter.LogLevel.NONE;

    private static final String BACKEND_URL_PROPERTY = "backend.url";

    public static final String LEGACY_API_URL = apiUrl("api/v17/", "https://api.backend.example/api/v17/");

    public static final String SERVICES_API_URL = apiUrl("v1/", "https://api.backend.example/v1/");

    private static String apiUrl(String path, String defaultUrl) {
        String base = System.getProperty(BACKEND_URL_PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            return defaultUrl;
        }
        base = base.trim();
        return (base.endsWith("/") ? base : base + "/") + path;
    }
}
