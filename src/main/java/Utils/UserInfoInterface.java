/*
 * Declares the queries Room generates for the user table. getUser reads the first row, or null
 * when the table is empty. setUserInfo inserts or replaces by id, updateUser rewrites the matching
 * row, and deleteUserInfo clears the table.
 */
package Utils;

import Models.UserInfoModel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** Room access to the stored user (table "user_info", one row). */
@Dao
public interface UserInfoInterface {
    @Query("SELECT * FROM user_info LIMIT 1")
    UserInfoModel getUser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void setUserInfo(UserInfoModel userInfoModel);

    @Update
    void updateUser(UserInfoModel userInfoModel);

    @Query("DELETE FROM user_info")
    void deleteUserInfo();
}
