/*
 * Declares the Room data-access contract for the user_info table: insert that replaces on
 * conflict, delete, read every row, and look up a row by access token either once or as a stream
 * that re-runs when the table changes.
 */
package app.userdb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quavafen.base.bean.UserInfo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * <Pre>
 * 用户信息
 * </Pre>
 *
 */
@Dao
public interface UserInfoDao {

    /**
     * 插入一条数据。
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(UserInfo userInfo);

    /**
     * 删除一条数据
     */
    @Delete
    void delete(UserInfo userInfo);

    @Query("SELECT * FROM user_info")
    List<UserInfo> getAll();

    /**
     * 使用传入的token返回查询UserInfo对象的可观察者。
     */
    @Query("SELECT * FROM user_info WHERE access_token LIKE :accessToken")
    Flowable<UserInfo> findFlowableByAccessToken(String accessToken);

    /**
     * Blocking form of the lookup above; it runs once on the calling thread and yields null when
     * no row matches.
     */
    @Query("SELECT * FROM user_info WHERE access_token LIKE :accessToken")
    UserInfo findByAccessToken(String accessToken);
}
