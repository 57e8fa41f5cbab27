/*
 * Gives event code in this package access to the editor's shared state models through a single
 * StateHandler. setHandler has to run first: it stores the handler and the initStates array, and
 * findId and every getter read through that handler, so any of them called earlier throws a
 * NullPointerException. Each getter asks the handler for its model by class on the first call and
 * keeps the reference in a private field, so later calls skip the lookup. The class is abstract,
 * so a subclass supplies the rest of the EventSetInterface behaviour and reads these models
 * through the protected getters.
 */
package ly.img.android.pesdk.ui.sticker.events;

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
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateSticker;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * This Class {@code $EventSet} implement the interface {@link EventSetInterface}
 *
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * Assigned only in setHandler and never null-checked, so it must be set before findId or any
     * getter runs.
     */
    private StateHandler handler;
    /**
     * Holds the array the handler passes in, by reference rather than as a copy, so entries
     * written through either reference are seen by both; this class never reads or writes the
     * entries itself.
     */
    protected boolean[] initStates;

    /**
     * Delegates straight to the handler, so the returned value, including the result for an
     * unknown id, is whatever StateHandler.findId gives.
     */
    protected int findId(String id) {
        return handler.findId(id);
    }

    /**
     * Only overwrites the two fields, so models already cached by the getters below stay in place
     * if this is called again with another handler.
     */
    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        this.handler = handler;
        this.initStates = initStates;
    }

    /**
     * Lazy cache for getProgressState, where null means not fetched yet.
     */
    private ProgressState progressState = null;

    protected ProgressState getProgressState() {
        // If the handler returns null, the field stays null and the next call repeats the lookup
        // instead of storing the miss.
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

    private UiConfigSticker uiConfigSticker = null;

    protected UiConfigSticker getUiConfigSticker() {
        if (uiConfigSticker == null) {
            uiConfigSticker = handler.getStateModel(UiConfigSticker.class);
        }
        return uiConfigSticker;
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

    private ImageStickerLayerSettings imageStickerLayerSettings = null;

    /**
     * Looked up by the exact class ImageStickerLayerSettings, like every getter here, so the
     * handler's getStateModel decides which instance comes back.
     */
    protected ImageStickerLayerSettings getImageStickerLayerSettings() {
        if (imageStickerLayerSettings == null) {
            imageStickerLayerSettings = handler.getStateModel(ImageStickerLayerSettings.class);
        }
        return imageStickerLayerSettings;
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

    private UiStateSticker uiStateSticker = null;

    protected UiStateSticker getUiStateSticker() {
        if (uiStateSticker == null) {
            uiStateSticker = handler.getStateModel(UiStateSticker.class);
        }
        return uiStateSticker;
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
     * Same fetch-once pattern as the getters above: the first call after setHandler triggers the
     * lookup, and later calls return the stored reference without touching the handler.
     */
    protected UiState getUiState() {
        if (uiState == null) {
            uiState = handler.getStateModel(UiState.class);
        }
        return uiState;
    }

}
