/*
 * Wraps Retrofit's Gson converter so that objects pass through RestObject hooks on the way in and
 * out. A request body that is a RestObject is swapped for whatever its beforeConversionToJson
 * returns before Gson writes it. A parsed response, either one object or each element of a List,
 * has afterConversionFromJson called on it. Exceptions thrown by these hooks are logged and
 * swallowed, so conversion carries on. A Gson parse failure is logged against the top activity and
 * shown as an error dialog on the main thread, and then it is rethrown to the caller.
 */
package co.eldador.app.fokoud;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.RestObject;
import co.eldador.app.utilities.CrashLogger;
import co.eldador.app.utilities.DialogUtil;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class RestConverter extends GsonConverter {

    public static final String TAG = "RestConverter";

    public RestConverter(Gson gson) {
        super(gson);
    }

    public RestConverter(Gson gson, String charset) {
        super(gson, charset);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            // Gson parses the body first, then the hook runs on the result. The same object comes
            // back, so a hook can only change it in place.
            return afterConversionFromJson(super.fromBody(body, type));
        } catch (final ConversionException ce) {
            // The dialog must be shown on the main thread, and this method can run off it, so the
            // crash log and dialog are posted to the main looper as one Runnable.
            Handler uiThread = new Handler(Looper.getMainLooper());
            uiThread.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = FokoApplication.getTopActivity();
                    CrashLogger.logException(ce, activity.getLocalClassName());
                    DialogUtil.showErrorDialog(activity,
                            activity.getString(R.string.error_invalid_data_title),
                            activity.getString(R.string.error_invalid_data_message, activity.getString(R.string.build_app_name)),
                            false);
                }
            });
            // The exception is rethrown at once, so the caller still sees the failure. The posted
            // Runnable runs later, after this method has returned.
            throw ce;
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        return super.toBody(beforeConversionToJson(object));
    }

    /**
     * Only a RestObject is swapped: the object it returns is serialized in its place, and that may
     * be a different object. Any other value, or any value whose hook throws, is serialized
     * unchanged.
     */
    private Object beforeConversionToJson(Object value) {
        try {
            if (value instanceof RestObject) {
                RestObject restObjectSource = (RestObject) value;
                value = restObjectSource.beforeConversionToJson();
            }
        } catch (Exception e) {
            Log.e(TAG, "beforeConversion", e);
        }
        return value;
    }

    /**
     * A null result, such as from an empty body, is returned without logging or hooks. Types other
     * than RestObject or List are only logged.
     */
    private Object afterConversionFromJson(Object value) {
        if (value == null) {
            return null;
        }
        Log.i(TAG, "afterConversion " + value.getClass().getName());
        try {
            if (value instanceof RestObject) {
                RestObject restObjectSource = (RestObject) value;
                restObjectSource.afterConversionFromJson();
            } else if (value instanceof List) {
                // Every element is cast to RestObject at runtime. If an element is not one, the
                // ClassCastException is caught below, and the elements after it do not get their
                // hook.
                List<RestObject> restObjectSourceColection = (List<RestObject>) value;
                for (RestObject restObjectSource : restObjectSourceColection) {
                    restObjectSource.afterConversionFromJson();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "afterConversion", e);
        }
        return value;
    }
}
