/*
 * Builds a map from event-handling classes to their accessor classes, shared through one static
 * field. The field holds the same map object as the one in ly.img.android.events, not a copy, so
 * entries put here are visible there too. Each size call reads a static field of another package's
 * map class. Under Java rules, that read makes the class initialize before the custom save button
 * entry is added. The size results themselves are discarded.
 */
package co.eldador.app.events;

import co.eldador.app.ui.$CustomPESDKSaveButton_EventAccessor;
import co.eldador.app.ui.CustomPESDKSaveButton;

import java.util.HashMap;

public final class $EventAccessorMap {
    /**
     * Refers to the same object as the ly.img.android.events map once the static block has run.
     */
    public static final HashMap<Class<?>, Class<?>> classAccessorsMap;

    static {
        classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;
        // Only the side effect of loading and initializing each class matters here.
        ly.img.android.pesdk.backend.brush.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.frame.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.frame.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.camera.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.filter.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.overlay.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.text.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.sticker.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.sticker.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.transform.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.text_design.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.text.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.focus.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.overlay.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.all.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.adjustment.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.focus.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.brush.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.adjustment.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.filter.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.text_design.events.$EventAccessorMap.classAccessorsMap.size();
        // Added last, after every listed package's map class has been initialized.
        classAccessorsMap.put(CustomPESDKSaveButton.class, $CustomPESDKSaveButton_EventAccessor.class);
    }

}
