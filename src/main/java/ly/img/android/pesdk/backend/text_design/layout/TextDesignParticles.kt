/*
 * Defines a text design that builds on the Sunshine layout with 0.3 insets on every side. It picks
 * its background from three particle styles and its decorator images from three fixed pairs of
 * drawables. Both choices come from pseudo-random generators that are chained into seedPool as
 * property initializers, so they exist before either constructor body runs. The getters call these
 * generators on each access, while the decorations are reported as hidden and kept to the middle
 * rows. A companion Parcelable creator rebuilds instances through the parcel constructor.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.PseudoRangeRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.R
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackground
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackgroundBrush
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackgroundCircle
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackgroundTriangle

/**
 * This design picks one of several particle backgrounds
 * and one of several sets of decorative images.
 */
open class TextDesignParticles : TextDesignSunshine {
  private var background: TextDesignBackground? = null
  /**
   * Three candidate styles; pseudoRandomBackground picks from this list in this order.
   */
  private val backgrounds = listOf<TextDesignParticlesBackground>(
      TextDesignParticlesBackgroundBrush(),
      TextDesignParticlesBackgroundCircle(),
      TextDesignParticlesBackgroundTriangle())
  /**
   * The lambda supplies the backgrounds list, and the generator is chained into seedPool through
   * alsoAddTo.
   */
  private val pseudoRandomBackground = PseudoListRandom<TextDesignParticlesBackground> { backgrounds }.alsoAddTo(seedPool)
  /**
   * The range 0..2 yields three values, one for each branch in getRandomDecoratorImages; widening
   * it without adding a branch would reach the else case and throw.
   */
  private val pseudoRandomDecoType = PseudoRangeRandom { 0..2 }.alsoAddTo(seedPool)

  /**
   * {@inheritDoc}
   */
  constructor(parcel: Parcel) : super(parcel) {
    // Runs after the superclass constructor, so these 0.3 insets on all four sides replace
    // whatever it set, including for instances restored from a parcel.
    relativeInsets.top = 0.3f
    relativeInsets.left = 0.3f
    relativeInsets.bottom = 0.3f
    relativeInsets.right = 0.3f
  }

  /**
   * {@inheritDoc}
   */
  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts) {
    // Same 0.3 insets as the parcel constructor; the two bodies have to be kept in step.
    relativeInsets.top = 0.3f
    relativeInsets.left = 0.3f
    relativeInsets.bottom = 0.3f
    relativeInsets.right = 0.3f
  }

  /**
   * {@inheritDoc}
   */
  constructor() : this(ID, TextDesignParticles.DEFAULT_FONT_IDENTIFIERS)

  /**
   * {@inheritDoc}
   */
  override fun setBackground(background: TextDesignBackground?) {
    this.background = background
  }

  /**
   * {@inheritDoc}
   */
  override fun getBackground(): TextDesignBackground = pseudoRandomBackground.get()

  /**
   * {@inheritDoc}
   *
   * This Design has more decoratorImages. We use one of 3 Sets.
   */
  override fun getRandomDecoratorImages(): Array<ImageSource> =
      when (pseudoRandomDecoType.get()) {
        // A value of 0 gives holders 01 and 02, 1 gives 03 and 04, and 2 gives 05 and 06; each
        // call builds a new two-element array.
        0 -> arrayOf(
            ImageSource.create(R.drawable.imgly_text_design_particle_holder_01),
            ImageSource.create(R.drawable.imgly_text_design_particle_holder_02))
        1 -> arrayOf(
            ImageSource.create(R.drawable.imgly_text_design_particle_holder_03),
            ImageSource.create(R.drawable.imgly_text_design_particle_holder_04))
        2 -> arrayOf(
            ImageSource.create(R.drawable.imgly_text_design_particle_holder_05),
            ImageSource.create(R.drawable.imgly_text_design_particle_holder_06))
        else -> throw RuntimeException("Random out of range")
      }

  /**
   * Decorative Image are not visible.
   */
  override fun getDecorationsVisible() = false

  /**
   * {@inheritDoc}
   */
  override fun getDecorativeRowsInTheMiddleOnly() = true

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks up
     * by that name.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignParticles> = object : Parcelable.Creator<TextDesignParticles> {
      override fun createFromParcel(source: Parcel): TextDesignParticles = TextDesignParticles(source)
      override fun newArray(size: Int): Array<TextDesignParticles?> = arrayOfNulls(size)
    }
    /**
     * The default identifier used by the no-argument constructor; because it is a mutable var, a
     * change affects only designs built afterwards.
     */
    @JvmField
    var ID: String = "imgly_text_design_particles"
    /**
     * Four entries, with one font listed twice, passed unchanged to the superclass by the
     * no-argument constructor.
     */
    protected val DEFAULT_FONT_IDENTIFIERS: List<String>
      = listOf(
          "imgly_font_permanent_marker",
          "imgly_font_wolesbro",
          "imgly_font_wolesbro",
          "imgly_font_montserrat_light")
  }
}
