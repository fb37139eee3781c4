/*
 * Room queries on the menus table.
 */
package cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MenuDao {
    /**
     * ids only grow, so ORDER BY id returns a date's rows in insertion order.
     */
    @Query("SELECT * FROM menus WHERE date = ? ORDER BY id")
    List<MenuEntity> getMenus(String date);

    @Insert
    void insert(List<MenuEntity> menus);
}
