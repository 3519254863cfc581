/*
 * Kotlin function mapping a boxed Byte to two lowercase hex digits: 10 gives "0a", -1 gives "ff".
 */
package app.util2;



import kotlin.jvm.functions.Function1;

public final class ByteHexFunction implements Function1 {
    public ByteHexFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return String.format("%02x", (Byte) obj);
    }
}
