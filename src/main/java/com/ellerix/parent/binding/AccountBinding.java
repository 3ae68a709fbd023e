/*
 * Connects the fragment_account layout to Java code by holding its ScrollView root and 46 child
 * views as fields. The views are found by resource id, and the fields are set once and then read
 * by callers. inflate creates the view tree, optionally adds it to a parent, and then calls bind.
 * bind is the only caller of the private constructor, so every instance goes through its checks.
 * bind looks up each id in a fixed order and stops at the first one that is absent, so a returned
 * instance never has a null child field.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

/**
 * 账户页面布局数据绑定类
 */
public final class AccountBinding implements ViewBinding {
    /**
     * Private, so the ScrollView root is reached only through getRoot. bind fills it by casting
     * the view it was given, so the outermost element of the layout must be a ScrollView.
     */
    @androidx.annotation.NonNull
    private final ScrollView rootView;

    /**
     * Filled from R.id.cl_account, the first id that bind checks. If several views are missing,
     * this one is the first reported.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout accountLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout childInfoLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout childSwitchLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout itemPermissionLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout unbindTipLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout userInfoLayout;

    /**
     * Filled from R.id.ic_right, the only image id in this class with the ic_ prefix. Every other
     * image field comes from an iv_ id.
     */
    @androidx.annotation.NonNull
    public final ImageView rightIcon;

    @androidx.annotation.NonNull
    public final ImageView aboutIcon;

    @androidx.annotation.NonNull
    public final ImageView bindTipIcon;

    @androidx.annotation.NonNull
    public final ImageView helpIcon;

    @androidx.annotation.NonNull
    public final ImageView logoIcon;

    @androidx.annotation.NonNull
    public final ImageView logoutIcon;

    @androidx.annotation.NonNull
    public final ImageView newsIcon;

    @androidx.annotation.NonNull
    public final ImageView passwordIcon;

    @androidx.annotation.NonNull
    public final ImageView permissionIcon;

    @androidx.annotation.NonNull
    public final ImageView permissionShowIcon;

    @androidx.annotation.NonNull
    public final ImageView qqIcon;

    @androidx.annotation.NonNull
    public final ImageView renewArrowIcon;

    @androidx.annotation.NonNull
    public final ImageView shareIcon;

    @androidx.annotation.NonNull
    public final ImageView switchIcon;

    @androidx.annotation.NonNull
    public final ImageView unbindDeviceIcon;

    /**
     * Filled from R.id.iv_user_ic, so the id and the field name do not match word for word.
     */
    @androidx.annotation.NonNull
    public final ImageView userIcon;

    @androidx.annotation.NonNull
    public final ImageView wechatIcon;

    /**
     * memberLayout and renewLayout come from ll_member and ll_renew. Assigning the findViewById
     * result to a LinearLayout local in bind means a view of another type under those ids fails
     * with a ClassCastException, not the missing-view error.
     */
    @androidx.annotation.NonNull
    public final LinearLayout memberLayout;

    @androidx.annotation.NonNull
    public final LinearLayout renewLayout;

    /**
     * The RelativeLayout fields come from rl_ ids in bind, for example rl_item_logout for
     * itemLogoutLayout.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout childModelLayout;

    @androidx.annotation.NonNull
    public final RelativeLayout childNameLayout;

    @androidx.annotation.NonNull
    public final RelativeLayout itemAboutLayout;

    @androidx.annotation.NonNull
    public final RelativeLayout itemHelpLayout;

    @androidx.annotation.NonNull
    public final RelativeLayout itemLogoutLayout;

    @androidx.annotation.NonNull
    public final RelativeLayout itemUnbindLayout;

    @androidx.annotation.NonNull
    public final RelativeLayout permissionShowLayout;

    /**
     * The TextView fields come from tv_ ids. renewText is the exception in spelling, since it
     * comes from tv_renew_text.
     */
    @androidx.annotation.NonNull
    public final TextView accountNameText;

    @androidx.annotation.NonNull
    public final TextView bindTipText;

