/*
 * Hosts a two-page pager for a device's web filter, with a category page and an exceptions page at
 * index 1. The header's right icon toggles a delete mode for the exceptions. The current device
 * code flows from DeviceManager's current-device LiveData into deviceCodeData, and each change
 * triggers a detail request that shows a screen-closing dialog when the device's app version is
 * below 2.0.0. The callbacks used by edit mode, select-all and delete arrive through the public
 * setters and must be set before those actions run. Broadcasts keep the select-all checkbox in
 * step with the list.
 */
package com.ellerix.parent.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.base.BaseMVVMActivity;
import com.ellerix.common.data.bean.DeviceDetail;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.utils.EventHelper;
import com.ellerix.common.utils.GeneralUtils;
import com.ellerix.common.utils.RomUtils;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.adapter.WebsiteBlockerPagerAdapter;
import com.ellerix.parent.adapter.WebsiteExceptionAdapter;
import com.ellerix.parent.analytics.SocketMessageHandler;
import com.ellerix.parent.binding.WebfilterBinding;
import com.ellerix.parent.callback.CheckAllCallback;
import com.ellerix.parent.callback.CountListener;
import com.ellerix.parent.callback.EditModeCallback;
import com.ellerix.parent.callback.ExceptionListCallback;
import com.ellerix.parent.callback.ExceptionRefresher;
import com.ellerix.parent.callback.RefreshListener;
import com.ellerix.parent.fragment.WebsiteExceptionsFragment;
import com.ellerix.parent.fragment.WebsiteTypeFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/parent/networkBlocker")
public class WebFilterActivity extends BaseMVVMActivity implements ExceptionListCallback {
    /**
     * Current device code. It stays null until the current-device LiveData delivers, and
     * loadDeviceDetail and deleteSelected do nothing while it is null.
     */
    private MutableLiveData<String> deviceCodeData = new MutableLiveData<>();
    private WebfilterBinding binding;
    private WebsiteBlockerPagerAdapter pagerAdapter;
    /**
     * True while the exceptions list is in delete mode, when the header icon becomes an exit icon
     * and the delete bar is shown.
     */
    private boolean editMode;
    /**
     * Mirrors the select-all checkbox. It is updated by toggleSelectAll and the broadcast
     * receiver, and reset to false whenever edit mode changes or a delete succeeds.
     */
    private boolean allSelected;
    ExceptionRefresher refresher;
    CheckAllCallback exceptionSelector;
    EditModeCallback selectionPanel;
    CountListener toolbarControl;
    RefreshListener selectionState;

    private void onBackClick(View view) {
        finish();
    }

    private void onDeleteClick(View view) {
        deleteSelected();
    }

    private void onSelectAllClick(View view) {
        toggleSelectAll();
    }

    private void onEditClick(View view) {
        toggleEditMode();
    }

    private void onDeviceChanged(LoginBean.DevicesBean data) {
        deviceCodeData.setValue(data.getDevice_code());
        loadDeviceDetail();
    }

    /**
     * Both directions clear every check and the select-all box so no selection carries over.
     * editMode is flipped only at the end, so the branch taken reflects the state being left.
     */
    private void toggleEditMode() {
        if (!editMode) {
            binding.headerView.ivRight.setImageResource(R.drawable.ic_drop_out_gray);
            toolbarControl.disableInput();
            binding.deleteLayout.setVisibility(View.VISIBLE);
            exceptionSelector.uncheckAll(WebsiteExceptionsFragment.getExceptionList());
            binding.deleteAllButton.setChecked(false);
            allSelected = false;
            selectionPanel.setEditMode(true);

        } else {
            binding.headerView.ivRight.setImageResource(R.drawable.ic_trash_can);
            toolbarControl.enableInput();
            binding.deleteLayout.setVisibility(View.GONE);
            exceptionSelector.uncheckAll(WebsiteExceptionsFragment.getExceptionList());
            binding.deleteAllButton.setChecked(false);
            allSelected = false;
            selectionPanel.setEditMode(false);

        }
        editMode = !editMode;
    }

