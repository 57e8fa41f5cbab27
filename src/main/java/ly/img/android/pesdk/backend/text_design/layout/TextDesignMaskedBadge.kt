/*
 * Builds a text design that draws each row of words inside a badge image. The badge shape comes
 * from a pseudo-random pick among four row types, and a pseudo-random boolean decides whether the
 * row is masked. Both random sources are handed to the inherited seedPool through alsoAddTo when
 * an instance is created. CREATOR rebuilds instances through the Parcel constructor. Each
 * randomLayoutRow call forces centred alignment on the shared attributes before it builds the row.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.random.PseudoBoolRandom
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignMaskedBadge : TextDesignMasked {


    companion object {
        @JvmField
        var ID: String = "imgly_text_design_masked_badge"

        private val DEFAULT_FONT_IDENTIFIERS: List<String> = listOf("imgly_font_campton_bold")

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignMaskedBadge> = object: Parcelable.Creator<TextDesignMaskedBadge> {
            override fun createFromParcel(source: Parcel): TextDesignMaskedBadge {
                return TextDesignMaskedBadge(source)
            }

            override fun newArray(size: Int): Array<TextDesignMaskedBadge?> {
                return arrayOfNulls(size)
            }

        }
        /**
         * The candidate list is fixed for every row, so the word count or length of a row never
         * limits which badge it gets.
         */
        private val possibleRowTypes: List<RowType> = listOf(RowType.badge1, RowType.badge2, RowType.badge3, RowType.badge4)
    }

    /**
     * The lambda returns the same companion list on each call, so get() always picks from these
     * four types.
     */
    val pseudoRandomRowTypes: PseudoListRandom<RowType> = PseudoListRandom<RowType> { possibleRowTypes }.alsoAddTo(seedPool)
    val pseudoRandomIsMasked: PseudoBoolRandom = PseudoBoolRandom().alsoAddTo(seedPool)

    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(parcel: Parcel) : super(parcel)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    /**
     * Each call draws a fresh type and mask flag, so two rows of one design can get different
     * badges.
     */
    override fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow {
        val type = pseudoRandomRowTypes.get()
        // This writes into the caller's attributes object, so centred alignment is still set after
        // the row is built.
        attributes.alignment = Paint.Align.CENTER
        // The image insets are derived from the row width, so a wider row gets insets scaled to
        // that width.
        return TextDesignRowMultiline(words, width, attributes,
                image = type.image, imageInsets = type.insets(width), capInsets = type.capInsets,
                possibleGlyphs = -1,
                lineSpacing = 0.9f
        ).apply {
            // Badges are laid out as squares
            this.size.height = this.size.width
            // Masking is set last, after the height has been forced equal to the width.
            this.masked = pseudoRandomIsMasked.get()
        }
    }


}
