/*
 * Lays out each row of words inside a speech-bubble image. The bubble type comes from the list
 * that rowTypes(words) returns, chosen by a PseudoRandom picker. Alignment and masking come from
 * the open hooks alignment() and isMasked(). randomLayoutRow calls all three hooks for every row,
 * so subclasses can change the allowed bubbles, the alignment or the masking without rebuilding
 * rows. Both random sources are handed to seedPool at construction.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.random.PseudoBoolRandom
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignMaskedSpeechBubble : TextDesignMasked {


    companion object {
        @JvmField
        var ID: String = "imgly_text_design_masked_speech_bubble"

        private val DEFAULT_FONT_IDENTIFIERS: List<String> =
                listOf("imgly_font_panton_black_caps",
                        "imgly_font_panton_light_caps",
                        "imgly_font_panton_black_italic_caps",
                        "imgly_font_panton_light_italic_caps"
                )

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignMaskedSpeechBubble> = object: Parcelable.Creator<TextDesignMaskedSpeechBubble> {
            override fun createFromParcel(source: Parcel): TextDesignMaskedSpeechBubble {
                return TextDesignMaskedSpeechBubble(source)
            }

            override fun newArray(size: Int): Array<TextDesignMaskedSpeechBubble?> {
                return arrayOfNulls(size)
            }
        }

        private val possibleRowTypes: List<RowType> = listOf(RowType.speechBubble1, RowType.speechBubble3)
    }

    private val pseudoRandomIsMasked: PseudoBoolRandom = PseudoBoolRandom().alsoAddTo(seedPool)
    private val pseudoRandomRowType: PseudoRandom = PseudoRandom().alsoAddTo(seedPool)


    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(parcel: Parcel) : super(parcel)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    /**
     * The design opts out of square layout, so the bubble rows keep their own height.
     */
    override val squareLayout: Boolean
        get() = false


    override fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow {
        // The list is asked for on every row, so an override can give each row a different set of
        // candidates.
        val type = pseudoRandomRowType.pickNext(rowTypes(words))
        // Alignment and a 0.9 line spacing go onto the shared attributes. The row itself is given
        // a line spacing of 1.0.
        attributes.alignment = alignment()
        attributes.lineSpacing = 0.9f
        // The minimum height is proportional to the width. For example, a 400-wide row with a
        // ratio of 0.5 is at least 200 high. Masking is applied after the row exists, through
        // isMasked().
        return TextDesignRowMultiline(words, width, attributes, image = type.image, imageInsets = type.insets(width), capInsets = type.capInsets,
                possibleGlyphs = -1, lineSpacing = 1.0f, autoAdjustTextColor = true, minimumHeight = width * type.minimumHeightRatio,
                sizeToFitImage = type.sizeToFitContent).also { it.masked = isMasked() }
    }

    /**
     * The default is speechBubble1 or speechBubble3 regardless of the words.
     */
    open fun rowTypes(words: Words): List<RowType> = possibleRowTypes

    open fun alignment(): Paint.Align = Paint.Align.LEFT

    /**
     * The default consumes one value from the boolean source on each call, so overriding it
     * changes the random sequence.
     */
    open fun isMasked(): Boolean = pseudoRandomIsMasked.get()

}
