/*
 * Room data access for stored push messages in table message_info. Rows are keyed locally by mId
 * and matched to server messages by mServerId.
 */
package app.message;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.quavafen.push.bean.MessageInfo;

import java.util.List;

@Dao
public interface MessageInfoDao {

    /**
     * The id is bound as a LIKE pattern, so '%' or '_' inside it act as wildcards; one row is
     * returned.
     */
    @Query("SELECT * FROM message_info WHERE mServerId LIKE :id")
    MessageInfo findByServerId(String id);

    @Insert
    long insert(MessageInfo messageInfo);

    @Query("DELETE FROM message_info WHERE mId = :id ")
    void deleteById(long id);

    @Delete
    void delete(MessageInfo messageInfo);

    @Query("SELECT * FROM message_info ORDER BY mTime DESC")
    List<MessageInfo> getAll();
}
