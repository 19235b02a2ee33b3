/*
 * Shows second-level subject categories as rows with a checkbox icon and keeps the chosen ones in
 * selectedKeMuList, which callers can preset with setSelectedKeMuList and read directly.
 */
package com.kx.gongji.view.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.gongji.R
import com.kx.gongji.entity.KeMuBean

class KeMuSecondCategoryAdapter(layoutResId: Int) :
    BaseQuickAdapter<KeMuBean, BaseViewHolder>(layoutResId) {

    val selectedKeMuList: ArrayList<KeMuBean> = ArrayList()

    override fun convert(holder: BaseViewHolder, item: KeMuBean) {
        holder.setText(R.id.tvItemKeMuCategoryName, "  " + item.typeDesc)
        val selected: Boolean = isSelected(item)
        holder.setImageResource(
            R.id.ivItemKeMuCategoryIcon,
            if (selected) R.mipmap.ke_mu_selected else R.mipmap.ke_mu_un_selected
        )
        holder.itemView.setOnClickListener {
            // selected was computed when the row was bound, so a tap flips that state. isSelected
            // matches by typeCode, while add and remove here use KeMuBean equality.
            if (selected) {
                selectedKeMuList.remove(item)
            } else {
                selectedKeMuList.add(item)
            }
            holder.setImageResource(
                R.id.ivItemKeMuCategoryIcon,
                if (selected) R.mipmap.ke_mu_un_selected else R.mipmap.ke_mu_selected
            )
            notifyDataSetChanged()
        }
    }

    /**
     * Copies the given elements without redrawing, so callers must refresh the adapter themselves
     * if rows are already shown.
     */
    fun setSelectedKeMuList(arrayList: ArrayList<KeMuBean>) {
        selectedKeMuList.clear()
        selectedKeMuList.addAll(arrayList)
    }

    private fun isSelected(bean: KeMuBean): Boolean {
        for (i in selectedKeMuList.indices) {
            if (TextUtils.equals(bean.typeCode, selectedKeMuList[i].typeCode)) return true
        }
        return false
    }
}
