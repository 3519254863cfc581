/*
 * Immutable data holder pairing a rule's numeric id with its title and content.
 */
package app.subscribe

data class SubscribeRuleBean(
    val id: Int,
    val title: String,
    val content: String
)
