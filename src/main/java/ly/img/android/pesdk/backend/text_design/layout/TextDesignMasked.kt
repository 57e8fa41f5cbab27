/*
 * Turns input text into a single lowercase line and lays it out as one or more masked rows on a
 * box background, using seeded pseudo-random values for alignment and the masked flag. The
 * inherited layout yields rows from randomLayoutRow, which sizes each row from the box RowType's
 * insets scaled by the width limit. When squareLayout holds, the row and the first laid-out row
 * get a height equal to their width. RowType keeps a catalog of background images with relative
 * insets, cap insets and minimum height ratios, and CREATOR rebuilds instances from a Parcel.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.PseudoBoolRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.R
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.butMin

/**
 * For futher information have a look at [TextDesign]
 *
 */
open class TextDesignMasked : TextDesign {

    /**
     * The parent's text change runs first and its result is then lowercased; toLowerCase without
     * an argument uses the default locale.
     */
    override fun modifiedText(inputText: String): String {
        return super.modifiedText(inputText).toLowerCase()
    }

    /**
     * Words are joined with spaces inside each line and lines are joined with spaces, so [[a, b],
     * [c]] becomes "a b c", handed to Words(1) as its only content; the result is always a
     * one-element list, even for empty input, which joins to an empty string.
     */
    override fun modifiedLines(inputLines: ArrayList<Words>): ArrayList<Words> {
        // All lines are joined into a single line of words
        return arrayListOf(Words(1) { inputLines.joinToString(" ") { words -> words.joinToString(" ") } })
    }


    /**
     * Restores state through the parent's Parcel constructor, which CREATOR calls.
     */
    constructor(parcel: Parcel) : super(parcel)

    /**
     * Reads ID when called, so a changed ID affects only instances built afterwards.
     */
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    /**
     * Only the first row is adjusted, and an empty result is returned untouched.
     */
    override fun layoutRows(lines: ArrayList<Words>, maxLineWidth: Float): List<TextDesignRow> {
        val layoutRows = super.layoutRows(lines, maxLineWidth)

        // In square layout the first row gets the height of its width
        layoutRows.firstOrNull()?.let {
            if (squareLayout) {
                it.size.height = it.size.width
            }
        }

        return layoutRows
    }

    /**
     * Every row uses the box type whatever rowIndex is, and the chosen alignment is written into
     * the passed attributes, so the caller's atts object is changed; the insets are scaled by
     * widthLimit, e.g. 200 gives 20 on each side for box.
     */
    override fun randomLayoutRow(words: Words, rowIndex: Int, widthLimit: Float, atts: TextDesignAttributes): TextDesignRow {
        val rowType = RowType.box
        atts.alignment = alignment

        val row = TextDesignRowMultiline(
                words,
                widthLimit,
                atts,
                rowType.image,
                rowType.insets(widthLimit),
                rowType.capInsets,
                -1,
                0f,
                false,
                0.7f)

        // In the non-square case the height goes through butMin with width times
        // minimumHeightRatio; for box that ratio is 0, so the bound is 0, while a type with 0.7
        // and width 200 gives a bound of 140.
        row.size.height = if (squareLayout) {
            row.size.width
        } else row.size.height.butMin(row.size.width.times(rowType.minimumHeightRatio))

        // Each call takes the next value from the seeded boolean random, so the number and order
        // of calls decides which rows are masked.
        row.setMasked(pseudoRandomIsMasked.get())
        return row
    }

    /**
     * Subclasses can return false here to keep each row's own height, bounded through
     * minimumHeightRatio, instead of a square.
     */
    protected open val squareLayout: Boolean
        get() = true

    /**
     * Background image and insets of a row.
     *
     * @see RowType.insets
     * @see RowType.image
     */
    data class RowType(internal val image: ImageSource,
                       internal val minimumHeightRatio: Float = 0f,
                       internal val sizeToFitContent: Boolean = true,
                       internal val capInsets: Rect = Rect(),
                       // Percents not pixel!
                       private val relativeInsets: MultiRect) {

        /**
         * Scales the relative insets by the given text width.
         *
         * @return The margin if relativeInsets is 0.1f then 0.1f * textWidth
         * @see capInsets
         * @see RowType.sizeToFitContent
         */
        internal fun insets(textWidth: Float): MultiRect {
            // Every side of the relative insets is scaled by textWidth, e.g. box insets of 0.1
            // with textWidth 300 give 30 on every side.
            return MultiRect.obtain(relativeInsets).scaleSize(textWidth)
        }

        /**
         * Each entry is built once, when the companion is first used; randomLayoutRow in this
         * class reads only box.
         */
        companion object {

            // Default image
            internal var box = TextDesignMasked.RowType(ImageSource.create(R.drawable.imgly_text_design_asset_black_background), relativeInsets = MultiRect.obtain().apply {
                top = 0.1f
                left = 0.1f
                right = 0.1f
                bottom = 0.1f
            })

            internal var badge1 = TextDesignMasked.RowType(ImageSource.create(R.drawable.imgly_text_design_asset_badge1), relativeInsets = MultiRect.obtain().apply {
                top = 0.30f
                left = 0.18f
                right = 0.18f
                bottom = 0.2f
            })
            internal var badge2 = TextDesignMasked.RowType(ImageSource.create(R.drawable.imgly_text_design_asset_badge2), relativeInsets = MultiRect.obtain().apply {
                top = 0.30f
                left = 0.18f
                right = 0.18f
                bottom = 0.2f
            })
            internal var badge3 = TextDesignMasked.RowType(ImageSource.create(R.drawable.imgly_text_design_asset_badge3), relativeInsets = MultiRect.obtain().apply {
                top = 0.30f
                left = 0.18f
                right = 0.18f
                bottom = 0.2f
            })
            internal var badge4 = TextDesignMasked.RowType(ImageSource.create(R.drawable.imgly_text_design_asset_badge4), relativeInsets = MultiRect.obtain().apply {
                top = 0.30f
                left = 0.18f
                right = 0.18f
                bottom = 0.2f
            })

            /**
             * capInsets are whole numbers in a Rect, unlike the fractional relativeInsets, and
             * randomLayoutRow passes them to the row as given.
             */
            internal var speechBubble1 = TextDesignMasked.RowType(
                    ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble_small2),
                    capInsets = Rect().apply {
                        top = 57
                        left = 171
                        right = 51
                        bottom = 123
                    },
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.04f
                        left = 0.07f
                        right = 0.07f
                        bottom = 0.12f
                    })

