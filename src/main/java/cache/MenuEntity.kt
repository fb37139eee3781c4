package cache

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the table menus: the menus of one mensa and daytime of a date, as JSON.
 */
@Entity(tableName = "menus")
class MenuEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val date: String,
    val mensa: String,
    val daytime: String,
    val menus: String
)
