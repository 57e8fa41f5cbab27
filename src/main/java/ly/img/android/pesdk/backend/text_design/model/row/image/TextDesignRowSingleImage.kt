/*
 * Draws a single image as a whole row with no words, using placeholder attributes in place of text
 * styling. The constructor fixes the row height, and layout produces one element with empty text
 * covering the text frame. render paints the image into that frame, tinted with the attributes'
 * text color. The companion holds preset image sources from bundled drawables that can serve as
 * the image argument, the first being the default.
 */
package ly.img.android.pesdk.backend.text_design.model.row.image

import android.graphics.Canvas
import android.graphics.Paint

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.R
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter

open class TextDesignRowSingleImage(
    width: Float,
    height: Float,
    protected var image: ImageSource = decorative1,
    protected var drawingModeAspectFit: Boolean = false
) : TextDesignRow(Words(), width, TextDesignAttributes.DUMMY) {

    /**
     * Sets the height after the superclass has been built, so the row takes the height passed in.
     */
    init {
        size.height = height
    }

    /**
     * One element with empty text spans a copy of the text frame; render below draws into
     * textFrame directly rather than into this element's frame.
     */
    override fun calculateLayoutElements(): MutableList<TextDesignElement> {
        val frame = MultiRect.obtain(textFrame)
        return arrayListOf(TextDesignElement("", frame, attributes.font))
    }

    /**
     * Each preset is created once and shared by every row that uses it.
     */
    companion object {
        @JvmField
        val decorative1 = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_01)
        @JvmField
        val decorative2 = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_02)
        @JvmField
        val decorative3 = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_05)
        @JvmField
        val decorative4 = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_06)

        @JvmField
        val celebrate1 = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_03)
        @JvmField
        val celebrate2 = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_04)
        @JvmField
        val celebrate3 = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_05)
    }

    override fun render(canvas: Canvas) {
        val image = image
        val frame = textFrame
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            setTintColorFilter(attributes.textColor)
        }

        canvas.drawImage(
                image,
                frame,
                paint,
            if (drawingModeAspectFit) ImageDrawMode.FIT else ImageDrawMode.CENTER
        )
    }
}
