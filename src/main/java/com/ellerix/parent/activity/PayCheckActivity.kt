/*
 * Shows a payment confirmation screen for one product and runs its payment through a view model.
 * The companion functions pack the product, display name, price, pay type, coupon and source into
 * Intent extras, and initViewModel reads them back into fields. initView reads those fields and
 * the lateinit view model, so initViewModel must run before it. The view model hands each pay
 * string back through onPayAction to the PayManager channel for payType, and it reports the
 * outcome through onPaid, onError and the cancel callback. On success the cached expiry time moves
 * one minute ahead and the screen closes.
 */
package com.ellerix.parent.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.ellerix.pay.PayManager
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.base.ActivityStack
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.PayProductBean
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.NotificationUtils
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.R
import com.ellerix.parent.binding.PayCheckBinding
import com.ellerix.parent.viewmodel.PaymentViewModel as PayCheckViewModel

class PayCheckActivity : BaseMVVMActivity() {

    companion object {
        /**
         * These extra keys must match between startForResult and initViewModel, or the reads
         * return null or the default.
         */
        private const val PRODUCT_KEY = "KEY_PRODUCT_"

        private const val PAY_TYPE_KEY = "KEY_TYPE_PAY_"

        private const val FROM_KEY = "KEY_FROM_"

        private const val COUPON_CODE_KEY = "KEY_COUPON_CODE_"

        private const val PRODUCT_ID_KEY = "KEY_PRODUCT_ID_"

        private const val PRODUCT_NAME_KEY = "KEY_PRODUCT_NAME_"

        private const val PRODUCT_PRICE_KEY = "KEY_PRODUCT_PRICE_"

        private const val AUTO_PAY_KEY = "KEY_AUTO_PAY_"

        private const val SOURCE_PAY_KEY = "KEY_SOURCE_PAY_"

        /**
         * startForResult launches with this code, and a caller that gets back result 200 knows the
         * payment succeeded.
         */
        const val REQUEST_CODE = 10010

        /**
         * realPrice defaults to the list price p_price. When is_renew is "1" and renew_product is
         * not empty, the renewal name is appended in parentheses, for example "Monthly" becomes "…
         * (Monthly)". Otherwise the plain product_name is used.
         */
        fun start3(
            activity: Activity, from: Class<*>?, payType: Int,
            product: PayProductBean.ProductBean,
            couponCode: String = "", realPrice: String = product.p_price,
            source: String = ""
        ) {
            val productName: String?
            if ("1" == product.is_renew && !TextUtils.isEmpty(product.renew_product)) {
                productName =
                    "晨光卫士 - " + product.product_name + " (" + product.renew_product + ")"
            } else {
                productName = product.product_name
            }

            // In the non-renewal branch, `!!` throws if product_name is null.
            startForResult(
                activity, from, payType, product, productName!!,
                realPrice, couponCode, source
            )
        }

        fun startForResult(
            activity: Activity, from: Class<*>?, payType: Int,
            product: PayProductBean.ProductBean, productName: String,
            price: String, couponCode: String = "", source: String = ""
        ) {
            val i = Intent(activity, PayCheckActivity::class.java)
            i.putExtra(PAY_TYPE_KEY, payType)
            i.putExtra(FROM_KEY, from)
            i.putExtra(PRODUCT_KEY, product)
            // The id is sent as a String because that is the type the view model factory receives.
            i.putExtra(PRODUCT_ID_KEY, product.id.toString())
            i.putExtra(PRODUCT_NAME_KEY, productName)
            i.putExtra(PRODUCT_PRICE_KEY, price)
            i.putExtra(PRODUCT_PRICE_KEY, price)
            i.putExtra(COUPON_CODE_KEY, couponCode)

            // Auto-pay is true only when is_renew is exactly "1".
            i.putExtra(AUTO_PAY_KEY, "1" == product.is_renew)
            i.putExtra(SOURCE_PAY_KEY, source)
            activity.startActivityForResult(i, REQUEST_CODE)
        }
    }

    /**
     * The binding is inflated on first access, which happens when setRootLayout supplies the root
     * view.
     */
    private val binding by lazy {
        PayCheckBinding.inflate(layoutInflater)
    }

    private lateinit var mPayCheckViewModel: PayCheckViewModel

    private var fromClass: Class<*>? = null

    private var product: PayProductBean.ProductBean? = null
    private var productName: String? = null
    private var realPrice: String? = null

    /**
     * This is also the fallback value for getIntExtra when the extra is missing.
     */
    private var payType = 0 //微信
    private var paySource: String? = null