    private void deleteSelected() {
        String labelCodeList = "";
        // The checked ids are read through a static call on the adapter class rather than an
        // instance. An empty result stops with a prompt to pick at least one site.
        String labelCodeTemp = GeneralUtils.getStr(WebsiteExceptionAdapter.getCheckedIds());
        if (TextUtils.isEmpty(labelCodeTemp)) {
            showDialog(getResources().getString(R.string.Please_select_at_least_one_web));
            return;
        }
        if (labelCodeTemp.length() > 0) {
            // drop the last character left behind by getStr
            labelCodeList = labelCodeTemp.substring(0, labelCodeTemp.length() - 1);
        }

        String deviceCode = deviceCodeData.getValue();
        if (deviceCode == null) {
            return;
        }
        showLoading();
        RetrofitManager.build(DeviceApi.class).deleteWebException(deviceCode, labelCodeList).observe(this, new ApiObserver<String>() {
            @Override
            public void onError(int code, String error) {
                hideLoading();
                if (!TextUtils.isEmpty(error)) {
                    showDialog(error);
                }
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                // The delete button sits in deleteLayout, which is visible only in edit mode, so
                // flipping editMode here returns it to false. These steps mirror leaving edit mode
                // in toggleEditMode, and then the list is reloaded.
                binding.headerView.ivRight.setImageResource(R.drawable.ic_trash_can);
                toolbarControl.enableInput();
                editMode = !editMode;
                binding.deleteLayout.setVisibility(View.GONE);
                selectionPanel.setEditMode(false);
                exceptionSelector.uncheckAll(WebsiteExceptionsFragment.getExceptionList());
                binding.deleteAllButton.setChecked(false);
                allSelected = false;
                reportFilterEvent();
                refresher.reloadExceptions();
                EventHelper.Holder.getInstance().onEvent(WebFilterActivity.this, 52);
            }
        });
    }

    private void toggleSelectAll() {
        // Each call flips allSelected after checking or unchecking every item in the fragment's
        // exception list.
        if (!allSelected) {
            exceptionSelector.checkAll(WebsiteExceptionsFragment.getExceptionList());
            allSelected = !allSelected;
        } else {
            exceptionSelector.uncheckAll(WebsiteExceptionsFragment.getExceptionList());
            allSelected = !allSelected;
        }
    }

    private void showVersionTooLowDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(R.string.text_child_version_to_low);
        dialog.hideCancelButton();
        // Back and outside touches cannot dismiss this dialog, and both ok and cancel in the
        // listener close the screen, so the user cannot stay on it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogListener(new CommonDialog.DialogListener() {
            @Override
            public void ok() {
                dialog.cancel();
                finish();
            }

            @Override
            public void cancel() {
                dialog.cancel();
                finish();
            }

            @Override
            public void close() {

            }

