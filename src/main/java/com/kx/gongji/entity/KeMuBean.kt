/*
 * A data class, so equality and hashing compare typeCode and typeDesc together.
 */
package com.kx.gongji.entity

data class KeMuBean(var typeCode: String? = null, var typeDesc: String? = null)
