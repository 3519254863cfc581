package app.dispatch

/** Callers name the crash shield under this package too. */
typealias CrashGuard = guard.CrashGuard
