/*
 * Caches fourteen state models fetched on demand from a single StateHandler and forwards key
 * lookups to it, for subclasses in the focus events package. Call setHandler first: findId and all
 * getters read the handler field and throw NullPointerException while it is null. Each getter
 * fills its own null field once from handler.getStateModel and returns the stored object from then
 * on.
 */
package ly.img.android.pesdk.ui.focus.events;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigFocus;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Abstract; only a subclass instance can be handed a handler and use these protected accessors.
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * Shares the caller's boolean array by reference rather than copying it, and stays null until
     * setHandler runs.
     */
    protected boolean[] initStates;
    /**
     * Supplies every model and id below; only setHandler assigns it.
     */
    private StateHandler handler;
    /**
     * Null here means the model has not been fetched yet; the clash between field and type names
     * compiles because ProgressState.class in the getter is read as a type.
     */
    private ProgressState ProgressState = null;
    private UiConfigTheme UiConfigTheme = null;
    private AssetConfig AssetConfig = null;
    private ColorPipetteState ColorPipetteState = null;
    private EditorSaveSettings EditorSaveSettings = null;
    private TransformSettings TransformSettings = null;
    private FocusSettings FocusSettings = null;
    private EditorShowState EditorShowState = null;
    private HistoryState HistoryState = null;
    private UiConfigFocus UiConfigFocus = null;
    private EditorLoadSettings EditorLoadSettings = null;
    private UiStateMenu UiStateMenu = null;
    private LayerListSettings LayerListSettings = null;
    private UiState UiState = null;

    /**
     * Overwrites both fields without validation; models cached before a later call are kept, not
     * fetched again from the new handler.
     */
    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        this.handler = handler;
        this.initStates = initStates;
    }

    /**
     * Pure pass-through to the handler, which decides the id for the given key.
     */
    protected int findId(String key) {
        return handler.findId(key);
    }

    /**
     * With the field null, call one fetches and stores the model, and call two returns it without
     * touching the handler. If the handler yields null, nothing is cached and the fetch repeats on
     * the next call.
     */
    protected ProgressState getProgressState() {
        if (ProgressState == null) {
            ProgressState = handler.getStateModel(ProgressState.class);
        }
        return ProgressState;
    }

    protected UiConfigTheme getUiConfigTheme() {
        if (UiConfigTheme == null) {
            UiConfigTheme = handler.getStateModel(UiConfigTheme.class);
        }
        return UiConfigTheme;
    }

    protected AssetConfig getAssetConfig() {
        if (AssetConfig == null) {
            AssetConfig = handler.getStateModel(AssetConfig.class);
        }
        return AssetConfig;
    }

    protected ColorPipetteState getColorPipetteState() {
        if (ColorPipetteState == null) {
            ColorPipetteState = handler.getStateModel(ColorPipetteState.class);
        }
        return ColorPipetteState;
    }

    protected EditorSaveSettings getEditorSaveSettings() {
        if (EditorSaveSettings == null) {
            EditorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
        }
        return EditorSaveSettings;
    }

    protected TransformSettings getTransformSettings() {
        if (TransformSettings == null) {
            TransformSettings = handler.getStateModel(TransformSettings.class);
        }
        return TransformSettings;
    }

    /**
     * FocusSettings is fetched and cached on its own; calling this getter does not load
     * UiConfigFocus or any other model.
     */
    protected FocusSettings getFocusSettings() {
        if (FocusSettings == null) {
            FocusSettings = handler.getStateModel(FocusSettings.class);
        }
        return FocusSettings;
    }

    protected EditorShowState getEditorShowState() {
        if (EditorShowState == null) {
            EditorShowState = handler.getStateModel(EditorShowState.class);
        }
        return EditorShowState;
    }

    protected HistoryState getHistoryState() {
        if (HistoryState == null) {
            HistoryState = handler.getStateModel(HistoryState.class);
        }
        return HistoryState;
    }

    protected UiConfigFocus getUiConfigFocus() {
        if (UiConfigFocus == null) {
            UiConfigFocus = handler.getStateModel(UiConfigFocus.class);
        }
        return UiConfigFocus;
    }

    protected EditorLoadSettings getEditorLoadSettings() {
        if (EditorLoadSettings == null) {
            EditorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
        }
        return EditorLoadSettings;
    }

    protected UiStateMenu getUiStateMenu() {
        if (UiStateMenu == null) {
            UiStateMenu = handler.getStateModel(UiStateMenu.class);
        }
        return UiStateMenu;
    }

    protected LayerListSettings getLayerListSettings() {
        if (LayerListSettings == null) {
            LayerListSettings = handler.getStateModel(LayerListSettings.class);
        }
        return LayerListSettings;
    }

    /**
     * No code here clears a cached field, so each model stays held for the lifetime of this
     * object.
     */
    protected UiState getUiState() {
        if (UiState == null) {
            UiState = handler.getStateModel(UiState.class);
        }
        return UiState;
    }

}
