/*
 * Walks a Java value and writes it as JSON through Android's JsonWriter. It is both the context
 * that field encoders fill and the one that value encoders write to. writeValue picks a route by
 * runtime type: numbers, arrays, collections and string-keyed maps are written directly, while
 * other objects go to the class-encoder map, then the type-encoder map, then enum handling, then
 * the fallback encoder. Class encoders call back into the add*Field methods inside an object this
 * writer opens, and those recurse into writeValue, so one instance carries the whole document.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.encoders.ClassEncoder;
import app.encoders.Encoder;
import app.encoders.EncodingException;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoderContext;
import app.encoders.ValueEncoder;
import app.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonValueWriter implements ObjectEncoderContext,
        ValueEncoderContext {

    // Writers --------------------

    public final boolean active;
    /**
     * Wraps the caller's Writer; JsonWriter enforces JSON nesting, so a name written outside an
     * object or an unbalanced begin/end call throws IllegalStateException.
     */
    public final JsonWriter jsonWriter;

    // State ----------------------

    public final HashMap classEncoders;
    /**
     * These are the builder's own map objects, assigned by reference rather than copied.
     */
    public final HashMap typeEncoders;
    public final ObjectEncoder objectEncoder;
    public final boolean serializeNulls;

    public JsonValueWriter(
            @NonNull Writer writer,
            @NonNull HashMap classEncoders,
            @NonNull HashMap typeEncoders,
            ObjectEncoder objectEncoder,
            boolean serializeNulls) {
        this.active = true;
        this.jsonWriter = new JsonWriter(writer);
        this.classEncoders = classEncoders;
        this.typeEncoders = typeEncoders;
        this.objectEncoder = objectEncoder;
        this.serializeNulls = serializeNulls;
    }

    @NonNull
    @Override public ValueEncoderContext writeBoolean(boolean z) throws IOException {
        checkNotClosed();
        jsonWriter.value(z);
        return this;
    }

    @NonNull
    @Override public ValueEncoderContext writeString(@Nullable String string) throws IOException {
        checkNotClosed();
        jsonWriter.value(string);
        return this;
    }

    @NonNull
    public JsonValueWriter writeValue(@Nullable Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            // A byte[] becomes one base64 string with NO_WRAP, so no line breaks appear; for
            // example, {1, 2, 3} becomes "AQID".
            if (obj instanceof byte[]) {
                // Byte arrays are written as base64 strings.
                byte[] bytes = (byte[]) obj;
                checkNotClosed();
                jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
            } else {
                // Normal array serialization.
                jsonWriter.beginArray();
                // Primitive arrays are written element by element without recursion; for example,
                // new int[]{1, 2} becomes [1,2].
                if (obj instanceof int[]) {
                    for (int i : (int[]) obj) {
                        jsonWriter.value(i);
                    }
                } else if (obj instanceof long[]) {
                    for (long l : (long[]) obj) {
                        checkNotClosed();
                        jsonWriter.value(l);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        jsonWriter.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean bool : (boolean[]) obj) {
                        jsonWriter.value(bool);
                    }
                } else if (obj instanceof Number[]) {
                    for (Number n : (Number[]) obj) {
                        writeValue(n);
                    }
                } else {
                    // Any other array is cast to Object[] and each element is dispatched
                    // recursively, so nested arrays and objects are written at any depth.
                    for (Object o : (Object[]) obj) {
                        writeValue(o);
                    }
                }
                jsonWriter.endArray();
            }
        } else if (obj instanceof Collection) {
            jsonWriter.beginArray();
            for (Object o : (Collection) obj) {
                writeValue(o);
            }
            jsonWriter.endArray();
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            // Each entry becomes one member named by its key through writeNamedValue. A non-String
            // key makes the cast fail, which is rethrown as an EncodingException naming the key
            // and its class.
            for (Object entry : ((Map) obj).entrySet()) {
                Map.Entry<?, ?> mapEntry = (Map.Entry<?, ?>) entry;
                Object key = mapEntry.getKey();
                try {
                    String name = (String) key;
                    writeNamedValue(mapEntry.getValue(), name);
                } catch (ClassCastException e) {
                    throw new EncodingException(
                            String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key, key.getClass()),
                            e);
                }
            }
            jsonWriter.endObject();
        } else {
            Class<?> classOfObj = obj.getClass();
            // Class encoders are wrapped in beginObject/endObject here, so they only add named
            // fields through the add*Field methods and never open the object themselves.
            Encoder classEncoder = (ClassEncoder) classEncoders.get(classOfObj);
            if (classEncoder != null) {
                jsonWriter.beginObject();
                classEncoder.encode(obj, this);
                jsonWriter.endObject();
            } else {
                Class<?> classOfObj1 = obj.getClass();
                // Type encoders write one bare value through writeString or writeBoolean instead
                // of an object; with the builder's defaults, String, Boolean and Date reach this
                // branch.
                Encoder typeEncoder = (ValueEncoder) typeEncoders.get(classOfObj1);
                if (typeEncoder != null) {
                    typeEncoder.encode(obj, this);
                } else if (obj instanceof Enum) {
                    // An enum implementing NumberProvider is written as its number, and any other
                    // enum as its constant name; for example, a plain constant RED becomes "RED".
                    if (obj instanceof NumberProvider) {
                        int number = ((NumberProvider) obj).getNumber();
                        checkNotClosed();
                        jsonWriter.value(number);
                    } else {
                        String name = ((Enum<?>) obj).name();
                        checkNotClosed();
                        jsonWriter.value(name);
                    }
                } else {
                    jsonWriter.beginObject();
                    objectEncoder.encode(obj, this);
                    // The fallback encoder is not expected to return.
                    throw null;
                }
            }
        }

        return this;
    }

    @NonNull
    @Override public ObjectEncoderContext addObjectField(
            @NonNull FieldDescriptor fieldDescriptor, @Nullable Object value) throws IOException {
        // Delegates so null handling and recursion follow the same rules as map entries.
        writeNamedValue(value, fieldDescriptor.name);
        return this;
    }

    @NonNull
    public JsonValueWriter writeNamedValue(@Nullable Object obj, @NonNull String name)
            throws IOException {
        if (serializeNulls) {
            if (obj == null) {
                return this;
            }
            checkNotClosed();
            jsonWriter.name(name);
            writeValue(obj);
        } else {
            checkNotClosed();
            jsonWriter.name(name);
            if (obj == null) {
                jsonWriter.nullValue();
            } else {
                writeValue(obj);
            }
        }
        return this;
    }

    @NonNull @Override public ObjectEncoderContext addLongField(
            @NonNull FieldDescriptor fieldDescriptor, long longValue) throws IOException {
        String fieldName = fieldDescriptor.name;
        checkNotClosed();
        // Primitive fields write the member name and then the raw value directly, bypassing
        // writeValue dispatch because a primitive cannot be null.
        jsonWriter.name(fieldName);
        checkNotClosed();
        jsonWriter.value(longValue);
        return this;
    }

    @NonNull @Override public ObjectEncoderContext addDoubleField(
            @NonNull FieldDescriptor fieldDescriptor, double value) throws IOException {
        String name = fieldDescriptor.name;
        checkNotClosed();
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @NonNull @Override public ObjectEncoderContext addIntField(
            @NonNull FieldDescriptor field, int value) throws IOException {
        String name = field.name;
        checkNotClosed();
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @NonNull
    @Override public ObjectEncoderContext addBooleanField(
            @NonNull FieldDescriptor field, boolean value) throws IOException {
        String name = field.name;
        checkNotClosed();
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    public void checkNotClosed() throws IOException {
        if (!active) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

}