    @androidx.annotation.NonNull
    public final TextView childExpirationText;

    @androidx.annotation.NonNull
    public final TextView childModelText;

    @androidx.annotation.NonNull
    public final TextView childNameText;

    @androidx.annotation.NonNull
    public final TextView childPhoneText;

    @androidx.annotation.NonNull
    public final TextView childPlanText;

    @androidx.annotation.NonNull
    public final TextView passwordText;

    @androidx.annotation.NonNull
    public final TextView permissionDescText;

    @androidx.annotation.NonNull
    public final TextView qqText;

    @androidx.annotation.NonNull
    public final TextView renewText;

    @androidx.annotation.NonNull
    public final TextView shareText;

    @androidx.annotation.NonNull
    public final TextView wechatText;

    /**
     * Filled from R.id.v_line and declared as a plain View, so any view type under that id passes
     * bind. This is the last id checked.
     */
    @androidx.annotation.NonNull
    public final View line;

    /**
     * Stores views that bind has already found and null-checked, and checks nothing itself. Many
     * parameters share a type, such as 17 ImageViews and 13 TextViews. Two of them swapped in the
     * call from bind would still compile but would point fields at the wrong views, so the
     * argument list in bind must follow this parameter order exactly.
     */
    private AccountBinding(@androidx.annotation.NonNull ScrollView rootView, @androidx.annotation.NonNull ConstraintLayout accountLayout,
                           @androidx.annotation.NonNull ConstraintLayout childInfoLayout, @androidx.annotation.NonNull ConstraintLayout childSwitchLayout,
                           @androidx.annotation.NonNull ConstraintLayout itemPermissionLayout, @androidx.annotation.NonNull ConstraintLayout unbindTipLayout,
                           @androidx.annotation.NonNull ConstraintLayout userInfoLayout, @androidx.annotation.NonNull ImageView rightIcon,
                           @androidx.annotation.NonNull ImageView aboutIcon, @androidx.annotation.NonNull ImageView bindTipIcon, @androidx.annotation.NonNull ImageView helpIcon,
                           @androidx.annotation.NonNull ImageView logoIcon, @androidx.annotation.NonNull ImageView logoutIcon, @androidx.annotation.NonNull ImageView newsIcon,
                           @androidx.annotation.NonNull ImageView passwordIcon, @androidx.annotation.NonNull ImageView permissionIcon,
                           @androidx.annotation.NonNull ImageView permissionShowIcon, @androidx.annotation.NonNull ImageView qqIcon,
                           @androidx.annotation.NonNull ImageView renewArrowIcon, @androidx.annotation.NonNull ImageView shareIcon,
                           @androidx.annotation.NonNull ImageView switchIcon, @androidx.annotation.NonNull ImageView unbindDeviceIcon,
                           @androidx.annotation.NonNull ImageView userIcon, @androidx.annotation.NonNull ImageView wechatIcon,
                           @androidx.annotation.NonNull LinearLayout memberLayout, @androidx.annotation.NonNull LinearLayout renewLayout,
                           @androidx.annotation.NonNull RelativeLayout childModelLayout, @androidx.annotation.NonNull RelativeLayout childNameLayout,
                           @androidx.annotation.NonNull RelativeLayout itemAboutLayout, @androidx.annotation.NonNull RelativeLayout itemHelpLayout,
                           @androidx.annotation.NonNull RelativeLayout itemLogoutLayout, @androidx.annotation.NonNull RelativeLayout itemUnbindLayout,
                           @androidx.annotation.NonNull RelativeLayout permissionShowLayout, @androidx.annotation.NonNull TextView accountNameText,
                           @androidx.annotation.NonNull TextView bindTipText, @androidx.annotation.NonNull TextView childExpirationText,
                           @androidx.annotation.NonNull TextView childModelText, @androidx.annotation.NonNull TextView childNameText,
                           @androidx.annotation.NonNull TextView childPhoneText, @androidx.annotation.NonNull TextView childPlanText,
                           @androidx.annotation.NonNull TextView passwordText, @androidx.annotation.NonNull TextView permissionDescText,
                           @androidx.annotation.NonNull TextView qqText, @androidx.annotation.NonNull TextView renewText,
                           @androidx.annotation.NonNull TextView shareText, @androidx.annotation.NonNull TextView wechatText, @androidx.annotation.NonNull View line) {
        this.rootView = rootView;
        this.accountLayout = accountLayout;
        this.childInfoLayout = childInfoLayout;
        this.childSwitchLayout = childSwitchLayout;
        this.itemPermissionLayout = itemPermissionLayout;
        this.unbindTipLayout = unbindTipLayout;
        this.userInfoLayout = userInfoLayout;
        this.rightIcon = rightIcon;
        this.aboutIcon = aboutIcon;
        this.bindTipIcon = bindTipIcon;
        this.helpIcon = helpIcon;
        this.logoIcon = logoIcon;
        this.logoutIcon = logoutIcon;
        this.newsIcon = newsIcon;
        this.passwordIcon = passwordIcon;
        this.permissionIcon = permissionIcon;
        this.permissionShowIcon = permissionShowIcon;
        this.qqIcon = qqIcon;
        this.renewArrowIcon = renewArrowIcon;
        this.shareIcon = shareIcon;
        this.switchIcon = switchIcon;
        this.unbindDeviceIcon = unbindDeviceIcon;
        this.userIcon = userIcon;
        this.wechatIcon = wechatIcon;
        this.memberLayout = memberLayout;
        this.renewLayout = renewLayout;
        this.childModelLayout = childModelLayout;
        this.childNameLayout = childNameLayout;
        this.itemAboutLayout = itemAboutLayout;
        this.itemHelpLayout = itemHelpLayout;
        this.itemLogoutLayout = itemLogoutLayout;
        this.itemUnbindLayout = itemUnbindLayout;
        this.permissionShowLayout = permissionShowLayout;
        this.accountNameText = accountNameText;
        this.bindTipText = bindTipText;
        this.childExpirationText = childExpirationText;
        this.childModelText = childModelText;
        this.childNameText = childNameText;
        this.childPhoneText = childPhoneText;
        this.childPlanText = childPlanText;
        this.passwordText = passwordText;
        this.permissionDescText = permissionDescText;
        this.qqText = qqText;
        this.renewText = renewText;
        this.shareText = shareText;
        this.wechatText = wechatText;
        this.line = line;
    }

