/*
 * Implements FetchInfoDao by running each query on a Room connection through
 * DBUtil.performBlocking, preparing, binding and closing one statement per call.
 */
package cache;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

public final class FetchInfoDao_Impl implements FetchInfoDao {
    private final RoomDatabase __db;

    public FetchInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public boolean isFetched(String date) {
        final String _sql = "SELECT EXISTS(SELECT 1 FROM fetchinfo WHERE date = ?)";
        // Read-only and outside a transaction; EXISTS always returns one row, so step() is true
        // and the 0 or 1 in column 0 decides.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindText(1, date);
                return _stmt.step() && _stmt.getLong(0) != 0;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insert(String date, long fetchedAt) {
        final String _sql = "INSERT INTO fetchinfo (date, fetched_at) VALUES (?, ?)";
        // Writable and inside a transaction; a single step() runs the insert, and a duplicate date
        // throws out of it.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindText(1, date);
                _stmt.bindLong(2, fetchedAt);
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }
}
