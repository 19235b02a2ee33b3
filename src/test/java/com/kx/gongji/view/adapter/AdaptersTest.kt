/*
 * Robolectric tests for the list adapters and the helpers they use. Each adapter is driven through
 * a real RecyclerView laid out at a fixed size, and its rows are then read back. The rows cover
 * answer-card numbering and backgrounds, KeMu selection toggling, and record rows whose titles are
 * decrypted from an in-memory question table and arrive asynchronously. Further tests cover
 * paragraph stripping, HtmlImageGetter's sizing, and the single Room business database with its
 * tables.
 */
package com.kx.gongji.view.adapter

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kx.gongji.R
import com.kx.gongji.database.business.room.BusinessDatabase
import com.kx.gongji.database.business.room.entity.Collection
import com.kx.gongji.database.business.room.entity.Records
import com.kx.gongji.entity.AnswerQuestionRecordBean
import com.kx.gongji.entity.KeMuBean
import com.kx.gongji.utils.*
import com.kx.gongji.view.activity.MainActivity

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {

    /**
     * JUnit creates a new test instance for each test, so every test gets its own MainActivity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * questionId 1 matches the row inserted into the question table, so this record's title can be
     * decoded; the collection's questionId 2 has no row.
     */
    private val records = Records().apply { questionId = 1; rawAddTime = "2026-12-01"; userAnswer = "A" }
    private val collection = Collection().apply { questionId = 2 }

    /**
     * Measures and lays out a fixed 1000×2000 RecyclerView, so rows are created and bound
     * synchronously. Only attached children are returned, so every item must fit in that space.
     */
    private fun rowsOf(adapter: RecyclerView.Adapter<*>): List<View> {
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        recyclerView.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(2000, EXACTLY))
        recyclerView.layout(0, 0, 1000, 2000)
        return (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
    }

    /**
     * The resource id that the ImageView's drawable was loaded from, read through Robolectric's
     * drawable shadow.
     */
    private fun iconOf(row: View, id: Int) =
        shadowOf(row.findViewById<ImageView>(id)!!.drawable).createdFromResId

    /**
     * Polls up to 100 times, running main-looper tasks with a 20 ms sleep between polls, so it
     * waits about two seconds for background work that posts back. On timeout it returns silently
     * and leaves the next assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun answerCardNumbersRowsAndPicksRightNormalAndErrorBackgrounds() {
        val adapter = AnswerQuestionCardAdapter(R.layout.item_answer_question_card)
        // The cases are right with an empty answer, wrong with a null answer, and wrong with
        // answer B. A right answer wins, no answer gives the normal background, and any other
        // answer gives the error background.
        adapter.setList(listOf(AnswerQuestionRecordBean(true, ""), AnswerQuestionRecordBean(false, null),
            AnswerQuestionRecordBean(false, "B")))
        val expected = listOf(R.mipmap.question_options_right, R.mipmap.question_options_normal,
            R.mipmap.question_options_error)
        rowsOf(adapter).forEachIndexed { i, row ->
            val card = row.findViewById<TextView>(R.id.tvItemAnswerQuestionCard)!!
            // Cards are numbered from 1, so position 0 shows "1".
            assertEquals("${i + 1}", card.text)
            assertEquals(expected[i], shadowOf(card.background).createdFromResId)
        }
    }

    @Test
    fun keMuTapTogglesSelectionAndSetSelectedMatchesByTypeCode() {
        val adapter = KeMuSecondCategoryAdapter(R.layout.item_ke_mu_second_category)
        adapter.setList(listOf(KeMuBean("1", "言语理解"), KeMuBean("2", "常识判断")))
        val icon = R.id.ivItemKeMuCategoryIcon
        val row = rowsOf(adapter)[0]
        // The name is expected with two leading spaces before typeDesc.
        assertEquals("  言语理解", row.findViewById<TextView>(R.id.tvItemKeMuCategoryName)!!.text)
        row.performClick()
        // Rows are fetched again after each click because the adapter rebinds them; a second tap
        // on the same item is expected to deselect it.
        assertEquals(R.mipmap.ke_mu_selected, iconOf(rowsOf(adapter)[0], icon))
        rowsOf(adapter)[0].performClick()
        assertEquals(R.mipmap.ke_mu_un_selected, iconOf(rowsOf(adapter)[0], icon))

        // The list holds a separate bean equal to the second item, so row 1 shows as selected, and
        // tapping it empties the selection.
        adapter.setSelectedKeMuList(arrayListOf(KeMuBean("2", "常识判断")))
        val copy = rowsOf(adapter)[1]
        assertEquals(R.mipmap.ke_mu_selected, iconOf(copy, icon))
        copy.performClick()
        assertTrue(adapter.selectedKeMuList.isEmpty())
    }

    @Test
    fun recordRowsShowTimeAnswerAndDecodedQuestionTitle() {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(AESUtils.KEY.toByteArray(), "AES"))
        // Encrypts the way AESUtils.decode reverses: AES/ECB/PKCS5 under KEY, then Base64 with
        // flags 0, which is DEFAULT.
        val stored = Base64.encodeToString(cipher.doFinal("<p>地球是圆的</p>".toByteArray()), 0)
        // Passing null creates an in-memory database, which serves as the adapter's question
        // source.
        val questions = SQLiteDatabase.create(null)
        questions.execSQL("CREATE TABLE question (id INTEGER PRIMARY KEY, question TEXT)")
        questions.execSQL("INSERT INTO question VALUES (1, ?)", arrayOf(stored))
        val adapter = CommonRecordListAdapter<Any>(activity, R.layout.item_common_record_list, questions)
        adapter.setList(listOf(records, collection))
        val rows = rowsOf(adapter)
        val holder = adapter.createViewHolder(rows[0].parent as RecyclerView, 0)
        adapter.bindViewHolder(holder, 0)
        // Position 1 has no question row, so the late title for position 0 must not land in this
        // rebound holder, and its title is expected to stay empty.
        adapter.bindViewHolder(holder, 1) // rebound before the first title arrives
        val text = { row: Int, id: Int -> rows[row].findViewById<TextView>(id)!! }
        assertEquals("2026-12-01", text(0, R.id.tvItemCommonRecordListTime).text)
        assertEquals("你的答案：A", text(0, R.id.tvItemCommonRecordListAnswer).text)
        // Collection rows carry no user answer, so the answer line is expected to be hidden.
        assertEquals(View.GONE, text(1, R.id.tvItemCommonRecordListAnswer).visibility)
        val title = text(0, R.id.tvItemCommonRecordListTitle)
        idleUntil { title.text.isNotEmpty() }
        // The stored HTML's paragraph tags are expected to be gone from the shown title.
        assertEquals("地球是圆的", title.text.toString())
        val late = holder.getView<TextView>(R.id.tvItemCommonRecordListTitle)
        idleUntil { late.text.isNotEmpty() }
        assertEquals("", late.text.toString())
    }

    @Test
    fun recordEndIconTogglesSelectionOnlyInDeleteMode() {
        // This adapter is built without a question database, since only the end icon is checked.
        val adapter = CommonRecordListAdapter<Any>(activity, R.layout.item_common_record_list)
        adapter.setList(listOf(records, collection))
        adapter.setReadyDeleteItems(true)
        val icon = R.id.ivItemCommonRecordListEndIcon
        assertEquals(R.mipmap.ke_mu_un_selected, iconOf(rowsOf(adapter)[0], icon))
        rowsOf(adapter)[0].findViewById<View>(icon)!!.performClick()
        assertEquals(R.mipmap.ke_mu_selected, iconOf(rowsOf(adapter)[0], icon))

        // After leaving delete mode, the icon shows icon_more, and tapping it is expected to leave
        // the earlier selection of records unchanged.
        adapter.setReadyDeleteItems(false)
        val row = rowsOf(adapter)[1]
        assertEquals(R.mipmap.icon_more, iconOf(row, icon))
        row.findViewById<View>(icon)!!.performClick()
        assertEquals(listOf<Any>(records), adapter.getSelectedItems())
    }

    /**
     * An opening p with attributes and a closing p are removed. <pre> also starts with p but is
     * kept, because the pattern needs whitespace or > right after the p.
     */
    @Test
    fun onlyParagraphLabelsAreDeleted() = assertEquals("a<br><img src=\"x\"><pre>",
        HtmlUtils.convertHtmlDeleteLabels("<p class=\"q\">a<br><img src=\"x\"></p><pre>"))

    @Test
    fun htmlImageGetterSizesDrawableToLoadedPicture() {
        // A file: URI of a PNG in the source tree, resolved against the test's working directory.
        val picture = File("src/main/res/mipmap/question_options_right.png").toURI().toString()
        val drawable = HtmlImageGetter(TextView(activity), activity).getDrawable(picture)
        idleUntil { drawable.bounds.width() > 0 }
        // The bounds follow the decoded bitmap, so 40 is the picture's height in pixels.
        assertEquals(40, drawable.bounds.height())
    }

    @Test
    fun businessDatabaseIsOneInstanceWithItsThreeTables() {
        val database = BusinessDatabase.getInstance(activity)
        // Calling getInstance with the activity and with the application must return the same
        // object.
        assertSame(database, BusinessDatabase.getInstance(activity.application))
        val sql = database.openHelper.writableDatabase
        // Opening the writable database is what creates the file kxgongji_business.db.
        assertTrue(activity.getDatabasePath("kxgongji_business.db").exists())
        // Selecting from each table only checks that it exists, since a missing table throws.
        for (table in listOf("Collection", "Notes")) sql.query("SELECT * FROM $table").close()
        // Records accepts a row with only questionId and userAnswer, so id is generated and
        // rawAddTime is left null.
        sql.execSQL("INSERT INTO Records (questionId, userAnswer) VALUES (?, ?)", arrayOf(7, "A"))
        sql.query("SELECT userAnswer FROM Records WHERE questionId = 7").use { c ->
            assertTrue(c.moveToFirst() && c.getString(0) == "A")
        }
    }
}