            @Override
            public void ok(@NotNull CommonDialog commonDialog) {
            }
        });
        dialog.show();
    }

    private void loadDeviceDetail() {
        // Returns without a request when checkConnect reports true, or when no device code is
        // known yet; onDeviceChanged calls this again once a code arrives.
        if (checkConnect()) {
            return;
        }
        String deviceCode = deviceCodeData.getValue();
        if (deviceCode == null) {
            return;
        }
        showLoading();
        RetrofitManager.build(DeviceApi.class).getDevice(deviceCodeData.getValue()).observe(this, new ApiObserver<DeviceDetail>() {
            @Override
            public void onSuccess(DeviceDetail data) {
                hideLoading();
                LoginBean.DevicesBean device = DeviceManager.getDevice(data, deviceCodeData.getValue());
                // A device that can't be matched in the detail is let through. Only a matched
                // device whose app version fails greaterThanOrEqual against "2.0.0" gets the
                // blocking dialog.
                if (device != null && !RomUtils.greaterThanOrEqual(device.getApp_version(), "2.0.0")) {
                    showVersionTooLowDialog();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                hideLoading();
                if (error != null) {
                    showDialog(error);
                }
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        binding.headerView.tvTitle.setText(R.string.webfilter_title);
        binding.headerView.ivBack.setOnClickListener(view -> onBackClick(view));

        binding.headerView.ivRight.setImageResource(R.drawable.ic_trash_can);

        // The exceptions fragment is added second, so it is page index 1, which onPageSelected and
        // showTrashIcon test for. It also reports back through this activity as its listener.
        WebsiteExceptionsFragment exceptionsFragment = new WebsiteExceptionsFragment();
        exceptionsFragment.setListener(this);
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(new WebsiteTypeFragment());
        fragments.add(exceptionsFragment);
        pagerAdapter = new WebsiteBlockerPagerAdapter(getSupportFragmentManager(), this, fragments);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count keeps both pages alive, so the exceptions
        // fragment keeps its state while the category page is shown.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setClipToPadding(false);
        // Padding and margin are raw pixel values, not dp.
        binding.viewPager.setPadding(16, 0, 16, 0);
        binding.viewPager.setPageMargin(16);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the exceptions page ends edit mode and hides the trash icon. Returning
                // to it shows the icon only when the exception list has items.
                if (position != 1) {
                    if (editMode) {
                        toggleEditMode();
                    }
                    hideTrashIcon();
                } else if (!WebsiteExceptionsFragment.getExceptionList().isEmpty()) {
                    showTrashIcon();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.deleteButton.setOnClickListener(view -> onDeleteClick(view));
        binding.deleteAllButton.setOnClickListener(view -> onSelectAllClick(view));
        binding.headerView.ivRight.setOnClickListener(view -> onEditClick(view));

        EventHelper.Holder.getInstance().onEvent(this, 50);

    }

    private BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The two actions set or clear the select-all checkbox and allSelected together, so
            // the next toggleSelectAll starts from the state shown.
            switch (action) {
                case "WEBFILTERSELECTDETELE_OPEN":
                    allSelected = true;
                    binding.deleteAllButton.setChecked(true);
                    break;

                case "WEBFILTERSELECTDETELE_CLOSE":
                    binding.deleteAllButton.setChecked(false);
                    allSelected = false;
                    break;
            }
        }
    };


    @Nullable
    @Override
    public ViewModel initViewModel() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("WEBFILTERSELECTDETELE_OPEN");
        filter.addAction("WEBFILTERSELECTDETELE_CLOSE");
        // Registered here and unregistered in onDestroy, so the receiver is active for the
        // activity's whole life.
        registerReceiver(filterReceiver, filter);

        // If no device code is known yet this returns at once; the observer below triggers the
        // load again when a device arrives.
        loadDeviceDetail();

        DeviceManager deviceManager = DeviceManager.getInstance();
        // Observing with this activity as the lifecycle owner stops updates once it is destroyed.
        deviceManager.getCurrentDevice().observe(this, data -> onDeviceChanged(data));
        // No view model is returned; this override is used only as a setup hook.
        return null;
    }


    public String getDeviceCode() {
        return deviceCodeData.getValue();
    }

    public void setRefresher(ExceptionRefresher deleteListener) {
        this.refresher = deleteListener;
    }

    public void setExceptionSelector(CheckAllCallback selectListener) {
        this.exceptionSelector = selectListener;
    }

    public void setToolbarControl(CountListener selectedListener) {
        this.toolbarControl = selectedListener;
    }

    public void setSelectionState(RefreshListener refreshListener) {
        this.selectionState = refreshListener;
    }

    public void reportFilterEvent() {
        SocketMessageHandler.Analytics.sendLog("web_filter");
    }

    @Override
    public void showTrashIcon() {
        // The icon is shown only while page 1 is current, so a call that arrives while the
        // category page is visible has no effect.
        if (binding.viewPager.getCurrentItem() == 1) {
            binding.headerView.ivRight.setVisibility(View.VISIBLE);
        }


    }

    public void setSelectionPanel(EditModeCallback selectionPanel) {
        this.selectionPanel = selectionPanel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(filterReceiver);

    }

    @NotNull
    @Override
    public View setRootLayout() {

        // Creates the binding that initView and the other methods reach through the binding field.
        this.binding = WebfilterBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    public void hideTrashIcon() {
        binding.headerView.ivRight.setVisibility(View.GONE);

    }
}
