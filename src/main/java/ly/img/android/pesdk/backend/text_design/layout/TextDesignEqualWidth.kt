/*
 * Lays out upper-cased text as one single row per line, with insets of a tenth on each side and a
 * background drawn pseudo-randomly from TextDesignEqualWidthBackground. The script font is limited
 * to one row per layout. A flag, reset in generateLayoutData, is set the first time fontForRow
 * returns that font, and later rows get Bungee Inline instead. The row that uses the script font
 * gets its words in lower case, undoing the upper-casing of modifiedText for that row only.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignEqualWidthBackground
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.requireAssetById

/**
 * Layout for upper case text with one single row per line and a randomly chosen background.
 */
open class TextDesignEqualWidth : TextDesign {
  /**
   * Per-layout flag that becomes true once a row has been given the script font.
   */
  private var alreadyContainsARowWithScriptFont = false

  constructor() : this(TextDesignEqualWidth.ID, DEFAULT_FONT_IDENTIFIERS)
  constructor(identifier: String,
              fonts: List<String>) : super(identifier, fonts)

  constructor(parcel: Parcel) : super(parcel)

  /**
   * Runs after the superclass constructor for every constructor here, including the Parcel one; a
   * subclass that wants other insets must overwrite them in its own constructor bodies.
   */
  init {
    relativeLineSpacing = 1f / 40f
    relativeInsets.top = 1f / 10f
    relativeInsets.left = 1f / 10f
    relativeInsets.bottom = 1f / 10f
    relativeInsets.right = 1f / 10f
  }

  /**
   * Each read returns a new draw from pseudoRandomBackgrounds; a value passed to the setter is
   * stored in the backing field, which this getter does not read.
   */
  override var background: TextDesignBackground? = null
    get() {
      return pseudoRandomBackgrounds.get()
    }
    set(value) {
      field = value
    }

  /**
   * Draws from all values of TextDesignEqualWidthBackground.
   */
  private val pseudoRandomBackgrounds: PseudoArrayRandom<TextDesignEqualWidthBackground> =
    PseudoArrayRandom { TextDesignEqualWidthBackground.values() }.alsoAddTo(seedPool)

  /**
   * Clears the script-font flag so each new layout may use the script font once again.
   */
  override fun generateLayoutData(text: String, maxLineWidth: Float): TextDesignLayoutData {
    alreadyContainsARowWithScriptFont = false
    return super.generateLayoutData(text, maxLineWidth)
  }

  override fun modifiedText(inputText: String): String {
    return super.modifiedText(inputText).toUpperCase()
  }

  override fun fontForRow(rowIndex: Int, words: Words): FontAsset {
    // Replaces the script font after its first use: if the inherited choice gives the script font
    // on rows 1 and 4, row 1 keeps it and row 4 gets imgly_font_bungee_inline.
    val fa = super.fontForRow(rowIndex, words)
    // The script font is used for one row at most
    when (fa.id) {
      "imgly_font_petit_formal_script" -> {
        return if (alreadyContainsARowWithScriptFont) {
          assetConfig.requireAssetById(FontAsset::class, "imgly_font_bungee_inline")
        } else {
          alreadyContainsARowWithScriptFont = true
          fa
        }
      }
      else -> return fa
    }
  }

  override fun randomLayoutRow(wordGroup: Words, rowIndex: Int, rowWidth: Float,
                               attrs: TextDesignAttributes): TextDesignRow {
    // The script font gets a lower-case copy of the words; other fonts keep the upper-cased text.
    val wg = when (attrs.font.id) {
      "imgly_font_petit_formal_script" -> wordGroup.copyInLowerCase()
      else
      -> wordGroup
    }
    return TextDesignRowSingle(wg, rowWidth, attrs)
  }

  companion object {
    @JvmField var ID = "imgly_text_design_equal_width"

    private val DEFAULT_FONT_IDENTIFIERS: List<String> = listOf(
      "imgly_font_ultra",
      "imgly_font_bungee_inline",
      "imgly_font_petit_formal_script"
    )

    /**
     * Recreates instances through the Parcel constructor, so the init block's spacing and insets
     * are applied there too.
     */
    @JvmField val CREATOR = object : Parcelable.Creator<TextDesignEqualWidth> {
      override fun createFromParcel(source: Parcel) = TextDesignEqualWidth(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignEqualWidth>(size)
    }
  }
}
