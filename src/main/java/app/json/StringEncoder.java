/*
 * Casts its input to String and writes it through the value context as a JSON string value.
 */
package app.json;

import app.encoders.ValueEncoder;
import app.encoders.ValueEncoderContext;

import java.io.IOException;

/**
 * Writes {@link String} values.
 */
public final class StringEncoder implements ValueEncoder {

    @Override
    public void encode(Object obj, Object writer) throws IOException {
        String value = (String) obj;
        ((ValueEncoderContext) writer).writeString(value);
    }

}
