/*
 * Shows a purchase dialog built from a PayProductBean that the user cannot close with back or an
 * outside tap. The bean's products fill a horizontal list, and tapping one marks it as selected.
 * The two pay buttons send a platform code of 0 or 1 through checkAndPay and pay, which open
 * PayCheckActivity with the selected product. The activity is held through a weak reference. The
 * UMShareAPI used for the platform-0 install check is obtained when the window attaches and
 * released when it detaches.
 */
package com.ellerix.parent.dialog

import android.app.Activity
import android.app.Dialog
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.payment.PayManager
import com.ellerix.common.data.bean.PayProductBean
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.R
import com.ellerix.parent.activity.DashBoardActivity
import com.ellerix.parent.activity.PayCheckActivity
import com.ellerix.parent.adapter.ProductAdapter
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.lang.ref.WeakReference

class PayProductDialog(activity: Activity, bean: PayProductBean) :
    Dialog(activity, com.ellerix.common.R.style.dialogstyle) {

    companion object PayProductDialogHelper {
        /**
         * Observes PayManager's primary-product request, scoped to the given activity's lifecycle.
         */
        fun launch(activity: DashBoardActivity) {
            PayManager.getPrimaryProducts().observe(activity,
                object : ApiObserver<PayProductBean>() {
                    override fun onSuccess(response: PayProductBean?) {
                    }

                    override fun onError(code: Int, msg: String) {
                    }
                })
        }
    }

    lateinit var productRecycler: RecyclerView
    lateinit var adapter: ProductAdapter
    /**
     * pay and onAttachedToWindow read this through get() and skip their work when it returns null.
     */
    var activityRef: WeakReference<Activity> = WeakReference(activity)
    /**
     * Null until the window first attaches, and pay skips the install check while it is null.
     */
    private var shareApi: UMShareAPI? = null
    var payProductBean : PayProductBean = bean;

    init {
        val view = View.inflate(context, R.layout.dialog_pay, null)
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            onCloseClicked(it)
        }
        view.findViewById<View>(R.id.tv_pay_wechat).setOnClickListener {
            onWechatClicked(it)
        }
        view.findViewById<View>(R.id.tv_pay_ali).setOnClickListener {
            onAliPayClicked(it)
        }
        view.findViewById<TextView>(R.id.tv_user_agreement).apply {
            // Passed to ForegroundColorSpan as an ARGB color int.
            val blue = -12926811
            val spannableString = SpannableString("购买即代表已阅读并同意示例守护用户协议")
            // characters 11..19 are the user agreement link
            spannableString.setSpan(ForegroundColorSpan(blue), 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This uses the same range as the color span, so exactly the colored characters are
            // tappable. The end index 19 is exclusive, so the span covers indices 11 through 18.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ARouter.getInstance()
                        .build("/parent/web")
                        .withString("KEY_WEB_URL", "https://portal.example/license-agreement")
                        .withString("KEY_WEB_TITLE", context.getString(R.string.text_terms_user))
                        .withBoolean("KEY_WEB_SHOW_WEB_TITLE", true)
                        .navigation()
                }
            }, 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannableString
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
        productRecycler = view.findViewById(R.id.rv_product);
        productRecycler.layoutManager = LinearLayoutManager(view.context);
        // The adapter starts with an empty list and is then filled from
        // payProductBean.productData.
        adapter = ProductAdapter(view.context, ArrayList());
        adapter.setListData(payProductBean.productData);
        productRecycler.adapter = adapter;
        // A tap stores the tapped item's id as the selection that checkAndPay and pay read back,
        // and bean is asserted non-null.
        adapter.setClickListener { _, bean, _ ->
            adapter.setSelectedId(bean!!.id)
        }
        (productRecycler.layoutManager as? LinearLayoutManager)?.orientation = LinearLayoutManager.HORIZONTAL
        setContentView(view)
        // With back and outside taps disabled, iv_close, which calls cancel(), is the only control
        // in the dialog that closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let { window ->
            window.setGravity(Gravity.CENTER)
            val attributes = window.attributes
            // getDimension gives the dp_302 resource in pixels, and toInt drops the fraction.
            attributes.width = context.resources.getDimension(R.dimen.dp_302).toInt()
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
        }
    }

    private fun onCloseClicked(view: View) {
        cancel()
    }

    private fun onWechatClicked(view: View) {
        checkAndPay(0)
    }

    private fun onAliPayClicked(view: View) {
        checkAndPay(1)
    }

    /**
     * platform is 0 from tv_pay_wechat and 1 from tv_pay_ali. A selected id of -1 counts as no
     * choice, so a toast is shown and pay is not called.
     */
    private fun checkAndPay(platform: Int) {
        if (adapter.getSelectedId() == -1) {
            ToastUtils.toast(context, R.string.please_select_plan)
            return
        }
        pay(platform, adapter.getSelectedId().toString())
    }

    /**
     * For platform 0 it first asks UMShareAPI whether WEIXIN is installed and stops with a toast
     * if it is not. That check is skipped when shareApi or the activity is null, and platform 1
     * has no install check. It then starts PayCheckActivity with DashBoardActivity, the platform
     * and the selected product, and does nothing if either the activity or the product is missing.
     */
    private fun pay(platform: Int, paySign: String) {
        val paymentNotInstallError by lazy<String> {
            when (platform) {
                0 -> context.getString(R.string.please_install_wechat)
                else -> context.getString(R.string.please_install_alipay)
            }
        }
        if (platform == 0) {
            val api = shareApi
            val activity = activityRef.get()
            if (api != null && activity != null && !api.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.toast(activity, R.string.please_install_wechat)
                return
            }
        }
        val selectedProduct = adapter.getSelectedProduct()
        val activity = activityRef.get()
        if (activity != null && selectedProduct != null) {
            PayCheckActivity.start3(activity, DashBoardActivity::class.java, platform, selectedProduct)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Gets the UMShareAPI again for the live activity each time the window attaches.
        activityRef.get()?.let { shareApi = UMShareAPI.get(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the UMShareAPI.get call in onAttachedToWindow.
        shareApi?.release()
    }


}
