/*
 * Queries on fetchinfo, run as written by FetchInfoDao_Impl.
 */
package cache;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * The table fetchinfo: which dates were fetched from the web service, and when.
 */
@Dao
public interface FetchInfoDao {
    @Query("SELECT EXISTS(SELECT 1 FROM fetchinfo WHERE date = ?)")
    boolean isFetched(String date);

    /**
     * A plain INSERT: a date already present breaks the primary key, so the insert fails.
     */
    @Query("INSERT INTO fetchinfo (date, fetched_at) VALUES (?, ?)")
    void insert(String date, long fetchedAt);
}
