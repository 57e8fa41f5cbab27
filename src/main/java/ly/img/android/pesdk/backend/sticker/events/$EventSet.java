/*
 * Lazily resolves editor state models, including the image sticker layer settings, from a
 * StateHandler for event-set subclasses and caches each one. setHandler has to run before findId
 * or any getter, as all of them call through the handler and throw a NullPointerException while it
 * is null. A getter fetches its model from the handler on its first call, stores it in a field
 * named after the type and returns that field afterwards. Calling setHandler again swaps the
 * handler but keeps the models already cached.
 */
package ly.img.android.pesdk.backend.sticker.events;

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
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.utils.WeakCallSet;

public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * Null until setHandler is called; every lookup below goes through it.
     */
    private StateHandler handler;
    /**
     * The same array object the caller passed in, kept for subclasses to read; nothing in this
     * class reads or writes its elements.
     */
    protected boolean[] initStates;

    /**
     * Looks up the id of a state by its name through the state handler.
     *
     * @param name the name of the state
     * @return the id of the state
     */
    protected int findId(String name) {
        // Asks the handler on every call; the result is not stored.
        return handler.findId(name);
    }

    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        // Replaces both references and leaves the cached model fields untouched.
        this.handler = handler;
        this.initStates = initStates;
    }

    private EditorShowState EditorShowState = null;

    protected EditorShowState getEditorShowState() {
        if (EditorShowState == null) {
            // The field shadows the type name in expressions, but EditorShowState.class is a class
            // literal and so still names the type.
            EditorShowState = handler.getStateModel(EditorShowState.class);
        }
        return EditorShowState;
    }

    private ProgressState ProgressState = null;

    protected ProgressState getProgressState() {
        if (ProgressState == null) {
            // The field is set only while it is null, so a null from the handler makes the next
            // call look it up again.
            ProgressState = handler.getStateModel(ProgressState.class);
        }
        return ProgressState;
    }

    private UiConfigTheme UiConfigTheme = null;

    protected UiConfigTheme getUiConfigTheme() {
        if (UiConfigTheme == null) {
            UiConfigTheme = handler.getStateModel(UiConfigTheme.class);
        }
        return UiConfigTheme;
    }

    private HistoryState HistoryState = null;

    protected HistoryState getHistoryState() {
        if (HistoryState == null) {
            HistoryState = handler.getStateModel(HistoryState.class);
        }
        return HistoryState;
    }

    private EditorLoadSettings EditorLoadSettings = null;

    protected EditorLoadSettings getEditorLoadSettings() {
        if (EditorLoadSettings == null) {
            EditorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
        }
        return EditorLoadSettings;
    }

    private AssetConfig AssetConfig = null;

    protected AssetConfig getAssetConfig() {
        if (AssetConfig == null) {
            AssetConfig = handler.getStateModel(AssetConfig.class);
        }
        return AssetConfig;
    }

    private ColorPipetteState ColorPipetteState = null;

    protected ColorPipetteState getColorPipetteState() {
        if (ColorPipetteState == null) {
            ColorPipetteState = handler.getStateModel(ColorPipetteState.class);
        }
        return ColorPipetteState;
    }

    private EditorSaveSettings EditorSaveSettings = null;

    protected EditorSaveSettings getEditorSaveSettings() {
        if (EditorSaveSettings == null) {
            EditorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
        }
        return EditorSaveSettings;
    }

    private LayerListSettings LayerListSettings = null;

    protected LayerListSettings getLayerListSettings() {
        if (LayerListSettings == null) {
            LayerListSettings = handler.getStateModel(LayerListSettings.class);
        }
        return LayerListSettings;
    }

    private TransformSettings TransformSettings = null;

    protected TransformSettings getTransformSettings() {
        if (TransformSettings == null) {
            TransformSettings = handler.getStateModel(TransformSettings.class);
        }
        return TransformSettings;
    }

    /**
     * Cached like the other models, and filled only on the first getImageStickerLayerSettings
     * call.
     */
    private ImageStickerLayerSettings ImageStickerLayerSettings = null;

    protected ImageStickerLayerSettings getImageStickerLayerSettings() {
        if (ImageStickerLayerSettings == null) {
            ImageStickerLayerSettings = handler.getStateModel(ImageStickerLayerSettings.class);
        }
        return ImageStickerLayerSettings;
    }
}
