/*
 * Reads the error body of a failed Retrofit call as a map whose keys are error type codes.
 * buildFromError does the parsing and turns any conversion failure into null. isServicesError,
 * getErrorTypeCode and getErrorMessage all call it and treat null, a missing map or an empty map
 * as no services error. Of several keys, only the first from the map's key iterator is used.
 * getErrorResponseStatus reads only the HTTP status.
 */
package co.eldador.app.network.authenticate.response;

import android.content.Context;
import android.util.Log;

import co.eldador.app.FokoTypes;

import java.util.Map;

import retrofit.RetrofitError;

public class ServicesErrorResponse {
    private static final String TAG = "ServicesErrorResponse";
    
    /**
     * Filled by body parsing; only the keys are read here, never the values.
     */
    Map<String,Object> errors;
    
    /**
     * True only when the body parses into a non-empty errors map; a null error gives false.
     */
    public static boolean isServicesError(RetrofitError error) {
        if (error != null) {
            ServicesErrorResponse response = ServicesErrorResponse.buildFromError(error);
            if (response == null || 
                   response.getErrors() == null ||
                   response.getErrors().size() <= 0
               ) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
       
    }
    
    public static ServicesErrorResponse buildFromError(RetrofitError error){
        try {
            // A body that fails to convert raises an exception, which is logged at debug level and
            // turned into null, so callers only ever see null.
            return (ServicesErrorResponse) error.getBodyAs(ServicesErrorResponse.class);
        } catch (Exception e) {
            Log.d(TAG, "could not parse error", e);
            return null;
        }
    }

    public Map<String,Object> getErrors() {
        return errors;
    }
    
    public static String getErrorMessage(Context context,RetrofitError error){
        if (error != null) {
            ServicesErrorResponse errorResponse = buildFromError(error);
            if (errorResponse == null ||
                    errorResponse.getErrors() == null ||
                    errorResponse.getErrors().size() <= 0
                   ) {
            } else {
                // With more than one code, which comes first depends on the map type the parser
                // built.
                String errorTypeCode = errorResponse.getErrors().keySet().iterator().next();
                FokoTypes.ServicesErrorType errorType;
                try {
                    // valueOf is case-sensitive and throws for any name with no constant; such a
                    // code is returned unchanged as the message.
                    errorType = FokoTypes.ServicesErrorType.valueOf(errorTypeCode);
                } catch (IllegalArgumentException e) {
                    return errorTypeCode;
                }
                // The enum constant supplies a string resource id, whose localized text becomes
                // the message.
                if(context.getResources().getString(errorType.getError())!=null){
                    return context.getResources().getString(errorType.getError());
                }else 
                    return errorTypeCode;
            }
        }
        // Reached for a null error or for a body that is empty or could not be parsed.
        return null;
    }
    
    /**
     * Same guard as getErrorMessage, but returns the raw first key untranslated.
     */
    public static String getErrorTypeCode(RetrofitError error){
        if (error != null) {
            ServicesErrorResponse errorResponse = ServicesErrorResponse.buildFromError(error);
            if (errorResponse == null ||
                    errorResponse.getErrors() == null ||
                    errorResponse.getErrors().size() <= 0
                   ) {
            } else {
                return errorResponse.getErrors().keySet().iterator().next();
            }
        }
        return null;
    }
    
    public static String getErrorResponseStatus(RetrofitError error){
    	// network errors carry no response
    	if (error != null && error.getResponse() != null) {
    		// The status comes back as text; for example, 404 becomes "404".
    		return String.valueOf(error.getResponse().getStatus());
    	}
    	return null;
    }
}
