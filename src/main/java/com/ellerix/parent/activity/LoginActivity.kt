/*
 * Runs the parent-app login screen: a phone number with either an SMS code or a password, or a
 * QQ/WeChat authorization, with each path ending in completeLogin. initView wires every control
 * and starts in code mode. initViewModel registers for EventBus, hooks up the countdown timer and
 * banner image, and returns the view model. Each network call shows the loading dialog, observes a
 * LiveData with this activity as lifecycle owner, and hides the dialog on success and on error.
 * loginMode, passwordSaved and loginBean are shared across handlers, and loginSource is kept so
 * that a LoginProcessBean event from BindPhoneActivity can resume the login.
 */
package com.ellerix.parent.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ScrollView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.base.ActivityStack
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.DeviceUtil
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GeneralUtils
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.SPHelper
import com.ellerix.common.utils.SpannableStringFactory
import com.ellerix.common.utils.Timer
import com.ellerix.common.views.BehaviorVerificationDialog
import com.ellerix.common.views.CommonDialog
import com.ellerix.common.views.NotReceiveCaptchaDialog
import com.ellerix.common.views.LoadingDialog
import com.ellerix.parent.R
import com.ellerix.parent.bean.LoginProcessBean
import com.ellerix.parent.binding.LoginBinding
import com.ellerix.parent.viewmodel.LoginViewModel
import com.ellerix.parent.viewmodel.SnsBindViewModel
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import org.json.JSONException
import org.json.JSONObject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under this path, so other modules can open the screen by route as well
 * as through start().
 */
@Route(path = "/parent/login")
class LoginActivity : BaseMVVMActivity() {

