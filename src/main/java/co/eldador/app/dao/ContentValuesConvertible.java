/*
 * Implemented by models that can render themselves as ContentValues for database writes.
 */
package co.eldador.app.dao;

import android.content.ContentValues;

public interface ContentValuesConvertible {

    ContentValues toContentValues();
}
