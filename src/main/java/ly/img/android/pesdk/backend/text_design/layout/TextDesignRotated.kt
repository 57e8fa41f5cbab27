/*
 * Defines an uppercase text design in which each text row is a single row sheared by -0.1, with a
 * decorative form row above and below. layoutRows takes the rows built by the superclass, then
 * draws two form types from a pseudo-random generator over every FormType and wraps the text rows
 * with them. Both constructors set a small line spacing and a 0.1 top inset, with all other insets
 * at zero. A companion Parcelable creator restores instances through the parcel constructor.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.model.row.shearing.TextDesignRowForm
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * This Design frames the sheared rows with {@link TextDesignRowForm} rows.
 */
open class TextDesignRotated : TextDesign {
  /**
   * Draws among all FormType values and is chained into seedPool through alsoAddTo.
   */
  private var pseudoRandomRowType = PseudoArrayRandom<TextDesignRowForm.FormType> { TextDesignRowForm.FormType.values() }.alsoAddTo(seedPool)

  /**
   * {@inheritDoc}
   */
  constructor(parcel: Parcel) : super(parcel) {
    // Set after the superclass constructor, so these values replace the ones it set; only the top
    // inset is non-zero.
    relativeLineSpacing = 0.008333334f
    relativeInsets.top = 0.1f
    relativeInsets.left = 0.0f
    relativeInsets.bottom = 0f
    relativeInsets.right = 0.0f
  }

  /**
   * {@inheritDoc}
   */
  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts) {
    // Same values as the parcel constructor, written here as 0.0f; the two bodies have to stay
    // matching.
    relativeLineSpacing = 0.008333334f
    relativeInsets.top = 0.1f
    relativeInsets.left = 0.0f
    relativeInsets.bottom = 0.0f
    relativeInsets.right = 0.0f
  }

  /**
   * {@inheritDoc}
   */
  constructor() : this(ID, TextDesignRotated.DEFAULT_FONT_IDENTIFIERS)

  /**
   * This design is designed for a uppercase text.
   */
  override fun modifiedText(inputText: String): String = super.modifiedText(inputText).toUpperCase()

  /**
   * {@inheritDoc}
   *
   * Set {@link TextDesignRowSingle.shearingAngle}
   */
  override fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow =
      TextDesignRowSingle(words, width, attributes).also {
        // Uses the companion constant -0.1, the same value passed to both form rows in layoutRows.
        it.shearingAngle = shearingAngle
      }

  /**
   * Add two  {@link TextDesignRowForm} Layout rows at the beginning and end of the layout.
   */
  override fun layoutRows(lines: ArrayList<Words>, width: Float): MutableList<TextDesignRow> {
    // The text rows come first; the two form rows are added around them afterwards.
    val rows = super.layoutRows(lines, width)

    // These are two separate draws, so the top and bottom forms may be the same or differ.
    val bitmapA = pseudoRandomRowType.get()
    val bitmapB = pseudoRandomRowType.get()

    // Each form row is laid out right away, before it joins the list, using the full width, 30 and
    // the shearing value -0.1.
    val rowA = TextDesignRowForm(width, 30f, -0.1f, bitmapA).also {
      it.layout()
    }
    val rowB = TextDesignRowForm(width, 30f, -0.1f, bitmapB).also {
      it.layout()
    }

    // Index 0 puts rowA above all text rows and add appends rowB at the end, so three text rows
    // become five rows.
    rows.add(0, rowA)
    rows.add(rowB)

    return rows
  }

  companion object {
    /**
     * Shearing angle of the text rows.
     */
    const val shearingAngle = -0.1f
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignRotated> = object : Parcelable.Creator<TextDesignRotated> {
      override fun createFromParcel(source: Parcel): TextDesignRotated = TextDesignRotated(source)
      override fun newArray(size: Int): Array<TextDesignRotated?> = arrayOfNulls(size)
    }
    @JvmField
    var ID: String = "imgly_text_design_rotated"
    /**
     * The single default font that the no-argument constructor passes on.
     */
    private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_campton_bold")
  }
}