    /**
     * Returns the root that bind cast to ScrollView, which is the view to place on screen. Every
     * public field was found by searching this view.
     */
    @Override
    @androidx.annotation.NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent. The root's layout_ attributes therefore have no parent to build
     * LayoutParams from, and the view is not attached anywhere.
     */
    @androidx.annotation.NonNull
    public static AccountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent = true needs a non-null parent, because addView is called on it directly.
     */
    @androidx.annotation.NonNull
    public static AccountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent hard-coded to false. The parent is used only to build the
        // root's LayoutParams, and the inflated root, not the parent, is returned, which bind then
        // needs.
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) {
            // Attached by hand so the root view stays in hand for bind. If bind then throws, the
            // root has already been added to the parent.
            parent.addView(root);
        }
        // Attaching or not does not change the lookup, because bind searches from the root itself.
        return bind(root);
    }

    /**
     * Resolves each required child id under rootView in a fixed order, holding each result in a
     * local. If all are found it builds the instance; the first null ends the search and leads to
     * a NullPointerException that names that id.
     */
    @androidx.annotation.NonNull
    public static AccountBinding bind(@androidx.annotation.NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id whose view was not found.
        int id;
        // A labeled block used as an early exit. Any break skips the return at the end of the
        // block and falls through to the throw after it, so the method only returns after all 46
        // lookups succeed.
        missingId:
        {
            // Example: if cl_account is found but cl_child_info is not, id equals
            // R.id.cl_child_info when the break runs, and the message names cl_child_info. Later
            // ids are never checked.
            id = R.id.cl_account;
            ConstraintLayout accountLayout = rootView.findViewById(id);
            if (accountLayout == null) {
                break missingId;
            }

            id = R.id.cl_child_info;
            ConstraintLayout childInfoLayout = rootView.findViewById(id);
            if (childInfoLayout == null) {
                break missingId;
            }

            id = R.id.cl_child_switch;
            ConstraintLayout childSwitchLayout = rootView.findViewById(id);
            if (childSwitchLayout == null) {
                break missingId;
            }

            id = R.id.cl_item_permission;
            ConstraintLayout itemPermissionLayout = rootView.findViewById(id);
            if (itemPermissionLayout == null) {
                break missingId;
            }

            id = R.id.cl_unbind_tip;
            ConstraintLayout unbindTipLayout = rootView.findViewById(id);
            if (unbindTipLayout == null) {
                break missingId;
            }

            id = R.id.cl_user_info;
            ConstraintLayout userInfoLayout = rootView.findViewById(id);
            if (userInfoLayout == null) {
                break missingId;
            }

            // findViewById is generic, so the cast to ImageView happens at this assignment. A view
            // of another class under ic_right would throw a ClassCastException here rather than
            // break to the missing-id path.
            id = R.id.ic_right;
            ImageView rightIcon = rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.iv_about;
            ImageView aboutIcon = rootView.findViewById(id);
            if (aboutIcon == null) {
                break missingId;
            }

            id = R.id.iv_bind_tip;
            ImageView bindTipIcon = rootView.findViewById(id);
            if (bindTipIcon == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView helpIcon = rootView.findViewById(id);
            if (helpIcon == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView logoIcon = rootView.findViewById(id);
            if (logoIcon == null) {
                break missingId;
            }

            id = R.id.iv_logout;
            ImageView logoutIcon = rootView.findViewById(id);
            if (logoutIcon == null) {
                break missingId;
            }

            id = R.id.iv_news;
            ImageView newsIcon = rootView.findViewById(id);
            if (newsIcon == null) {
                break missingId;
            }

            id = R.id.iv_password;
            ImageView passwordIcon = rootView.findViewById(id);
            if (passwordIcon == null) {
                break missingId;
            }

            id = R.id.iv_permission;
            ImageView permissionIcon = rootView.findViewById(id);
            if (permissionIcon == null) {
                break missingId;
            }

            id = R.id.iv_permission_show;
            ImageView permissionShowIcon = rootView.findViewById(id);
            if (permissionShowIcon == null) {
                break missingId;
            }

            id = R.id.iv_qq;
            ImageView qqIcon = rootView.findViewById(id);
            if (qqIcon == null) {
                break missingId;
            }

            id = R.id.iv_renew_arrow;
            ImageView renewArrowIcon = rootView.findViewById(id);
            if (renewArrowIcon == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView shareIcon = rootView.findViewById(id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.iv_switch;
            ImageView switchIcon = rootView.findViewById(id);
            if (switchIcon == null) {
                break missingId;
            }

            id = R.id.iv_unbind_device;
            ImageView unbindDeviceIcon = rootView.findViewById(id);
            if (unbindDeviceIcon == null) {
                break missingId;
            }

            id = R.id.iv_user_ic;
            ImageView userIcon = rootView.findViewById(id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.iv_wechat;
            ImageView wechatIcon = rootView.findViewById(id);
            if (wechatIcon == null) {
                break missingId;
            }

            id = R.id.ll_member;
            LinearLayout memberLayout = rootView.findViewById(id);
            if (memberLayout == null) {
                break missingId;
            }

            id = R.id.ll_renew;
            LinearLayout renewLayout = rootView.findViewById(id);
            if (renewLayout == null) {
                break missingId;
            }

            id = R.id.rl_child_model;
            RelativeLayout childModelLayout = rootView.findViewById(id);
            if (childModelLayout == null) {
                break missingId;
            }

            id = R.id.rl_child_name;
            RelativeLayout childNameLayout = rootView.findViewById(id);
            if (childNameLayout == null) {
                break missingId;
            }

            id = R.id.rl_item_about;
            RelativeLayout itemAboutLayout = rootView.findViewById(id);
            if (itemAboutLayout == null) {
                break missingId;
            }

            id = R.id.rl_item_help;
            RelativeLayout itemHelpLayout = rootView.findViewById(id);
            if (itemHelpLayout == null) {
                break missingId;
            }

            id = R.id.rl_item_logout;
            RelativeLayout itemLogoutLayout = rootView.findViewById(id);
            if (itemLogoutLayout == null) {
                break missingId;
            }

            id = R.id.rl_item_unbind;
            RelativeLayout itemUnbindLayout = rootView.findViewById(id);
            if (itemUnbindLayout == null) {
                break missingId;
            }

            id = R.id.rl_permission_show;
            RelativeLayout permissionShowLayout = rootView.findViewById(id);
            if (permissionShowLayout == null) {
                break missingId;
            }

            id = R.id.tv_account_name;
            TextView accountNameText = rootView.findViewById(id);
            if (accountNameText == null) {
                break missingId;
            }

            id = R.id.tv_bind_tip;
            TextView bindTipText = rootView.findViewById(id);
            if (bindTipText == null) {
                break missingId;
            }

            id = R.id.tv_child_expiration;
            TextView childExpirationText = rootView.findViewById(id);
            if (childExpirationText == null) {
                break missingId;
            }

            id = R.id.tv_child_model;
            TextView childModelText = rootView.findViewById(id);
            if (childModelText == null) {
                break missingId;
            }

            id = R.id.tv_child_name;
            TextView childNameText = rootView.findViewById(id);
            if (childNameText == null) {
                break missingId;
            }

            id = R.id.tv_child_phone;
            TextView childPhoneText = rootView.findViewById(id);
            if (childPhoneText == null) {
                break missingId;
            }

            id = R.id.tv_child_plan;
            TextView childPlanText = rootView.findViewById(id);
            if (childPlanText == null) {
                break missingId;
            }

            id = R.id.tv_password;
            TextView passwordText = rootView.findViewById(id);
            if (passwordText == null) {
                break missingId;
            }

            id = R.id.tv_permission_desc;
            TextView permissionDescText = rootView.findViewById(id);
            if (permissionDescText == null) {
                break missingId;
            }

            id = R.id.tv_qq;
            TextView qqText = rootView.findViewById(id);
            if (qqText == null) {
                break missingId;
            }

            id = R.id.tv_renew_text;
            TextView renewText = rootView.findViewById(id);
            if (renewText == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView shareText = rootView.findViewById(id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.tv_wechat;
            TextView wechatText = rootView.findViewById(id);
            if (wechatText == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below proves every earlier check passed.
            id = R.id.v_line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // The cast to ScrollView runs only after all children are found, and throws
            // ClassCastException if rootView is some other class. The arguments follow the
            // constructor's parameter order, which differs from no field here but must be kept in
            // step with it.
            return new AccountBinding((ScrollView) rootView, accountLayout, childInfoLayout, childSwitchLayout, itemPermissionLayout, unbindTipLayout, userInfoLayout, rightIcon, aboutIcon, bindTipIcon, helpIcon, logoIcon, logoutIcon, newsIcon, passwordIcon, permissionIcon, permissionShowIcon, qqIcon, renewArrowIcon, shareIcon, switchIcon, unbindDeviceIcon, userIcon, wechatIcon, memberLayout, renewLayout, childModelLayout, childNameLayout, itemAboutLayout, itemHelpLayout, itemLogoutLayout, itemUnbindLayout, permissionShowLayout, accountNameText, bindTipText, childExpirationText, childModelText, childNameText, childPhoneText, childPlanText, passwordText, permissionDescText, qqText, renewText, shareText, wechatText, line);
        }
        // Turns the numeric id into its full resource name, package:id/entry, so the message shows
        // a readable name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive an instance with an unset
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
