package com.kx.gongji.entity

/**
 * A subject, compared by value.
 */
data class KeMuBean(var typeCode: String? = null, var typeDesc: String? = null)
