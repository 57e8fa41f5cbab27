/*
 * Lays out and draws a text row flanked by one or two tinted images, built on the single-line text
 * row it extends. The imageSize getter measures the row's first word at font size 1000 and scales
 * the left image's dimensions against it. textFrame reads imageSize to inset the text area, and
 * calculateLayoutElements reads it to place the image frames. Layout appends image elements after
 * the text elements from the superclass. render then reads them back by position: index 0 as text,
 * 1 as the left image and 2, if present, as the right image.
 */
package ly.img.android.pesdk.backend.text_design.model.row.image

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.kotlin_extension.drawTextAccurateInFrame
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.TextDesignUtils
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter

open class TextDesignRowImage(
    words: Words,
    width: Float,
    attributes: TextDesignAttributes,
    leftImage: ImageSource? = null,
    rightImage: ImageSource? = null,
    imagePosition: TextDesignRowImage.ImagePosition = ImagePosition.left
) :
    TextDesignRowSingle(words, width, attributes) {

    var leftImage: ImageSource? = leftImage
    var rightImage: ImageSource? = rightImage
    var imagePosition: ImagePosition = imagePosition

    /**
     * Recomputed on every read from the left image's size, which also stands in for the right
     * image; with no left image the size starts from zero.
     */
    val imageSize: SizeValue
        get() {
            val size: ImageSize = this.leftImage?.size ?: ImageSize.ZERO
            val word: String? = words.joined(1).firstOrNull()

            if (null != word) {
                // Measuring at size 1000 matches the text size used when drawing in render, so
                // text and image are compared on the same scale.
                val bounds: MultiRect = DrawableFont(attributes.font).boundsOf(word, 1000f)

                // With two images the image width is doubled before fitting and the fitted width
                // halved afterwards, so each image gets half the fitted space; a fitted width of
                // 120 with splits 2 gives 60 per image.
                val splits = if (rightImage != null) 2 else 1

                val fitedImageSize = TextDesignUtils.fitTwoInWidth(
                    frame.width,
                    size.width.toFloat() * splits,
                    size.height.toFloat(),
                    bounds.width,
                    bounds.height
                )

                return SizeValue(fitedImageSize[0] / splits, fitedImageSize[1])
            }

            // With no word to measure, the image's own pixel size is returned unscaled.
            return SizeValue(size)
        }


    override val textFrame: MultiRect
        get() {

            // Copies the superclass frame so that insetting it leaves that frame untouched.
            val textFrame = MultiRect.obtain(super.textFrame)
            val imageSize = imageSize

            // A single image insets the text frame on its own side; a pair of images insets it
            // on both sides.
            if (null == rightImage) {
                when (imagePosition) {
                    // A superclass frame from 0 to 300 with image width 50 becomes 50 to 300 for a
                    // left image, 0 to 250 for a right one and 50 to 250 for a pair.
                    ImagePosition.left -> textFrame.left += imageSize.width
                    ImagePosition.right -> textFrame.right -= imageSize.width
                }
            } else {
                textFrame.left += imageSize.width
                textFrame.right -= imageSize.width
            }

            return textFrame
        }

    /**
     * The first image frame starts at the row frame's top-left corner with the size from
     * imageSize; a second frame is appended only when a right image exists.
     */
    override fun calculateLayoutElements(): MutableList<TextDesignElement> {
        val textElements = super.calculateLayoutElements()
        val imgFrame = MultiRect.obtain()
        imgFrame.top = frame.top
        imgFrame.left = frame.left
        imgFrame.right = imgFrame.left + imageSize.width
        imgFrame.bottom = imgFrame.top + imageSize.height
        if (rightImage == null) {
            when (this.imagePosition) {
                // A lone right-side image is shifted by the text frame's width, which has already
                // been narrowed by one image width.
                ImagePosition.right -> imgFrame.offset(textFrame.width, 0f)
                else -> {}
            }
        }

        textElements.add(TextDesignElement("stickerClock", imgFrame, attributes.font))

        if (rightImage != null) {
            textElements.firstOrNull()?.let {
                val rightElementFrame = MultiRect.obtain(imgFrame)
                // Shifts the copy so its right edge lines up with the first element's width; a
                // first element 300 wide and an image 50 wide give a shift of 250.
                rightElementFrame.offset(it.frame.width - rightElementFrame.width, 0f)
                textElements.add(TextDesignElement("stickerClock", rightElementFrame, attributes.font))
            }
        }

        return textElements
    }


    /**
     * Expects at least two elements in the order set by calculateLayoutElements: text first, then
     * the left image frame.
     */
    override fun render(canvas: Canvas) {
        val stickerClockElement = elements[0]
        val imgElement = elements[1]
        canvas.save()
        canvas.drawTextAccurateInFrame(
            stickerClockElement.text,
            TextPaint().apply {
                typeface = DrawableFont(stickerClockElement.font).font
                isAntiAlias = true
                isFilterBitmap = true
                textAlign = Paint.Align.LEFT
                setTextAlign(attributes.alignment)
                textSize = 1000f
                color = attributes.textColor
            },
            textFrame(stickerClockElement, 1000f),
            true
        )
        canvas.restore()

        // Tinting with the text color draws both images in the same color as the text.
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            setTintColorFilter(attributes.textColor)
        }

        leftImage?.apply {
            // Draws into a pooled copy so that recycling it leaves the element's frame intact.
            val frame = MultiRect.obtain(imgElement.frame)
            canvas.drawImage(this, frame, paint, ImageDrawMode.FIT)
            frame.recycle()
        }
        elements.getOrNull(2)?.let {
            val frameRightImage = it.frame
            // Moves the stored element frame itself so the right image starts at the first
            // element's right edge, replacing the horizontal place given in layout while keeping
            // the vertical one.
            frameRightImage.offsetTo(elements[0].frame.right, frameRightImage.top)
            rightImage?.apply {
                val frame = MultiRect.obtain(frameRightImage)
                canvas.drawImage(this, frame, paint, ImageDrawMode.FIT)
                frame.recycle()
            }
        }
    }

    enum class ImagePosition {
        left, right
    }
}
