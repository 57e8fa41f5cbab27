/*
 * Shows a poll as header, choice and add-answer rows held in a PollItemDataSet. The base adapter
 * reads each row's type ordinal from the data set, and the nested factory turns that ordinal into
 * the matching layout and holder.
 */
package co.eldador.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.poll.PollItemDataSet;
import co.eldador.app.newLayout.poll.viewHolders.PollChoiceViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollCreationFooterViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollHeaderViewHolder;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class PollAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, PollItemDataSet.Types>
{

  public PollAdapter(PollItemDataSet dataSet){
    super(dataSet, new PollTaskViewHolderFactory());
  }

  /**
   * Each of the three PollItemDataSet types needs its own branch. Any other ordinal throws
   * IllegalStateException when the row is created, so a new type added to the data set must also
   * be added here.
   */
  private static class PollTaskViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder>
  {
    @Override
    public RecyclerViewViewHolder create(ViewGroup parent, int viewType)
    {
      View view;
      RecyclerViewViewHolder viewHolder;

      if (viewType == PollItemDataSet.Types.PollHeader.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_header, parent, false);
        viewHolder = new PollHeaderViewHolder(view);
      }
      else if (viewType == PollItemDataSet.Types.PollChoice.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_choice, parent, false);
        viewHolder = new PollChoiceViewHolder(view);
      }
      else if (viewType == PollItemDataSet.Types.PollAddAnswer.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_footer_add_answer, parent, false);
        viewHolder = new PollCreationFooterViewHolder(view);
      }
      else{
        throw new IllegalStateException("Unknown viewType:" + viewType);
      }

      return viewHolder;
    }
  }
}
