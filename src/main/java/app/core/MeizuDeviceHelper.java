/*
 * Reads a device identifier from a content provider whose URI, selection argument and column name
 * are constant strings. It returns the value from the first row, or null when the query gives no
 * cursor, lacks the column or throws. The cursor is closed on every path that opened it.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import apkmanager.stringen.v1.He370ca54;

public class MeizuDeviceHelper
        implements IdProvider {

    @Override

    public String queryId(Context context) {
        String id = null;
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(He370ca54._se_v1("").intern());
            cursor = context.getContentResolver().query(uri, null, null, new String[]{He370ca54._se_v1("").intern()}, null);
            if (cursor == null) return null;
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(He370ca54._se_v1("").intern());
            // getColumnIndex returns -1 when the column is absent, and that case gives null.
            if (columnIndex < 0) return null;
            id = cursor.getString(columnIndex);
        } catch (Exception e) {
            // Any failure, including a missing provider or an empty cursor, becomes null rather
            // than an exception.
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return id;
    }

}
