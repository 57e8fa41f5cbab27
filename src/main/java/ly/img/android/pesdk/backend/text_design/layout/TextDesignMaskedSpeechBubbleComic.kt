/*
 * Reuses the speech-bubble design and changes only the default font and the candidate bubble
 * types. rowTypes picks the list from the character count of the row's words. Short rows may also
 * get speechBubble5, while longer rows choose only between speechBubble2 and speechBubble4.
 * Alignment, masking and row construction all come from the parent.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignMaskedSpeechBubbleComic : TextDesignMaskedSpeechBubble {


    companion object {
        @JvmField
        var ID: String = "imgly_text_design_masked_speech_bubble_comic"

        private val DEFAULT_FONT_IDENTIFIERS: List<String> = listOf("imgly_font_gagalin_regular")

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignMaskedSpeechBubbleComic> = object: Parcelable.Creator<TextDesignMaskedSpeechBubbleComic> {
            override fun createFromParcel(source: Parcel): TextDesignMaskedSpeechBubbleComic {
                return TextDesignMaskedSpeechBubbleComic(source)
            }

            override fun newArray(size: Int): Array<TextDesignMaskedSpeechBubbleComic?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * Used when a row holds 15 or more characters.
         */
        private val possibleRowTypesForMin15Chars: List<RowType> = listOf(RowType.speechBubble2, RowType.speechBubble4)

        /**
         * Used when a row holds fewer than 15 characters, so it adds the one extra type.
         */
        private val possibleRowTypesForMax14Chars: List<RowType> = listOf(RowType.speechBubble2, RowType.speechBubble4, RowType.speechBubble5)
    }

    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(parcel: Parcel) : super(parcel)


    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    /**
     * For example, a count of 14 returns the three-type list and a count of 15 returns the
     * two-type list. The count is whatever countNumberOfCharacters reports for these words.
     */
    override fun rowTypes(words: Words): List<RowType> {
        return if (words.countNumberOfCharacters() < 15) {
            possibleRowTypesForMax14Chars
        } else {
            possibleRowTypesForMin15Chars
        }
    }
}
