/*
 * Holds the schema of a Room database with two tables, menus and fetchinfo, and gives Room the
 * steps it calls while opening it. createAllTables builds both tables and a room_master_table row
 * holding the same identity hash that the constructor passes on; the two strings must match.
 * onValidateSchema checks each table as SQLite reports it against the expected columns and stops
 * at the first mismatch. onOpen hands the connection to the database object so it can track table
 * changes; the other hooks do nothing or only clear triggers before a migration.
 */
package cache;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import ch.cyviria.mensazh.services.CacheDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Creates, drops and validates the schema of the cache database, version 1 (no migrations).
 */
public final class CacheDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * The generated database object; onOpen is its only user, to start invalidation tracking.
     */
    private final CacheDatabase_Impl database;

    public CacheDatabaseOpenDelegate(CacheDatabase_Impl database) {
        // Version 1, then the identity hash twice; both hash arguments are the same string that
        // createAllTables writes into room_master_table.
        super(1, "946253cf5f81be914bc68e63b9e0a7d4", "946253cf5f81be914bc68e63b9e0a7d4");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS makes a repeated call harmless on tables already there; AUTOINCREMENT
        // keeps ids growing, so ids of deleted rows are not handed out again.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `menus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `mensa` TEXT NOT NULL, `daytime` TEXT NOT NULL, `menus` TEXT NOT NULL)");
        // date is the primary key, so fetchinfo holds at most one row per date string.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `fetchinfo` (`date` TEXT NOT NULL, `fetched_at` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE leaves a single row with the current hash even when the master table
        // already exists.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '946253cf5f81be914bc68e63b9e0a7d4')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the two entity tables are dropped; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `menus`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `fetchinfo`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        database.initInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Each Column is name, type, not-null flag, primary-key position (1 for the sole key
        // column, 0 otherwise), default value and origin; any difference from what createAllTables
        // built makes validation fail.
        final Map<String, TableInfo.Column> _columnsMenus = new HashMap<>(5);
        _columnsMenus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenus.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenus.put("mensa", new TableInfo.Column("mensa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenus.put("daytime", new TableInfo.Column("daytime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenus.put("menus", new TableInfo.Column("menus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // menus is checked first and a mismatch returns at once, so the message names only that
        // table and fetchinfo goes unchecked.
        final RoomOpenDelegate.ValidationResult _menus = validate(connection, new TableInfo("menus", _columnsMenus, new HashSet<>(0), new HashSet<>(0)));
        if (!_menus.isValid) {
            return _menus;
        }
        final Map<String, TableInfo.Column> _columnsFetchinfo = new HashMap<>(2);
        _columnsFetchinfo.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFetchinfo.put("fetched_at", new TableInfo.Column("fetched_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        return validate(connection, new TableInfo("fetchinfo", _columnsFetchinfo, new HashSet<>(0), new HashSet<>(0)));
    }

    private static RoomOpenDelegate.ValidationResult validate(SQLiteConnection connection, TableInfo expected) {
        // TableInfo.read builds the same kind of description (columns, foreign keys, indices) from
        // the existing table, so equals compares like for like.
        final TableInfo _existing = TableInfo.read(connection, expected.name);
        if (!expected.equals(_existing)) {
            // The message holds both the expected and the found description, so the drift can be
            // read off directly.
            return new RoomOpenDelegate.ValidationResult(false, expected.name + "\n Expected:\n" + expected + "\n Found:\n" + _existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
