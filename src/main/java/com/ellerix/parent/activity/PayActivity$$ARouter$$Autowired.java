package com.ellerix.parent.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The injector that ARouter's annotation processor writes for PayActivity's @Autowired fields
 * (the build does not run the processor): ARouter.inject finds it by this name and copies the
 * route's extras into the fields; a missing extra leaves the field as it was.
 */
public class PayActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        PayActivity substitute = (PayActivity) target;
        Bundle extras = substitute.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        substitute.payFrom = (Class<?>) extras.getSerializable("PARENT_PAY_FROM_");
        substitute.pageSource = extras.getString("PARENT_PAGE_SOURCE", substitute.pageSource);
        substitute.paySource = extras.getString("PARENT_PAY_SOURCE", substitute.paySource);
    }
}
