package com.ellerix.parent.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ellerix.common.base.BaseActivity;
import com.ellerix.common.data.bean.GeofenceBean;
import com.ellerix.parent.R;
import com.ellerix.parent.binding.SetGeofencePage1Binding;
import com.ellerix.parent.views.BubbleProgressBar;

import java.io.IOException;
import java.util.List;

/**
 * First step of adding a geofence. The user types the place's address and sets the radius on the
 * bar; Next looks the address up through the platform's Geocoder and hands its centre and the
 * radius to SetGeofencePage2Activity, with the device id and list this screen was given. An empty
 * address, or one the geocoder does not find, is refused with a toast.
 */
public class SetGeofencePage1Activity extends BaseActivity {
    private static final int REQUEST_NAME = 1;

    private SetGeofencePage1Binding binding;
    Geocoder geocoder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_geofence_page1;
    }

    @Override
    public void initView() {
        binding = SetGeofencePage1Binding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        geocoder = new Geocoder(this);
        binding.titlebar.setLeftLayoutClickListener(v -> finish());
        binding.tvRadius.setText(getString(R.string.geofence_radius_value, binding.sbRadius.getProgress()));
        binding.sbRadius.setOnProgressChangedListener(new BubbleProgressBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleProgressBar bar, int progress, float progressFloat, boolean fromUser) {
                binding.tvRadius.setText(getString(R.string.geofence_radius_value, progress));
            }

            @Override
            public void onProgressFinished(BubbleProgressBar bar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void onProgressSettled(BubbleProgressBar bar, int progress, float progressFloat) {

            }
        });
        binding.btnNext.setOnClickListener(v -> findAddress(binding.etSearch.getText().toString().trim()));
    }

    private void findAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            toast(R.string.geofence_address_empty);
            return;
        }
        showLoading();
        // The listener form is the platform's from API 33; older systems look up on a thread of their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(address, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    runOnUiThread(() -> showPlace(address, found));
                }

                @Override
                public void onError(String error) {
                    runOnUiThread(() -> showPlace(address, null));
                }
            });
        } else {
            new Thread(() -> {
                List<Address> found = null;
                try {
                    found = geocoder.getFromLocationName(address, 1);
                } catch (IOException e) {
                }
                List<Address> result = found;
                runOnUiThread(() -> showPlace(address, result));
            }).start();
        }
    }

    private void showPlace(String address, List<Address> found) {
        hideLoading();
        if (found == null || found.isEmpty()) {
            toast(R.string.geofence_address_not_found);
            return;
        }
        GeofenceBean geofence = new GeofenceBean();
        geofence.setAddress(address);
        geofence.setLatitude(String.valueOf(found.get(0).getLatitude()));
        geofence.setLongitude(String.valueOf(found.get(0).getLongitude()));
        geofence.setRadius(String.valueOf(binding.sbRadius.getProgress()));
        // The device id and the geofence list come on as the list screen handed them.
        Intent intent = new Intent(this, SetGeofencePage2Activity.class)
                .putExtras(getIntent())
                .putExtra("CURRENT_GEOFENCE_BEAN", geofence);
        startActivityForResult(intent, REQUEST_NAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once page 2 has saved, the list screen hears it too and reloads.
        if (requestCode == REQUEST_NAME && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }
}
