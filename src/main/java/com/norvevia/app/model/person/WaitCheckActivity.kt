/*
 * Shows the personal-info review status, either waiting for checking or refused. The
 * "personal_info" intent extra decides which texts and views appear. One click handler serves the
 * toolbar back button, the main button and the resubmit text. The main button always goes to the
 * main activity, whatever label it shows.
 */
package com.norvevia.app.model.person

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.norvevia.app.R
import com.norvevia.app.base.BaseActivity
import com.norvevia.app.utils.JumpUtils
import common.widget.view.MButton

class WaitCheckActivity : BaseActivity(),View.OnClickListener{

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ib_toolbar_left -> onBackPressed()
            R.id.btn -> JumpUtils.jump2MainActivity(this)
            R.id.tv_submit_again -> submitAgain()
        }
    }

    /**
     * Opens the info-completion screen and finishes this one, so going back from there does not
     * return to this status page.
     */
    private fun submitAgain() {
        JumpUtils.jump2CompleteInfoActivity(this)
        finish()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_wait_check
    }

    override fun initView() {

        findViewById<MButton>(R.id.btn).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_toolbar_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit_again).setOnClickListener(this)

        // StringUtils.equals accepts a null extra. If the extra is absent or holds any other
        // value, neither branch runs and the layout's defaults stay.
        if (StringUtils.equals(intent.getStringExtra("personal_info"),"personal_info_check")){
            findViewById<MButton>(R.id.btn).text = getString(R.string.verification_sure)
            findViewById<TextView>(R.id.tv_toolbar_title).setText(R.string.wait_check)
            findViewById<TextView>(R.id.tv_wait).visibility = View.VISIBLE
        }else if (StringUtils.equals(intent.getStringExtra("personal_info"),"personal_info_refuse")){
            findViewById<MButton>(R.id.btn).text = getString(R.string.back)
            findViewById<TextView>(R.id.tv_refuse).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_submit_again).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_toolbar_title).setText(R.string.wait_check)
        }

    }
}
