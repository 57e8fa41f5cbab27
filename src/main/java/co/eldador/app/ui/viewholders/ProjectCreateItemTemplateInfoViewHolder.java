/*
 * Shows the project-creation row that offers a template, underlining its link and picking the link
 * text and info visibility from whether the project already has a template. A click on the link
 * only posts an event, so subscribers decide what happens next.
 */
package co.eldador.app.ui.viewholders;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ProjectUseTemplateClickEvent;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class ProjectCreateItemTemplateInfoViewHolder extends RecyclerViewViewHolder {

  @BindView(R.id.project_create_item_template_use)
  TextView mTemplateLink;

  @BindView(R.id.project_create_item_template_info_text)
  TextView mTemplateInfoText;

  private Project mProject;

  public ProjectCreateItemTemplateInfoViewHolder(View view) {
    super(view);
    // OR-ing the flag adds the underline while keeping whatever paint flags the layout already
    // set.
    mTemplateLink.setPaintFlags(mTemplateLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
  }

  @OnClick(R.id.project_create_item_template_use)
  public void onTemplateLinkClick() {
    EventBus.getDefault().post(new ProjectUseTemplateClickEvent());
  }

  @Override
  public void updateViewWithData(RecyclerViewItem data) {
    super.updateViewWithData(data);
    // The cast requires the adapter to supply a ProjectDataModel for this row, otherwise a
    // ClassCastException is thrown.
    mProject = ((ProjectDataModel) data).getProject();
    int visibility;
    int template_info_text;
    // With a null template id the info text is shown and the link reads
    // project_create_template_use. With any id set, the info text is gone and the link reads
    // project_create_template_use_another.
    if (mProject.getTemplateId() == null) {
      visibility = View.VISIBLE;
      template_info_text = R.string.project_create_template_use;
    } else {
      visibility = View.GONE;
      template_info_text = R.string.project_create_template_use_another;
    }
    mTemplateInfoText.setVisibility(visibility);
    mTemplateLink.setText(itemView.getResources().getString(template_info_text));
  }
}
