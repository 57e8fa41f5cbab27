/*
 * Strategy that turns a convertible model object into ContentValues for resolver writes.
 */
package co.eldador.app.dao;

import android.content.ContentValues;

interface ContentValuesConverter {
    ContentValues convert(ContentValuesConvertible contentValueConvertible);
}
