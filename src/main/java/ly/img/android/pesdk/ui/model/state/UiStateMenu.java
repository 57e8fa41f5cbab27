/*
 * Keeps a stack of open tool panels, each entry pairing panel data with the panel built from it,
 * and broadcasts events as tools are entered, left or refreshed. Binding builds the stack with the
 * main menu panel as its bottom entry. goBackwards and openMainMenu pop entries above it and
 * detach their panels. openMainTool and openSubTool either push new entries or refresh the top one
 * when it already shows the requested data. Save and close clicks are forwarded only while no
 * export is running, and the stack is null until onBind has run.
 */
package ly.img.android.pesdk.ui.model.state;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * This state manages the tool stack
 */
public class UiStateMenu extends StateObservable<UiStateMenu.Event> {
  /**
   * Id looked up in UiState during binding to get the panel that forms the bottom of the stack.
   */
  public static final String MAIN_TOOL_ID = "imgly_tool_mainmenu";
  private ToolStack toolStack;

  //region: Lifecycle
  public UiStateMenu() {
    //noinspection unchecked
    super(Event.class);
  }

  @Override
  protected void onBind(StateHandler stateHandler) {
    super.onBind(stateHandler);

    // The stack keeps the handler, so every panel it creates in add is built against this same
    // state handler.
    toolStack = new ToolStack(stateHandler);

    PanelData mainMenuPanelData = UiState.getPanelData(MAIN_TOOL_ID);

    toolStack.add(mainMenuPanelData);

    // TOOL_STACK_CHANGED is sent before ENTER_TOOL, the same order used whenever a tool is pushed.
    notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
    notifyPropertyChanged(Event.ENTER_TOOL);
  }
  //endregion

  //region Getter
  public ToolStack getToolStack() {
    return toolStack;
  }
  //endregion

  //region Save and Close Button
  public void notifySaveClicked() {
    ProgressState progressState = getStateModel(ProgressState.class);
    // While an export is running the click is dropped silently, so listeners never receive
    // SAVE_CLICKED then.
    if (!progressState.isExportRunning()) {
      notifyPropertyChanged(Event.SAVE_CLICKED);
    }
  }

  public void notifyCloseClicked() {
    ProgressState progressState = getStateModel(ProgressState.class);
    if (!progressState.isExportRunning()) {
      notifyPropertyChanged(Event.CLOSE_CLICKED);
    }
  }

  public void notifyAcceptClicked() {
    notifyPropertyChanged(Event.ACCEPT_CLICKED);
  }

  public void notifyCancelClicked() {
    notifyPropertyChanged(Event.CANCEL_CLICKED);
  }
  //endregion

  //region tool management low level
  public void goBackwards(boolean doCancelAction) {
    // The bottom entry is never popped: with one entry the call only signals ENTER_GROUND, and
    // with an empty stack nothing happens.
    if (toolStack.size() > 1) {
      // ACCEPT_AND_LEAVE or CANCEL_AND_LEAVE fires while the leaving tool is still on top;
      // removal, TOOL_STACK_CHANGED and then LEAVE_TOOL or LEAVE_AND_REVERT_TOOL follow once the
      // previous tool is on top.
      UiStateMenu.Event event = doCancelAction ? Event.CANCEL_AND_LEAVE : Event.ACCEPT_AND_LEAVE;
      notifyPropertyChanged(event);
      toolStack.remove(toolStack.size() - 1).toolPanel.detach(doCancelAction);
      notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
      event = doCancelAction ? Event.LEAVE_AND_REVERT_TOOL : Event.LEAVE_TOOL;
      notifyPropertyChanged(event);
    } else if (toolStack.size() == 1) {
      notifyPropertyChanged(Event.ENTER_GROUND);
    }
  }

  public AbstractToolPanel getCurrentTool() {
    // Each current-entry getter reads the top entry; on an empty stack get(-1) throws
    // IndexOutOfBoundsException.
    return toolStack.get(toolStack.size() - 1).toolPanel;
  }

  public PanelData getCurrentPanelData() {
    return toolStack.get(toolStack.size() - 1).panelData;
  }

  public StackData getCurrentStackData() {
    return toolStack.get(toolStack.size() - 1);
  }

  //endregion

  //region Tool management high level
  // TOOL managed back navigation
  // =============================================================================================

  public void openMainMenu() {
    if (toolStack.size() > 1) {

      // Removes from the top down to index 1, detaching each without cancel; with size 4 it
      // removes indices 3, 2 and 1.
      for (int i = toolStack.size() - 1; i >= 1; i--) {
        toolStack.remove(i).toolPanel.detach(false);
      }
      notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
      notifyPropertyChanged(Event.LEAVE_TOOL);
      notifyPropertyChanged(Event.ENTER_GROUND);
    }
  }

