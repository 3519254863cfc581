package topup

import adapter.ItemAdapter

/**
 * Subclasses start ItemAdapter with a null list argument.
 */
abstract class BaseProductAdapter: ItemAdapter(null)
