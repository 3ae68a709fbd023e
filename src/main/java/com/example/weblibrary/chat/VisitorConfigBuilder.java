/*
 * Fluent builder for visitor registration details. create starts a new VisitorConfig with the
 * visitor name and id. Setters add optional fields, and send serializes the result with Gson and
 * passes the JSON to ScriptBridge.notifyRegisterInfo. Only one instance exists, so a second create
 * discards the fields gathered by an earlier, unsent builder, and setters must not be called after
 * send until create runs again.
 */
package com.example.weblibrary.chat;

import androidx.annotation.NonNull;

import com.example.weblibrary.Bean.VisitorConfig;
import com.example.weblibrary.ChatExchange.ScriptBridge;
import com.google.gson.Gson;

public class VisitorConfigBuilder {
    private VisitorConfig config;

    private VisitorConfigBuilder() {
    }

    private static class InstanceHolder {
        private static final VisitorConfigBuilder instance = new VisitorConfigBuilder();
    }

    /**
     * The visitor name is stored through setArg, not setName; name() sets a separate field.
     */
    protected static VisitorConfigBuilder create(@NonNull String visitorName, @NonNull String visitorId) {
        InstanceHolder.instance.config = new VisitorConfig();
        InstanceHolder.instance.config.setArg(visitorName);
        InstanceHolder.instance.config.setVisitorId(visitorId);
        return InstanceHolder.instance;
    }

    /**
     * config is nulled after notifying, so a repeated send or a later setter has no config object
     * until create is called again.
     */
    public void send() {
        Gson gson = new Gson();
        String json = gson.toJson(config);
        ScriptBridge.getInstance().notifyRegisterInfo(json);
        config = null;
    }

    public VisitorConfigBuilder address(String address) {
        config.setAddress(address);
        return this;
    }

    public VisitorConfigBuilder company(String company) {
        config.setCompany(company);
        return this;
    }

    public VisitorConfigBuilder customerId(String customerId) {
        // The customer id is stored in the u_cust_id field of VisitorConfig.
        config.setU_cust_id(customerId);
        return this;
    }

    public VisitorConfigBuilder customInfo(String customInfo) {
        config.setCustom_info(customInfo);
        return this;
    }

    public VisitorConfigBuilder name(String name) {
        config.setName(name);
        return this;
    }

    public VisitorConfigBuilder email(String email) {
        config.setEmail(email);
        return this;
    }

    public VisitorConfigBuilder notes(String notes) {
        config.setNotes(notes);
        return this;
    }

    public VisitorConfigBuilder phone(String phone) {
        config.setPhone(phone);
        return this;
    }

    public VisitorConfigBuilder qq(String qq) {
        config.setQq(qq);
        return this;
    }

    public VisitorConfigBuilder wechat(String wechat) {
        config.setWechat(wechat);
        return this;
    }
}
