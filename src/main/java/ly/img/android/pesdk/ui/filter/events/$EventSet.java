/*
 * Gives subclasses lazy, cached access to fourteen state models held by one StateHandler, and
 * looks up ids by key through that handler. setHandler must run before findId or any getter, since
 * each of them dereferences the handler field. A getter asks the handler for its model only while
 * its private field is null and then keeps the result. Once a model is non-null, every later call
 * returns that same object.
 */
package ly.img.android.pesdk.ui.filter.events;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigFilter;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Abstract, so setHandler and the protected helpers are only reached through a subclass instance.
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * Holds the very array passed to setHandler, not a copy, so writes made through either
     * reference are seen by both; null until setHandler runs.
     */
    protected boolean[] initStates;
    /**
     * Null until setHandler runs, so calling findId or a getter before then throws
     * NullPointerException.
     */
    private StateHandler handler;
    /**
     * Every model field starts null, which marks it as not yet fetched; a field can share its
     * type's name because X.class in the getters can only name a type.
     */
    private ProgressState ProgressState = null;
    private UiConfigTheme UiConfigTheme = null;
    private AssetConfig AssetConfig = null;
    private UiConfigFilter UiConfigFilter = null;
    private ColorPipetteState ColorPipetteState = null;
    private EditorSaveSettings EditorSaveSettings = null;
    private TransformSettings TransformSettings = null;
    private EditorShowState EditorShowState = null;
    private HistoryState HistoryState = null;
    private EditorLoadSettings EditorLoadSettings = null;
    private UiStateMenu UiStateMenu = null;
    private LayerListSettings LayerListSettings = null;
    private UiState UiState = null;
    private FilterSettings FilterSettings = null;

    /**
     * Plain assignment with no checks; a second call swaps the handler and flags but keeps models
     * already cached, so those getters still return objects from the first handler.
     */
    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        this.handler = handler;
        this.initStates = initStates;
    }

    /**
     * Delegates unchanged; the handler decides which id a key maps to and what comes back for an
     * unknown key.
     */
    protected int findId(String key) {
        return handler.findId(key);
    }

    /**
     * On the first call the field is null, so the handler supplies the model and it is stored; on
     * the second the null check fails and the stored object is returned. A null answer from the
     * handler is not cached, so the next call asks again.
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

    protected UiConfigFilter getUiConfigFilter() {
        if (UiConfigFilter == null) {
            UiConfigFilter = handler.getStateModel(UiConfigFilter.class);
        }
        return UiConfigFilter;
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

    protected UiState getUiState() {
        if (UiState == null) {
            UiState = handler.getStateModel(UiState.class);
        }
        return UiState;
    }

    /**
     * Each getter loads only its own model, and nothing here resets a field to null, so a cached
     * model lives as long as this object.
     */
    protected FilterSettings getFilterSettings() {
        if (FilterSettings == null) {
            FilterSettings = handler.getStateModel(FilterSettings.class);
        }
        return FilterSettings;
    }

}
