/*
 * Abstract generic adapter base over the general ViewHolder type, adding no members.
 */
package ui.attributes;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

}
