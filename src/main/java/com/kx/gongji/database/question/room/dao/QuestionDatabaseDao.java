/*
 * Reads single questions from a plain SQLiteDatabase, wrapped in an RxJava Observable. The query
 * runs only when subscribed, on whatever scheduler the subscriber picks. The one shared instance
 * holds no state, and the database is passed in on each call.
 */
package com.kx.gongji.database.question.room.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kx.gongji.database.question.room.entity.Question;

import io.reactivex.rxjava3.core.Observable;

public class QuestionDatabaseDao {
    private static final QuestionDatabaseDao instance = new QuestionDatabaseDao();

    public static QuestionDatabaseDao getInstance() {
        return instance;
    }

    /**
     * Emits the question with this id, when there is a database and such a row, then completes.
     */
    public Observable<Question> queryQuestionById(SQLiteDatabase database, int id) {
        // Observable.create is cold, so each subscription runs the query again, and an exception
        // thrown inside reaches onError.
        return Observable.create(emitter -> {
            // A null database gives a stream that just completes, not an error.
            if (database != null) {
                // try-with-resources closes the cursor even when reading a column throws.
                try (Cursor cursor = database.rawQuery(
                        "SELECT id, question FROM question WHERE id = ?",
                        new String[]{String.valueOf(id)})) {
                    // When no row has this id, nothing is emitted before completion.
                    if (cursor.moveToFirst()) {
                        Question question = new Question();
                        // The column indexes follow the SELECT order: 0 is id and 1 is question.
                        question.id = cursor.getInt(0);
                        question.question = cursor.getString(1);
                        emitter.onNext(question);
                    }
                }
            }
            emitter.onComplete();
        });
    }
}
