package com.kx.gongji.database.question.room.entity;

/**
 * A row of table question; question is stored AES-encoded.
 */
public class Question {
    public int id;
    public String question;
}
