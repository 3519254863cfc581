/*
 * Casts its input to Boolean and writes it through the value context as a JSON boolean literal.
 */
package app.json;

import app.encoders.ValueEncoder;
import app.encoders.ValueEncoderContext;

import java.io.IOException;

/**
 * Writes {@link Boolean} values.
 */
public final class BooleanEncoder implements ValueEncoder {

    @Override
    public void encode(Object obj, Object writer) throws IOException {
        Boolean value = (Boolean) obj;
        ((ValueEncoderContext) writer).writeBoolean(value);
    }

}
