/*
 * Room DAO contract that reads all rows and inserts any number of RecordEntity objects in one
 * call.
 */
package app.order.data.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RoomEntityDao {
    @Query("SELECT * FROM roomentity") List<RecordEntity> getAll();
    @Insert void insert(RecordEntity...userlist);
}
