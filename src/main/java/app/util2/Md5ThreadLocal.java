/*
 * Gives each thread its own MD5 MessageDigest, created on that thread's first get. A MessageDigest
 * keeps internal state and can't be shared across threads. owner holds the supplier passed in and
 * isn't read here.
 */
package app.util2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5ThreadLocal extends ThreadLocal<MessageDigest> {

    public final Md5DigestSupplier owner;

    public Md5ThreadLocal(Md5DigestSupplier o) {
        super();
        owner = o;
    }

    @Override
    public final MessageDigest initialValue() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider surfaces as the original NoSuchAlgorithmException, thrown
            // unchecked.
            throw Md5ThreadLocal.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
