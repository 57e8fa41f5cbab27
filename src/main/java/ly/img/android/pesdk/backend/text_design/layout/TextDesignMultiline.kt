/*
 * Builds a text design that upper-cases the input and lays out every row as an unmasked multiline
 * row. Rows have no background image, empty insets and zero rotation. Each row's alignment comes
 * from the inherited pseudoRandomAlignment, written into the shared attributes before the row is
 * built. Automatic text-colour adjustment and masking are switched off on every row. Square layout
 * is turned off.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignMultiline : TextDesignMasked {

    companion object {
        @JvmField
        var ID: String = "imgly_text_design_multiline"

        private val VALID_ALIGNMENTS: Array<Paint.Align> = arrayOf(Paint.Align.LEFT, Paint.Align.CENTER,
                Paint.Align.RIGHT)
        private val DEFAULT_FONT_IDENTIFIERS: List<String> = listOf("imgly_font_abril_fatface_regular")

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignMultiline> = object: Parcelable.Creator<TextDesignMultiline> {
            override fun createFromParcel(source: Parcel): TextDesignMultiline {
                return TextDesignMultiline(source)
            }

            override fun newArray(size: Int): Array<TextDesignMultiline?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(parcel: Parcel) : super(parcel)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    override fun modifiedText(inputText: String): String {
        // The parent's transformation runs first, and its result is then upper-cased. toUpperCase
        // follows the default locale, so the same text can map differently on devices with
        // different locales.
        return super.modifiedText(inputText).toUpperCase()
    }

    override val squareLayout: Boolean
        get() = false

    override fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow {
        // Each row can get a different alignment, because a new value is drawn per call.
        attributes.alignment = pseudoRandomAlignment.get()
        // A null image with an empty MultiRect for the following argument means the row has
        // nothing to draw behind the text.
        return TextDesignRowMultiline(
                words, width, attributes, null, MultiRect.obtainEmpty(),
                possibleGlyphs = -1, maxRotation = 0f, sizeToFitImage = true
        ).also {
            // Colour adjustment and masking are set after construction, so they override whatever
            // the row constructor chose.
            it.autoAdjustTextColor = false
            it.masked = false
        }
    }
}
