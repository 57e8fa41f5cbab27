/*
 * Builds a masked speech-bubble text design that centers its rows and always renders them masked.
 * Each row's type comes from a fixed set of three watercolor row types, whatever the words are.
 * The no-argument constructor uses this design's own ID and font list, and CREATOR rebuilds
 * instances through the parcel constructor.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.text_design.type.Words

internal open class TextDesignWatercolor : TextDesignMaskedSpeechBubble {

  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

  constructor(parcel: Parcel) : super(parcel)

  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

  /**
   * Ignores the words and always offers the same three watercolor types.
   */
  override fun rowTypes(words: Words) = possibleRowTypes

  override fun alignment() = Paint.Align.CENTER

  override fun isMasked(): Boolean = true

  companion object {
    @JvmField
    var ID = "imgly_text_design_watercolor"

    /**
     * Wolesbro appears twice, so it is listed more often than permanent marker.
     */
    private val DEFAULT_FONT_IDENTIFIERS = listOf(
        "imgly_font_permanent_marker",
        "imgly_font_wolesbro",
        "imgly_font_wolesbro"
    )

    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignWatercolor> {
      override fun createFromParcel(source: Parcel) = TextDesignWatercolor(source)
      override fun newArray(size: Int): Array<TextDesignWatercolor?> = arrayOfNulls(size)
    }

    private val possibleRowTypes = listOf(
        TextDesignMasked.RowType.watercolor1,
        TextDesignMasked.RowType.watercolor2,
        TextDesignMasked.RowType.watercolor3
    )
  }
}
