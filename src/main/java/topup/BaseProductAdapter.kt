package topup

import com.chad.library.adapter.base.BaseBinderAdapter

/**
 * Subclasses start BaseBinderAdapter with a null list argument.
 */
abstract class BaseProductAdapter: BaseBinderAdapter(null)
