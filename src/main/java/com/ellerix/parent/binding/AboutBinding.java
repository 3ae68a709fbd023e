/*
 * Holds typed references to the views of the activity_about layout, so callers reach them without
 * repeated lookups. Callers either use one of the two inflate methods, which both end in bind, or
 * call bind on a view tree they already inflated. bind looks up each required ID under the given
 * root and wraps the included header in its own ContentBackBinding. It builds the object only when
 * every lookup succeeds. All references are final after construction, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class AboutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the passed view to ConstraintLayout, so
     * the layout's top element must be one, or the cast throws ClassCastException.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Like every public field below, this is set once in the constructor from the view bind found.
     * None can be null, because bind throws before construction if any lookup fails.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout aboutPrivacyLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout aboutUserLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout aboutVersionLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout aboutWebLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout filingWebLayout;

    /**
     * Not a View but the nested binding of the included header. ContentBackBinding.bind builds it
     * from the view with ID include_head, so header views are reached through this object's own
     * fields.
     */
    @androidx.annotation.NonNull
    public final ContentBackBinding headBinding;

    /**
     * Each ImageView field must really be an ImageView in the layout. findViewById's result is
     * cast to the declared type on assignment, so a mismatch throws ClassCastException inside
     * bind.
     */
    @androidx.annotation.NonNull
    public final ImageView aboutIcon;

    @androidx.annotation.NonNull
    public final ImageView aboutCooperationIcon;

    @androidx.annotation.NonNull
    public final ImageView aboutDesignIcon;

    @androidx.annotation.NonNull
    public final ImageView aboutEmailIcon;

    @androidx.annotation.NonNull
    public final ImageView aboutPhoneIcon;

    @androidx.annotation.NonNull
    public final ImageView aboutQrcodeIcon;

    @androidx.annotation.NonNull
    public final ImageView aboutWechatIcon;

    @androidx.annotation.NonNull
    public final ImageView hotlineIcon;

    @androidx.annotation.NonNull
    public final TextView aboutCooperationTitle;

    @androidx.annotation.NonNull
    public final TextView aboutEmailTitle;

    @androidx.annotation.NonNull
    public final TextView aboutPhoneContent;

    @androidx.annotation.NonNull
    public final TextView aboutPhoneTitle;

    @androidx.annotation.NonNull
    public final TextView aboutQuestionTitle;

    /**
     * Declared as a LinearLayout although its ID starts with tv_. bind looks it up as a
     * LinearLayout, so changing the element's type in the layout means changing this field, the
     * constructor parameter and the local in bind together.
     */
    @androidx.annotation.NonNull
    public final LinearLayout aboutVersionAction;

    @androidx.annotation.NonNull
    public final TextView aboutVersionContent;

    @androidx.annotation.NonNull
    public final TextView aboutVersionTitle;

    @androidx.annotation.NonNull
    public final TextView aboutWebContent;

    @androidx.annotation.NonNull
    public final TextView aboutWebTitle;

    @androidx.annotation.NonNull
    public final TextView filingWebContent;

    @androidx.annotation.NonNull
    public final TextView filingWebTitle;

    @androidx.annotation.NonNull
    public final TextView hotlineContent;

    @androidx.annotation.NonNull
    public final TextView hotlineTitle;

    /**
     * Private, so bind is the only way to get an instance, and bind passes the arguments in
     * exactly this positional order. Adding a view means extending the parameter list, the
     * assignments and the call in bind in step.
     */
    private AboutBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout aboutPrivacyLayout,
            @androidx.annotation.NonNull ConstraintLayout aboutUserLayout,
            @androidx.annotation.NonNull ConstraintLayout aboutVersionLayout,
            @androidx.annotation.NonNull ConstraintLayout aboutWebLayout,
            @androidx.annotation.NonNull ConstraintLayout filingWebLayout,
            @androidx.annotation.NonNull ContentBackBinding headBinding,
            @androidx.annotation.NonNull ImageView aboutIcon,
            @androidx.annotation.NonNull ImageView aboutCooperationIcon,
            @androidx.annotation.NonNull ImageView aboutDesignIcon,
            @androidx.annotation.NonNull ImageView aboutEmailIcon,
            @androidx.annotation.NonNull ImageView aboutPhoneIcon,
            @androidx.annotation.NonNull ImageView aboutQrcodeIcon,
            @androidx.annotation.NonNull ImageView aboutWechatIcon,
            @androidx.annotation.NonNull ImageView hotlineIcon,
            @androidx.annotation.NonNull TextView aboutCooperationTitle,
            @androidx.annotation.NonNull TextView aboutEmailTitle,
            @androidx.annotation.NonNull TextView aboutPhoneContent,
            @androidx.annotation.NonNull TextView aboutPhoneTitle,
            @androidx.annotation.NonNull TextView aboutQuestionTitle,
            @androidx.annotation.NonNull LinearLayout aboutVersionAction,
            @androidx.annotation.NonNull TextView aboutVersionContent,
            @androidx.annotation.NonNull TextView aboutVersionTitle,
            @androidx.annotation.NonNull TextView aboutWebContent,
            @androidx.annotation.NonNull TextView aboutWebTitle,
            @androidx.annotation.NonNull TextView filingWebContent,
            @androidx.annotation.NonNull TextView filingWebTitle,
            @androidx.annotation.NonNull TextView hotlineContent,
            @androidx.annotation.NonNull TextView hotlineTitle) {
        this.root = rootView;
        this.aboutPrivacyLayout = aboutPrivacyLayout;
        this.aboutUserLayout = aboutUserLayout;
        this.aboutVersionLayout = aboutVersionLayout;
        this.aboutWebLayout = aboutWebLayout;
        this.filingWebLayout = filingWebLayout;
        this.headBinding = headBinding;
        this.aboutIcon = aboutIcon;
        this.aboutCooperationIcon = aboutCooperationIcon;
        this.aboutDesignIcon = aboutDesignIcon;
        this.aboutEmailIcon = aboutEmailIcon;
        this.aboutPhoneIcon = aboutPhoneIcon;
        this.aboutQrcodeIcon = aboutQrcodeIcon;
        this.aboutWechatIcon = aboutWechatIcon;
        this.hotlineIcon = hotlineIcon;
        this.aboutCooperationTitle = aboutCooperationTitle;
        this.aboutEmailTitle = aboutEmailTitle;
        this.aboutPhoneContent = aboutPhoneContent;
        this.aboutPhoneTitle = aboutPhoneTitle;
        this.aboutQuestionTitle = aboutQuestionTitle;
        this.aboutVersionAction = aboutVersionAction;
        this.aboutVersionContent = aboutVersionContent;
        this.aboutVersionTitle = aboutVersionTitle;
        this.aboutWebContent = aboutWebContent;
        this.aboutWebTitle = aboutWebTitle;
        this.filingWebContent = filingWebContent;
        this.filingWebTitle = filingWebTitle;
        this.hotlineContent = hotlineContent;
        this.hotlineTitle = hotlineTitle;
    }

    /**
     * Returns the top view of the bound tree, the same view that was passed to bind.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static AboutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AboutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
        // used only to build layout params, and attaching is done by hand below. This keeps root
        // as the layout's own top view rather than the parent, which inflate returns when asked to
        // attach.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        // attachToParent true needs a non-null parent, because parent.addView is called directly.
        // With a null parent this throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if bind throws, the view is already in the parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AboutBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // The labeled block is the failure exit. Each failed lookup breaks out with id still
        // holding the ID that failed and jumps to the exception below, while success returns from
        // inside the block. For example, if cl_about_web is absent, the first four lookups
        // succeed, id is set to R.id.cl_about_web, and the break leaves every later ID unchecked.
        missingId: {
            id = R.id.cl_about_privacy;
            ConstraintLayout aboutPrivacyLayout = rootView.findViewById(id);
            if (aboutPrivacyLayout == null) {
                break missingId;
            }

            id = R.id.cl_about_user;
            ConstraintLayout aboutUserLayout = rootView.findViewById(id);
            if (aboutUserLayout == null) {
                break missingId;
            }

            id = R.id.cl_about_version;
            ConstraintLayout aboutVersionLayout = rootView.findViewById(id);
            if (aboutVersionLayout == null) {
                break missingId;
            }

            id = R.id.cl_about_web;
            ConstraintLayout aboutWebLayout = rootView.findViewById(id);
            if (aboutWebLayout == null) {
                break missingId;
            }

            id = R.id.cl_filing_web;
            ConstraintLayout filingWebLayout = rootView.findViewById(id);
            if (filingWebLayout == null) {
                break missingId;
            }

            // The include is found by its include ID, and the view returned is the included
            // layout's root, which is then handed to ContentBackBinding.bind.
            id = R.id.include_head;
            View headBinding = rootView.findViewById(id);
            if (headBinding == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any exception from the nested bind propagates
            // from here before the later IDs are checked.
            ContentBackBinding binding_headBinding = ContentBackBinding.bind(headBinding);

            id = R.id.iv_about;
            ImageView aboutIcon = rootView.findViewById(id);
            if (aboutIcon == null) {
                break missingId;
            }

            id = R.id.iv_about_cooperation;
            ImageView aboutCooperationIcon = rootView.findViewById(id);
            if (aboutCooperationIcon == null) {
                break missingId;
            }

            id = R.id.iv_about_design;
            ImageView aboutDesignIcon = rootView.findViewById(id);
            if (aboutDesignIcon == null) {
                break missingId;
            }

            id = R.id.iv_about_email;
            ImageView aboutEmailIcon = rootView.findViewById(id);
            if (aboutEmailIcon == null) {
                break missingId;
            }

            id = R.id.iv_about_phone;
            ImageView aboutPhoneIcon = rootView.findViewById(id);
            if (aboutPhoneIcon == null) {
                break missingId;
            }

            id = R.id.iv_about_qrcode;
            ImageView aboutQrcodeIcon = rootView.findViewById(id);
            if (aboutQrcodeIcon == null) {
                break missingId;
            }

            id = R.id.iv_about_wechat;
            ImageView aboutWechatIcon = rootView.findViewById(id);
            if (aboutWechatIcon == null) {
                break missingId;
            }

            id = R.id.iv_hotline;
            ImageView hotlineIcon = rootView.findViewById(id);
            if (hotlineIcon == null) {
                break missingId;
            }

            id = R.id.tv_about_cooperation_title;
            TextView aboutCooperationTitle = rootView.findViewById(id);
            if (aboutCooperationTitle == null) {
                break missingId;
            }

            id = R.id.tv_about_email_title;
            TextView aboutEmailTitle = rootView.findViewById(id);
            if (aboutEmailTitle == null) {
                break missingId;
            }

            id = R.id.tv_about_phone_content;
            TextView aboutPhoneContent = rootView.findViewById(id);
            if (aboutPhoneContent == null) {
                break missingId;
            }

            id = R.id.tv_about_phone_title;
            TextView aboutPhoneTitle = rootView.findViewById(id);
            if (aboutPhoneTitle == null) {
                break missingId;
            }

            id = R.id.tv_about_question_title;
            TextView aboutQuestionTitle = rootView.findViewById(id);
            if (aboutQuestionTitle == null) {
                break missingId;
            }

            id = R.id.tv_about_version_action;
            LinearLayout aboutVersionAction = rootView.findViewById(id);
            if (aboutVersionAction == null) {
                break missingId;
            }

            id = R.id.tv_about_version_content;
            TextView aboutVersionContent = rootView.findViewById(id);
            if (aboutVersionContent == null) {
                break missingId;
            }

            id = R.id.tv_about_version_title;
            TextView aboutVersionTitle = rootView.findViewById(id);
            if (aboutVersionTitle == null) {
                break missingId;
            }

            id = R.id.tv_about_web_content;
            TextView aboutWebContent = rootView.findViewById(id);
            if (aboutWebContent == null) {
                break missingId;
            }

            id = R.id.tv_about_web_title;
            TextView aboutWebTitle = rootView.findViewById(id);
            if (aboutWebTitle == null) {
                break missingId;
            }

            id = R.id.tv_filing_web_content;
            TextView filingWebContent = rootView.findViewById(id);
            if (filingWebContent == null) {
                break missingId;
            }

            id = R.id.tv_filing_web_title;
            TextView filingWebTitle = rootView.findViewById(id);
            if (filingWebTitle == null) {
                break missingId;
            }

            id = R.id.tv_hotline_content;
            TextView hotlineContent = rootView.findViewById(id);
            if (hotlineContent == null) {
                break missingId;
            }

            id = R.id.tv_hotline_title;
            TextView hotlineTitle = rootView.findViewById(id);
            if (hotlineTitle == null) {
                break missingId;
            }

            // Reached only when all 28 lookups succeed. rootView is cast to ConstraintLayout only
            // here, so a root of another type fails with ClassCastException after every ID was
            // already found.
            return new AboutBinding((ConstraintLayout) rootView, aboutPrivacyLayout, aboutUserLayout, aboutVersionLayout, aboutWebLayout, filingWebLayout, binding_headBinding, aboutIcon, aboutCooperationIcon, aboutDesignIcon, aboutEmailIcon, aboutPhoneIcon, aboutQrcodeIcon, aboutWechatIcon, hotlineIcon, aboutCooperationTitle, aboutEmailTitle, aboutPhoneContent, aboutPhoneTitle, aboutQuestionTitle, aboutVersionAction, aboutVersionContent, aboutVersionTitle, aboutWebContent, aboutWebTitle, filingWebContent, filingWebTitle, hotlineContent, hotlineTitle);
        }
        // Converts the numeric ID into its full resource name in package:type/entry form, so the
        // message names the view rather than a raw integer. For example, a missing
        // tv_hotline_title is reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the NonNull contract of bind, so callers
        // never get a partly built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
