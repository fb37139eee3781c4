/*
 * A Function0 that builds a DAO over the given database; any index other than 0 yields a
 * FetchInfoDao_Impl, and every invoke makes a new instance.
 */
package cache;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function0;

/**
 * Builds one DAO of the cache database on first use: index 0 the MenuDao, index 1 the
 * FetchInfoDao.
 */
public final class DaoInitializer implements Function0<Object> {
    private final RoomDatabase database;

    private final int index;

    public DaoInitializer(RoomDatabase database, int index) {
        this.database = database;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return index == 0 ? new MenuDao_Impl(database) : new FetchInfoDao_Impl(database);
    }
}
