/*
 * Generic RecyclerView adapter that sends item count and row lookups to a RecyclerViewItemDataSet.
 * It uses each item's type enum ordinal as the view type and builds holders through an injected
 * factory. That factory must recognise the same ordinals the data set's types produce. Binding
 * passes the data set item to the holder's updateViewWithData, and recycling calls prepareForReuse
 * after the superclass has handled the holder.
 */
package co.eldador.app.ui.adapters;

import android.view.ViewGroup;

import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.CrashLogger;

import java.util.List;

public class RecyclerViewItemAdapter<VH extends RecyclerViewViewHolder, Types extends Enum> extends EndlessScrollingAdapter<VH>
{
  protected final RecyclerViewItemDataSet<Types> mItemDataSet;
  private final RecyclerViewViewHolderFactory<VH> mRecyclerViewViewHolderFactory;

  public RecyclerViewItemAdapter(RecyclerViewItemDataSet<Types> dataSet, RecyclerViewViewHolderFactory<VH> recyclerViewViewHolderFactory)
  {
    mItemDataSet = dataSet;
    mRecyclerViewViewHolderFactory = recyclerViewViewHolderFactory;
  }

  @Override
  public VH onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return mRecyclerViewViewHolderFactory.create(parent, viewType);
  }

  @Override
  public void onBindViewHolder(VH viewHolder, int position)
  {
    viewHolder.updateViewWithData(mItemDataSet.get(position));
  }

  @Override
  public void onBindViewHolder(VH viewHolder, int position, List<Object> payloads)
  {
    // With payloads from a partial change notification, the payloads go to the holder as well; an
    // empty payload list means a full bind.
    if (payloads.size() > 0) {
      viewHolder.updateViewWithData(mItemDataSet.get(position), payloads);
    }
    else {
      viewHolder.updateViewWithData(mItemDataSet.get(position));
    }
  }

  @Override
  public void onViewRecycled(VH holder)
  {
    super.onViewRecycled(holder);
    holder.prepareForReuse();
  }

  @Override
  public int getItemViewType(int position)
  {
    // Log the data set state before the lookup below fails again and crashes
    try {
      ((Enum) mItemDataSet.get(position).getType()).ordinal();
    } catch (Exception ex) {
      CrashLogger.logException(ex, "Adapter: " + getClass().getName() + ", DataSet: " + mItemDataSet.getClass().getName() + ", RecyclerViewItems: " + mItemDataSet.mRecyclerViewItems.toString());
    }
    // View types are enum ordinals, so reordering a Types enum changes the integers that every
    // factory compares against.
    return ((Enum) mItemDataSet.get(position).getType()).ordinal();
  }

  @Override
  public int getItemCount()
  {
    return mItemDataSet.size();
  }

  /**
   * Receives the ordinal from getItemViewType and must return a holder for it.
   */
  public interface RecyclerViewViewHolderFactory<VH>
  {
    VH create(ViewGroup parent, int viewType);

  }
}
