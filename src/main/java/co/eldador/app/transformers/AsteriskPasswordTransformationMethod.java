/*
 * Masks password input by giving the view a character sequence that keeps the source's length but
 * answers every charAt with one masking character taken from a string resource.
 */
package co.eldador.app.transformers;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;

public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    private class PasswordCharSequence implements CharSequence {
        private final CharSequence mSource;

        public PasswordCharSequence(CharSequence source) {
            mSource = source;  // Store char sequence
        }

        /**
         * The index is ignored, and the resource is looked up through the application context on
         * each call, so every position shows that resource's first character.
         */
        public char charAt(int index) {
            return FokoApplication.getContext().getResources().getString(R.string.asterisk).charAt(0);
        }

        public int length() {
            return mSource.length();
        }

        public CharSequence subSequence(int start, int end) {
            return mSource.subSequence(start, end);
        }
    }
}
