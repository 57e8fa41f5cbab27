/*
 * Gives subclasses typed, lazy access to the state models held by a StateHandler, and also looks
 * up config ids through that handler. Each getter returns its cached field if that field is not
 * null. Otherwise it asks handler.getStateModel for the model's class and stores the result in the
 * field. setHandler must run first, because findId and every getter that still has an empty field
 * read the handler. Once a field holds a model, its getter no longer consults the handler.
 */
package co.eldador.app.events;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.CameraSettings;
import ly.img.android.pesdk.backend.model.state.CameraState;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigAdjustment;
import ly.img.android.pesdk.ui.model.state.UiConfigAspect;
import ly.img.android.pesdk.ui.model.state.UiConfigBrush;
import ly.img.android.pesdk.ui.model.state.UiConfigFilter;
import ly.img.android.pesdk.ui.model.state.UiConfigFocus;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateSticker;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Event set that lazily resolves state models from the attached {@link StateHandler}.
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * Every model and every config id comes from this handler. It stays null until setHandler
     * runs, so calling findId or a getter with an empty field before that throws
     * NullPointerException.
     */
    private StateHandler handler;
    /**
     * Protected, so subclasses read it directly. It is null until setHandler has run.
     */
    protected boolean[] initStates;
    /**
     * Passes the id straight to the handler on every call. Unlike the model getters below, it
     * caches nothing.
     */
    protected int findId(String configId) {
        return handler.findId(configId);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        // Replacing the handler does not clear the model fields. Getters that already ran keep
        // returning the models fetched from the earlier handler, and only getters whose field is
        // still null consult the new one.
        this.handler = handler;
        // The array reference is stored as given rather than copied, so later writes by the caller
        // are visible to subclasses.
        this.initStates = initStates;
    }

    /**
     * Each cache field has the same name as its type. Wherever a value is read or assigned, the
     * name means the field. The name before .class still resolves to the type, because a class
     * literal only accepts a type in that position.
     */
    private ProgressState ProgressState = null;
    protected ProgressState getProgressState() {
        // Only a non-null result stops further lookups. If the handler returns null, the field
        // stays null and the next call asks the handler again.
        if (ProgressState == null) {
            // The class literal chooses which model comes back. Each getter assigns the result to
            // a different type without a cast, so getStateModel's return type follows its class
            // argument.
            ProgressState = handler.getStateModel(ProgressState.class);
        }
        return ProgressState;
    }

    private UiConfigAspect UiConfigAspect = null;
    protected UiConfigAspect getUiConfigAspect() {
        if (UiConfigAspect == null) {
            UiConfigAspect = handler.getStateModel(UiConfigAspect.class);
        }
        return UiConfigAspect;
    }

    private CameraSettings CameraSettings = null;
    /**
     * Each getter has its own field, so fetching CameraSettings leaves every other model untouched
     * and not yet fetched.
     */
    protected CameraSettings getCameraSettings() {
        if (CameraSettings == null) {
            CameraSettings = handler.getStateModel(CameraSettings.class);
        }
        return CameraSettings;
    }

    private UiConfigFrame UiConfigFrame = null;
    protected UiConfigFrame getUiConfigFrame() {
        if (UiConfigFrame == null) {
            UiConfigFrame = handler.getStateModel(UiConfigFrame.class);
        }
        return UiConfigFrame;
    }

    private TextLayerSettings TextLayerSettings = null;
    /**
     * Layer settings use the same single-field cache as the other models, so every caller on this
     * event set shares the one instance stored here.
     */
    protected TextLayerSettings getTextLayerSettings() {
        if (TextLayerSettings == null) {
            TextLayerSettings = handler.getStateModel(TextLayerSettings.class);
        }
        return TextLayerSettings;
    }

    private UiConfigText UiConfigText = null;
    protected UiConfigText getUiConfigText() {
        if (UiConfigText == null) {
            UiConfigText = handler.getStateModel(UiConfigText.class);
        }
        return UiConfigText;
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

    private BrushSettings BrushSettings = null;
    protected BrushSettings getBrushSettings() {
        if (BrushSettings == null) {
            BrushSettings = handler.getStateModel(BrushSettings.class);
        }
        return BrushSettings;
    }

    private FocusSettings FocusSettings = null;
    protected FocusSettings getFocusSettings() {
        if (FocusSettings == null) {
            FocusSettings = handler.getStateModel(FocusSettings.class);
        }
        return FocusSettings;
    }

    private ImageStickerLayerSettings ImageStickerLayerSettings = null;
    /**
     * The fields are private, so subclasses can reach them only through these getters, and calling
     * a getter is what triggers the first fetch.
     */
    protected ImageStickerLayerSettings getImageStickerLayerSettings() {
        if (ImageStickerLayerSettings == null) {
            ImageStickerLayerSettings = handler.getStateModel(ImageStickerLayerSettings.class);
        }
        return ImageStickerLayerSettings;
    }

    private HistoryState HistoryState = null;
    /**
     * No getter depends on another, so the order of first calls does not matter. Each getter costs
     * a handler lookup only until it holds a non-null value.
     */
    protected HistoryState getHistoryState() {
        if (HistoryState == null) {
            HistoryState = handler.getStateModel(HistoryState.class);
        }
        return HistoryState;
    }

    private UiConfigFocus UiConfigFocus = null;
    protected UiConfigFocus getUiConfigFocus() {
        if (UiConfigFocus == null) {
            UiConfigFocus = handler.getStateModel(UiConfigFocus.class);
        }
        return UiConfigFocus;
    }

    private UiConfigTextDesign UiConfigTextDesign = null;
    protected UiConfigTextDesign getUiConfigTextDesign() {
        if (UiConfigTextDesign == null) {
            UiConfigTextDesign = handler.getStateModel(UiConfigTextDesign.class);
        }
        return UiConfigTextDesign;
    }

    private EditorLoadSettings EditorLoadSettings = null;
    protected EditorLoadSettings getEditorLoadSettings() {
        if (EditorLoadSettings == null) {
            EditorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
        }
        return EditorLoadSettings;
    }

    private UiStateMenu UiStateMenu = null;
    /**
     * If the handler never supplies this model, the getter returns null on every call. No default
     * is created here, so callers must handle null themselves.
     */
    protected UiStateMenu getUiStateMenu() {
        if (UiStateMenu == null) {
            UiStateMenu = handler.getStateModel(UiStateMenu.class);
        }
        return UiStateMenu;
    }

    private UiStateSticker UiStateSticker = null;
    protected UiStateSticker getUiStateSticker() {
        if (UiStateSticker == null) {
            UiStateSticker = handler.getStateModel(UiStateSticker.class);
        }
        return UiStateSticker;
    }

    private UiConfigMainMenu UiConfigMainMenu = null;
    protected UiConfigMainMenu getUiConfigMainMenu() {
        if (UiConfigMainMenu == null) {
            UiConfigMainMenu = handler.getStateModel(UiConfigMainMenu.class);
        }
        return UiConfigMainMenu;
    }

    private UiConfigOverlay UiConfigOverlay = null;
    protected UiConfigOverlay getUiConfigOverlay() {
        if (UiConfigOverlay == null) {
            UiConfigOverlay = handler.getStateModel(UiConfigOverlay.class);
        }
        return UiConfigOverlay;
    }

    private LayerListSettings LayerListSettings = null;
    protected LayerListSettings getLayerListSettings() {
        if (LayerListSettings == null) {
            LayerListSettings = handler.getStateModel(LayerListSettings.class);
        }
        return LayerListSettings;
    }

    private UiState UiState = null;
    /**
     * Protected access limits these getters to subclasses and classes in this package. The handler
     * itself is private, so subclasses reach it only through findId and these getters.
     */
    protected UiState getUiState() {
        if (UiState == null) {
            UiState = handler.getStateModel(UiState.class);
        }
        return UiState;
    }

    private UiConfigAdjustment UiConfigAdjustment = null;
    protected UiConfigAdjustment getUiConfigAdjustment() {
        if (UiConfigAdjustment == null) {
            UiConfigAdjustment = handler.getStateModel(UiConfigAdjustment.class);
        }
        return UiConfigAdjustment;
    }

    private FilterSettings FilterSettings = null;
    protected FilterSettings getFilterSettings() {
        if (FilterSettings == null) {
            FilterSettings = handler.getStateModel(FilterSettings.class);
        }
        return FilterSettings;
    }

    private TextDesignLayerSettings TextDesignLayerSettings = null;
    protected TextDesignLayerSettings getTextDesignLayerSettings() {
        if (TextDesignLayerSettings == null) {
            TextDesignLayerSettings = handler.getStateModel(TextDesignLayerSettings.class);
        }
        return TextDesignLayerSettings;
    }

    private UiConfigTheme UiConfigTheme = null;
    protected UiConfigTheme getUiConfigTheme() {
        if (UiConfigTheme == null) {
            UiConfigTheme = handler.getStateModel(UiConfigTheme.class);
        }
        return UiConfigTheme;
    }

    private UiConfigSticker UiConfigSticker = null;
    protected UiConfigSticker getUiConfigSticker() {
        if (UiConfigSticker == null) {
            UiConfigSticker = handler.getStateModel(UiConfigSticker.class);
        }
        return UiConfigSticker;
    }

    private AssetConfig AssetConfig = null;
    protected AssetConfig getAssetConfig() {
        if (AssetConfig == null) {
            AssetConfig = handler.getStateModel(AssetConfig.class);
        }
        return AssetConfig;
    }

    private FrameSettings FrameSettings = null;
    protected FrameSettings getFrameSettings() {
        if (FrameSettings == null) {
            FrameSettings = handler.getStateModel(FrameSettings.class);
        }
        return FrameSettings;
    }

    private UiConfigFilter UiConfigFilter = null;
    protected UiConfigFilter getUiConfigFilter() {
        if (UiConfigFilter == null) {
            UiConfigFilter = handler.getStateModel(UiConfigFilter.class);
        }
        return UiConfigFilter;
    }

    private TransformSettings TransformSettings = null;
    /**
     * The returned value is whatever getStateModel hands back. This class neither creates nor
     * initializes models; it only remembers them.
     */
    protected TransformSettings getTransformSettings() {
        if (TransformSettings == null) {
            TransformSettings = handler.getStateModel(TransformSettings.class);
        }
        return TransformSettings;
    }

    private EditorShowState EditorShowState = null;
    protected EditorShowState getEditorShowState() {
        if (EditorShowState == null) {
            EditorShowState = handler.getStateModel(EditorShowState.class);
        }
        return EditorShowState;
    }

    private CameraState CameraState = null;
    protected CameraState getCameraState() {
        if (CameraState == null) {
            CameraState = handler.getStateModel(CameraState.class);
        }
        return CameraState;
    }

    private OverlaySettings OverlaySettings = null;
    protected OverlaySettings getOverlaySettings() {
        if (OverlaySettings == null) {
            OverlaySettings = handler.getStateModel(OverlaySettings.class);
        }
        return OverlaySettings;
    }

    private ColorAdjustmentSettings ColorAdjustmentSettings = null;
    protected ColorAdjustmentSettings getColorAdjustmentSettings() {
        if (ColorAdjustmentSettings == null) {
            ColorAdjustmentSettings = handler.getStateModel(ColorAdjustmentSettings.class);
        }
        return ColorAdjustmentSettings;
    }

    private UiConfigBrush UiConfigBrush = null;
    protected UiConfigBrush getUiConfigBrush() {
        if (UiConfigBrush == null) {
            UiConfigBrush = handler.getStateModel(UiConfigBrush.class);
        }
        // Every getter follows the same check, fetch and store steps. Adding a new model type
        // needs its own import, a private field named after the type, and a getter written the
        // same way.
        return UiConfigBrush;
    }

}
