package com.ellerix.parent.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.base.basemvp.BaseMvpActivity;
import com.ellerix.common.base.basemvp.MvpPresenter;
import com.ellerix.common.data.bean.GeofenceBean;
import com.ellerix.common.data.constant.Constant;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.parent.R;
import com.ellerix.parent.adapter.GeofenceAdapter;
import com.ellerix.parent.binding.SetGeofenceListBinding;
import com.ellerix.parent.control.GeofenceContract;
import com.ellerix.parent.control.GeofencePresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The current device's geofences. A row opens its report or, tapped elsewhere, its settings
 * (SetGeofencePage2Activity); the add icon opens a new one's first page (SetGeofencePage1Activity);
 * the header's right text switches to selecting rows for deletion.
 */
@Route(path = "/parent/geofence")
public class SetGeofenceListActivity extends BaseMvpActivity implements GeofenceContract.GeofenceView {
    private static final int REQUEST_EDIT = 1;

    private final GeofencePresenterImpl presenter = new GeofencePresenterImpl(this);
    private SetGeofenceListBinding binding;
    private GeofenceAdapter adapter;
    private String deviceId;

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_geofence_list;
    }

    @Override
    public void initView() {
        binding = SetGeofenceListBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        deviceId = String.valueOf(DeviceManager.getInstance().getRealCurrentDevice().getId());
        binding.includeHead.igBack.setOnClickListener(v -> finish());
        binding.includeHead.tvBack.setText(R.string.geofence_title);
        binding.includeHead.tvContentBackRight.setText(R.string.geofence_edit);
        binding.includeHead.tvContentBackRight.setOnClickListener(v -> setSelectionMode(binding.rlDelete.getVisibility() != View.VISIBLE));

        adapter = new GeofenceAdapter();
        adapter.bindToRecyclerView(binding.rvGeofenceList);
        adapter.setSelectAllListener(allSelected -> binding.rbSelectAll.setChecked(allSelected));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            GeofenceBean geofence = adapter.getItem(position);
            if (view.getId() == R.id.tv_address_report) {
                GeofenceReportActivity.Companion.start(this, deviceId, geofence.getName(), geofence.getId());
            } else {
                Intent intent = new Intent(this, SetGeofencePage2Activity.class)
                        .putExtra("CURRENT_GEOFENCE_BEAN", geofence)
                        .putExtra("CURRENT_DEVICE_ID", deviceId)
                        .putParcelableArrayListExtra(Constant.LIST_GEOFENCE, new ArrayList<>(adapter.getData()));
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        binding.ivAddLocation.setOnClickListener(v -> startActivityForResult(new Intent(this, SetGeofencePage1Activity.class)
                .putExtra("CURRENT_DEVICE_ID", deviceId)
                .putParcelableArrayListExtra(Constant.LIST_GEOFENCE, new ArrayList<>(adapter.getData())), REQUEST_EDIT));
        binding.rbSelectAll.setOnClickListener(v -> adapter.toggleSelectAll());
        binding.btnDelete.setOnClickListener(v -> deleteSelected());
        loadGeofences();
    }

    private void setSelectionMode(boolean selecting) {
        binding.rlDelete.setVisibility(selecting ? View.VISIBLE : View.GONE);
        adapter.setSelectionMode(selecting);
    }

    private void loadGeofences() {
        showLoading();
        presenter.getGeofences(deviceId).observe(this, new ApiObserver<List<GeofenceBean>>() {
            @Override
            public void onSuccess(List<GeofenceBean> list) {
                showGeofences(list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onError(int code, String error) {
                hideLoading();
                toast(error);
            }
        });
    }

    private void deleteSelected() {
        String ids = adapter.getSelectedIdsText();
        if (ids.isEmpty()) {
            return;
        }
        showLoading();
        presenter.deleteGeofence(deviceId, ids).observe(this, new ApiObserver<String>() {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                // removeSelected also leaves the adapter's selection mode
                adapter.removeSelected();
                binding.rlDelete.setVisibility(View.GONE);
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(R.layout.layout_geofence_empty);
                }
            }

            @Override
            public void onError(int code, String error) {
                hideLoading();
                toast(error);
            }
        });
    }

    @Override
    public void showGeofences(List<GeofenceBean> list) {
        hideLoading();
        adapter.setNewData(list);
        if (list.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_geofence_empty);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            loadGeofences();
        }
    }
}