    /**
     * Inflated lazily on first access; setRootLayout hands its root to the base class, so every
     * later binding access reuses this one instance.
     */
    private val binding: LoginBinding by lazy {
        LoginBinding.inflate(layoutInflater)
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; onKeyDown compares
     * it against a 2000 ms window.
     */
    var lastBackPressTime: Long = 0

    /** 登录方式：1=验证码，0=密码 */
    private var loginMode: Int = 1

    /** 验证码登录协议 */
    private lateinit var codeAgreement: SpannableString

    /** 密码登录协议 */
    private lateinit var passwordAgreement: SpannableString

    /** 是否使用保存的密码 */
    private var passwordSaved: Boolean = false

    /** 密码明文/密文 */
    var passwordVisibility: Int = 0

    /**
     * Most recent login result, set by each successful login path and reused by dealLogin when an
     * event does not carry its own bean.
     */
    private var loginBean: LoginBean? = null

    /**
     * Label of the path that reached completeLogin ("login_code", "login_password" or
     * "login_third"); dealLogin passes it back in when resuming.
     */
    private var loginSource: String? = null

    /**
     * Union id from the last third-party authorization that returned one; it is stored here and
     * also sent to the bind request.
     */
    private var unionId: String? = null

    private var screenName: String? = null

    /**
     * Set only to "qq" or "wechat" in loginWithThirdParty; any other platform leaves the previous
     * value unchanged.
     */
    private var thirdPlatform: String? = null

    /**
     * The cancel callback passed here has an empty body, so cancelling the dialog does not stop a
     * request that is still running.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this, LoadingCancelCallback())
    }

    private val verificationDialog: BehaviorVerificationDialog by lazy {
        BehaviorVerificationDialog(this).also {
            it.setCallback(VerificationCallback())
        }
    }

    /**
     * Single-button dialog that cannot be dismissed by back or an outside tap; initView shows it
     * when the launching intent carries IS_BAN = true.
     */
    private val banDialog: CommonDialog by lazy {
        CommonDialog(this).apply {
            setSingleButton()
            setContent(R.string.text_parent_ban)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setCallback(BanDialogCallback())
        }
    }

    private val notReceiveCaptchaDialog: NotReceiveCaptchaDialog by lazy {
        NotReceiveCaptchaDialog(this)
    }

    /**密码监听*/
    private val passwordWatcher: TextWatcher by lazy {
        // A single instance is kept so that onDestroy can remove the same watcher that initView
        // added.
        PasswordTextWatcher()
    }

    private val shareApi: UMShareAPI by lazy { UMShareAPI.get(this) }

    /**
     * Built through LoginViewModel's own factory with the application; the same instance is
     * returned from initViewModel to the base class.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this,
            LoginViewModel.ViewModelFactory(application)).get(LoginViewModel::class.java)
    }

    private val thirdUserViewModel: SnsBindViewModel by lazy {
        ViewModelProvider(this).get(SnsBindViewModel::class.java)
    }

    /** 定时器 */
    private val captchaTimer = Timer(LoginActivity::class.java.simpleName)

    /**
     * Stays true until the countdown first reports 0, and picks the label text shown at that
     * point.
     */
    private var isFirstCodeRequest = true

    override fun setRootLayout(): ScrollView = binding.root

    /**
     * Runs on the main thread for each posted LoginProcessBean while this activity is registered,
     * that is between initViewModel and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealLogin(bean: LoginProcessBean) {
        // Only an event from BindPhoneActivity replaces the stored bean. Any other sender resumes
        // with whatever loginBean already holds, together with the saved loginSource.
        if (BindPhoneActivity::class.java.simpleName == bean.from) {
            loginBean = bean.loginBean
        }
        completeLogin(loginBean, loginSource)
    }

    override fun initView() {
        // Prefills the phone from SPHelper. When UserManager holds a password, the field shows an
        // eight-asterisk mask instead of the password itself, and passwordSaved records that the
        // stored value must be used.
        val phone = SPHelper.getUserPhone()
        val password = UserManager.getInstance().userPassword
        binding.etPhone.setText(phone ?: "")
        passwordSaved = !TextUtils.isEmpty(password)
        binding.etPassword.setText(if (!TextUtils.isEmpty(password)) {
            "********"
        } else {
            ""
        })
        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        // Added after the mask is set, so the initial setText does not reach PasswordTextWatcher
        // and clear the mask at once.
        binding.etPassword.addTextChangedListener(passwordWatcher)
        // 初始化协议文本
        initAgreementText()
        // 隐私协议提示点击
        binding.agreementHintText.setOnClickListener {
            binding.agreementHintText.visibility = View.GONE
            binding.ivAgreementHint.visibility = View.GONE
        }
        // 默认验证码登录
        switchToCodeMode()
        // Switching to code mode first makes the code-login layout the default each time the
        // screen opens.
        if (intent.getBooleanExtra("IS_BAN", false)) {
            banDialog.show()
        }
        // qq登录
        binding.ivQq.setOnClickListener {
            authorizeThirdParty(SHARE_MEDIA.QQ, getString(R.string.please_install_qq))
        }
        // 微信登录
        binding.ivWeixin.setOnClickListener {
            authorizeThirdParty(SHARE_MEDIA.WEIXIN, getString(R.string.please_install_wechat))
        }
        // 获取验证码
        binding.requestCodeText.setOnClickListener {
            requestCaptchaCode()
        }
        // 忘记密码
        binding.forgetPasswordText.setOnClickListener {
            ForgetActivity.start(this)
        }
        binding.notReceiveText.setOnClickListener {
            notReceiveCaptchaDialog.showAt(binding.notReceiveText)
        }
        // 密码可见
        binding.imageEyeNormal.setOnClickListener {
            // With the password visible, a tap re-masks it. With the mask placeholder showing, a
            // tap does not reveal it: the field is emptied and saved-password mode ends, so the
            // user must type the password.
            if (passwordVisibility == 1) {
                binding.etPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                passwordVisibility = 0
                binding.imageEyeNormal.setImageResource(R.drawable.ic_eye_namal)
            } else {
                if (!passwordSaved) {
                    binding.etPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    passwordVisibility = 1
                    binding.imageEyeNormal.setImageResource(R.drawable.ic_eye_pressed)
                } else {
                    passwordSaved = false
                    binding.etPassword.setText("")
                    passwordVisibility = 1
                    binding.etPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding.imageEyeNormal.setImageResource(R.drawable.ic_eye_pressed)
                }
            }

            // Puts the cursor back at the end of the text after the transformation method is
            // changed.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }

        // 登录
        binding.btnLogin.setOnClickListener {
            submitLogin()
        }

        // 密码登录
        binding.loginPasswordText.setOnClickListener {
            switchToPasswordMode()
        }
        // 验证码登录
        binding.loginVerityCodeText.setOnClickListener {
            switchToCodeMode()
        }

        // Lets a tap anywhere in the container toggle the agreement checkbox.
        binding.cbContainer.setOnClickListener {
            binding.cbAgreement.performClick()
        }
    }

    override fun initViewModel(): ViewModel {
        // Registration happens here and is undone in onDestroy; dealLogin only receives events in
        // between.
        EventBus.getDefault().register(this)

        // Each timer tick calls updateCaptchaCountdown with the seconds left; sendCaptchaCode
        // starts the countdown after a code is sent.
        captchaTimer.init { second -> updateCaptchaCountdown(second) }

        // Starts the banner request and displays each bannerImage value in ivLoginAd while the
        // activity is at least started.
        loginViewModel.loadBanner()
        loginViewModel.bannerImage.observe(this, Observer {
            loadCaptchaImage(it)
        })

        return loginViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the share SDK, which needs it to finish the QQ/WeChat
        // authorization started in authorizeThirdParty and invoke its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the share API, stops EventBus delivery and detaches the password watcher.
        shareApi.release()
        EventBus.getDefault().unregister(this)
        binding.etPassword.removeTextChangedListener(passwordWatcher)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            // Example: a press at 10000 ms followed by one at 11500 ms gives a difference of 1500,
            // below 2000, so the broadcast is sent. A second press at 12500 ms instead gives 2500,
            // which shows the toast and restarts the window.
            if (currentTime - lastBackPressTime < 2000) {
                sendBroadcast(Intent("FINSH_"))
            } else {
                lastBackPressTime = currentTime
                toast(resources.getString(R.string.Press_exit_again))
            }

        }

        // Back is consumed, so it never finishes this activity through the default path. Other
        // keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // For request code 1024 only, the loading dialog is dismissed; the permission results
        // themselves are not examined.
        if (requestCode == 1024) {
            loadingDialog.dismiss()
        }
    }

    /** 提交登录 */
    private fun submitLogin() {

        // loginMode is only ever set to 1 or 0 by the two switch methods, so exactly one branch
        // runs.
        when (loginMode) {
            1 -> {
                loginWithCode()
            }

            0 -> {
                loginWithPassword()
            }
        }
    }

    private fun loginWithCode() {
        val phone = binding.etPhone.text.toString()
        val code = binding.etCode.text.toString()
        // The checks run in order and stop at the first failure: empty phone, phone format, empty
        // code, then agreement. Only when all pass is a request sent.
        when {
            phone.isEmpty() -> {
                showDialog(getString(R.string.phone_blank))
                return
            }

            !GeneralUtils.isPhone(phone) -> {
                showDialog(getString(R.string.please_input_correct_phone))
                return
            }

            code.isEmpty() -> {
                showDialog(getString(R.string.please_input_captcha_code))
                return
            }

            // An unchecked agreement does not open a dialog; it shows the hint and its arrow for
            // 3000 ms and then hides them again.
            !binding.cbAgreement.isChecked -> {
                binding.agreementHintText.visibility = View.VISIBLE
                binding.ivAgreementHint.visibility = View.VISIBLE
                binding.agreementHintText.postDelayed({
                    binding.agreementHintText.visibility = View.GONE
                    binding.ivAgreementHint.visibility = View.GONE
                }, 3000)
                return
            }

            else -> {
                showLoading()

                // On success the phone is reported as the signed-in profile to the analytics SDK,
                // the bean is kept, and completeLogin takes over navigation.
                loginViewModel.loginByCode(phone, code).observe(this, object : ApiObserver<LoginBean>() {
                    override fun onSuccess(data: LoginBean) {
                        hideLoading()

                        MobclickAgent.onProfileSignIn(phone)

                        loginBean = data
                        completeLogin(data, "login_code")
                    }

                    override fun onError(code: Int, msg: String) {
                        hideLoading()
                        showDialog(msg)
                    }
                })
            }
        }
    }

    private fun loginWithPassword() {
        val phone = binding.etPhone.text.toString()
        var password = binding.etPassword.text.toString()
        // With passwordSaved true, the field holds only the mask, so the stored password is sent
        // and the input checks are skipped. Only the agreement check still applies in that case.
        if (passwordSaved) {
            password = UserManager.getInstance().userPassword
        } else {
            if (!validateLoginInput(phone, password)) {
                return
            }
        }

        if (!binding.cbAgreement.isChecked) {
            binding.agreementHintText.visibility = View.VISIBLE
            binding.ivAgreementHint.visibility = View.VISIBLE
            binding.agreementHintText.postDelayed({
                binding.agreementHintText.visibility = View.GONE
                binding.ivAgreementHint.visibility = View.GONE
            }, 3000)
            return
        } else {

            showLoading()

            // passwordSaved is passed along, so the view model can tell a stored password from a
            // typed one.
            loginViewModel.login2(phone, password, passwordSaved)
                .observe(this, object : ApiObserver<LoginBean>() {
                    override fun onSuccess(data: LoginBean) {
                        hideLoading()

                        MobclickAgent.onProfileSignIn(phone)

                        loginBean = data
                        completeLogin(data, "login_password")

                    }

                    override fun onError(code: Int, msg: String) {
                        hideLoading()

                        showDialog(msg)
                    }

                })
        }

    }

    // 获取验证码
    private fun requestCaptchaCode() {
        val phone = binding.etPhone.text.toString()
        // Validates only the phone, with the same messages as the code login, before asking for an
        // SMS code.
        when {
            phone.isEmpty() -> {
                showDialog(getString(R.string.phone_blank))
                return
            }

            !GeneralUtils.isPhone(phone) -> {
                showDialog(getString(R.string.please_input_correct_phone))
                return
            }

            else -> {
                sendCaptchaCode()
            }
        }
    }

    // 校验登录输入
    private fun validateLoginInput(phone: String, password: String): Boolean {
        // Returns false after showing the first failing message. Password rules come from
        // GeneralUtils.isValidPassword, where a non-null result is the message to display and null
        // means the password is accepted.
        when {
            GeneralUtils.checkConnect(this) -> {
                showDialog(getString(R.string.Sign_failed))
                return false
            }

            phone.isEmpty() -> {
                showDialog(getString(R.string.phone_blank))
                return false
            }

            !GeneralUtils.isPhone(phone) -> {
                showDialog(getString(R.string.please_input_correct_phone))
                return false
            }

            else -> {
                val result = GeneralUtils.isValidPassword(this, password)
                if (result != null) {
                    showDialog(result)
                    return false
                }
            }
        }

        return true
    }

    private fun authorizeThirdParty(platform: SHARE_MEDIA, tipsText: String) {
        // Stops with the platform-specific install hint when the share SDK reports the app is
        // missing. For QQ, DeviceUtil gets a second check.
        if (!shareApi.isInstall(this, platform)) {
            toast(tipsText)
            return
        }

        if (SHARE_MEDIA.QQ == platform) {
            if (!DeviceUtil.isQQClientAvailable(this)) {
                toast(tipsText)
                return
            }

            // For QQ, any stored authorization is deleted first, so getPlatformInfo runs a new
            // authorization instead of reusing the old one.
            shareApi.deleteOauth(this, platform, null)
        }

        // onStart shows the loading dialog and each of the three outcomes hides it. Only
        // onComplete passes the returned user-info map on to loginWithThirdParty.
        shareApi.getPlatformInfo(this, platform, object : UMAuthListener {
            override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                hideLoading()
            }

            override fun onComplete(platform: SHARE_MEDIA, action: Int, result: Map<String, String>) {
                hideLoading()
                loginWithThirdParty(platform, result)
            }

            override fun onError(platform: SHARE_MEDIA, action: Int, e: Throwable) {
                hideLoading()

                showDialog("登录异常，请重新登录")
            }

            override fun onStart(platform: SHARE_MEDIA) {
                showLoading()
            }

        })

    }

