/*
 * A factory is built with of and filled with registerSubtype, which stores each label-to-class
 * pair in both directions. Gson calls create for each requested type. For the base type, create
 * looks up one delegate adapter per registered subtype and returns an adapter that reads JSON into
 * a tree to find the label, or writes through the delegate and then adds the label. The delegate
 * maps are built when create runs, so a subtype registered after that has no delegate in the
 * adapter already made.
 */
package co.eldador.app.utilities;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson support for a base type whose JSON names its subtype in a field. Reading picks the
 * registered subtype by that field's value and leaves the field in the JSON, so a subtype that
 * declares the field still receives it. Writing sets the field to the label of the value's class.
 * Only values declared as the base type itself go through this factory.
 * Example: of(Member.class, "type").registerSubtype(Bot.class, "bot") reads {"type":"bot",...}
 * as a Bot.
 */
public class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private final Class<T> mBaseType;
    private final String mTypeFieldName;
    /**
     * Both maps hold the same pairs, and registerSubtype keeps them one-to-one.
     */
    private final Map<String, Class<? extends T>> mLabelToSubtype = new HashMap<>();
    private final Map<Class<?>, String> mSubtypeToLabel = new HashMap<>();

    private RuntimeTypeAdapterFactory(Class<T> baseType, String typeFieldName) {
        if (baseType == null || typeFieldName == null) {
            throw new NullPointerException();
        }
        mBaseType = baseType;
        mTypeFieldName = typeFieldName;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName);
    }

    /**
     * Labels and subtypes must each be registered once.
     */
    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> subtype, String label) {
        if (subtype == null || label == null) {
            throw new NullPointerException();
        }
        // This check runs before either put, so a rejected call leaves both maps unchanged.
        if (mSubtypeToLabel.containsKey(subtype) || mLabelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        mLabelToSubtype.put(label, subtype);
        mSubtypeToLabel.put(subtype, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // The match is exact: a request for a subtype or any other type returns null, so Gson
        // tries its other factories.
        if (type.getRawType() != mBaseType) {
            return null;
        }

        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        final Map<String, TypeAdapter<?>> labelToDelegate = new HashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new HashMap<>();
        for (Map.Entry<String, Class<? extends T>> entry : mLabelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subtype is handled by the adapter
            // Gson would use without this factory rather than by this factory again.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }

        // nullSafe wraps the adapter, so a null value is written as JSON null and a JSON null is
        // read as null without reaching read or write.
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement element = elementAdapter.read(in);
                if (!element.isJsonObject()) {
                    throw new JsonParseException("cannot deserialize " + mBaseType + " from " + element);
                }
                JsonElement label = element.getAsJsonObject().get(mTypeFieldName);
                if (label == null || label.isJsonNull()) {
                    throw new JsonParseException("cannot deserialize " + mBaseType
                            + " because it does not define a field named " + mTypeFieldName);
                }
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label.getAsString());
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + mBaseType + " subtype named "
                            + label.getAsString() + "; it is not registered");
                }
                return delegate.fromJsonTree(element);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                // The lookup uses the exact runtime class, so an instance of a subclass of a
                // registered subtype is rejected.
                Class<?> valueType = value.getClass();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(valueType);
                if (delegate == null) {
                    throw new JsonParseException("cannot serialize " + valueType.getName() + "; it is not registered");
                }
                // Each subtype must serialize to a JSON object, because the label is added as one
                // of its properties.
                JsonObject object = delegate.toJsonTree(value).getAsJsonObject();
                // A field of the same name written by the delegate is replaced by the registered
                // label.
                object.addProperty(mTypeFieldName, mSubtypeToLabel.get(valueType));
                elementAdapter.write(out, object);
            }
        }.nullSafe();
    }
}