    override fun setRootLayout(): ConstraintLayout {
        return binding.root
    }

    override fun initView() {
        binding.includeHead.tvBack.text = getString(R.string.pay_check_title)
        binding.includeHead.igBack.setOnClickListener { finish() }
        // The auto-renew tip is shown only for pay type 0.
        if (payType == 0) {
            NotificationUtils.showPayTipsView(
                this,
                "温馨提醒",
                "请开启微信自动续费，避免会员到期后功能失效！"
            )
        }

        binding.tvPayCheckOrderName.text = productName
        binding.tvItemProductPrice.text = "¥" + realPrice
        // This button does not check the order or close the screen. It only shows a warning toast.
        binding.btnPayCheckComplete.setOnClickListener {
            toast(R.string.text_auto_pay_warn)
        }

        // Repay stops the current polling and then starts payment again through the same path as
        // the first attempt.
        binding.btnPayCheckRepay.setOnClickListener {
            mPayCheckViewModel.stopPolling()
            loadPayOrder()
        }

        // The first payment attempt starts as soon as the views are set up.
        loadPayOrder();
    }

    override fun initViewModel(): ViewModel {
        val intent = intent

        // Without this extra, fromClass stays null, so handlePaySuccess takes the result-code
        // path.
        if (intent.hasExtra(FROM_KEY)) {
            fromClass = intent.getSerializableExtra(FROM_KEY) as Class<*>?
        }

        productName = intent.getStringExtra(PRODUCT_NAME_KEY)
        product = intent.getParcelableExtra(PRODUCT_KEY)
        realPrice = intent.getStringExtra(PRODUCT_PRICE_KEY)
        payType = intent.getIntExtra(PAY_TYPE_KEY, payType)
        paySource = intent.getStringExtra(SOURCE_PAY_KEY)


        val productId = intent.getStringExtra(PRODUCT_ID_KEY)
        val isAutoPay = intent.getBooleanExtra(AUTO_PAY_KEY, false)
        val couponCode = intent.getStringExtra(COUPON_CODE_KEY)

        // The factory passes the extras into the view model. For the same activity,
        // ViewModelProvider returns the retained instance across configuration changes.
        mPayCheckViewModel = ViewModelProvider(
            this, PayCheckViewModel.Factory(
                application,
                productId,
                payType,
                isAutoPay,
                couponCode,
                mSource = paySource
            )
        )[PayCheckViewModel::class.java]

        // A cancelled payment closes the screen with a toast. Success goes through onPaid instead.
        mPayCheckViewModel.payCallback = object : PayCheckViewModel.PayCallback {
            override fun onSuccess() {
            }

            override fun onCancel() {
                toast(R.string.text_pay_cancel)
                finish()
            }

            override fun onFailure() {
            }
        }

        // The view model supplies the pay string and listener, and the channel is chosen by the
        // payType from the Intent.
        mPayCheckViewModel.onPayAction = { payString, listener ->
            PayManager.getInstance().getChannel(payType).pay(
                this,
                payString,
                listener
            )
        }

        mPayCheckViewModel.onPaid = {
            handlePaySuccess()
        }

        mPayCheckViewModel.onError = {
            finish()
            toast(R.string.text_pay_error)
        }

        return mPayCheckViewModel
    }

    /**
     * 处理支付页面的支付成功结果页面
     */
    private fun handlePaySuccess() {
        // 60000 ms is one minute, so a current time of 12:00:00 is stored as "yyyy-MM-dd
        // 12:01:00".
        val timeNow: Long = TimeUtils.getTimeNow() + 60000
        val expiredTime: String = TimeUtils.long2Str(timeNow, "yyyy-MM-dd HH:mm:ss")
        UserManager.getInstance().userInfo.expiredTime = expiredTime //新增一分钟

        UserManager.getInstance().refreshUserInfo();
        // When opened from AutoPayManagerActivity, every activity except the root is finished. Any
        // other caller gets result 200.
        if (fromClass == AutoPayManagerActivity::class.java) {
            ActivityStack.getInstance().finishAllExceptRoot()
        } else {
            finishWithResult(200)
        }

        toast(R.string.text_pay_success)
    }


    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    /**
     * 重新支付
     */
    private fun loadPayOrder() {
        // The loading indicator stays until the observer reports either outcome. An error also
        // shows the server message in a dialog.
        showLoading()

        mPayCheckViewModel.startPayment().observe(this, object : ApiObserver<String>() {
            override fun onSuccess(data: String?) {
                hideLoading()
            }

            override fun onError(code: Int, msg: String?) {
                hideLoading()
                showDialog(msg)
            }
        })
    }
}
