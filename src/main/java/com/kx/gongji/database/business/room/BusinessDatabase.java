/*
 * Room database over the Records, Collection and Notes tables, stored in one file and opened once
 * per process through a lazily created shared instance, with abstract DAO getters that Room
 * implements.
 */
package com.kx.gongji.database.business.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.kx.gongji.database.business.room.dao.CollectionDao;
import com.kx.gongji.database.business.room.dao.ListNumDao;
import com.kx.gongji.database.business.room.dao.MKQuestionDao;
import com.kx.gongji.database.business.room.dao.NotesDao;
import com.kx.gongji.database.business.room.dao.PBRecordsDao;
import com.kx.gongji.database.business.room.dao.RecordsDao;
import com.kx.gongji.database.business.room.entity.Collection;
import com.kx.gongji.database.business.room.entity.Notes;
import com.kx.gongji.database.business.room.entity.Records;

@Database(entities = {Records.class, Collection.class, Notes.class}, version = 1,
        exportSchema = false)
public abstract class BusinessDatabase extends RoomDatabase {
    // volatile makes the instance written inside the lock visible to threads that read it without
    // locking.
    private static volatile BusinessDatabase instance;

    public static BusinessDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (BusinessDatabase.class) {
                // Rechecked under the lock so two threads that both passed the first check build
                // only one database.
                if (instance == null) {
                    // Only the first caller's context is used; later calls ignore their argument.
                    instance = Room.databaseBuilder(context,
                            BusinessDatabase.class, "kxgongji_business.db")
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract RecordsDao getRecordsDao();

    public abstract MKQuestionDao getMKQuestionDao();

    public abstract PBRecordsDao getPBRecordsDao();

    public abstract CollectionDao getCollectionDao();

    public abstract ListNumDao getListNumDao();

    public abstract NotesDao getNotesDao();
}
