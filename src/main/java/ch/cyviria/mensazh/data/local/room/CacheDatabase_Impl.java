/*
 * Implements the Room cache database. It hands Room its open helper, one migration, an
 * invalidation tracker over the menus and fetchinfo tables, and the per-DAO type-converter map.
 * Room calls these overrides while it builds and opens the database. The DAO accessors read from
 * LazyValue holders that are created in the constructor.
 */
package ch.cyviria.mensazh.data.local.room;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cache.FetchInfoDao;
import cache.MenuDao;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import unnamed.Initializer;
import unnamed.LazyValue;
import unnamed.MigrationImpl;
import unnamed.OpenHelperImpl;

public final class CacheDatabase_Impl extends CacheDatabase {
    /**
     * This holder builds the DAO through its Initializer only when getValue is first called, not
     * when the database is constructed.
     */
    public final LazyValue _fetchInfoDao;

    public final LazyValue _menuDao;

    public CacheDatabase_Impl() {
        Initializer fetchInfoDaoInitializer = new Initializer(this, 0);
        _fetchInfoDao = new LazyValue(fetchInfoDaoInitializer);
        Initializer menuDaoInitializer = new Initializer(this, 1);
        _menuDao = new LazyValue(menuDaoInitializer);
    }

    @Override
    public final List getMigrations(LinkedHashMap autoMigrationSpecs) {
        // The passed spec map is not read; the list always holds exactly one MigrationImpl.
        ArrayList _autoMigrations = new ArrayList<>();
        _autoMigrations.add(new MigrationImpl());
        return _autoMigrations;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap _shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap _viewTables = new LinkedHashMap<>();
        // Observers of the menus and fetchinfo tables are told when those tables change; the empty
        // maps mean there are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "menus", "fetchinfo");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper() {
        return new OpenHelperImpl(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // An empty set means no auto-migration spec classes need to be provided.
        return new LinkedHashSet<>();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverters() {
        LinkedHashMap _typeConvertersMap = new LinkedHashMap<>();
        // Each DAO maps to an empty list, so neither DAO requires a type converter.
        EmptyList noConverters = EmptyList.INSTANCE;
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(FetchInfoDao.class), noConverters);
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(MenuDao.class), noConverters);
        return _typeConvertersMap;
    }

    @Override
    public final MenuDao menuDao() {
        // The cast is needed because the lazy holder returns an untyped value.
        return (MenuDao) _menuDao.getValue();
    }

    @Override
    public final FetchInfoDao fetchInfoDao() {
        return (FetchInfoDao) _fetchInfoDao.getValue();
    }
}
