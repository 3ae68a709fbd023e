/*
 * Wraps the views of the activity_credit_detail layout in one object so callers reach each child
 * through a typed final field instead of doing their own lookups. Both inflate overloads inflate
 * the layout and pass its root to bind. bind locates every child, checks that each is present and
 * only then calls the private constructor; it can also be used on a root inflated elsewhere. A
 * missing child aborts with an exception naming the absent ID, so a returned binding never holds a
 * null field.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCreditDetailBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Private and reached only through getRoot, which narrows the interface's View return type to
     * LinearLayout; bind casts the supplied root to this type.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView btnGiftCredit;

    @androidx.annotation.NonNull
    public final ConstraintLayout clChildInfo;

    @androidx.annotation.NonNull
    public final CardView cvContent;

    /**
     * Holds a nested binding, not a View: bind finds the include_title view and passes it to
     * ContentBackBinding.bind, so the included layout's children are reached through this object.
     */
    @androidx.annotation.NonNull
    public final ContentBackBinding includeTitle;

    @androidx.annotation.NonNull
    public final RecyclerView rvDetail;

    @androidx.annotation.NonNull
    public final SmartRefreshLayout smartRefresh;

    @androidx.annotation.NonNull
    public final TextView tvChildCurrentCredit;

    @androidx.annotation.NonNull
    public final TextView tvChildName;

    @androidx.annotation.NonNull
    public final TextView tvDescTitle;

    @androidx.annotation.NonNull
    public final TextView tvTitleTotalCount;

    @androidx.annotation.NonNull
    public final TextView tvTitleUsedCount;

    @androidx.annotation.NonNull
    public final TextView tvTotalCount;

    @androidx.annotation.NonNull
    public final TextView tvUsedCount;

    @androidx.annotation.NonNull
    public final View vLineCenter;

    /**
     * Private so instances come only from bind, which has already null-checked every argument; the
     * constructor just stores them.
     */
    private ActivityCreditDetailBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView btnGiftCredit, @androidx.annotation.NonNull ConstraintLayout clChildInfo, @androidx.annotation.NonNull CardView cvContent, @androidx.annotation.NonNull ContentBackBinding includeTitle, @androidx.annotation.NonNull RecyclerView rvDetail, @androidx.annotation.NonNull SmartRefreshLayout smartRefresh, @androidx.annotation.NonNull TextView tvChildCurrentCredit, @androidx.annotation.NonNull TextView tvChildName, @androidx.annotation.NonNull TextView tvDescTitle, @androidx.annotation.NonNull TextView tvTitleTotalCount, @androidx.annotation.NonNull TextView tvTitleUsedCount, @androidx.annotation.NonNull TextView tvTotalCount, @androidx.annotation.NonNull TextView tvUsedCount, @androidx.annotation.NonNull View vLineCenter) {
        this.rootView = rootView;
        this.btnGiftCredit = btnGiftCredit;
        this.clChildInfo = clChildInfo;
        this.cvContent = cvContent;
        this.includeTitle = includeTitle;
        this.rvDetail = rvDetail;
        this.smartRefresh = smartRefresh;
        this.tvChildCurrentCredit = tvChildCurrentCredit;
        this.tvChildName = tvChildName;
        this.tvDescTitle = tvDescTitle;
        this.tvTitleTotalCount = tvTitleTotalCount;
        this.tvTitleUsedCount = tvTitleUsedCount;
        this.tvTotalCount = tvTotalCount;
        this.tvUsedCount = tvUsedCount;
        this.vLineCenter = vLineCenter;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityCreditDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root comes back detached, and LayoutInflater
        // builds no layout parameters for it from the XML's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityCreditDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent is still passed so the root's
        // layout parameters suit that container, and any attaching is done by addView below. When
        // attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.activity_credit_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityCreditDetailBinding bind(@androidx.annotation.NonNull View rootView) {

        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed.
        int id;
        // Each step sets id, searches rootView and its descendants, and breaks to the error path
        // on null; reaching the return means all fourteen children were found. The order is fixed,
        // so when several IDs are absent only the first in this sequence is reported.
        missingId:
        {
            id = R.id.btn_gift_credit;
            TextView btnGiftCredit = rootView.findViewById(id);
            if (btnGiftCredit == null) {
                break missingId;
            }

            id = R.id.cl_child_info;
            ConstraintLayout clChildInfo = rootView.findViewById(id);
            if (clChildInfo == null) {
                break missingId;
            }

            id = R.id.cv_content;
            CardView cvContent = rootView.findViewById(id);
            if (cvContent == null) {
                break missingId;
            }

            id = R.id.include_title;
            View includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }

            // The included view is wrapped before the remaining lookups run, so an exception from
            // ContentBackBinding.bind surfaces ahead of the checks for rv_detail and later IDs.
            ContentBackBinding binding_includeTitle = ContentBackBinding.bind(includeTitle);

            id = R.id.rv_detail;
            RecyclerView rvDetail = rootView.findViewById(id);
            if (rvDetail == null) {
                break missingId;
            }

            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = rootView.findViewById(id);
            if (smartRefresh == null) {
                break missingId;
            }

            id = R.id.tv_child_current_credit;
            TextView tvChildCurrentCredit = rootView.findViewById(id);
            if (tvChildCurrentCredit == null) {
                break missingId;
            }

            id = R.id.tv_child_name;
            TextView tvChildName = rootView.findViewById(id);
            if (tvChildName == null) {
                break missingId;
            }

            id = R.id.tv_desc_title;
            TextView tvDescTitle = rootView.findViewById(id);
            if (tvDescTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_total_count;
            TextView tvTitleTotalCount = rootView.findViewById(id);
            if (tvTitleTotalCount == null) {
                break missingId;
            }

            id = R.id.tv_title_used_count;
            TextView tvTitleUsedCount = rootView.findViewById(id);
            if (tvTitleUsedCount == null) {
                break missingId;
            }

            id = R.id.tv_total_count;
            TextView tvTotalCount = rootView.findViewById(id);
            if (tvTotalCount == null) {
                break missingId;
            }

            id = R.id.tv_used_count;
            TextView tvUsedCount = rootView.findViewById(id);
            if (tvUsedCount == null) {
                break missingId;
            }

            id = R.id.v_line_center;
            View vLineCenter = rootView.findViewById(id);
            if (vLineCenter == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout; another root type
            // fails here with ClassCastException even though every child was found.
            return new ActivityCreditDetailBinding((LinearLayout) rootView, btnGiftCredit,
                    clChildInfo, cvContent, binding_includeTitle, rvDetail, smartRefresh,
                    tvChildCurrentCredit, tvChildName, tvDescTitle, tvTitleTotalCount,
                    tvTitleUsedCount, tvTotalCount, tvUsedCount, vLineCenter);
        }
        // Reached only by a break. If tv_child_name is absent, the first seven lookups succeed and
        // id still holds R.id.tv_child_name. getResourceName then turns it into a name ending in
        // id/tv_child_name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
