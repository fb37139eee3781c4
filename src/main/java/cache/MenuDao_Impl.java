/*
 * Implements MenuDao on a Room connection: getMenus maps each selected row back to a MenuEntity,
 * and insert writes a list through an EntityInsertAdapter that binds one entity per row. Both go
 * through DBUtil.performBlocking, reads read-only outside a transaction and writes inside one.
 */
package cache;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MenuDao_Impl implements MenuDao {
    private final RoomDatabase __db;

    /**
     * Built once per DAO; its query and bind steps are reused for every entity inserted.
     */
    private final EntityInsertAdapter<MenuEntity> __insertAdapterOfMenuEntity;

    public MenuDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfMenuEntity = new EntityInsertAdapter<MenuEntity>() {
            @Override
            protected String createQuery() {
                // An id of 0 becomes NULL, so SQLite assigns the next one.
                return "INSERT OR ABORT INTO `menus` (`id`,`date`,`mensa`,`daytime`,`menus`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, MenuEntity entity) {
                // Binding order follows the column list in createQuery: id, date, mensa, daytime,
                // menus. With OR ABORT, a nonzero id that already exists fails the statement.
                statement.bindLong(1, entity.getId());
                statement.bindText(2, entity.getDate());
                statement.bindText(3, entity.getMensa());
                statement.bindText(4, entity.getDaytime());
                statement.bindText(5, entity.getMenus());
            }
        };
    }

    @Override
    public List<MenuEntity> getMenus(String date) {
        final String _sql = "SELECT * FROM menus WHERE date = ? ORDER BY id";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindText(1, date);
                // Column positions are looked up by name once, before stepping; a missing column
                // throws rather than reading the wrong field.
                final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
                final int _cursorIndexOfMensa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mensa");
                final int _cursorIndexOfDaytime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "daytime");
                final int _cursorIndexOfMenus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "menus");
                final List<MenuEntity> _result = new ArrayList<>();
                // Each step() moves to the next row; a date with no rows gives an empty list,
                // never null.
                while (_stmt.step()) {
                    _result.add(new MenuEntity(_stmt.getLong(_cursorIndexOfId), _stmt.getText(_cursorIndexOfDate),
                            _stmt.getText(_cursorIndexOfMensa), _stmt.getText(_cursorIndexOfDaytime),
                            _stmt.getText(_cursorIndexOfMenus)));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insert(List<MenuEntity> menus) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // The whole list goes in one transaction, so a failing row leaves none of it stored.
            __insertAdapterOfMenuEntity.insert(_connection, menus);
            return null;
        });
    }
}
