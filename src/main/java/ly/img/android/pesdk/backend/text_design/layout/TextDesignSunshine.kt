/*
 * Lays out uppercase text as stacked rows framed by decorative image rows, choosing fonts by word
 * length and drawing all random choices from generators registered in seedPool. generateLayoutData
 * clears the decorative-row flag before the base layout runs, modifiedLines records the line
 * count, and randomLayoutRow uses both to allow at most one decorated text row. layoutRows then
 * wraps the base rows with a start and an end image row when decorationsVisible is true.
 * Subclasses can change the decorator pair, hide the framing rows or keep decorated rows off the
 * first and last lines.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.random.PseudoBoolRandom
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.PseudoRangeRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.R
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.model.row.image.TextDesignRowImage
import ly.img.android.pesdk.backend.text_design.model.row.image.TextDesignRowSingleImage
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignSunshine : TextDesign {
  private var decorativeRowCreated = false

  /**
   * Height of each framing image row as a fraction of the layout width; with 1/16 and width 320
   * each row is 20 high.
   */
  protected var relativeFormHeight = RELATIVE_FORM_HEIGHT

  /**
   * Size of the line list from the latest modifiedLines call, used to detect the last row index.
   */
  private var lineCount = 0

  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts) {
    setRelativeLineSpacing(1f / 30f)
    relativeInsets.setTop(0f)
    relativeInsets.setLeft(0f)
    relativeInsets.setBottom(0f)
    relativeInsets.setRight(0f)
    relativeFormHeight = RELATIVE_FORM_HEIGHT
  }

  /**
   * Reapplies the same spacing, zero insets and form height after the parent reads the parcel.
   */
  constructor(parcel: Parcel) : super(parcel) {
    setRelativeLineSpacing(1f / 30f)
    relativeInsets.setTop(0f)
    relativeInsets.setLeft(0f)
    relativeInsets.setBottom(0f)
    relativeInsets.setRight(0f)
    relativeFormHeight = RELATIVE_FORM_HEIGHT
  }

  /**
   * When this yields true, the row is a plain text row rather than a decorated one.
   */
  val pseudoRandomUseImageRow = PseudoBoolRandom().alsoAddTo(seedPool)

  private val pseudoRandomRowType = PseudoListRandom { DECORATIVES }.alsoAddTo(seedPool)

  private val pseudoRandomLineDecorativeType = PseudoRangeRandom { 0..1 }.alsoAddTo(seedPool)

  // Short words only use a restricted subset of the fonts.
  override fun fontForRow(index: Int, words: Words): FontAsset {
    // Four-character words keep only fonts whose id is in the five-character list, and 0 to 3
    // characters keep those in the four-character list. The row index then cycles through what
    // remains, so index 4 with three fonts left picks the second.
    val fonts = if (words.countNumberOfCharacters() !in 0..3) {
      if (words.countNumberOfCharacters() == 4) {
        fonts.filter { INVALID_FONTS_IF_LESS_THEN_5_CHARS.contains(it.id) }
      } else {
        fonts.asList()
      }
    } else {
      fonts.filter { INVALID_FONTS_IF_LESS_THEN_4_CHARS.contains(it.id) }
    }
    return fonts[index % fonts.size]
  }

  override fun modifiedText(inputText: String): String = super.modifiedText(inputText).toUpperCase()

  override fun modifiedLines(inputLines: ArrayList<Words>): ArrayList<Words> {
    lineCount = inputLines.size
    return inputLines
  }

  override fun generateLayoutData(text: String, width: Float): TextDesignLayoutData {
    decorativeRowCreated = false
    return super.generateLayoutData(text, width)
  }

  override fun randomLayoutRow(
    words: Words,
    index: Int,
    width: Float,
    attributes: TextDesignAttributes
  ): TextDesignRow {
    // Recases the words for these two fonts before building the row.
    return when (attributes.font.id) {
      "imgly_font_permanent_marker" -> words.copyInUpperCase()
      "imgly_font_wolesbro" -> words.copyInLowerCase()
      else -> words
    }.let { word ->
      val createInMiddleOnly = decorativeRowsInTheMiddleOnly && (index == 0 || index == lineCount - 1)
      // At most one decorative image row is created per layout.
      if (pseudoRandomUseImageRow.get() || decorativeRowCreated || createInMiddleOnly) {
        TextDesignRowSingle(word, width, attributes)
      } else {
        // Set before building the row so that later rows in this layout take the plain branch.
        decorativeRowCreated = true
        getRandomDecoratorImages().let {
          TextDesignRowImage(word, width, attributes, it[0], it[1])
        }
      }
    }
  }

  override fun layoutRows(lines: ArrayList<Words>, width: Float): MutableList<TextDesignRow> =
      super.layoutRows(lines, width).apply {
    if (decorationsVisible) {
      // Start and end rows each draw their own image from DECORATIVES, so they can differ.
      val startImage =
          TextDesignRowSingleImage(
              width,
              width * relativeFormHeight,
              pseudoRandomRowType.get())
          .apply {
            layout()
          }
      val endImage =
          TextDesignRowSingleImage(
              width,
              width * relativeFormHeight,
              pseudoRandomRowType.get())
          .apply {
            layout()
          }
      // The start row goes in front of the first text row and the end row goes after the last.
      add(0, startImage)
      add(endImage)
    }
  }

  /**
   * The range generator yields 0 or 1, selecting one of two left and right image pairs; any other
   * value throws.
   */
  protected open fun getRandomDecoratorImages(): Array<ImageSource> = when (pseudoRandomLineDecorativeType.get()) {
    0 -> arrayOf(
        ImageSource.create(R.drawable.imgly_text_design_asset_decorative_03),
        ImageSource.create(R.drawable.imgly_text_design_asset_decorative_04))
    1 -> arrayOf(
        ImageSource
            .create(R.drawable.imgly_text_design_asset_decorative_07),
        ImageSource
            .create(R.drawable.imgly_text_design_asset_decorative_08))
    else -> throw RuntimeException("RandomOutOfRange")
  }

  protected open val decorationsVisible: Boolean
    get() = true

  protected open val decorativeRowsInTheMiddleOnly: Boolean
    get() = false

  companion object {
    @JvmField
    var ID = "imgly_text_design_sunshine"
    private var RELATIVE_FORM_HEIGHT = 1f / 16f

    private val DEFAULT_FONT_IDENTIFIERS =
        listOf("imgly_font_permanent_marker", "imgly_font_wolesbro", "imgly_font_wolesbro",
            "imgly_font_montserrat_light")

    private val INVALID_FONTS_IF_LESS_THEN_4_CHARS = listOf("imgly_font_montserrat_light",
        "imgly_font_wolesbro")

    private val INVALID_FONTS_IF_LESS_THEN_5_CHARS = listOf("imgly_font_montserrat_light")

    internal val DECORATIVES = listOf(
        TextDesignRowSingleImage.decorative1,
        TextDesignRowSingleImage.decorative2,
        TextDesignRowSingleImage.decorative3,
        TextDesignRowSingleImage.decorative4
    )

    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignSunshine> {
      override fun createFromParcel(source: Parcel) = TextDesignSunshine(source)
      override fun newArray(size: Int): Array<TextDesignSunshine?> = arrayOfNulls(size)
    }
  }
}
