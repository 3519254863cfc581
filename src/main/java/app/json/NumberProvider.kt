package app.json

/**
 * Def: 数值提供者
 */
interface NumberProvider {
    /**
     * Read-only to callers, but an implementation may compute it on every read.
     */
    val number: Int
}
