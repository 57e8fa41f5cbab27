/*
 * Serves subclasses in the frame events package with fourteen state models pulled lazily from one
 * StateHandler, and resolves keys to ids through the same handler. The order matters: setHandler
 * stores the handler and the initStates array, and until then findId and every getter fail with
 * NullPointerException. A getter fetches its model only while its field is null, then hands back
 * the cached reference on each later call.
 */
package ly.img.android.pesdk.ui.frame.events;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Abstract, so this state access is used only through a subclass instance.
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * The same array object the caller passed to setHandler, so changes to it on either side are
     * visible to both; null before setHandler.
     */
    protected boolean[] initStates;
    /**
     * Every getter and findId reads this; it is assigned only in setHandler.
     */
    private StateHandler handler;
    /**
     * A null model field means it has not been fetched; naming the field after its type works
     * since a class literal such as ProgressState.class refers to the type.
     */
    private ProgressState ProgressState = null;
    private UiConfigTheme UiConfigTheme = null;
    private UiConfigFrame UiConfigFrame = null;
    private AssetConfig AssetConfig = null;
    private FrameSettings FrameSettings = null;
    private ColorPipetteState ColorPipetteState = null;
    private EditorSaveSettings EditorSaveSettings = null;
    private TransformSettings TransformSettings = null;
    private EditorShowState EditorShowState = null;
    private HistoryState HistoryState = null;
    private EditorLoadSettings EditorLoadSettings = null;
    private UiStateMenu UiStateMenu = null;
    private LayerListSettings LayerListSettings = null;
    private UiState UiState = null;

    /**
     * Stores both arguments as given; calling it again does not drop models already cached, so
     * they remain the ones from the earlier handler.
     */
    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        this.handler = handler;
        this.initStates = initStates;
    }

    /**
     * Forwards the key to the handler unchanged and returns its int result.
     */
    protected int findId(String key) {
        return handler.findId(key);
    }

    /**
     * Trace: field null, so getStateModel runs and its result is stored; next call, field
     * non-null, so the stored object is returned at once. A null result leaves the field null, and
     * the handler is asked again next time.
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

    protected UiConfigFrame getUiConfigFrame() {
        if (UiConfigFrame == null) {
            UiConfigFrame = handler.getStateModel(UiConfigFrame.class);
        }
        return UiConfigFrame;
    }

    protected AssetConfig getAssetConfig() {
        if (AssetConfig == null) {
            AssetConfig = handler.getStateModel(AssetConfig.class);
        }
        return AssetConfig;
    }

    /**
     * Loads FrameSettings alone; no getter here fetches another model as a side effect.
     */
    protected FrameSettings getFrameSettings() {
        if (FrameSettings == null) {
            FrameSettings = handler.getStateModel(FrameSettings.class);
        }
        return FrameSettings;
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
     * Cached fields are never set back to null in this class, so a model fetched here stays in use
     * until this object is discarded.
     */
    protected UiState getUiState() {
        if (UiState == null) {
            UiState = handler.getStateModel(UiState.class);
        }
        return UiState;
    }

}
