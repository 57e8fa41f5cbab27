/*
 * Extends the celebrate layout with a decorative image row placed above the text and with
 * occasional masked rows. The image type and the masking choice come from pseudo-random sources
 * passed to alsoAddTo(seedPool), and rows of fewer than four characters are switched to the Rasa
 * font. Rows that are not masked fall back to the parent's single-row layout, which also handles
 * lower-casing.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.random.PseudoBoolRandom
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.image.TextDesignRowSingleImage
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.requireAssetById

open class TextDesignCelebrateSimple : TextDesignCelebrate {
  init {
    relativeInsets.set(0f, 0f, 0f, 0f)
  }

  /**
   * pseudoTypeRandom is given a lambda that returns this property, so it sees whichever list is
   * assigned here when it evaluates that lambda.
   */
  var celebrateTypes: List<ImageSource> = listOf(
    TextDesignRowSingleImage.celebrate1,
    TextDesignRowSingleImage.celebrate2,
    TextDesignRowSingleImage.celebrate3
  )

  private val pseudoTypeRandom: PseudoListRandom<ImageSource> = PseudoListRandom<ImageSource> { celebrateTypes }.alsoAddTo(seedPool)
  /**
   * Its draws decide, row by row, whether a short row is masked.
   */
  private val pseudoUseMaskedRandom: PseudoBoolRandom = PseudoBoolRandom(2, 1).alsoAddTo(seedPool)

  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)
  constructor(identifier: String,
              fonts: List<String>)
    : super(identifier, fonts, DEFAULT_BANDEROLES)

  constructor(parcel: Parcel) : super(parcel)

  /**
   * Marks the design as containing an image, picks one image type and builds an image row whose
   * first argument is the full line width and whose second is half of it (1000 gives 500). The row
   * is laid out first and then inserted at index 0 of the text rows, so it sits above all of them.
   */
  override fun layoutRows(wordGroups: ArrayList<Words>, maxLineWidth: Float): MutableList<TextDesignRow> {
    containsImage = true

    val type = pseudoTypeRandom.get()
    val space = 0.5f

    val icon = TextDesignRowSingleImage(
      maxLineWidth,
      space * maxLineWidth,
      type,
      true)
    icon.layout()

    return super.layoutRows(wordGroups, maxLineWidth).also {
      it.add(0, icon)
    }
  }

  override fun randomLayoutRow(wordGroup: Words, rowIndex: Int, rowWidth: Float,
                               attrs: TextDesignAttributes): TextDesignRow {
    // The character count drives both rules below: under 4 switches the font to Rasa, under 13
    // allows a masked row.
    val number = wordGroup.countNumberOfCharacters()

    if (number < 4) {
      // This changes attrs itself, so the font also applies to the parent's row when no mask is
      // used.
      attrs.font = assetConfig.requireAssetById(FontAsset::class, "imgly_font_rasa_regular")
    }
    // Drawn for every row before the length check, so each row uses up one value whether or not it
    // qualifies.
    val showMasked = pseudoUseMaskedRandom.get()
    // Masking is skipped once hasMaskedText is true. For example, "Hi" has 2 characters: it gets
    // Rasa and, if the draw is true and no row is masked yet, becomes a masked row.
    if (number < 13
      && hasMaskedText == false
      && showMasked) {
      return layoutRow(wordGroup, TextDesignBlocks.TextMaskType.masked, rowWidth, attrs)
    }

    return super.randomLayoutRow(wordGroup, rowIndex, rowWidth, attrs)
  }

  companion object {
    @JvmField var ID = "imgly_text_design_celebrate_simple"

    private val DEFAULT_FONT_IDENTIFIERS: List<String> = listOf(
      "imgly_font_amberlight",
      "imgly_font_rasa_regular"
    )

    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignCelebrateSimple> {
      override fun createFromParcel(source: Parcel) = TextDesignCelebrateSimple(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignCelebrateSimple>(size)
    }
  }
}
