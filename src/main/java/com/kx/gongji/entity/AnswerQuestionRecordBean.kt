package com.kx.gongji.entity

/**
 * One question of the answer card: answered right, or the user's answer (empty when unanswered).
 */
class AnswerQuestionRecordBean(var isRight: Boolean = false, var userAnswer: String? = null)
