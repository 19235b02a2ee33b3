/*
 * Binds each answer-sheet cell to a one-based question number and a background that shows whether
 * the recorded answer is right, missing or wrong.
 */
package com.kx.gongji.view.adapter

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.gongji.R
import com.kx.gongji.entity.AnswerQuestionRecordBean
import com.kx.gongji.utils.ResourceUtils

class AnswerQuestionCardAdapter(layoutId: Int) :
    BaseQuickAdapter<AnswerQuestionRecordBean, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: AnswerQuestionRecordBean) {
        val btnQuestionCard: TextView = holder.getView(R.id.tvItemAnswerQuestionCard)
        // Positions start at 0, so the first cell shows "1".
        btnQuestionCard.text = (holder.absoluteAdapterPosition + 1).toString()
        // isRight is checked first, so a right answer wins. Otherwise an empty or null userAnswer
        // counts as unanswered, and any other answer counts as wrong.
        if (item.isRight) {
            btnQuestionCard.background = ResourceUtils.getDrawable(R.mipmap.question_options_right)
        } else if (TextUtils.isEmpty(item.userAnswer)) {
            btnQuestionCard.background = ResourceUtils.getDrawable(R.mipmap.question_options_normal)
        } else {
            btnQuestionCard.background = ResourceUtils.getDrawable(R.mipmap.question_options_error)
        }
    }
}
