/*
 * Lets this package's event code reach the editor's state models through one StateHandler,
 * including the text layer settings and text UI config. setHandler must be called before anything
 * else, because findId and all the getters dereference the handler without checking it. Every
 * getter follows one pattern: on the first call it fetches a model by its class from the handler,
 * then it caches that reference in a private field for later calls. Concrete subclasses supply the
 * remaining EventSetInterface behaviour and use the protected getters and initStates.
 */
package ly.img.android.pesdk.ui.text.events;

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
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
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
     * Set only by setHandler; a getter or findId call made before that fails with a
     * NullPointerException.
     */
    private StateHandler handler;
    /**
     * Same array object the handler passed in, not a copy, so the handler and subclasses share its
     * contents; nothing in this class indexes into it.
     */
    protected boolean[] initStates;

    /**
     * Thin pass-through to the handler's id lookup, which adds no checking of its own.
     */
    protected int findId(String id) {
        return handler.findId(id);
    }

    /**
     * Replaces the handler and array but leaves the cached model fields untouched, so a getter
     * that already ran keeps returning the model from the first handler.
     */
    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        this.handler = handler;
        this.initStates = initStates;
    }

    /**
     * Stays null until getProgressState first finds a model.
     */
    private ProgressState progressState = null;

    protected ProgressState getProgressState() {
        // The null check caches only a non-null result, so a handler that has no such model is
        // asked again on every call.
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
     * Fetched by the exact class TextLayerSettings; the handler decides which instance that maps
     * to.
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

    private UiConfigText uiConfigText = null;

    /**
     * Caches the text UI config the same way, after a single handler lookup.
     */
    protected UiConfigText getUiConfigText() {
        if (uiConfigText == null) {
            uiConfigText = handler.getStateModel(UiConfigText.class);
        }
        return uiConfigText;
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

    /**
     * Last of the lazy getters; like the others, it relies on setHandler having run and returns
     * the same reference on every call after the first non-null fetch.
     */
    protected UiState getUiState() {
        if (uiState == null) {
            uiState = handler.getStateModel(UiState.class);
        }
        return uiState;
    }

}
