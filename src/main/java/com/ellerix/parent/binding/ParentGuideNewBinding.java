/*
 * Binds the activity_parent_guide_new layout, a ConstraintLayout root with twenty-four required
 * children. These are a Barrier, a Button, an included header wrapped as ContentBackBinding, a
 * LinearLayout, five ImageViews and fifteen TextViews. inflate creates the tree and hands its root
 * to bind. bind resolves every child inside one labelled block and throws on the first missing ID;
 * otherwise it passes all of them to the private constructor, which only stores them. All fields
 * are final and public, so the set of bound views is fixed for the life of each binding.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ParentGuideNewBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up and held like any other child; its Barrier type means a view of another class
     * under barrier1 throws ClassCastException inside bind.
     */
    @androidx.annotation.NonNull
    public final Barrier barrier;

    @androidx.annotation.NonNull
    public final Button nextButton;

    /**
     * Wrapper built from the view found under include_head, not from the root, so its own lookups
     * are confined to that subtree.
     */
    @androidx.annotation.NonNull
    public final ContentBackBinding head;

    @androidx.annotation.NonNull
    public final ImageView androidLogo;

    @androidx.annotation.NonNull
    public final ImageView androidQrcode;

    @androidx.annotation.NonNull
    public final ImageView iosQrcode;

    @androidx.annotation.NonNull
    public final ImageView iosLogo;

    @androidx.annotation.NonNull
    public final LinearLayout topHintLayout;

    @androidx.annotation.NonNull
    public final TextView androidGuideTitle;

    @androidx.annotation.NonNull
    public final TextView androidMsg3;

    @androidx.annotation.NonNull
    public final TextView androidStep1;

    @androidx.annotation.NonNull
    public final TextView androidStep2;

    @androidx.annotation.NonNull
    public final TextView androidStep3;

    @androidx.annotation.NonNull
    public final TextView androidTitle2;

    @androidx.annotation.NonNull
    public final TextView androidTitle3;

    @androidx.annotation.NonNull
    public final TextView androidQrcodeText;

    @androidx.annotation.NonNull
    public final TextView iosQrcodeText;

    @androidx.annotation.NonNull
    public final TextView guideTitle;

    @androidx.annotation.NonNull
    public final TextView helpText;

    @androidx.annotation.NonNull
    public final TextView step1Text;

    @androidx.annotation.NonNull
    public final TextView step2Text;

    @androidx.annotation.NonNull
    public final TextView title2Text;

    @androidx.annotation.NonNull
    public final TextView topHintText;

    /**
     * Typed as ImageView, so whatever view carries v_line_center must be an ImageView or a
     * subclass for bind to succeed.
     */
    @androidx.annotation.NonNull
    public final ImageView centerLine;

    /**
     * Stores each argument in the field of the same name without checks. Because the constructor
     * is private, bind is its only caller, and bind passes only views it has already found
     * non-null.
     */
    private ParentGuideNewBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull Barrier barrier,
            @androidx.annotation.NonNull Button nextButton,
            @androidx.annotation.NonNull ContentBackBinding head,
            @androidx.annotation.NonNull ImageView androidLogo,
            @androidx.annotation.NonNull ImageView androidQrcode,
            @androidx.annotation.NonNull ImageView iosQrcode,
            @androidx.annotation.NonNull ImageView iosLogo,
            @androidx.annotation.NonNull LinearLayout topHintLayout,
            @androidx.annotation.NonNull TextView androidGuideTitle,
            @androidx.annotation.NonNull TextView androidMsg3,
            @androidx.annotation.NonNull TextView androidStep1,
            @androidx.annotation.NonNull TextView androidStep2,
            @androidx.annotation.NonNull TextView androidStep3,
            @androidx.annotation.NonNull TextView androidTitle2,
            @androidx.annotation.NonNull TextView androidTitle3,
            @androidx.annotation.NonNull TextView androidQrcodeText,
            @androidx.annotation.NonNull TextView iosQrcodeText,
            @androidx.annotation.NonNull TextView guideTitle,
            @androidx.annotation.NonNull TextView helpText,
            @androidx.annotation.NonNull TextView step1Text,
            @androidx.annotation.NonNull TextView step2Text,
            @androidx.annotation.NonNull TextView title2Text,
            @androidx.annotation.NonNull TextView topHintText,
            @androidx.annotation.NonNull ImageView centerLine) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.nextButton = nextButton;
        this.head = head;
        this.androidLogo = androidLogo;
        this.androidQrcode = androidQrcode;
        this.iosQrcode = iosQrcode;
        this.iosLogo = iosLogo;
        this.topHintLayout = topHintLayout;
        this.androidGuideTitle = androidGuideTitle;
        this.androidMsg3 = androidMsg3;
        this.androidStep1 = androidStep1;
        this.androidStep2 = androidStep2;
        this.androidStep3 = androidStep3;
        this.androidTitle2 = androidTitle2;
        this.androidTitle3 = androidTitle3;
        this.androidQrcodeText = androidQrcodeText;
        this.iosQrcodeText = iosQrcodeText;
        this.guideTitle = guideTitle;
        this.helpText = helpText;
        this.step1Text = step1Text;
        this.step2Text = step2Text;
        this.title2Text = title2Text;
        this.topHintText = topHintText;
        this.centerLine = centerLine;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ParentGuideNewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ParentGuideNewBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so bind receives the layout root itself. A non-null parent still
        // supplies LayoutParams, and attachToParent true then adds the root by hand, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.activity_parent_guide_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ParentGuideNewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required view breaks out to report its ID.
        int id;
        // All twenty-four lookups share this block and the single id variable, and a break from
        // any of them skips the return and falls through to the throw below. For example, if
        // barrier1 and btn_guide_new_next exist but include_head does not, id was last set to
        // include_head. That name appears in the message, and none of the twenty-one later IDs are
        // searched.
        missingId:
        {
            id = R.id.barrier1;
            // findViewById is generic, so each assignment casts to the declared type. A view
            // present under an ID but of a different class throws ClassCastException on that line
            // instead of reaching the missing-ID report.
            Barrier barrier = rootView.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btn_guide_new_next;
            Button nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.include_head;
            // Found as a plain View because only ContentBackBinding.bind needs it. The wrapper is
            // created at once, so anything it throws surfaces before the remaining twenty-one
            // lookups.
            View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
            ContentBackBinding binding_head = ContentBackBinding.bind(head);

            id = R.id.iv_android_logo;
            ImageView androidLogo = rootView.findViewById(id);
            if (androidLogo == null) {
                break missingId;
            }

            id = R.id.iv_guide_new_android_qrcode;
            ImageView androidQrcode = rootView.findViewById(id);
            if (androidQrcode == null) {
                break missingId;
            }

            id = R.id.iv_guide_new_ios_qrcode;
            ImageView iosQrcode = rootView.findViewById(id);
            if (iosQrcode == null) {
                break missingId;
            }

            id = R.id.iv_ios_logo;
            ImageView iosLogo = rootView.findViewById(id);
            if (iosLogo == null) {
                break missingId;
            }

            id = R.id.ll_top_hint;
            LinearLayout topHintLayout = rootView.findViewById(id);
            if (topHintLayout == null) {
                break missingId;
            }

            id = R.id.tv_android_guide_new_title;
            TextView androidGuideTitle = rootView.findViewById(id);
            if (androidGuideTitle == null) {
                break missingId;
            }

            id = R.id.tv_android_msg3;
            TextView androidMsg3 = rootView.findViewById(id);
            if (androidMsg3 == null) {
                break missingId;
            }

            id = R.id.tv_android_step1;
            TextView androidStep1 = rootView.findViewById(id);
            if (androidStep1 == null) {
                break missingId;
            }

            id = R.id.tv_android_step2;
            TextView androidStep2 = rootView.findViewById(id);
            if (androidStep2 == null) {
                break missingId;
            }

            id = R.id.tv_android_step3;
            TextView androidStep3 = rootView.findViewById(id);
            if (androidStep3 == null) {
                break missingId;
            }

            id = R.id.tv_android_title2;
            TextView androidTitle2 = rootView.findViewById(id);
            if (androidTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_android_title3;
            TextView androidTitle3 = rootView.findViewById(id);
            if (androidTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_guide_new_android_qrcode;
            TextView androidQrcodeText = rootView.findViewById(id);
            if (androidQrcodeText == null) {
                break missingId;
            }

            id = R.id.tv_guide_new_ios_qrcode;
            TextView iosQrcodeText = rootView.findViewById(id);
            if (iosQrcodeText == null) {
                break missingId;
            }

            id = R.id.tv_guide_new_title;
            TextView guideTitle = rootView.findViewById(id);
            if (guideTitle == null) {
                break missingId;
            }

            id = R.id.tv_help;
            TextView helpText = rootView.findViewById(id);
            if (helpText == null) {
                break missingId;
            }

            id = R.id.tv_step1;
            TextView step1Text = rootView.findViewById(id);
            if (step1Text == null) {
                break missingId;
            }

            id = R.id.tv_step2;
            TextView step2Text = rootView.findViewById(id);
            if (step2Text == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            TextView title2Text = rootView.findViewById(id);
            if (title2Text == null) {
                break missingId;
            }

            id = R.id.tv_top_hint;
            TextView topHintText = rootView.findViewById(id);
            if (topHintText == null) {
                break missingId;
            }

            id = R.id.v_line_center;
            ImageView centerLine = rootView.findViewById(id);
            if (centerLine == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly. Fifteen TextViews and five
            // ImageViews sit side by side, so a swapped pair compiles and silently puts one view
            // in another's field. Adding a view means a field, a parameter, an assignment, a
            // lookup in this block and an argument in the same position here. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ParentGuideNewBinding((ConstraintLayout) rootView, barrier, nextButton,
                    binding_head, androidLogo, androidQrcode, iosQrcode, iosLogo, topHintLayout,
                    androidGuideTitle, androidMsg3, androidStep1, androidStep2, androidStep3,
                    androidTitle2, androidTitle3, androidQrcodeText, iosQrcodeText, guideTitle,
                    helpText, step1Text, step2Text, title2Text, topHintText, centerLine);
        }
        // Only a break reaches here, with id still holding the absent view's ID. getResourceName
        // expands it to the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
