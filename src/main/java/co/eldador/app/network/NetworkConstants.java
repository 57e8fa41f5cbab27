/*
 * Shared constants for the network layer: API path version segments, HTTP header names and values,
 * client timeouts, and the OnboardingType enum that maps server strings to constants.
 */
package co.eldador.app.network;

import java.util.HashMap;
import java.util.Map;

public class NetworkConstants {
    /**
     * Two path prefixes, each ending in '/' so that a path can be appended directly.
     */
    public static final String API_VERSION = "v17/";
    public static final String API_SERVICES_VERSION = "v1/";


    public static final String HEADER_CONTENT_TYPE_KEY = "Content-Type";
    public static final String HEADER_CONTENT_TYPE_VALUE = "application/json";
    public static final String HEADER_CONNECTION_KEY = "Connection";
    public static final String HEADER_CONNECTION_VALUE = "keep-alive";
    public static final String HEADER_FOKOUD_TOKEN_KEY = "authorization";
    public static final String HEADER_ACCESS_TOKEN_KEY = "access-token";
    public static final String HEADER_TEMPORARY_LOGIN_TOKEN_KEY = "login-token";
    public static final String HEADER_PRINCIPAL_USER_KEY = "principal-user";

    /**
     * Timeouts are plain numbers; the unit is set wherever the HTTP client applies them.
     */
    public static final int HTTP_CLIENT_CONNECT_TIMEOUT = 15;
    public static final int HTTP_CLIENT_READ_TIMEOUT = 15;
    public static final int HTTP_CLIENT_WRITE_TIMEOUT = 15;

    public enum OnboardingType {
        EXISTING_USER("existingUser"),
        EXISTING_USER_MAGIC_LINK("existingUserMagicLink"),
        EXISTING_USER_NO_MAGIC_LINK("existingUserNoMagicLink"),
        SIMPLE("SIMPLE"),
        SSO("SSO");

        /**
         * Built after all enum constants exist, which is why the static block can call values()
         * and fill it.
         */
        private static final Map<String, OnboardingType> onboardingTypes = new HashMap<>();

        static {
            // Keys are the server strings, so lookup is case-sensitive: "simple" finds nothing
            // while "SIMPLE" finds SIMPLE.
            for (OnboardingType onboardingType : OnboardingType.values()) {
                onboardingTypes.put(onboardingType.getValue(), onboardingType);
            }
        }

        String value;

        OnboardingType(String value) {
            this.value = value;
        }

        /**
         * Returns null for any string not listed above, including null.
         */
        public static OnboardingType get(String value) {
            return onboardingTypes.get(value);
        }

        public String getValue() {
            return value;
        }
    }
}