    /**
     * loginBean must be non-null, because its user is read with a non-null assertion. The source
     * is stored before anything else, so a detour through BindPhoneActivity can later resume with
     * the same label.
     */
    private fun completeLogin(loginBean: LoginBean?, source: String?) {
        this.loginSource = source

        val phone = loginBean!!.user.mobile
        // A user without a mobile number is sent to BindPhoneActivity, and the rest of the login
        // (dashboard, agreement record, login events) does not run.
        if (TextUtils.isEmpty(phone)) {
            BindPhoneActivity.start(this, "")
            return
        }

        // Clears every activity above the root, opens the dashboard and finishes this screen, so
        // back does not return to login.
        ActivityStack.getInstance().finishAllExceptRoot()
        startActivity(Intent(this, DashBoardActivity::class.java))
        finish()

        // Records agreement acceptance for this phone; AgreementCallback only logs the returned
        // value.
        RetrofitManager.build(UserApi::class.java)
            .agreeAgreement(phone, "登录", "1")
            .observe(this, AgreementCallback())

        // Notifies EventHelper and UserManager of the login after navigation has been started.
        EventHelper.login(this, loginBean)
        UserManager.getInstance().actionParentLogin()
    }

    private fun shareToWeChat() {
        val shareAction = ShareAction(this)

        val web = UMWeb("https://www.parentapp.example",
            "标题",
            "描述",
            UMImage(this, R.drawable.ic_launcher_app))

        shareAction.withMedia(web)
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
        shareAction.setCallback(ShareToWeChatCallback())

        shareAction.share()
    }

