/*
 * Declares the Room database with the user table as its only entity; Room generates the class and
 * the userDao accessor.
 */
package Utils;

import Models.UserInfoModel;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/** The app's Room database; it holds the stored user. */
@Database(entities = {UserInfoModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserInfoInterface userDao();
}
