/*
 * Room data-access interface that declares no query methods.
 */
package com.kx.gongji.database.business.room.dao;

import androidx.room.Dao;

@Dao
public interface NotesDao {
}
