package com.ellerix.common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ellerix.common.utils.DialogUtils;
import com.ellerix.common.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base for pages built from a layout id, with ButterKnife binding and lazy loading:
 * onLazyLoad runs the first time the page is shown, onVisible every time it is shown.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private Dialog loadingDialog;
    /**
     * Set once onLazyLoad has run; kept on the instance, so a recreated view does not load again.
     */
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    // 视图创建后，在initData之前调用
    protected void onViewCreated(View view) {
    }

    // 页面初始化
    protected void onPageInit() {
    }

    // 页面销毁（视图销毁时）
    protected void onPageDestroy() {
    }

    // 初始化数据
    protected void initData() {
    }

    // 第一次显示时调用
    protected void onLazyLoad() {
    }

    // 每次显示时调用
    protected void onVisible() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
        onPageInit();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShown()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && isShown()) {
            dispatchVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed() && isShown()) {
            dispatchVisible();
        }
    }

    /**
     * Shown to the user: not hidden, and the current page when it sits in a pager.
     */
    private boolean isShown() {
        return !isHidden() && getUserVisibleHint();
    }

    private void dispatchVisible() {
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        onVisible();
    }

    @Override
    public void onDestroyView() {
        onPageDestroy();
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.BuilderLoading(requireActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.toast(getContext(), msg);
    }

    /**
     * Shows the message in the host activity's single-button dialog.
     */
    public void showMessage(String msg) {
        ((BasActivity) requireActivity()).showDialog(msg);
    }

    public void showErrorMessage(String content) {
        showMessage(content);
    }
}
