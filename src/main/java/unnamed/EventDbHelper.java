/*
 * Stores reports in a SQLite table keyed by id and deletes them by id. onCreate runs once for a
 * new database file, and onUpgrade leaves the table as it is. deleteIds opens the writable
 * database only for a non-empty list.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/** The diagnostics store: table "pending", one row per stored report, keyed by the report's id. */
public final class EventDbHelper extends SQLiteOpenHelper {

    public EventDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE pending (id TEXT PRIMARY KEY NOT NULL, recorded_at INTEGER NOT NULL, report TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteIds(List<String> ids) {
        if (ids.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String id : ids) {
                db.delete("pending", "id = ?", new String[]{id});
            }
            db.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful ran; a delete that throws rolls back every
            // delete of the batch.
            db.endTransaction();
        }
    }
}
