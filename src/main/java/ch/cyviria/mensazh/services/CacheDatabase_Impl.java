/*
 * Concrete Room binding of the cache database, which covers the two tables menus and fetchinfo.
 * Each DAO is built lazily through DaoInitializer and handed out by the abstract getters. Opening
 * is passed to CacheDatabaseOpenDelegate, which calls back into initInvalidationTracker for each
 * connection. The invalidation tracker watches both tables and has no shadow or view tables, and
 * clearing wipes the same two tables. No auto-migrations or type converters are declared.
 */
package ch.cyviria.mensazh.services;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import cache.CacheDatabaseOpenDelegate;
import cache.DaoInitializer;
import cache.FetchInfoDao;
import cache.MenuDao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

public final class CacheDatabase_Impl extends CacheDatabase {
    /**
     * DaoInitializer receives this database and selector 0; the value is created on the first
     * getValue call and then kept for later calls.
     */
    public final Lazy menuDao$delegate = LazyKt.lazy(new DaoInitializer(this, 0));

    /**
     * Same lazy scheme with selector 1.
     */
    public final Lazy fetchInfoDao$delegate = LazyKt.lazy(new DaoInitializer(this, 1));

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new CacheDatabaseOpenDelegate(this);
    }

    /**
     * Starts the invalidation tracker on each opened connection; the open delegate calls it.
     */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        // Names the same two tables that createInvalidationTracker watches, so a new table has to
        // be added to both lists.
        performClear(false, "menus", "fetchinfo");
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
      Map shadowTablesMap = new LinkedHashMap();
      Map viewTables = new LinkedHashMap();
      // The empty maps mean no shadow or view tables, so change notifications come only from these
      // two named tables.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[] { "menus", "fetchinfo" });
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        LinkedHashMap _linkedHashMap = new LinkedHashMap();
        // Each DAO maps to an empty list, which states that neither needs a type converter.
        _linkedHashMap.put(Reflection.getOrCreateKotlinClass(MenuDao.class), EmptyList.INSTANCE);
        _linkedHashMap.put(Reflection.getOrCreateKotlinClass(FetchInfoDao.class), EmptyList.INSTANCE);
        return _linkedHashMap;
    }

    @Override
    public final MenuDao getMenuDao() {
        // The cast is needed because the Lazy field is raw-typed and getValue returns Object.
        return (MenuDao) menuDao$delegate.getValue();
    }

    @Override
    public final FetchInfoDao getFetchInfoDao() {
        return (FetchInfoDao) fetchInfoDao$delegate.getValue();
    }
}
