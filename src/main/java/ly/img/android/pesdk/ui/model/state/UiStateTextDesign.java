/*
 * Remembers the text design layout id and text color last used, falling back lazily to the
 * defaults of UiConfigTextDesign, which onBind fetches from the state handler.
 */
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

public class UiStateTextDesign extends StateObservable {
  //region Fields
  private UiConfigTextDesign uiConfigTextDesign = null;
  private String layoutId = null;
  private Integer textColor = null;

  @Override
  protected void onBind(StateHandler stateHandler) {
    uiConfigTextDesign = stateHandler.getStateModel(UiConfigTextDesign.class);
  }
  //endregion

  public String getLatestUsedLayoutId() {
    // The default is stored on first read, so later config changes have no effect here until the
    // value is set to null again.
    if(layoutId == null){
      layoutId = uiConfigTextDesign.getDefaultLayout();
    }
    return layoutId;
  }

  public UiStateTextDesign setLayoutId(String layoutId) {
    this.layoutId = layoutId;
    return this;
  }

  public UiStateTextDesign setTextColor(Integer textColor) {
    this.textColor = textColor;
    return this;
  }

  public int getLatestUsedTextColor() {
    if(textColor == null) {
      textColor = uiConfigTextDesign.getDefaultTextColor();
    }
    return textColor;
  }
}
