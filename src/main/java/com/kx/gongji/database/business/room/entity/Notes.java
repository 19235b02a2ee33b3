/*
 * Room table named Notes; an id of 0 makes Room assign a new one on insert.
 */
package com.kx.gongji.database.business.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Notes {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long questionId;
    public String rawAddTime;
}
