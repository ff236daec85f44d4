/*
 * Shows the certificate for one order, with its bar code, QR code, voucher number, sender and
 * recipient. initView reads the order id from the launching intent and sets up the toolbar before
 * it calls getData, because the request needs that id. getData shows a progress indicator while
 * the certificate is fetched. On success, setData fills the views and then reveals the card.
 */
package com.norvevia.app.model.order

import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import common.glide.GlideImageUtils
import com.norvevia.app.R
import com.norvevia.app.base.BaseActivity
import com.norvevia.app.bean.CertificateBean
import com.norvevia.app.net.ApiException
import com.norvevia.app.net.ApiWrapper
import com.norvevia.app.net.NetworkSubscriber

class OrderCertificateActivity : BaseActivity() {
    /**
     * Read by getData, so it must be assigned in initView before getData runs.
     */
    private lateinit var orderId: String

    override fun getContentViewId(): Int {
        return R.layout.activity_certificate
    }

    override fun initView() {
        orderId = intent.getStringExtra("order_id")

        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.according_to_documents)

        findViewById<ImageButton>(R.id.ib_toolbar_left).setOnClickListener { onBackPressed() }

        getData()

    }

    private fun getData() {
        showProgress()
        // A progress indicator stays up until either callback below dismisses it.
        ApiWrapper.getInstance().getCeritifiData(orderId).subscribe(object :
                NetworkSubscriber<CertificateBean>(this) {
            override fun onSuccess(bean: CertificateBean) {
                // The views are filled before the indicator is dismissed, so the finished content
                // shows as the indicator goes away.
                setData(bean)
                dismissProgress()
            }

            override fun onFail(e: ApiException?) {
                // setData is not called here, so this code never makes the card visible after a
                // failure.
                super.onFail(e)
                dismissProgress()
            }
        })
    }

    private fun setData(bean: CertificateBean) {
        // The bar code is requested at 610 by 198 and the QR code at a square 300 by 300.
        GlideImageUtils.load(findViewById<ImageView>(R.id.iv_bar_code), bean.barCodeUrl, 610, 198)
        GlideImageUtils.load(findViewById<ImageView>(R.id.iv_qr_code), bean.qrCodeUrl, 300, 300)
        findViewById<TextView>(R.id.tv).text = getString(R.string.voucher_number, bean.order_no)
        findViewById<TextView>(R.id.tv_sender).text = getString(R.string.sender_s, bean.sender)
        findViewById<TextView>(R.id.tv_recipient).text = getString(R.string.recipient_s, bean.receiver)
        // The card is shown only after every field above has been set.
        findViewById<CardView>(R.id.cardView).visibility = View.VISIBLE
    }
}
