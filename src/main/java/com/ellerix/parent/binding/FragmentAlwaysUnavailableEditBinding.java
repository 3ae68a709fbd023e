/*
 * Gives the always-unavailable edit screen typed access to its views. These are a confirm button,
 * three radio buttons, a time container, two parallel Unuse and Use groups, an app list, two line
 * views, several title texts and an embedded top bar. inflate creates the tree from its layout and
 * hands the root to bind. bind looks up the 28 children by id in a fixed order, wraps the included
 * top bar in its own ContentBackBinding, and stores everything in final fields. A missing id stops
 * binding with a NullPointerException naming that id, so a partly filled binding is never
 * returned.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;
import com.ellerix.parent.views.SelectWeekDayView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentAlwaysUnavailableEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnEnsure;

    /**
     * The three radio buttons are fetched independently by separate ids, and nothing in this
     * binding links their checked states.
     */
    @NonNull
    public final AppCompatRadioButton cbbAppBlock;

    @NonNull
    public final AppCompatRadioButton cbbAppBlockUnuse;

    @NonNull
    public final AppCompatRadioButton cbbAppBlockUse;

    @NonNull
    public final ConstraintLayout clTime;

    /**
     * Unuse and Use mark two parallel sets of views throughout this class. Each side has an
     * ExpandableLayout, a SelectWeekDayView, and title, start, end, center-line and total-time
     * TextViews, each looked up under its own id.
     */
    @NonNull
    public final ExpandableLayout elAppUnuse;

    @NonNull
    public final ExpandableLayout elAppUse;

    @NonNull
    public final View line1;

    @NonNull
    public final View lineEnd;

    @NonNull
    public final RecyclerView rvAppList;

    @NonNull
    public final SelectWeekDayView swdAppUnuse;

    @NonNull
    public final SelectWeekDayView swdAppUse;

    /**
     * Holds the nested binding for the included top bar rather than the bare View, so the bar's
     * children are reached through this object's own fields. It is built by
     * ContentBackBinding.bind from the view found under R.id.top_bar.
     */
    @NonNull
    public final ContentBackBinding topBar;

    @NonNull
    public final TextView tvAppUnuseCenterLine;

    @NonNull
    public final TextView tvAppUnuseEnd;

    @NonNull
    public final TextView tvAppUnuseStart;

    @NonNull
    public final TextView tvAppUnuseTitle;

    @NonNull
    public final TextView tvAppUnuseTotalTime;

    @NonNull
    public final TextView tvAppUseCenterLine;

    @NonNull
    public final TextView tvAppUseEnd;

    @NonNull
    public final TextView tvAppUseStart;

    @NonNull
    public final TextView tvAppUseTitle;

    @NonNull
    public final TextView tvAppUseTotalTime;

    @NonNull
    public final TextView tvSelectUnusePart;

    @NonNull
    public final TextView tvSelectUnuseful;

    @NonNull
    public final TextView tvSelectUsePart;

    @NonNull
    public final TextView tvTitleApps;

    @NonNull
    public final TextView tvTitleTime;

    private FragmentAlwaysUnavailableEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnEnsure, @NonNull AppCompatRadioButton cbbAppBlock,
            @NonNull AppCompatRadioButton cbbAppBlockUnuse, @NonNull AppCompatRadioButton cbbAppBlockUse,
            @NonNull ConstraintLayout clTime, @NonNull ExpandableLayout elAppUnuse,
            @NonNull ExpandableLayout elAppUse, @NonNull View line1, @NonNull View lineEnd,
            @NonNull RecyclerView rvAppList, @NonNull SelectWeekDayView swdAppUnuse,
            @NonNull SelectWeekDayView swdAppUse, @NonNull ContentBackBinding topBar,
            @NonNull TextView tvAppUnuseCenterLine, @NonNull TextView tvAppUnuseEnd,
            @NonNull TextView tvAppUnuseStart, @NonNull TextView tvAppUnuseTitle,
            @NonNull TextView tvAppUnuseTotalTime, @NonNull TextView tvAppUseCenterLine,
            @NonNull TextView tvAppUseEnd, @NonNull TextView tvAppUseStart, @NonNull TextView tvAppUseTitle,
            @NonNull TextView tvAppUseTotalTime, @NonNull TextView tvSelectUnusePart,
            @NonNull TextView tvSelectUnuseful, @NonNull TextView tvSelectUsePart,
            @NonNull TextView tvTitleApps, @NonNull TextView tvTitleTime) {
        this.rootView = rootView;
        this.btnEnsure = btnEnsure;
        this.cbbAppBlock = cbbAppBlock;
        this.cbbAppBlockUnuse = cbbAppBlockUnuse;
        this.cbbAppBlockUse = cbbAppBlockUse;
        this.clTime = clTime;
        this.elAppUnuse = elAppUnuse;
        this.elAppUse = elAppUse;
        this.line1 = line1;
        this.lineEnd = lineEnd;
        this.rvAppList = rvAppList;
        this.swdAppUnuse = swdAppUnuse;
        this.swdAppUse = swdAppUse;
        this.topBar = topBar;
        this.tvAppUnuseCenterLine = tvAppUnuseCenterLine;
        this.tvAppUnuseEnd = tvAppUnuseEnd;
        this.tvAppUnuseStart = tvAppUnuseStart;
        this.tvAppUnuseTitle = tvAppUnuseTitle;
        this.tvAppUnuseTotalTime = tvAppUnuseTotalTime;
        this.tvAppUseCenterLine = tvAppUseCenterLine;
        this.tvAppUseEnd = tvAppUseEnd;
        this.tvAppUseStart = tvAppUseStart;
        this.tvAppUseTitle = tvAppUseTitle;
        this.tvAppUseTotalTime = tvAppUseTotalTime;
        this.tvSelectUnusePart = tvSelectUnusePart;
        this.tvSelectUnuseful = tvSelectUnuseful;
        this.tvSelectUsePart = tvSelectUsePart;
        this.tvTitleApps = tvTitleApps;
        this.tvTitleTime = tvTitleTime;
    }

    /**
     * Covariant override that returns the ConstraintLayout bind received as rootView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach, so the root has no
     * parent-derived LayoutParams until it is added somewhere.
     */
    @NonNull
    public static FragmentAlwaysUnavailableEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlwaysUnavailableEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater parent with attach false lets it build LayoutParams from the root's
        // layout_ attributes, while attaching is deferred to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_always_unavailable_edit, parent, false);
        // parent must be non-null whenever attachToParent is true. addView runs before bind, so if
        // bind throws, the root has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids in a fixed order and returns only when every child is present, reporting just
     * the first absent one. findViewById searches rootView and its descendants, so an id used
     * twice in the tree resolves to whichever match the search returns first.
     */
    @NonNull
    public static FragmentAlwaysUnavailableEditBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, after any break, it still identifies the failing
        // child for the message built after the block.
        missingId: {
            id = R.id.btn_ensure;
            Button btnEnsure = (Button)rootView.findViewById(id);
            if (btnEnsure == null) {
                break missingId;
            }

            id = R.id.cbb_app_block;
            AppCompatRadioButton cbbAppBlock = (AppCompatRadioButton)rootView.findViewById(id);
            if (cbbAppBlock == null) {
                break missingId;
            }

            id = R.id.cbb_app_block_unuse;
            AppCompatRadioButton cbbAppBlockUnuse = (AppCompatRadioButton)rootView.findViewById(id);
            if (cbbAppBlockUnuse == null) {
                break missingId;
            }

            id = R.id.cbb_app_block_use;
            AppCompatRadioButton cbbAppBlockUse = (AppCompatRadioButton)rootView.findViewById(id);
            if (cbbAppBlockUse == null) {
                break missingId;
            }

            // Each typed lookup is cast immediately. If the layout places a different view type
            // under one of these ids, a ClassCastException is thrown here instead of the
            // missing-id exception.
            id = R.id.cl_time;
            ConstraintLayout clTime = (ConstraintLayout)rootView.findViewById(id);
            if (clTime == null) {
                break missingId;
            }

            id = R.id.el_app_unuse;
            ExpandableLayout elAppUnuse = (ExpandableLayout)rootView.findViewById(id);
            if (elAppUnuse == null) {
                break missingId;
            }

            id = R.id.el_app_use;
            ExpandableLayout elAppUse = (ExpandableLayout)rootView.findViewById(id);
            if (elAppUse == null) {
                break missingId;
            }

            // Plain View lookups need no cast, so any view type under line1 or line_end is
            // accepted.
            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line_end;
            View lineEnd = rootView.findViewById(id);
            if (lineEnd == null) {
                break missingId;
            }

            id = R.id.rv_app_list;
            RecyclerView rvAppList = (RecyclerView)rootView.findViewById(id);
            if (rvAppList == null) {
                break missingId;
            }

            id = R.id.swd_app_unuse;
            SelectWeekDayView swdAppUnuse = (SelectWeekDayView)rootView.findViewById(id);
            if (swdAppUnuse == null) {
                break missingId;
            }

            id = R.id.swd_app_use;
            SelectWeekDayView swdAppUse = (SelectWeekDayView)rootView.findViewById(id);
            if (swdAppUse == null) {
                break missingId;
            }

            // The included top bar is first checked by id like any other child, so a missing
            // include is reported under top_bar.
            id = R.id.top_bar;
            View topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }
            // Binding the top bar's own children is delegated to ContentBackBinding.bind, which
            // runs before the remaining tv_ lookups. Anything it throws propagates out of this
            // method unchanged, since nothing here catches it.
            ContentBackBinding binding_topBar = ContentBackBinding.bind(topBar);

            // The Unuse group's five TextViews are fetched first, then the matching five of the
            // Use group. The order decides which id is reported when views from both groups are
            // absent.
            id = R.id.tv_app_unuse_center_line;
            TextView tvAppUnuseCenterLine = (TextView)rootView.findViewById(id);
            if (tvAppUnuseCenterLine == null) {
                break missingId;
            }

            id = R.id.tv_app_unuse_end;
            TextView tvAppUnuseEnd = (TextView)rootView.findViewById(id);
            if (tvAppUnuseEnd == null) {
                break missingId;
            }

            id = R.id.tv_app_unuse_start;
            TextView tvAppUnuseStart = (TextView)rootView.findViewById(id);
            if (tvAppUnuseStart == null) {
                break missingId;
            }

            id = R.id.tv_app_unuse_title;
            TextView tvAppUnuseTitle = (TextView)rootView.findViewById(id);
            if (tvAppUnuseTitle == null) {
                break missingId;
            }

            id = R.id.tv_app_unuse_total_time;
            TextView tvAppUnuseTotalTime = (TextView)rootView.findViewById(id);
            if (tvAppUnuseTotalTime == null) {
                break missingId;
            }

            id = R.id.tv_app_use_center_line;
            TextView tvAppUseCenterLine = (TextView)rootView.findViewById(id);
            if (tvAppUseCenterLine == null) {
                break missingId;
            }

            id = R.id.tv_app_use_end;
            TextView tvAppUseEnd = (TextView)rootView.findViewById(id);
            if (tvAppUseEnd == null) {
                break missingId;
            }

            id = R.id.tv_app_use_start;
            TextView tvAppUseStart = (TextView)rootView.findViewById(id);
            if (tvAppUseStart == null) {
                break missingId;
            }

            id = R.id.tv_app_use_title;
            TextView tvAppUseTitle = (TextView)rootView.findViewById(id);
            if (tvAppUseTitle == null) {
                break missingId;
            }

            id = R.id.tv_app_use_total_time;
            TextView tvAppUseTotalTime = (TextView)rootView.findViewById(id);
            if (tvAppUseTotalTime == null) {
                break missingId;
            }

            id = R.id.tv_select_unuse_part;
            TextView tvSelectUnusePart = (TextView)rootView.findViewById(id);
            if (tvSelectUnusePart == null) {
                break missingId;
            }

            id = R.id.tv_select_unuseful;
            TextView tvSelectUnuseful = (TextView)rootView.findViewById(id);
            if (tvSelectUnuseful == null) {
                break missingId;
            }

            id = R.id.tv_select_use_part;
            TextView tvSelectUsePart = (TextView)rootView.findViewById(id);
            if (tvSelectUsePart == null) {
                break missingId;
            }

            id = R.id.tv_title_apps;
            TextView tvTitleApps = (TextView)rootView.findViewById(id);
            if (tvTitleApps == null) {
                break missingId;
            }

            id = R.id.tv_title_time;
            TextView tvTitleTime = (TextView)rootView.findViewById(id);
            if (tvTitleTime == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all lookups. binding_topBar,
            // not the raw top bar View, is what fills the topBar field.
            return new FragmentAlwaysUnavailableEditBinding((ConstraintLayout) rootView,
                    btnEnsure, cbbAppBlock, cbbAppBlockUnuse, cbbAppBlockUse, clTime, elAppUnuse, elAppUse, line1, lineEnd, rvAppList, swdAppUnuse, swdAppUse, binding_topBar, tvAppUnuseCenterLine, tvAppUnuseEnd, tvAppUnuseStart, tvAppUnuseTitle, tvAppUnuseTotalTime, tvAppUseCenterLine, tvAppUseEnd, tvAppUseStart, tvAppUseTitle, tvAppUseTotalTime, tvSelectUnusePart, tvSelectUnuseful, tvSelectUsePart, tvTitleApps, tvTitleTime);
        }
        // Reached only through a break. getResourceName gives a name such as
        // package:id/rv_app_list, so a missing rv_app_list yields "Missing required view with ID:
        // " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
