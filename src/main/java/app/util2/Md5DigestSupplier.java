/*
 * Supplier that creates a new MD5 MessageDigest on each get call and rethrows any failure
 * unwrapped.
 */
package app.util2;

import java.security.MessageDigest;
import java.util.function.Supplier;

public final class Md5DigestSupplier implements Supplier {
    public Md5DigestSupplier() {
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
