/*
 * Wraps the activity_login layout, a ScrollView root holding three EditTexts, a Button, a
 * CheckBox, six ImageViews, a ConstraintLayout, eight TextViews and a plain View. The inflate
 * overloads build the tree and hand the root to bind. bind resolves all twenty-one children by ID
 * in a fixed sequence and throws on the first missing one, naming it. Only a fully resolved tree
 * reaches the private constructor, so every public field is non-null, and getRoot returns the
 * ScrollView the whole tree hangs from.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class LoginBinding implements ViewBinding {
    /**
     * Holds the view under tv_agreement; ID and field name differ for most TextViews here, so the
     * constructor mapping below is the reference.
     */
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final CheckBox cbAgreement;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final TextView forgetPasswordText;
    /**
     * Holds the ImageView found under image_eye_namal; the field name and the ID are spelled
     * differently, so a search for one will not find the other.
     */
    @NonNull
    public final ImageView imageEyeNormal;
    /**
     * image_title_login, iv_agreement_hint, iv_login_ad, iv_qq and iv_weixin follow the eye image
     * as imageView2 to imageView6 in the constructor.
     */
    @NonNull
    public final ImageView imageTitleLogin;
    @NonNull
    public final ImageView ivAgreementHint;
    @NonNull
    public final ImageView ivLoginAd;
    @NonNull
    public final ImageView ivQq;
    @NonNull
    public final ImageView ivWeixin;
    @NonNull
    public final TextView loginPasswordText;
    @NonNull
    public final TextView loginTitleText;
    /**
     * Holds the ConstraintLayout found under rl_login_verity.
     */
    @NonNull
    public final ConstraintLayout loginVerityLayout;
    @NonNull
    public final TextView loginVerityCodeText;
    @NonNull
    public final TextView notReceiveText;
    @NonNull
    public final TextView requestCodeText;
    /**
     * The root is private; callers reach it through getRoot, which narrows the return type to
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * Declared after rootView but filled from the tv_agreement_hint lookup, the second TextView in
     * bind's order.
     */
    @NonNull
    public final TextView agreementHintText;
    /**
     * Typed as plain View, so the element under view_cb may be any view type; no cast is applied
     * to it.
     */
    @NonNull
    public final View cbContainer;

    /**
     * Parameters arrive grouped by type, not in field order. The eight TextViews map in turn to
     * the agreement, agreementHint, forgetPassword, loginPassword, loginTitle, loginVerityCode,
     * notReceive and requestCode text fields. Adding a view means updating this signature and the
     * matching call in bind together.
     */
    private LoginBinding(@NonNull ScrollView scrollView, @NonNull Button button, @NonNull CheckBox checkBox, @NonNull EditText editText, @NonNull EditText editText2, @NonNull EditText editText3, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull View view) {
        this.rootView = scrollView;
        this.btnLogin = button;
        this.cbAgreement = checkBox;
        this.etCode = editText;
        this.etPassword = editText2;
        this.etPhone = editText3;
        this.imageEyeNormal = imageView;
        this.imageTitleLogin = imageView2;
        this.ivAgreementHint = imageView3;
        this.ivLoginAd = imageView4;
        this.ivQq = imageView5;
        this.ivWeixin = imageView6;
        this.loginVerityLayout = constraintLayout;
        this.agreementText = textView;
        this.agreementHintText = textView2;
        this.forgetPasswordText = textView3;
        this.loginPasswordText = textView4;
        this.loginTitleText = textView5;
        this.loginVerityCodeText = textView6;
        this.notReceiveText = textView7;
        this.requestCodeText = textView8;
        this.cbContainer = view;
    }

    @NonNull
    public static LoginBinding bind(@NonNull View view) {
        // i is reassigned before each of the twenty-one lookups, so when the chain breaks it holds
        // the ID that was not found. For example, if iv_qq is missing, nine lookups succeed, i is
        // iv_qq, and the lookups from iv_weixin onward are never made.
        int i = R.id.btn_login;
        Button button = (Button) view.findViewById(R.id.btn_login);
        if (button != null) {
            i = R.id.cb_agreement;
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_agreement);
            if (checkBox != null) {
                i = R.id.et_code;
                // The three EditTexts are checked in the order code, password, phone, which is
                // also their argument order.
                EditText editText = (EditText) view.findViewById(R.id.et_code);
                if (editText != null) {
                    i = R.id.et_password;
                    EditText editText2 = (EditText) view.findViewById(R.id.et_password);
                    if (editText2 != null) {
                        i = R.id.et_phone;
                        EditText editText3 = (EditText) view.findViewById(R.id.et_phone);
                        if (editText3 != null) {
                            i = R.id.image_eye_namal;
                            ImageView imageView = (ImageView) view.findViewById(R.id.image_eye_namal);
                            if (imageView != null) {
                                i = R.id.image_title_login;
                                ImageView imageView2 = (ImageView) view.findViewById(R.id.image_title_login);
                                if (imageView2 != null) {
                                    i = R.id.iv_agreement_hint;
                                    ImageView imageView3 = (ImageView) view.findViewById(R.id.iv_agreement_hint);
                                    if (imageView3 != null) {
                                        i = R.id.iv_login_ad;
                                        ImageView imageView4 = (ImageView) view.findViewById(R.id.iv_login_ad);
                                        if (imageView4 != null) {
                                            i = R.id.iv_qq;
                                            ImageView imageView5 = (ImageView) view.findViewById(R.id.iv_qq);
                                            if (imageView5 != null) {
                                                i = R.id.iv_weixin;
                                                ImageView imageView6 = (ImageView) view.findViewById(R.id.iv_weixin);
                                                if (imageView6 != null) {
                                                    i = R.id.rl_login_verity;
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.rl_login_verity);
                                                    if (constraintLayout != null) {
                                                        i = R.id.tv_agreement;
                                                        // The TextView lookups run in the same order the
                                                        // constructor takes them, so the eight positions
                                                        // must stay aligned.
                                                        TextView textView = (TextView) view.findViewById(R.id.tv_agreement);
                                                        if (textView != null) {
                                                            i = R.id.tv_agreement_hint;
                                                            // tv_agreement_hint is looked up right after
                                                            // tv_agreement; if it is missing, the message names
                                                            // it and the lookups from tv_forget_password onward
                                                            // are skipped.
                                                            TextView textView2 = (TextView) view.findViewById(R.id.tv_agreement_hint);
                                                            if (textView2 != null) {
                                                                i = R.id.tv_forget_password;
                                                                TextView textView3 = (TextView) view.findViewById(R.id.tv_forget_password);
                                                                if (textView3 != null) {
                                                                    i = R.id.tv_login_password;
                                                                    TextView textView4 = (TextView) view.findViewById(R.id.tv_login_password);
                                                                    if (textView4 != null) {
                                                                        i = R.id.tv_login_title;
                                                                        TextView textView5 = (TextView) view.findViewById(R.id.tv_login_title);
                                                                        if (textView5 != null) {
                                                                            i = R.id.tv_login_verity_code;
                                                                            TextView textView6 = (TextView) view.findViewById(R.id.tv_login_verity_code);
                                                                            if (textView6 != null) {
                                                                                i = R.id.tv_not_receive;
                                                                                TextView textView7 = (TextView) view.findViewById(R.id.tv_not_receive);
                                                                                if (textView7 != null) {
                                                                                    i = R.id.tv_request_code;
                                                                                    TextView textView8 = (TextView) view.findViewById(R.id.tv_request_code);
                                                                                    if (textView8 != null) {
                                                                                        i = R.id.view_cb;
                                                                                        // view_cb is fetched without a cast, as the last
                                                                                        // lookup before construction.
                                                                                        View findViewById = view.findViewById(R.id.view_cb);
                                                                                        if (findViewById != null) {
                                                                                            // The root is cast to ScrollView, so the layout's
                                                                                            // top element must be a ScrollView or a subclass, or
                                                                                            // this throws ClassCastException.
                                                                                            return new LoginBinding((ScrollView) view, button, checkBox, editText, editText2, editText3, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, constraintLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, findViewById);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any null lookup; getResourceName turns the stored ID into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and attach false, so the root has no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The root comes back detached here; the addView below attaches it only on request, and
        // bind then runs on the same root either way.
        View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        // Returns the same ScrollView that bind received, which is the view inflate added to the
        // parent when asked.
        return this.rootView;
    }
}
