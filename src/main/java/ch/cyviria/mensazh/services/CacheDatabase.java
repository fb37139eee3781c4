/*
 * Abstract Room database for the cache, giving one getter each for the menu and fetch-info DAOs.
 */
package ch.cyviria.mensazh.services;

import androidx.room.RoomDatabase;

import cache.FetchInfoDao;
import cache.MenuDao;

public abstract class CacheDatabase extends RoomDatabase {
    public abstract MenuDao getMenuDao();
    public abstract FetchInfoDao getFetchInfoDao();
}
