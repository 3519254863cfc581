package app.json;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A class capable of turning an object into a json string.
 */
public final class JsonStringEncoder {

    public final JsonEncoderBuilder builder;

    public JsonStringEncoder(JsonEncoderBuilder builder) {
        this.builder = builder;
    }

    /**
     * Converts {@code obj} to a json string.
     */
    public String encode(@NonNull Object obj) {
        StringWriter writer = new StringWriter();
        try {
            JsonEncoderBuilder dataWriter = builder;
            // Each call builds a fresh writer over the builder's maps, so encoders registered
            // later apply to later calls.
            JsonValueWriter out =
                    new JsonValueWriter(writer, dataWriter.classEncoders, dataWriter.typeEncoders, dataWriter.defaultEncoder,
                    dataWriter.serializeNulls);
            out.writeValue(obj);
            // Checked once more before flushing so all output reaches the StringWriter before it
            // is read.
            out.checkNotClosed();
            out.jsonWriter.flush();
        } catch (IOException e) {
            // Errors are ignored; whatever was written so far is returned.
        }
        return writer.toString();
    }
}
