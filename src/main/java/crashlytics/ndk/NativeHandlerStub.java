/*
 * Empty placeholder type with no fields or behavior.
 */
package crashlytics.ndk;

public final class NativeHandlerStub {
}
