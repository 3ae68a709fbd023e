/*
 * Runs the membership purchase screen: it loads the product list, lets the user pick a plan, check
 * a coupon code and accept the agreement, then asks the server about the chosen plan before
 * opening PayCheckActivity. Product state lives in productAdapter, which holds the selected id and
 * the coupon price. selectedCoupon records a coupon the server has confirmed and blocks switching
 * plans until it is cleared. Both pay button labels are recomputed from the adapter's selected
 * product whenever the selection or coupon changes. Typing in the coupon field or turning
 * auto-renew off clears the coupon.
 */
package com.ellerix.parent.activity

import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.CouponBean
import com.ellerix.common.data.bean.PayProductBean
import com.ellerix.common.payment.PayManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.SpannableStringFactory
import com.ellerix.common.views.BecomeVipDialog
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.PayFunctionAdapter
import com.ellerix.parent.adapter.ProductAdapter
import com.ellerix.parent.binding.PayActivityBinding
import com.umeng.socialize.UMShareAPI

@Route(path = "/parent/pay")
class PayActivity : BaseMVVMActivity() {

    /**
     * Created on first use, and that first use also attaches the adapter to rvProduct with a
     * horizontal layout. So it must not be touched before setRootLayout has set mBinding.
     */
    private val productAdapter by lazy {

        ProductAdapter(this, mutableListOf())
            .apply {
                mBinding.includePay.rvProduct.adapter = this
                mBinding.includePay.rvProduct.layoutManager = LinearLayoutManager(
                    this@PayActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                // Tapping a product runs it through onProductSelected, which may refuse the change
                // while a coupon is applied.
                setClickListener { _, data, position ->
                    onProductSelected(data)
                }
            }
    }
    /**
     * Drops the confirmed coupon so plans can be switched again, then redraws the button prices
     * from the selected product, or the plain labels if nothing is selected.
     */
    private fun resetCoupon() {
        selectedCoupon = null
        productAdapter.clearCoupons()
        val productBean = productAdapter.getSelectedProduct()
        updatePriceLabels(productBean?.couponPrice)
    }

    private val functionAdapter by lazy {
        PayFunctionAdapter(this)
    }
    /**
     * These three fields are filled by ARouter.inject in initViewModel, not in onCreate order, so
     * they are null until that runs.
     */
    @JvmField
    @Autowired(name = "PARENT_PAY_FROM_")
    var payFrom: Class<*>? = null
    @JvmField
    @Autowired(name = "PARENT_PAGE_SOURCE")
    var pageSource: String? = null
    @JvmField
    @Autowired(name = "PARENT_PAY_SOURCE")
    var paySource: String? = null

    private lateinit var mShareAPI: UMShareAPI
    private lateinit var mBinding: PayActivityBinding
    
    /**
     * Mirrors agreementCheckBox; the pay buttons show the confirm dialog while this is false.
     */
    private var agreementChecked = false
    /**
     * Non-null only after the server accepted a code whose product is in the list; while set,
     * onProductSelected refuses other plans.
     */
    private var selectedCoupon: CouponBean? = null

    override fun setRootLayout(): View {
        mBinding = PayActivityBinding.inflate(this.layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        mBinding.headView.apply {
            tvBack.text = getString(R.string.pay_product_title)
            igBack.setOnClickListener { finish() }
        }

        // A manual check, so server errors are shown in a dialog (isAutoCheck false).
        mBinding.includePay.couponCheckButton.setOnClickListener {
            checkCouponCode2(false)
        }


        mBinding.includePay.couponEdit.apply {

            addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable) {

                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Any edit, even one character, discards the confirmed coupon, so the code in
                    // the field and selectedCoupon cannot drift apart before payment.
                    resetCoupon()
                }

            })

            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Posted so the scroll runs after the focus change has been handled; it
                    // scrolls down by the product list's height.
                    post {
                        mBinding.paymentScrollView.smoothScrollTo(0, mBinding.includePay.rvProduct.height)
                    }
                }
            }
            setOnEditorActionListener { v, actionId, event ->
                when(actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        checkCouponCode2(false)
                    }
                }
                // Returns true for every action, so the keyboard action is always consumed, not
                // only DONE.
                true
            }


        }
        setupAgreementText()

        // The WeChat button passes pay type 0; the Alipay button below passes 1. Both force
        // agreement consent first.
        mBinding.includePay.wechatButton.setOnClickListener {
            if (!agreementChecked) {
                val dialog = BecomeVipDialog(this)
                dialog.setTitleText("确认开通")
                dialog.setContentText(
                    SpannableStringFactory.newInstance("开通前请阅读《会员协议》(含自动续费条款)")
                        .applyClickableText({
                            MyLog.d("自动续费服务协议")
                            ARouter.getInstance().build("/parent/web")
                                .withString("KEY_WEB_URL", "https://my.app.example/renewal-agreement")
                                .withString(
                                    "KEY_WEB_TITLE",
                                    getString(R.string.text_terms_auto_payment)
                                )
                                .withBoolean("KEY_WEB_SHOW_WEB_TITLE", true)
                                .navigation()
                        }, "会员协议")
                        .build()
                )
                // Confirming counts as consent: the flag and checkbox are set, then payment starts
                // at once.
                dialog.setOnConfirmListener {
                    agreementChecked = true
                    mBinding.includePay.agreementCheckBox.isChecked = true
                    requestPay(0)
                }
                dialog.show()
            } else {
                requestPay(0)
            }
        }

        mBinding.includePay.alipayButton.setOnClickListener {
            if (!agreementChecked) {
                val dialog = BecomeVipDialog(this)
                dialog.setTitleText("确认开通")
                dialog.setContentText(
                    SpannableStringFactory.newInstance("开通前请阅读《会员协议》(含自动续费条款)")
                        .applyClickableText({
                            MyLog.d("自动续费服务协议")
                            ARouter.getInstance().build("/parent/web")
                                .withString("KEY_WEB_URL", "https://my.app.example/renewal-agreement")
                                .withString(
                                    "KEY_WEB_TITLE",
                                    getString(R.string.text_terms_auto_payment)
                                )
                                .withBoolean("KEY_WEB_SHOW_WEB_TITLE", true)
                                .navigation()
                        }, "会员协议")
                        .build()
                )
                dialog.setOnConfirmListener {
                    agreementChecked = true
                    mBinding.includePay.agreementCheckBox.isChecked = true
                    requestPay(1)
                }
                dialog.show()
            } else {
                requestPay(1)
            }
        }

        mBinding.includePay.rvFunction.apply {
            adapter = functionAdapter
            layoutManager = GridLayoutManager(this@PayActivity, 4)
        }

        // Only switching auto-renew off clears the coupon; switching it on leaves the state
        // unchanged.
        mBinding.includePay.autoRenewSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                resetCoupon()
            }
        }
        mBinding.includePay.agreementCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            agreementChecked = isChecked
        }
    }

    /**
     * Each applyClickableText call links one label in the sentence to a web page.
     * LinkMovementMethod is needed or the spans draw but do not react to taps.
     */
    private fun setupAgreementText() {
        val spannable = SpannableStringFactory.newInstance("开通前请阅读《会员协议》(含自动续费条款)")
            .applyClickableText({
                MyLog.d("用户协议")
                ARouter.getInstance().build("/parent/web")
                    .withString("KEY_WEB_URL",  "https://my.app.example/license-agreement")
                    .withString(
                        "KEY_WEB_TITLE",
                        getString(R.string.text_terms_user)
                    )
                    .withBoolean("KEY_WEB_SHOW_WEB_TITLE", true).navigation()
            }, "用户协议")
            .applyClickableText({
                MyLog.d("隐私政策")
                ARouter.getInstance().build("/parent/web")
                    .withString("KEY_WEB_URL",  "https://my.app.example/privacy-policy")
                    .withString(
                        "KEY_WEB_TITLE",
                        getString(R.string.text_terms_privacy)
                    )
                    .withBoolean("KEY_WEB_SHOW_WEB_TITLE", true).navigation()
            }, "隐私政策")
            .applyClickableText({
                MyLog.d("自动续费服务协议")
                ARouter.getInstance().build("/parent/web")
                    .withString("KEY_WEB_URL",  "https://my.app.example/renewal-agreement")
                    .withString(
                        "KEY_WEB_TITLE",
                        getString(R.string.text_terms_auto_payment)
                    )
                    .withBoolean("KEY_WEB_SHOW_WEB_TITLE", true).navigation()
            }, "会员协议")
            .build()
        mBinding.includePay.agreementText.apply {
            setText(spannable)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun initViewModel(): ViewModel? {
        // Injection and the share API setup happen here, so this must run before any code reads
        // payFrom, pageSource, paySource or mShareAPI.
        ARouter.getInstance().inject(this)
        mShareAPI = UMShareAPI.get(this)
        showLoading()
        // Shows a loading state until the primary product list arrives; an error shows a dialog
        // that closes the screen.
        PayManager.getPrimaryProducts().observe(this, object : ApiObserver<PayProductBean>() {
            override fun onSuccess(data: PayProductBean) {
                hideLoading()
                val rvProduct = mBinding.includePay.rvProduct

                data.productData?.let { products ->
                    var defaultValue: PayProductBean.ProductBean? = null
                    if (products.isNotEmpty()) {
                        EventHelper.Holder.getInstance()
                            .onEvent(this@PayActivity, 4, products.first().product_name, pageSource ?: "")
                    }

                    productAdapter.setListData(products)
                    // The decoration is added only once, so a repeated delivery does not stack
                    // spacing. Exactly three products get spacing on all sides; any other count
                    // gets edge spacing only.
                    if (rvProduct.itemDecorationCount == 0) {
                        if (products.size == 3) {
                            rvProduct.addItemDecoration(FullSpacingDecoration())
                        } else {
                            rvProduct.addItemDecoration(EdgeSpacingDecoration())
                        }
                    }
                    if (products.size > 0) {
                        defaultValue = products[0]
                    }
                    // The first product is the default, but the last one flagged "1" wins. For [A,
                    // B(rec), C(rec)] the default is C.
                    products.forEach {
                        if (it.p_recommend == "1") {
                            defaultValue = it
                        }
                    }

                    onProductSelected(defaultValue)
                }
            }


            override fun onError(code: Int, msg: String) {
                hideLoading()
                showPaymentResultDialog(msg)
            }
        })
        // No ViewModel is used; all state sits in this activity and the adapter.
        return null
    }

    /**
     * A null price shows the plain labels; otherwise the price is appended, e.g. "9.9" gives
     * labels ending in "9.9元".
     */
    private fun updatePriceLabels(couponPrice: String?) {
        if (couponPrice == null) {
            mBinding.includePay.alipayButton.text = "支付宝支付"
            mBinding.includePay.wechatButton.text = "微信支付"
            return
        }
        mBinding.includePay.alipayButton.text = "支付宝支付${couponPrice}元"
        mBinding.includePay.wechatButton.text = "微信支付${couponPrice}元"
    }

    /**
     * Null clears the price labels and descriptions but keeps the adapter's current selection.
     */
    private fun onProductSelected(bean: PayProductBean.ProductBean?) {
        if (bean == null) {
            updatePriceLabels(null)
            mBinding.includePay.renewDescText.visibility = View.GONE
            mBinding.includePay.renewDescText.text = ""
            mBinding.includePay.featureText.text = ""
            return
        }

        // Re-selecting the current plan does nothing, which also keeps an applied coupon price.
        if (productAdapter.getSelectedId() == bean.id) { // select same item
            return
        }

        if (selectedCoupon != null) { // a coupon is already applied
            toast("已选择${selectedCoupon?.product_name}优惠券，如需更换套餐请删除或输入对应套餐的优惠券")
            return
        }

        updatePriceLabels(bean.couponPrice)

        if (!TextUtils.isEmpty(bean.renew_desc)) {
            mBinding.includePay.renewDescText.visibility = View.VISIBLE
            mBinding.includePay.renewDescText.text = bean.renew_desc
        } else {
            mBinding.includePay.renewDescText.visibility = View.GONE
            mBinding.includePay.renewDescText.text = ""
        }
        // Joins the entries with commas, e.g. ["a","b","c"] gives "a,b,c". With no entries a fixed
        // default line is shown.
        if (bean.p_desc != null && bean.p_desc.size > 0) {

            val featureText = StringBuilder()
            for (s in bean.p_desc) {

                featureText.append(s)

                if (!(s == bean.p_desc[bean.p_desc.size - 1])) {
                    featureText.append(",")
                }
            }
            mBinding.includePay.featureText.text = featureText.toString()
        } else {
            mBinding.includePay.featureText.text = "支持3台小孩设备"
        }
        // The new selection is stored last, after the labels are drawn, and its coupon state is
        // cleared.
        productAdapter.setSelectedId(bean.id)
        productAdapter.clearCoupons()
    }

    /**
     * Hands the price to the adapter, then reads the displayed price back from the selected
     * product, so the buttons show what the adapter settled on.
     */
    fun setCouponPrice(couponPrice: String?) {
        productAdapter.applyCoupon(couponPrice)
        val productBean = productAdapter.getSelectedProduct()
        updatePriceLabels(productBean?.couponPrice)
    }

    /**
     * A null coupon resets the price. A coupon for a product not in the list only shows a toast
     * and leaves the state as it was. Otherwise it selects that product and shows the coupon's
     * product_price.
     */
    private fun applyCouponFromServer(couponData: CouponBean?, msg: String) {
        if (couponData == null) {
            setCouponPrice(null) // reset
            return
        }
        val selectedProduct = productAdapter.getListData().firstOrNull { it != null && it.id == couponData.product_id }
        if (selectedProduct == null) {
            toast("请输入对应会员套餐的优惠券")
            return
        }

        selectedCoupon = couponData
        // Selects the coupon's product directly, bypassing onProductSelected and its checks.
        productAdapter.setSelectedId(couponData.product_id)
        setCouponPrice(couponData.product_price.toString())

        toast(msg)
    }

    /**
     * An empty field makes no request. isAutoCheck only silences the error dialog; the price is
     * reset on every error.
     */
    private fun checkCouponCode2(isAutoCheck: Boolean) {
        val coupon = mBinding.includePay.couponEdit.text.toString()
        if (coupon.isEmpty()) {
            return
        }

        showLoading()
        RetrofitManager.build(UserApi::class.java)
            .checkCouponCode(coupon)
            .observe(this, object : ApiObserver<CouponBean>() {
                override fun onSuccess(data: CouponBean?) {
                    hideLoading()
                    applyCouponFromServer(data, msg)
                }

                override fun onError(code: Int, msg: String) {
                    hideLoading()
                    if (!isAutoCheck) {
                        showDialog(msg)
                    }
                    setCouponPrice(null)
                }
            })
    }

    /**
     * payTpye is 0 from the WeChat button and 1 from the Alipay button, and is passed on unchanged
     * to PayCheckActivity.
     */
    private fun requestPay(payTpye: Int) {
        EventHelper.Holder.getInstance().onEvent(this, 5)
        // An id of -1 is treated as no plan selected.
        if (productAdapter.getSelectedId() == -1) {
            showDialog(getString(R.string.please_select_plan))
            return
        }
        val nowSelectedProduct = productAdapter.getSelectedProduct()
        if (nowSelectedProduct == null) {
            MyLog.e("PayActivity", "requestPay: 获取当前选择的套餐出错！！！")
            return
        }

        // The field's text is sent as a coupon code only while a confirmed coupon exists;
        // otherwise an empty code goes.
        val couponCode = if (selectedCoupon != null) mBinding.includePay.couponEdit.text.toString() else ""
        val price = nowSelectedProduct.couponPrice

        // The plan check is inverted: success means the plan is already active and payment is
        // refused, while error codes 202 and 203 are the go-ahead to pay.
        RetrofitManager.build(UserApi::class.java).checkIOSPay(nowSelectedProduct.getId().toString())
            .observe(this, object : ApiObserver<String>() {
                override fun onSuccess(data: String) {
                    showDialog(
                        "您已开通星辰卫士 - ${nowSelectedProduct.product_name}（${nowSelectedProduct.renew_product}）服务，不能重复开通，如需更换套餐，可选择购买其他会员类型。"
                    )
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    if (code == 203 || code == 202) {

                        PayCheckActivity.start3(this@PayActivity, payFrom, payTpye, nowSelectedProduct, couponCode, price, paySource ?: "")

                    } else if (code == 302) {
                        // Code 302 shows a fixed message; any other error shows the server message
                        // if there is one.
                        showDialog("您已经使用Apple ID自动订阅会员套餐，如需购买新套餐请先手动取消自动订阅，您可以前往设置中的iTunes/Apple ID中手动取消订阅")
                    } else if (msg != null){
                        showDialog(msg)
                    }
                }
            })
    }

    /**
     * Starts at -1, the value Android defines as RESULT_OK, and becomes 200 only after the result
     * handled in onActivityResult.
     */
    private var resultCode: Int = -1

    /**
     * Every way out of the screen, including the back button in the header, reports resultCode to
     * the caller.
     */
    override fun finish() {
        setResult(resultCode)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only result 200 for request 10010 closes this screen; other results keep the user here.
        if (requestCode == 10010 && resultCode == 200) {
            this.resultCode = 200
            finish()
        }
    }

    /**
     * Used when the product list fails to load. The dialog cannot be dismissed by back or outside
     * taps, and its OK button closes the screen.
     */
    private fun showPaymentResultDialog(msg: String) {
        showDialog(msg, object: CommonDialog.DialogListener {
            override fun ok(dialog: CommonDialog) {
                dialog.cancel()
                finish()
            }

            override fun cancel() {
            }

            override fun ok() {
            }

        }).apply {
            hideCancelButton()
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun whenEditLoseFocus() {
        super.whenEditLoseFocus()
        mBinding.includePay.couponEdit.clearFocus()
    }

    override fun checkConnect(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the share API obtained in initViewModel.
        mShareAPI.release()
    }

    /**
     * Used for exactly three products. The first item gets dp_13 on the left and the last gets
     * dp_13 on the right; every other side gets dp_6.
     */
    inner class FullSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val index = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            if (index == 0) {
                outRect.left = resources.getDimensionPixelOffset(R.dimen.dp_13)
            } else {
                outRect.left = resources.getDimensionPixelOffset(R.dimen.dp_6)
            }
            if (index == state.itemCount - 1) {
                outRect.right = resources.getDimensionPixelOffset(R.dimen.dp_13)
            } else {
                outRect.right = resources.getDimensionPixelOffset(R.dimen.dp_6)
            }
        }
    }

    inner class EdgeSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val index = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

            // The else-if means a lone item gets only the left dp_10. Middle items get no offset.
            if (index == 0) {
                outRect.left = resources.getDimensionPixelOffset(R.dimen.dp_10)
            } else if (index == state.itemCount - 1) {
                outRect.right = resources.getDimensionPixelOffset(R.dimen.dp_10)
            }
        }
    }

}