            internal var speechBubble2 = TextDesignMasked.RowType(
                    ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble3),
                    capInsets = Rect().apply {
                        top = 6
                        left = 105
                        right = 15
                        bottom = 87
                    },
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.04f
                        left = 0.07f
                        right = 0.07f
                        bottom = 0.12f
                    })

            /**
             * A minimumHeightRatio of 0.7 bounds a non-square row's height at 0.7 times its width
             * when this type is the one used.
             */
            internal var speechBubble3 = TextDesignMasked.RowType(
                    ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble_small),
                    minimumHeightRatio = 0.7f,
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.168f
                        left = 0.164f
                        right = 0.164f
                        bottom = 0.227f
                    })

            internal var speechBubble4 = TextDesignMasked.RowType(
                    ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble4),
                    minimumHeightRatio = 0.7f,
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.12480023f
                        left = 0.2f
                        right = 0.2f
                        bottom = 0.29120052f
                    })

            internal var speechBubble5 = TextDesignMasked.RowType(
                    ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble5),
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.28f
                        left = 0.27f
                        right = 0.27f
                        bottom = 0.45f
                    })


            internal var watercolor1 = TextDesignMasked.RowType(
                    ImageSource.create(R.drawable.imgly_text_design_asset_watercolor_01),
                    minimumHeightRatio = 0.7f,
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.20f
                        left = 0.25f
                        right = 0.25f
                        bottom = 0.20f
                    })

            internal var watercolor2 = TextDesignMasked.RowType(
                    ImageSource.create(R.drawable.imgly_text_design_asset_watercolor_02),
                    minimumHeightRatio = 0.7f,
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.08f
                        left = 0.25f
                        right = 0.25f
                        bottom = 0.30f
                    })

            internal var watercolor3 = TextDesignMasked.RowType(
                    ImageSource.create(R.drawable.imgly_text_design_asset_watercolor_03),
                    minimumHeightRatio = 0.7f,
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.1f
                        left = 0.2f
                        right = 0.2f
                        bottom = 0.15f
                    })


        }
    }

    /**
     * Draws from VALID_ALIGNMENTS and is added to seedPool through alsoAddTo.
     */
    val pseudoRandomAlignment = PseudoArrayRandom<Paint.Align> { VALID_ALIGNMENTS }.alsoAddTo(seedPool)
    /**
     * Supplies the masked flag read once per row in randomLayoutRow; it is also added to seedPool.
     */
    private val pseudoRandomIsMasked = PseudoBoolRandom().alsoAddTo(seedPool)


    /**
     * Each read advances the alignment random, and randomLayoutRow reads it once per row;
     * subclasses can override it to return a fixed alignment.
     */
    protected open val alignment: Paint.Align
        get() = pseudoRandomAlignment.get()


    companion object {
        // The three horizontal alignments that pseudoRandomAlignment chooses from.
        internal val VALID_ALIGNMENTS = arrayOf(
                Paint.Align.LEFT,
                Paint.Align.CENTER,
                Paint.Align.RIGHT
        )


        // A mutable static field; the no-argument constructor reads it each time it runs.
        @JvmField
        var ID = "imgly_text_design_masked"
        private val DEFAULT_FONT_IDENTIFIERS = listOf(
                "imgly_font_galano_grotesque_bold")

        // Needed for Parcelable, and it rebuilds each instance through the Parcel constructor.
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignMasked> = object : Parcelable.Creator<TextDesignMasked> {
            override fun createFromParcel(parcel: Parcel): TextDesignMasked {
                return TextDesignMasked(parcel)
            }

            // Returns an array of the given size with every slot null.
            override fun newArray(size: Int): Array<TextDesignMasked?> {
                return arrayOfNulls(size)
            }
        }
    }
}
