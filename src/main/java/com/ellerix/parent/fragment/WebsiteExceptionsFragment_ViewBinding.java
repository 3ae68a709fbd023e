/*
 * Connects the annotated fields of WebsiteExceptionsFragment to views found by id in source, and
 * fails if a view is missing or has the wrong type. Debounced clicks on the add button go to
 * onViewClicked. unbind reverses this once: it nulls every bound field and detaches the click
 * listener, and a second call throws.
 */
package com.ellerix.parent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellerix.parent.R;

public class WebsiteExceptionsFragment_ViewBinding implements Unbinder {
    private WebsiteExceptionsFragment target;

    private View btnAddView;

    @UiThread
    public WebsiteExceptionsFragment_ViewBinding(final WebsiteExceptionsFragment target, View source) {
        this.target = target;

        View view;
        target.noDateShow = Utils.findRequiredViewAsType(source, R.id.no_date_show, "field 'noDateShow'", LinearLayout.class);
        target.etPurchase = Utils.findRequiredViewAsType(source, R.id.et_purchase, "field 'etPurchase'", EditText.class);
        target.viewPurchaseMask = Utils.findRequiredView(source,R.id.et_purchase_mask, "field 'viewPurchaseMask'");
        // The add button is looked up once and used for both the field and the click listener;
        // btnAddView keeps it so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        btnAddView = view;
        // DebouncingOnClickListener drops taps that follow too quickly after one another, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
             target.onViewClicked(v);
            }
        });
        target.webExceptionsRecyvlerview = Utils.findRequiredViewAsType(source, R.id.web_exceptions_recyvlerview, "field 'webExceptionsRecyvlerview'", RecyclerView.class);
        target.mExceptionTitle =Utils.findRequiredViewAsType(source, R.id.tv_website_exception_title, "field 'mExceptionTitle'", TextView.class);
        target.addLayout=Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        WebsiteExceptionsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind call fails the null check above and throws
        // IllegalStateException.
        this.target = null;
        target.noDateShow = null;
        target.etPurchase = null;
        target.viewPurchaseMask = null;
        target.btnAdd = null;
        target.webExceptionsRecyvlerview = null;
        target.mExceptionTitle =null;
        target.addLayout=null;

        // Removing the listener stops the button from keeping a callback into the fragment after
        // unbind.
        this.btnAddView.setOnClickListener(null);
        this.btnAddView = null;


    }
}
