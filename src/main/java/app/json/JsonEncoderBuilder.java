/*
 * Holds the encoder registry that JsonValueWriter reads: one map of class encoders that write an
 * object's fields, one map of type encoders that write a single value, a fallback encoder and a
 * null-handling flag. The constructor pre-registers String, Boolean and Date as type encoders, and
 * registerAdapter adds class encoders. JsonStringEncoder passes these fields into a new
 * JsonValueWriter on each encode call.
 */
package app.json;

import androidx.annotation.NonNull;

import app.config.EncoderConfig;
import app.encoders.ClassEncoder;
import app.encoders.ValueEncoder;
import app.encoders.ValueEncoderContext;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Configures the encoders used to write json.
 */
public final class JsonEncoderBuilder implements EncoderConfig<JsonEncoderBuilder> {

    public static final ObjectEncoder OBJECT_ENCODER = new ObjectEncoder();

    public static final StringEncoder STRING_ENCODER = new StringEncoder();

    public static final BooleanEncoder BOOLEAN_ENCODER = new BooleanEncoder();

    public static final DateEncoder DATE_ENCODER = new DateEncoder();

    /**
     * Both maps are keyed by exact Class, and lookups use obj.getClass(), so a subclass does not
     * pick up its parent's encoder.
     */
    public final HashMap classEncoders = new HashMap();
    public final HashMap typeEncoders = new HashMap();

    // The default serializer to use if no other serializers match.
    public final ObjectEncoder defaultEncoder;

    public boolean serializeNulls;

    public JsonEncoderBuilder() {
        defaultEncoder = OBJECT_ENCODER;
        serializeNulls = false;

        typeEncoders.put(String.class, STRING_ENCODER);
        // Registering a class in one map removes it from the other, so the later registration
        // wins.
        classEncoders.remove(String.class);

        typeEncoders.put(Boolean.class, BOOLEAN_ENCODER);
        classEncoders.remove(Boolean.class);

        typeEncoders.put(Date.class, DATE_ENCODER);
        classEncoders.remove(Date.class);
    }

    @NonNull
    public EncoderConfig registerAdapter(@NonNull Class clazz, @NonNull ClassEncoder objectEncoder) {
        classEncoders.put(clazz, objectEncoder);
        // A class given an adapter here is written as an object by it, even if a type encoder such
        // as the Date one was registered for it before.
        typeEncoders.remove(clazz);
        return this;
    }

    /**
     * An encoder used to turn Date instances into RFC-3339-compliant strings.
     */
    public static final class DateEncoder implements ValueEncoder {

        public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
                /*ISO 8601:*/"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            // Formats in UTC so the literal 'Z' suffix holds; for example, epoch millisecond 0
            // formats as 1970-01-01T00:00:00.000Z.
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(@NonNull Object o, @NonNull Object valueWriter)
                throws IOException {
            Date date = (Date) o;
            ((ValueEncoderContext) valueWriter).writeString(DATE_FORMAT.format(date));
        }
    }

}
