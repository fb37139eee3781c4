package ch.cyviria.mensazh.data.local.room;

import unnamed.DatabaseBase;
import unnamed.FetchInfoDao;
import unnamed.MenuDao;

/**
 * Room database holding the cached menus and fetch metadata.
 */
public abstract class CacheDatabase extends DatabaseBase {

    public abstract MenuDao menuDao();

    public abstract FetchInfoDao fetchInfoDao();
}
