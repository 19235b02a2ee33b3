/*
 * Lists saved Collection, Records or Notes rows of one generic type. Each row shows its add time,
 * the user's answer for Records, and a question title. The title is loaded by questionId from the
 * question database on an IO thread and rendered as HTML on the main thread. A delete mode,
 * switched by setReadyDeleteItems, turns the end icon into a checkbox that toggles membership in
 * listSelectedItems; outside that mode the icon shows a "more" image and its click does nothing.
 * Every selection change calls notifyDataSetChanged, so all rows redraw their icons.
 */
package com.kx.gongji.view.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.gongji.R
import com.kx.gongji.database.business.room.entity.Collection
import com.kx.gongji.database.business.room.entity.Notes
import com.kx.gongji.database.business.room.entity.Records
import com.kx.gongji.database.question.room.dao.QuestionDatabaseDao
import com.kx.gongji.utils.AESUtils
import com.kx.gongji.utils.HtmlUtils
import com.kx.gongji.utils.HtmlImageGetter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CommonRecordListAdapter<T>(
    activity: Activity,
    layoutResId: Int,
    var database: SQLiteDatabase? = null
) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {
    @SuppressLint("StaticFieldLeak")
    private var activity: Activity? = activity
    /**
     * Membership is tested with equals of T; the list allows duplicates, and remove drops only the
     * first match.
     */
    private val listSelectedItems = ArrayList<T>()
    private var isReadyDeleteItems = false

    override fun convert(holder: BaseViewHolder, item: T) {
        getQuestionTitle(item, holder)
        // Items of any other type keep the empty time and, in getQuestionTitle, the id -1, which
        // skips the title query.
        var addTime: String? = ""
        when (item) {
            is Collection -> {
                addTime = item.rawAddTime
            }
            is Records -> {
                addTime = item.rawAddTime
            }
            is Notes -> {
                addTime = item.rawAddTime
            }
        }
        holder.setText(R.id.tvItemCommonRecordListTime, addTime)

        if (item is Records) {
            holder.setText(R.id.tvItemCommonRecordListAnswer, "你的答案：${item.userAnswer}")
            holder.setGone(R.id.tvItemCommonRecordListAnswer, false)
        } else {
            holder.setGone(R.id.tvItemCommonRecordListAnswer, true)
        }
        holder.setImageResource(
            R.id.ivItemCommonRecordListEndIcon,
            if (isReadyDeleteItems) {
                if (listSelectedItems.contains(item)) R.mipmap.ke_mu_selected else R.mipmap.ke_mu_un_selected
            } else {
                R.mipmap.icon_more
            }
        )
        val actionButton = holder.getView<ImageView>(R.id.ivItemCommonRecordListEndIcon)
        actionButton.setOnClickListener {
            if (isReadyDeleteItems) {
                if (listSelectedItems.contains(item))
                    listSelectedItems.remove(item)
                else
                    listSelectedItems.add(item)
                notifyDataSetChanged()
            }
        }
    }

    private fun getQuestionTitle(item: T, holder: BaseViewHolder) {
        // The tag marks which item this row currently shows, so a result that arrives after the
        // row was recycled for another item is dropped.
        holder.itemView.tag = item
        var questionId: Long = -1
        when (item) {
            is Collection -> {
                questionId = item.questionId
            }
            is Records -> {
                questionId = item.questionId
            }
            is Notes -> {
                questionId = item.questionId
            }
        }
        if (questionId != -1L) {
            // questionId is narrowed to Int for the query; ids beyond Int range wrap around. The
            // row is filled on the main thread when the result arrives, unless it was rebound.
            QuestionDatabaseDao.getInstance()
                .queryQuestionById(database, questionId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {  //表示onNext()
                    // Only an onNext handler is passed, so a failed query goes to RxJava's global
                    // error handler instead of this row.
                    if (holder.itemView.tag != item) return@subscribe
                    val textView = holder.getView<TextView>(R.id.tvItemCommonRecordListTitle)
                    // Only the last movementMethod assignment stays, so the title uses
                    // LinkMovementMethod. The activity!! below throws if the activity reference is
                    // null.
                    textView.movementMethod = ScrollingMovementMethod.getInstance()
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    // The stored question text is passed through AESUtils.decode, cleaned by
                    // convertHtmlDeleteLabels, then parsed with HtmlImageGetter.
                    val spanned = Html.fromHtml(
                        HtmlUtils.convertHtmlDeleteLabels(AESUtils.decode(it.question)),
                        HtmlImageGetter(textView, activity!!),
                        null
                    )
                    textView.text = spanned
                }
        }
    }

    /**
     * Switching mode keeps the current selection; to start with an empty selection, items have to
     * be removed separately.
     */
    fun setReadyDeleteItems(isDeleteItem: Boolean) {
        isReadyDeleteItems = isDeleteItem
        notifyDataSetChanged()
    }

    fun isReadyDeleteStatus(): Boolean {
        return isReadyDeleteItems
    }

    /**
     * No duplicate check is made, so an item added twice needs two removes to clear it.
     */
    fun addSelectedItem(item: T) {
        listSelectedItems.add(item)
        notifyDataSetChanged()
    }

    fun removeSelectedItem(item: T) {
        listSelectedItems.remove(item)
        notifyDataSetChanged()
    }

    fun isItemSelected(item: T): Boolean {
        return listSelectedItems.contains(item)
    }

    /**
     * Returns the adapter's own list, not a copy, so changes the caller makes alter which rows
     * show as selected on the next redraw.
     */
    fun getSelectedItems(): ArrayList<T> {
        return listSelectedItems
    }
}
