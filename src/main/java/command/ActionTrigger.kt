package command

/** No-argument action run by an [ActionTrigger]. */
fun interface ActionSource {
    fun call()
}

/** One-argument action run by an [ActionTrigger]. */
fun interface CommandAction<T> {
    fun execute(t: T)
}

typealias TriggerAction = ActionSource
typealias SimpleAction = ActionSource
typealias CommandConsumer<T> = CommandAction<T>

/**
 * Command bound to views and adapters: runs its [ActionSource] or [CommandAction]. The merged
 * callback classes implement both interfaces, so the handler is kept as given and picked on use.
 */
class ActionTrigger<T>(private val handler: Any?) {

    constructor(action: CommandAction<T>) : this(action as Any?)

    fun trigger() {
        when (handler) {
            is ActionSource -> handler.call()
            is CommandAction<*> -> @Suppress("UNCHECKED_CAST") (handler as CommandAction<T?>).execute(null)
            is Function0<*> -> handler.invoke()
        }
    }

    fun trigger(value: T?) {
        if (value == null && handler is ActionSource) {
            handler.call()
            return
        }
        @Suppress("UNCHECKED_CAST")
        when (handler) {
            is CommandAction<*> -> (handler as CommandAction<T?>).execute(value)
            is ActionSource -> handler.call()
            is Function1<*, *> -> (handler as (T?) -> Any?).invoke(value)
            is Function0<*> -> handler.invoke()
        }
    }

    fun fire(value: T?) = trigger(value)
}
typealias LiveDataHolder<T> = ActionTrigger<T>
