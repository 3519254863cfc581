package command

/** A list click handed to an [ActionTrigger]: the clicked item, its adapter position and, for a child click, the view. */
data class ItemClickEvent(val item: Any?, val position: Int, val view: android.view.View? = null)
