/*
 * Works like TextDesignEqualWidth, but with only the Ultra font and zero insets. Its background is
 * a plain property, so it returns what was last set, null by default, instead of a random draw.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground

/**
 * Variant of [TextDesignEqualWidth] without insets that keeps the background it is given.
 */
open class TextDesignEqualWidthFat : TextDesignEqualWidth {
  constructor() : this(TextDesignEqualWidthFat.ID,
    DEFAULT_FONT_IDENTIFIERS)

  constructor(identifier: String,
              fonts: List<String>)
    : super(identifier, fonts) {
    // Zeroes the insets that the parent's init block had just set to a tenth.
    relativeInsets.set(0f, 0f, 0f, 0f)
  }

  constructor(parcel: Parcel) : super(parcel) {
    // Done in the Parcel constructor as well, so restored instances also have no insets.
    relativeInsets.set(0f, 0f, 0f, 0f)
  }

  /**
   * Replaces the parent's random getter with a plain backing field.
   */
  override var background: TextDesignBackground? = null

  companion object {
    @JvmField var ID = "imgly_text_design_equal_width_fat"

    private val DEFAULT_FONT_IDENTIFIERS: List<String> = listOf(
      "imgly_font_ultra"
    )

    @JvmField val CREATOR = object : Parcelable.Creator<TextDesignEqualWidthFat> {
      override fun createFromParcel(source: Parcel) = TextDesignEqualWidthFat(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignEqualWidthFat>(size)
    }
  }
}