  /**
   * A selected layer with a tool id opens that tool, a selected layer without one changes nothing,
   * and no selection returns to the main menu.
   */
  protected void onLayerListSettingsChanged(LayerListSettings layerListSettings) {
    LayerListSettings.LayerSettings selected = layerListSettings.getSelected();

    if (selected != null) {
      String layerToolId = selected.getLayerToolId();
      if (layerToolId != null) {
        openMainTool(layerToolId);
      }
    } else {
      openMainMenu();
    }
  }

  public void openMainTool(String toolSettingsId) {
    // An unknown id yields null panel data and falls back to the main menu.
    PanelData panelData = UiState.getPanelData(toolSettingsId);
    if (panelData != null) {
      openMainTool(panelData);
    } else {
      openMainMenu();
    }
  }

  public void openSubTool(String toolId) {
    PanelData panelData = UiState.getPanelData(toolId);
    if (panelData != null) {
      openSubTool(panelData);
    } else {
      openMainMenu();
    }
  }

  public void openSubTool(PanelData panelData) {
    StackData currentStackData = getCurrentStackData();

    // Opening the tool already on top refreshes it instead of pushing a duplicate.
    if (!panelData.equals(currentStackData.panelData)) {
      toolStack.add(panelData);
      notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
      notifyPropertyChanged(Event.ENTER_TOOL);
    } else {
      currentStackData.toolPanel.refresh();
      notifyPropertyChanged(Event.REFRESH_PANEL);
    }
  }

  public void openMainTool(PanelData panelData) {

    StackData stackData = null;
    boolean needToRemoveTool = false;
    boolean needToCreate = true;

    // Scans from the top down to index 1, keeping entries equal to panelData and popping and
    // detaching all others; exceptions are swallowed so one failing entry does not stop the scan.
    // With [main, A, B] and A requested, B goes, and LEAVE_TOOL, TOOL_STACK_CHANGED and
    // REFRESH_PANEL fire.
    for (int i = toolStack.size() - 1; i >= 1; i--) {
      try {
        StackData entry = toolStack.get(i);

        try {
          if (entry.panelData.equals(panelData)) {
            stackData = entry;
            needToCreate = false;
          } else {
            toolStack.remove(i).toolPanel.detach(false);
            needToRemoveTool = true;
          }
        } catch (Exception ignored) {
        }
      } catch (Exception ignored) {
      }
    }

    if (needToRemoveTool) {
      notifyPropertyChanged(Event.LEAVE_TOOL);
    }

    // A tool not found is pushed; with [main, A] and C requested, A is popped and C pushed, firing
    // LEAVE_TOOL, TOOL_STACK_CHANGED and ENTER_TOOL.
    if (needToCreate) {
      toolStack.add(panelData);
    }

    if (needToRemoveTool || needToCreate) {
      notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
    }

    if (needToCreate) {
      notifyPropertyChanged(Event.ENTER_TOOL);
    } else {
      stackData.toolPanel.refresh();
      notifyPropertyChanged(Event.REFRESH_PANEL);
    }
  }

  //endregion

  //region: Definitions
  // Class and Event definitions
  // =============================================================================================

  public enum Event {
    ACCEPT_AND_LEAVE, CANCEL_AND_LEAVE, TOOL_STACK_CHANGED,
    ENTER_GROUND, ENTER_TOOL, LEAVE_TOOL, LEAVE_AND_REVERT_TOOL,
    ACCEPT_CLICKED, CANCEL_CLICKED, CLOSE_CLICKED, SAVE_CLICKED,
    REFRESH_PANEL
  }

  public static final class StackData {
    public final PanelData panelData;
    public final AbstractToolPanel toolPanel;

    public StackData(PanelData panelData, AbstractToolPanel toolPanel) {
      this.panelData = panelData;
      this.toolPanel = toolPanel;
    }
  }

  public static class ToolStack extends ArrayList<StackData> {
    private StateHandler stateHandler;

    public ToolStack(StateHandler stateHandler) {
      this.stateHandler = stateHandler;
    }

    /**
     * Each push creates a fresh panel from panelData; the inherited add(StackData) stays available
     * and creates nothing.
     */
    public boolean add(PanelData panelData) {
      return super.add(new StackData(panelData, panelData.createPanel(stateHandler)));
    }
  }
  //endregion

}
