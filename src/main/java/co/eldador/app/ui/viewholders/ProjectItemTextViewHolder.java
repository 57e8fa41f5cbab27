/*
 * Renders a project text row. A Description item shows the project description with mention,
 * hashtag and general links. A Hashtag item shows the result context with its result hashtags
 * linked. Any other item type leaves the TextView unchanged.
 */
package co.eldador.app.ui.viewholders;

import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.ProjectItemDataSet;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.LinkifyUtils;

public class ProjectItemTextViewHolder extends RecyclerViewViewHolder {
  @BindView(R.id.project_description) TextView mDescription;

  public ProjectItemTextViewHolder(View view) {
    super(view);
  }

  @Override
  public void updateViewWithData(RecyclerViewItem dataModel) {
    // The cast happens before the type check, so every item bound here must be a ProjectDataModel.
    Project project = ((ProjectDataModel) dataModel).getProject();

    if (dataModel.getType() == ProjectItemDataSet.Types.Description) {
      mDescription.setText(project.getDescription());
      LinkifyUtils.linkifyText(mDescription, project.getDescription(), project.getMentions(), project.getHashtags(), false);
      // Runs after the custom linkify to add web, email, phone and map links as well;
      // stripUnderlines comes last so it also covers these.
      Linkify.addLinks(mDescription, Linkify.ALL);
      LinkifyUtils.stripUnderlines(mDescription);
    } else if (dataModel.getType() == ProjectItemDataSet.Types.Hashtag) {
      mDescription.setText(project.getResultContext());
      LinkifyUtils.linkifyText(mDescription, project.getResultContext(), null,
          project.getResultHashtags(), false);
    }
  }
}
