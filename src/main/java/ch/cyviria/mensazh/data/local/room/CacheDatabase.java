/*
 * Declares the Room cache database and its menu and fetch-info DAOs; CacheDatabase_Impl supplies
 * them.
 */
package ch.cyviria.mensazh.data.local.room;

import androidx.room.RoomDatabase;

import cache.FetchInfoDao;
import cache.MenuDao;

public abstract class CacheDatabase extends RoomDatabase {

    public abstract MenuDao menuDao();

    public abstract FetchInfoDao fetchInfoDao();
}
