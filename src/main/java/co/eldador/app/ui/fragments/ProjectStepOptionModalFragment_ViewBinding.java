/*
 * Implements ButterKnife's Unbinder for ProjectStepOptionModalFragment. The constructor finds each
 * required view by id, casts it to the field's type and stores it on the fragment. Each clickable
 * view is wired to its fragment handler through a debouncing listener. unbind clears the fragment
 * fields and the listeners, and it can only succeed once.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectStepOptionModalFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null means the bindings have already been cleared.
   */
  private ProjectStepOptionModalFragment target ;

  /**
   * The clickable views are stored so unbind can detach their listeners. The close and delete
   * views have no fragment field, so these references are the only ones kept for them.
   */
  private View photoTypeView ;
  private View actionTypeView ;
  private View surveyTypeView ;
  private View deleteView ;
  private View attachTypeView ;
  private View textTypeView ;
  private View closeView ;
  /**
   * Views must be bound in this constructor before any handler runs, because the handlers use the
   * fragment fields directly.
   */
  public ProjectStepOptionModalFragment_ViewBinding(ProjectStepOptionModalFragment target,
                                                    View source) {
    this.target = target;
    // If the id is missing or the view has the wrong type, findRequiredViewAsType throws, and the
    // description string names the field in the message.
    target.mHeaderIcon = Utils.findRequiredViewAsType(source,R.id.project_step_options_header_icon,"field 'mHeaderIcon'",ImageView.class);
    target.mHeader = Utils.findRequiredView(source,R.id.project_step_options_header,"field 'mHeader'");
    target.mHeaderTitle = Utils.findRequiredViewAsType(source,R.id.project_step_options_title,"field 'mHeaderTitle'",TextView.class);
    target.mFooter = Utils.findRequiredView(source,R.id.project_step_options_footer,"field 'mFooter'");
    target.mRequired = Utils.findRequiredViewAsType(source,R.id.project_step_options_required,"field 'mRequired'", CheckBox.class);
    // The local view is reused for every clickable view: find it, cast it into the field, remember
    // it, then attach its listener.
    View view = Utils.findRequiredView(source,R.id.project_step_options_type_photo,"field 'mTypePhoto' and method 'onPhotoTypeClick'");
    target.mTypePhoto = Utils.castView(view,R.id.project_step_options_type_photo,"field 'mTypePhoto'", Button.class);
    photoTypeView = view ;
    // DebouncingOnClickListener ignores a second click that comes in before the first has
    // finished, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoTypeClick(); 
      }
    });
    view = Utils.findRequiredView(source,R.id.project_step_options_type_action,"field 'mTypeAction' and method 'onActionTypeClick'");
    target.mTypeAction = Utils.castView(view,R.id.project_step_options_type_action,"field 'mTypeAction'", Button.class);
    actionTypeView = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionTypeClick(); 
      }
    });
    view = Utils.findRequiredView(source,R.id.project_step_options_type_survey,"field 'mTypeSurvey' and method 'onSurveyTypeClick'");
    target.mTypeSurvey = Utils.castView(view,R.id.project_step_options_type_survey,"field 'mTypeSurvey'", Button.class);
    surveyTypeView = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSurveyTypeClick(); 
      }
    });
    // The layout is only bound to a field and gets no click listener.
    target.mNewTypesLayout = Utils.findRequiredViewAsType(source,R.id.project_step_options_new_types,"field 'mNewTypesLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source,R.id.project_step_options_type_attach,"field 'mTypeAttach' and method 'onAttachmentTypeClick'");
    target.mTypeAttach = Utils.castView(view,R.id.project_step_options_type_attach,"field 'mTypeAttach'", Button.class);
    attachTypeView = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachmentTypeClick(); 
      }
    });
    view = Utils.findRequiredView(source,R.id.project_step_options_type_text,"field 'mTypeText' and method 'onTextTypeClick'");
    target.mTypeText = Utils.castView(view,R.id.project_step_options_type_text,"field 'mTypeText'", Button.class);
    textTypeView = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextTypeClick(); 
      }
    });
    // Close and delete are bound only for their click methods, with no field.
    view = Utils.findRequiredView(source,R.id.project_step_options_close,"method 'onCloseClick'");
    closeView = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(); 
      }
    });
    view = Utils.findRequiredView(source,R.id.project_step_options_delete,"method 'onRemoveClick'");
    deleteView = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick(); 
      }
    });
  }

  @Override
  public void unbind() {
    ProjectStepOptionModalFragment target = this.target ;
    // A second call throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails fast.
    this.target = null ;
    target.mHeaderIcon = null ;
    target.mHeader = null ;
    target.mHeaderTitle = null ;
    target.mFooter = null ;
    target.mRequired = null ;
    target.mTypePhoto = null ;
    target.mTypeAction = null ;
    target.mTypeSurvey = null ;
    target.mNewTypesLayout = null ;
    target.mTypeAttach = null ;
    target.mTypeText = null ;
    // The listeners are removed so the views no longer keep the fragment alive or call into it
    // after unbinding.
    photoTypeView.setOnClickListener(null);
    photoTypeView = null ;
    actionTypeView.setOnClickListener(null);
    actionTypeView = null ;
    surveyTypeView.setOnClickListener(null);
    surveyTypeView = null ;
    attachTypeView.setOnClickListener(null);
    attachTypeView = null ;
    textTypeView.setOnClickListener(null);
    textTypeView = null ;
    closeView.setOnClickListener(null);
    closeView = null ;
    deleteView.setOnClickListener(null);
    deleteView = null ;
  }
}
