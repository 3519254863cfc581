package state

/** The handler of a view model's state trigger, keyed like the other dispatchers by kind. */
class DefaultStateProvider(val kind: Int)