    /**
     * All four share callbacks are empty, so share outcomes are not acted on.
     */
    private inner class ShareToWeChatCallback : UMShareListener {

        override fun onResult(share_media: SHARE_MEDIA) {

        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {

        }

        override fun onCancel(share_media: SHARE_MEDIA) {

        }

        override fun onStart(share_media: SHARE_MEDIA) {

        }
    }

    private inner class LoadingCancelCallback : LoadingDialog.Callback {

        override fun onCancel() {

        }
    }

    /**
     * 弹出拖拽验证码
     */
    private inner class VerificationCallback : BehaviorVerificationDialog.Callback {
        override fun onDismiss() {

        }

        /**
         * A null result from the verification dialog is ignored. Otherwise the JSON string becomes
         * the token for sendCaptchaCode.
         */
        override fun onVerificationSuccess(json: String?) {
            if (json != null) {
                sendCaptchaCode(json)
            }
        }
    }

    /** 限制登录弹窗 */
    private inner class BanDialogCallback : CommonDialog.Callback {

        override fun onConfirm() {

        }
    }

    /** 验证码发送 */
    private fun sendCaptchaCode(authToken: String? = null) {
        // A null token becomes "{}" and malformed JSON falls back to an empty object. Either way,
        // optString returns its default for each missing key, so the request is still sent.
        val jsonObject = try {
            JSONObject(authToken ?: "{}")
        } catch (e: JSONException) {
            JSONObject()
        }

        showLoading()

        val phone = binding.etPhone.text.toString()
        loginViewModel.sendLoginCode(phone,
            jsonObject.optString("nc_token"),
            jsonObject.optString("sessionid"),
            jsonObject.optString("sig"))
            .observe(this, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading()
                    showDialog(msg)
                }

                // The countdown starts only after the server confirms, so a failed send leaves the
                // button clickable.
                override fun onSuccess(data: String) {
                    hideLoading()
                    captchaTimer.start()
                    showDialog("验证码已发送")
                }

            })
    }

    /**
     * Shows the code field, code request button and "not received" link, hides the password
     * controls, and swaps in the code agreement text.
     */
    private fun switchToCodeMode() {
        loginMode = 1
        binding.loginTitleText.setText(R.string.login_title_code)
        binding.etPassword.visibility = View.GONE
        binding.imageEyeNormal.visibility = View.GONE
        binding.etCode.visibility = View.VISIBLE
        binding.requestCodeText.visibility = View.VISIBLE
        binding.agreementText.text = codeAgreement
        // Unchecked on every switch, in both modes, so the agreement has to be ticked again after
        // changing login mode.
        binding.cbAgreement.isChecked = false
        binding.loginPasswordText.visibility = View.VISIBLE
        binding.notReceiveText.visibility = View.VISIBLE
        binding.loginVerityCodeText.visibility = View.GONE
        binding.forgetPasswordText.visibility = View.GONE
    }

    private fun switchToPasswordMode() {
        // The mirror of switchToCodeMode: password field, eye toggle and forgot-password link are
        // shown, the code controls are hidden, and the password agreement text is set.
        loginMode = 0
        binding.loginTitleText.setText(R.string.login_title_password)
        binding.etPassword.visibility = View.VISIBLE
        binding.imageEyeNormal.visibility = View.VISIBLE
        binding.etCode.visibility = View.GONE
        binding.requestCodeText.visibility = View.GONE
        binding.agreementText.text = passwordAgreement
        binding.cbAgreement.isChecked = false
        binding.loginPasswordText.visibility = View.GONE
        binding.notReceiveText.visibility = View.GONE
        binding.loginVerityCodeText.visibility = View.VISIBLE
        binding.forgetPasswordText.visibility = View.VISIBLE
    }

    private fun openShareBoard() {
        val shareAction = ShareAction(this)

        val web = UMWeb("https://www.parentapp.example",
            "标题",
            "描述",
            UMImage(this, R.drawable.ic_launcher_app))

        shareAction.withMedia(web)
        shareAction.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
        shareAction.setCallback(ShareBoardCallback())

        shareAction.open()
    }

    private inner class ShareBoardCallback : UMShareListener {

        override fun onResult(share_media: SHARE_MEDIA) {

        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {

        }

        override fun onCancel(share_media: SHARE_MEDIA) {

        }

        override fun onStart(share_media: SHARE_MEDIA) {

        }
    }

    /**
     * 初始化协议文本
     */
    private fun initAgreementText() {

        // Must run before either switch method, because they assign these lateinit strings to
        // agreementText; initView calls it first.
        val codeContent = getString(R.string.login_agreement_phone)
        val codeAgreementBuilder = SpannableStringFactory.newInstance(codeContent)
        // colorful
        val color = ContextCompat.getColor(this@LoginActivity, R.color.primaryGreen)
        // Both marked titles are colored and made clickable. Each tap opens the /parent/web route
        // with the page URL and a localized title.
        codeAgreement = codeAgreementBuilder
            .applyColorfulText(color, "《用户协议》")
            .applyColorfulText(color, "《隐私政策》")
            .applyClickableText({
                ARouter.getInstance().build("/parent/web")
                    .withString("KEY_WEB_URL",
                        "https://account.parentapp.example/license-agreement")
                    .withString("KEY_WEB_TITLE", getString(R.string.text_terms_user))
                    .navigation()
            }, "《用户协议》")
            .applyClickableText({
                ARouter.getInstance().build("/parent/web")
                    .withString("KEY_WEB_URL",
                        "https://account.parentapp.example/privacy-policy")
                    .withString("KEY_WEB_TITLE", getString(R.string.text_terms_privacy))
                    .navigation()
            }, "《隐私政策》")
            .build()

        // Built the same way as codeAgreement, but from the password-mode sentence.
        val pwdContent = getString(R.string.login_agreement_pwd)
        passwordAgreement = SpannableStringFactory.newInstance(pwdContent)
            .applyColorfulText(color, "《用户协议》")
            .applyColorfulText(color, "《隐私政策》")
            .applyClickableText({
                ARouter.getInstance().build("/parent/web")
                    .withString("KEY_WEB_URL",
                        "https://account.parentapp.example/license-agreement")
                    .withString("KEY_WEB_TITLE", getString(R.string.text_terms_user))
                    .navigation()
            }, "《用户协议》")
            .applyClickableText({
                ARouter.getInstance().build("/parent/web")
                    .withString("KEY_WEB_URL",
                        "https://account.parentapp.example/privacy-policy")
                    .withString("KEY_WEB_TITLE", getString(R.string.text_terms_privacy))
                    .navigation()
            }, "《隐私政策》")
            .build()

        // LinkMovementMethod is needed for the clickable spans to receive taps.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementText.text = codeAgreement
    }

    /** 更新验证码倒计时 */
    private fun updateCaptchaCountdown(second: Int) {
        // The button is clickable only at 0, so no new code can be requested during a countdown.
        binding.requestCodeText.isClickable = (second == 0)
        if (second == 0) {
            // The first time the timer reports 0, the label reads text_get_code. Every later 0
            // shows text_get_code_again, because the flag is cleared here.
            val text = if (isFirstCodeRequest) {
                R.string.text_get_code
            } else {
                R.string.text_get_code_again
            }
            binding.requestCodeText.text = getString(text)
            binding.requestCodeText.setTextColor(0xFF00AD8B.toInt())
            isFirstCodeRequest = false
        } else {
            // Example: a tick of 45 shows "45" followed by the localized seconds unit, in the
            // greyed color.
            binding.requestCodeText.text =
                second.toString() + getString(R.string.login_unit_second)
            binding.requestCodeText.setTextColor(0xFFCCCCCC.toInt())
        }

    }

    private fun loadCaptchaImage(url: String?) {
        // Loads the given URL into ivLoginAd through GlideUtil; initViewModel calls it with each
        // banner value.
        GlideUtil.DisplayImagesLoadNo(this, url, binding.ivLoginAd)
    }

    private fun loginWithThirdParty(platform: SHARE_MEDIA, result: Map<String, String>) {

        // Returns without any message when the authorization result has no "unionid"; screen_name
        // may be null and is passed on as it is.
        val openId = result["unionid"]
        val screenName = result["screen_name"]
        if (openId == null) return

        if (platform == SHARE_MEDIA.QQ) {
            thirdPlatform = "qq"
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            thirdPlatform = "wechat"
        }

        // The request is built before the fields are updated and before the loading dialog is
        // shown, and it is observed right after.
        val liveData =
            thirdUserViewModel.bindThirdPlatform2(thirdPlatform, openId, screenName)
        this.unionId = openId
        this.screenName = screenName

        showLoading()

        liveData.observe(this, object : ApiObserver<String>() {
            override fun onError(code: Int, msg: String) {
                hideLoading()

                // Error code 209 opens BindPhoneActivity instead of showing the message; every
                // other code is shown in a dialog.
                if (code == 209) {
                    BindPhoneActivity.start(this@LoginActivity, data)
                } else {
                    showDialog(msg)
                }
            }

            override fun onSuccess(data: String) {
                hideLoading()

                // On success, the response string is parsed by Gson as LoginBean JSON and kept
                // before completeLogin runs.
                loginBean = Gson().fromJson(data, LoginBean::class.java)
                completeLogin(loginBean, "login_third")
            }
        })
    }

    @Deprecated("移除验证滑块")
    private fun showVerificationDialog() {
    }

    private inner class PasswordTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}

        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // An edit that leaves the mask at the start or end of the text, such as typing "a"
            // after it to give "********a", empties the field and ends saved-password mode. The
            // typed character is cleared too. The nested setText("") fires this callback again
            // with an empty string, which matches neither test.
            if (binding.etPassword.text.toString()
                    .endsWith("********") || binding.etPassword.text.toString()
                    .startsWith("********")
            ) {
                binding.etPassword.setText("")
                passwordSaved = false
            }
        }
    }

    private inner class AgreementCallback : ApiObserver<String>() {
        override fun onError(code: Int, msg: String) {

        }

        override fun onSuccess(data: String) {
            // toBoolean yields true only for "true", ignoring case; any other response is logged
            // as not passing.
            if (data.toBoolean()) {
                Log.i("q", "Pass")
            } else {
                Log.i("q", "Not Pass")
            }
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Opens the screen with a plain intent and no extras, so the ban dialog is not shown
            // when started this way.
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

}
