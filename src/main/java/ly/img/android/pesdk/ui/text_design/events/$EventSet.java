/*
 * Connects this package's event code to the editor's state models, including the text design and
 * text layer settings, through one StateHandler. Callers must invoke setHandler before findId or
 * any getter, because those methods use the handler without a null check. Each getter resolves its
 * model by class from the handler once and keeps it in a private field, so repeated calls return
 * the same reference at no lookup cost. The class is abstract, so a concrete subclass provides the
 * rest of EventSetInterface and reads state through these protected accessors and the initStates
 * array.
 */
package ly.img.android.pesdk.ui.text_design.events;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * This Class {@code $EventSet} implement the interface {@link EventSetInterface}
 *
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * Written only by setHandler; every other method here dereferences it directly, so it must be
     * non-null before they run.
     */
    private StateHandler handler;
    /**
     * Keeps the caller's array by reference, so updates made by the handler or a subclass are
     * visible to both; this class itself never reads an element.
     */
    protected boolean[] initStates;

    /**
     * Forwards to the handler unchanged; unknown or null ids get whatever StateHandler.findId does
     * with them.
     */
    protected int findId(String id) {
        return handler.findId(id);
    }

    /**
     * Swaps in the new handler and array but does not reset the cached models, so a getter called
     * before this keeps returning what it fetched earlier.
     */
    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        this.handler = handler;
        this.initStates = initStates;
    }

    /**
     * Null until getProgressState has a model to store.
     */
    private ProgressState progressState = null;

    protected ProgressState getProgressState() {
        // Only a non-null answer is cached, so the lookup repeats on each call while the handler
        // returns null.
        if (progressState == null) {
            progressState = handler.getStateModel(ProgressState.class);
        }
        return progressState;
    }

    private UiConfigTheme uiConfigTheme = null;

    protected UiConfigTheme getUiConfigTheme() {
        if (uiConfigTheme == null) {
            uiConfigTheme = handler.getStateModel(UiConfigTheme.class);
        }
        return uiConfigTheme;
    }

    private TextLayerSettings textLayerSettings = null;

    /**
     * Looked up by the exact class TextLayerSettings, separate from the text design settings
     * cached further down.
     */
    protected TextLayerSettings getTextLayerSettings() {
        if (textLayerSettings == null) {
            textLayerSettings = handler.getStateModel(TextLayerSettings.class);
        }
        return textLayerSettings;
    }

    private AssetConfig assetConfig = null;

    protected AssetConfig getAssetConfig() {
        if (assetConfig == null) {
            assetConfig = handler.getStateModel(AssetConfig.class);
        }
        return assetConfig;
    }

    private ColorPipetteState colorPipetteState = null;

    protected ColorPipetteState getColorPipetteState() {
        if (colorPipetteState == null) {
            colorPipetteState = handler.getStateModel(ColorPipetteState.class);
        }
        return colorPipetteState;
    }

    private EditorSaveSettings editorSaveSettings = null;

    protected EditorSaveSettings getEditorSaveSettings() {
        if (editorSaveSettings == null) {
            editorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
        }
        return editorSaveSettings;
    }

    private TransformSettings transformSettings = null;

    protected TransformSettings getTransformSettings() {
        if (transformSettings == null) {
            transformSettings = handler.getStateModel(TransformSettings.class);
        }
        return transformSettings;
    }

    private EditorShowState editorShowState = null;

    protected EditorShowState getEditorShowState() {
        if (editorShowState == null) {
            editorShowState = handler.getStateModel(EditorShowState.class);
        }
        return editorShowState;
    }

    private HistoryState historyState = null;

    protected HistoryState getHistoryState() {
        if (historyState == null) {
            historyState = handler.getStateModel(HistoryState.class);
        }
        return historyState;
    }

    private UiConfigTextDesign uiConfigTextDesign = null;

    /**
     * Caches the text design UI config after one handler lookup, like the other getters.
     */
    protected UiConfigTextDesign getUiConfigTextDesign() {
        if (uiConfigTextDesign == null) {
            uiConfigTextDesign = handler.getStateModel(UiConfigTextDesign.class);
        }
        return uiConfigTextDesign;
    }

    private EditorLoadSettings editorLoadSettings = null;

    protected EditorLoadSettings getEditorLoadSettings() {
        if (editorLoadSettings == null) {
            editorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
        }
        return editorLoadSettings;
    }

    private UiStateMenu uiStateMenu = null;

    protected UiStateMenu getUiStateMenu() {
        if (uiStateMenu == null) {
            uiStateMenu = handler.getStateModel(UiStateMenu.class);
        }
        return uiStateMenu;
    }

    private LayerListSettings layerListSettings = null;

    protected LayerListSettings getLayerListSettings() {
        if (layerListSettings == null) {
            layerListSettings = handler.getStateModel(LayerListSettings.class);
        }
        return layerListSettings;
    }

    private UiState uiState = null;

    protected UiState getUiState() {
        if (uiState == null) {
            uiState = handler.getStateModel(UiState.class);
        }
        return uiState;
    }

    private TextDesignLayerSettings textDesignLayerSettings = null;

    /**
     * Fetched by the class TextDesignLayerSettings, so it is a separate field and lookup from
     * getTextLayerSettings; after the first non-null result, the same reference is returned for
     * the life of this object.
     */
    protected TextDesignLayerSettings getTextDesignLayerSettings() {
        if (textDesignLayerSettings == null) {
            textDesignLayerSettings = handler.getStateModel(TextDesignLayerSettings.class);
        }
        return textDesignLayerSettings;
    }

}
