/*
 * Lays out text as a stack of single rows, one per line, with no insets and with fonts given to
 * rows in rotation. Before each layout, generateLayoutData clears containsImage and sets the line
 * spacing, then hands the work to the inherited block layout. The overridden hooks supply the
 * font, the bounds on the line count and the row for each word group. Rows set in the two listed
 * fonts get a lower-case copy of their words.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.model.TextDesignBanderole
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.butMin

/**
 * Block layout that puts each line into a single row, alternating the fonts row by row.
 */
open class TextDesignCelebrate : TextDesignBlocks {
  /**
   * Reset to false at the start of every generateLayoutData call; TextDesignCelebrateSimple sets
   * it to true when it prepends its image row.
   */
  var containsImage = false

  constructor(): this(ID, DEFAULT_FONT_IDENTIFIERS, DEFAULT_BANDEROLES)
  constructor(identifier: String,
              fonts: List<String>,
              banderoles: List<TextDesignBanderole>) : super(identifier, fonts, banderoles) {
    // Insets are zeroed after the superclass constructor has run, so the text has no margin around
    // it.
    relativeInsets.set(0f, 0f, 0f, 0f)
  }

  constructor(parcel: Parcel) : super(parcel) {
    relativeInsets.set(0f, 0f, 0f, 0f)
  }

  /**
   * Clears containsImage and sets relativeLineSpacing to 1/30 before each layout, so state from a
   * previous run does not carry over.
   */
  override fun generateLayoutData(text: String, maxLineWidth: Float): TextDesignLayoutData {
    containsImage = false
    relativeLineSpacing = 1f / 30f

    return super.generateLayoutData(text, maxLineWidth)
  }

  override fun fontForRow(rowIndex: Int, words: Words): FontAsset {
    // Rotates through the fonts by row: with two fonts, rows 0, 1 and 2 get fonts 0, 1 and 0. The
    // list must not be empty, or the modulo divides by zero.
    return fonts[rowIndex % fonts.size]
  }

  override fun minimumNumberOfLines(words: Words): Int {
    // Allows 70% of the inherited minimum, truncated: 3 becomes 2, and 1 becomes 0 before butMin 1
    // is applied.
    return (super.minimumNumberOfLines(words) * 0.7f).toInt() butMin 1
  }

  override fun maximumNumberOfLines(words: Words): Int {
    // One line per five characters, by integer division: 23 characters give 4 lines, and fewer
    // than 5 give 0 before butMin 1.
    return (words.countNumberOfCharacters() / 5) butMin 1
  }

  override fun randomLayoutRow(wordGroup: Words, rowIndex: Int, rowWidth: Float,
                               attrs: TextDesignAttributes): TextDesignRow {
    // Every word group becomes one single row, whatever its index.
    return createSingleRow(wordGroup, rowWidth, attrs)
  }

  private fun createSingleRow(wordGroup: Words, rowWidth: Float,
                              attrs: TextDesignAttributes): TextDesignRow {
    // These fonts are rendered in lower case
    val wg = when (attrs.font.id) {
      "imgly_font_handycheera_regular",
      "imgly_font_amberlight"
      -> wordGroup.copyInLowerCase()
      else
      -> wordGroup
    }
    return TextDesignRowSingle(wg, rowWidth, attrs)
  }


  companion object {
    @JvmField var ID = "imgly_text_design_celebrate"

    private val DEFAULT_FONT_IDENTIFIERS: List<String> = listOf(
      "imgly_font_handycheera_regular",
      "imgly_font_rasa_regular"
    )

    @JvmStatic
    protected val DEFAULT_BANDEROLES: List<TextDesignBanderole> = listOf(
      TextDesignBanderole.celebrate1,
      TextDesignBanderole.celebrate2
    )


    /**
     * Rebuilds instances through the Parcel constructor, which zeroes the insets again.
     */
    @JvmField val CREATOR = object : Parcelable.Creator<TextDesignCelebrate> {
      override fun createFromParcel(source: Parcel) = TextDesignCelebrate(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignCelebrate>(size)
    }
  }

}
