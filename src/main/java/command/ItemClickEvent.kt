package command

/** A list click handed to an [ActionTrigger]: the clicked item and its adapter position. */
data class ItemClickEvent(val item: Any?, val position: Int)
