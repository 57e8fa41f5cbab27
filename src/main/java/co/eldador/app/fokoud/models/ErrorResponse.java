/*
 * Holds the error body that the server returns with a failed Retrofit call: an Error with code,
 * message, status fields, optional details and a list of causes. buildFromError asks Retrofit to
 * convert the body to this class. When that conversion throws, it logs at debug level and returns
 * null, so callers must handle null.
 */
package co.eldador.app.fokoud.models;

import android.util.Log;

import co.eldador.app.network.authenticate.AuthService;

import java.util.List;

import retrofit.RetrofitError;

public class ErrorResponse {
    private static final String TAG = "ErrorResponse";

    Error error;

    public Error getError() {
        return error;
    }

    public static ErrorResponse buildFromError(RetrofitError err) {
        try {
            return (ErrorResponse) err.getBodyAs(ErrorResponse.class);
        } catch (Exception e) {
            Log.d(TAG, "could not parse error", e);
        }

        return null;
    }

    public static class Error {
        ErrorDetails details;
        String code;
        String message;
        int status;
        int statusCode;
        String name;
        List<Cause> causes;
        Boolean isDisplayForced = false;

        public ErrorDetails getDetails() {
            return details;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getName() {
            return name;
        }

        /**
         * Compares case-insensitively against the enum's toString text, and a null code never
         * matches. The login overload below works the same way.
         */
        public boolean isCode(AuthService.SignupErrorCodes matches) {
            if (this.code == null) { return false; }
            return this.code.toLowerCase().equals(matches.toString().toLowerCase());
        }

        public boolean isCode(AuthService.LoginErrorCodes matches) {
            if (this.code == null) { return false; }
            return this.code.toLowerCase().equals(matches.toString().toLowerCase());
        }

        /**
         * Unboxes the Boolean field, which starts false.
         */
        public boolean isDisplayForced() {
            return isDisplayForced;
        }

        public List<Cause> getCauses() {
            return causes;
        }

        public static class ErrorDetails {
            Boolean enforced = false;
            String id;
            String ssoUrl;
            String userId;

            public String getId() {
                return id;
            }

            public String getSSOUrl() {
                return ssoUrl;
            }

            public Boolean isEnforced() {
                return enforced;
            }

            public String getUserId() {
                return userId;
            }
        }

        public class Cause {
            String code;
            String message;
            String messages;

            /**
             * Falls back to the messages field when message is null, so the text can arrive under
             * either field name.
             */
            public String getMessage() {
                if (message == null) {
                    return messages;
                }

                return message;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
