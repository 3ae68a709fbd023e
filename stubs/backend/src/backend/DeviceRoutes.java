// The server's stand-in for runs and tests, not the real server.
// Binding a child's device by the code its QR shows (seed "bind_codes": a device not yet bound to
// anyone), and removing a binding, keeping or deleting the child's data.
package backend;

import java.util.List;
import java.util.Map;

final class DeviceRoutes {
    private DeviceRoutes() {}

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        List<Map<String, Object>> unbound = (List<Map<String, Object>>) b.seed.getOrDefault("bind_codes", List.of());
        b.auth("device/bind_device", r -> {
            String code = r.need("device_code");
            for (Map<String, Object> d : r.account.devices)
                if (code.equals(d.get("device_code"))) throw fail(207, "该设备已绑定", String.valueOf(d.get("id")));
            for (Map<String, Object> d : unbound)
                if (code.equals(d.get("device_code"))) {
                    unbound.remove(d);
                    d.put("add_time", Backend.now());
                    r.account.devices.add(d);
                    return String.valueOf(d.get("id"));
                }
            throw fail(Backend.FAIL, "二维码无效，请在孩子端重新生成", "");
        });
        b.auth("device/remove_binding", r -> {
            // the app sends the device's code under device_id (SettingActivity.unbindDevice)
            String code = r.need("device_id");
            Map<String, Object> d = r.account.devices.stream().filter(x -> code.equals(x.get("device_code"))).findFirst()
                    .orElseThrow(() -> new Backend.Fail(Backend.FAIL, "设备不存在"));
            r.account.devices.remove(d);
            // kept data comes back when the device is bound again
            if ("0".equals(r.need("is_delete"))) unbound.add(d);
            return "";
        });
    }

    /** The app reads data with every answer of device/bind_device: 207 gives the bound device's id. */
    private static Backend.Fail fail(int code, String msg, String data) {
        Backend.Fail f = new Backend.Fail(code, msg);
        f.data = data;
        return f;
    }
}
