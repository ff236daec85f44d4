/*
 * Binds each transport entry's content and time into a logistics row, and switches the row's
 * marker views for one position.
 */
package com.norvevia.app.model.order

import android.view.View
import com.norvevia.app.R
import com.norvevia.app.base.BaseMqAdapter
import com.norvevia.app.base.BaseMqViewHolder
import com.norvevia.app.bean.LogisticsBean

class RvLogisticsAdapter(data: List<LogisticsBean.TransportBean>?):
        BaseMqAdapter<LogisticsBean.TransportBean>(R.layout.item_logistics,data) {

    override fun convert(helper: BaseMqViewHolder?, item: LogisticsBean.TransportBean?) {

        helper?.setText(R.id.tv_tips,item?.ex_content)

        helper?.setText(R.id.tv_time,item?.ex_time)

        // This compares the row's layout position with the size of the data. With 3 entries, only
        // the row at position 3 hides view and shows view1.
        if (helper != null && helper.layoutPosition==data.size){
            helper.getView<View>(R.id.view).visibility = View.GONE
            helper.getView<View>(R.id.view1).visibility = View.VISIBLE
        }

    }
}
