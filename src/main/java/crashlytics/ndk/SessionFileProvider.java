/*
 * Marker type for per-session file access, declaring no methods.
 */
package crashlytics.ndk;

public interface SessionFileProvider {
}
