/*
 * Opens the PESDK photo editor on an image and turns its result back into a path. launch shows an
 * error dialog on KitKat and older. Otherwise it asks mayRequestCamera, which returns false while
 * a camera permission request is pending and calls launch again once the permission is granted.
 * Editor settings come from createPesdkSettingsList: basic filter, font, frame and overlay packs,
 * plus three shape stickers from the Stickers enum. The editor is started for a result on the
 * fragment's activity with REQUEST_CODE_PHOTO_EDITOR, and getResults extracts the output URI from
 * the returned Intent.
 */
package co.eldador.app.helpers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import co.eldador.app.R;

import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import java.util.ArrayList;

import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic;
import ly.img.android.pesdk.assets.font.basic.FontPackBasic;
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic;
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic;
import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons;
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder;
import ly.img.android.pesdk.ui.model.state.UiConfigFilter;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;

public class PhotoEditor {

    /**
     * Passed to startActivityForResult on the fragment's activity, so that activity's result
     * handler must match this code.
     */
    public static final int REQUEST_CODE_PHOTO_EDITOR = 1;

    /**
     * Built fresh on every launch, so the sticker additions below never accumulate across calls.
     */
    private static SettingsList createPesdkSettingsList() {
        SettingsList settingsList = new SettingsList();

        settingsList.getSettingsModel(UiConfigFilter.class).setFilterList(FilterPackBasic.getFilterPack());
        settingsList.getSettingsModel(UiConfigText.class).setFontList(FontPackBasic.getFontPack());
        settingsList.getSettingsModel(UiConfigFrame.class).setFrameList(FramePackBasic.getFramePack());
        settingsList.getSettingsModel(UiConfigOverlay.class).setOverlayList(OverlayPackBasic.getOverlayPack());

        //region SHAPE STICKERS
        // StickerPackShapes
        final StickerCategoryItem cat = StickerPackShapes.getStickerCategory();
        final ArrayList<ImageStickerItem> list = cat.getStickerList();

        // Each shape is added to the shape category as a panel item and registered in the config
        // as an asset. Both carry the same id from Stickers.id.
        for (Stickers sticker : new Stickers[]{Stickers.arrow, Stickers.circle, Stickers.square}) {
            list.add(sticker.item());
            settingsList.getConfig().addAsset(sticker.asset());
        }
        //endregion

        settingsList.getSettingsModel(UiConfigSticker.class)
                .setStickerLists(StickerPackEmoticons.getStickerCategory(), cat);

        // Configure output
        settingsList.getSettingsModel(EditorSaveSettings.class)
                .setSavePolicy(EditorSaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT);
        // RETURN_ALWAYS_ONLY_OUTPUT was set above, so the editor always returns its output image.
        return settingsList;
    }

    @SuppressLint("CheckResult")
    public static void launch(String inputPath, Fragment fragment) {
        // Covers API 19 and below. The user only sees an informational dialog with an OK button,
        // and the editor is not started.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
            dialog.setTitle(R.string.pesdk_invalid_version_title);
            dialog.setMessage(R.string.pesdk_invalid_version_message);
            dialog.setPositiveButton(R.string.ok,null);
            dialog.show();
        }
        else {
            // False means a permission request is in flight. This call stops, and the request
            // callback calls launch again with the same arguments.
            if (!mayRequestCamera(inputPath, fragment)) {
                return;
            }

            if (inputPath.indexOf("/") == 0) {
                // add scheme
                inputPath = ImageHelper.addFileScheme(inputPath);
            }

            SettingsList settingsList = createPesdkSettingsList();
            settingsList.getSettingsModel(EditorLoadSettings.class).setImageSource(Uri.parse(inputPath));

            // Start PhotoEditor
            new PhotoEditorBuilder(fragment.getActivity())
                    .setSettingsList(settingsList)
                    .startActivityForResult(fragment.getActivity(), REQUEST_CODE_PHOTO_EDITOR);
        }
    }

    @SuppressLint("CheckResult")
    private static boolean mayRequestCamera(final String inputPath, final Fragment fragment) {
        // Below API 23 permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (fragment.getActivity().checkSelfPermission( android.Manifest.permission.CAMERA) ==  PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Ask for the camera permission and relaunch once it is granted
        RealRxPermission.getInstance(fragment.getContext())
                .request( android.Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    // Only a granted result relaunches. A denial ends the flow silently, and the
                    // subscription's return value is dropped, which the CheckResult suppression
                    // allows.
                    if (permission.state() == Permission.State.GRANTED) {
                        launch(inputPath, fragment);
                    }
                });
        // Tells launch to return without opening the editor, since the relaunch will happen
        // asynchronously.
        return false;
    }

    /**
     * Returns null when the Intent has no RESULT_IMAGE_URI extra. Otherwise it passes the URI's
     * string form through ImageHelper.removeFileScheme.
     */
    public static String getResults(Intent data) {
        Uri uri = data.getParcelableExtra("RESULT_IMAGE_URI");
        if (uri != null) {
            String fileUri = uri.toString();
            return ImageHelper.removeFileScheme(fileUri);
        }

        return null;
    }

    /**
     * Maps each shape sticker to its id, label string resource and image source, which item and
     * asset combine into PESDK objects. Every constant has its own case, so the default branches
     * are never reached.
     */
    private enum Stickers {
        arrow,
        circle,
        square;

        /**
         * The same id goes into both the panel item and the config asset.
         */
        private String id() {
            switch (this) {
                case arrow:
                    return "pesdk_shape_arrow";
                case circle:
                    return "pesdk_shape_circle";
                case square:
                    return "pesdk_shape_square";
                default:
                    return "";
            }
        }

        /**
         * Each call creates a new ImageSource for the shape's remote PNG, so item and asset each
         * get their own instance.
         */
        private ImageSource imageSource() {
            switch (this) {
                case arrow:
                    return ImageSource.create(Uri.parse("https://cdn.photoapp.example/production/" + "PhotoEditor/Stickers/Shapes/" + "Arrow" + ".png"));
                case circle:
                    return ImageSource.create(Uri.parse("https://cdn.photoapp.example/production/" + "PhotoEditor/Stickers/Shapes/" + "Circle" + ".png"));
                case square:
                    return ImageSource.create(Uri.parse("https://cdn.photoapp.example/production/" + "PhotoEditor/Stickers/Shapes/" + "Square" + ".png"));
                default:
                    return null;
            }
        }

        /**
         * String resource id used as the sticker's visible label in the panel.
         */
        private int stickerName() {
            switch (this) {
                case arrow:
                    return R.string.pesdk_shape_arrow;
                case circle:
                    return R.string.pesdk_shape_circle;
                case square:
                    return R.string.pesdk_shape_square;
                default:
                    return 0;
            }
        }

        /**
         * Panel entry shown in the shape sticker category.
         */
        public ImageStickerItem item() {
            return new ImageStickerItem(id(), stickerName(), imageSource());
        }

        /**
         * Config asset registered under the same id as item, using INK_STICKER mode.
         */
        public ImageStickerAsset asset() {
            return new ImageStickerAsset(id(), imageSource(), ImageStickerAsset.OPTION_MODE.INK_STICKER);
        }
    }
}
