/*
 * Base holder for the list rows. The constructor binds annotated view fields through ButterKnife,
 * and subclasses override updateViewWithData to fill a row from a RecyclerViewItem. The default
 * single-argument method only stores the item; the payload variant and prepareForReuse do nothing.
 */
package co.eldador.app.ui.viewholders;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.Tokenizer;

import java.util.List;

public class RecyclerViewViewHolder extends RecyclerView.ViewHolder {
  public  RecyclerViewItem mRecyclerViewItem;

  public RecyclerViewViewHolder(View view) {
    super(view);
    // Binding here sets every subclass's annotated fields before that subclass's own constructor
    // body runs.
    ButterKnife.bind(this, view);
  }

  public void updateViewWithData(RecyclerViewItem dataModel) { mRecyclerViewItem = dataModel; }

  public void updateViewWithData(RecyclerViewItem dataModel, List<Object> payloads) { }

  public void prepareForReuse() { }

  /**
   * Shared helper: sets the Tokenizer output as text and enables link movement so its spans
   * respond to taps.
   */
  protected void renderFokoMarkdown(TextView textView, String markdown) {
    textView.setText(Tokenizer.process(markdown));
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }
}
