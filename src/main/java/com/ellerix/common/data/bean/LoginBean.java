/*
 * Holds a login result as plain mutable data: one token string, one nested UserBean and a list of
 * DevicesBean records, each filled through setters and read back through getters that return the
 * stored value unchanged. No method validates, converts or derives anything, so nulls, empty
 * strings and zeros pass straight through to callers. The two nested classes are static, so they
 * can be built without a LoginBean instance. The only logic is in the two toString methods, which
 * build debug text from the fields.
 */
package com.ellerix.common.data.bean;

import java.util.List;

/**
 * Getters and setters are the whole contract; no constructor is declared, so only the default
 * no-argument one exists and every field keeps its default value until a setter runs.
 */
public class LoginBean
{

    private String token;
    /**
     * Null until setUser runs; toString then prints null in its place.
     */
    private UserBean user;
    /**
     * Null until setDevices is called, not an empty list, so a caller that iterates getDevices()
     * must check for null first.
     */
    private List<DevicesBean> devices;


    /**
     * Returns the same list object that was stored, so changes a caller makes to it are seen by
     * every later reader of this bean.
     */
    public List<DevicesBean> getDevices()
    {
        return devices;
    }

    public String getToken()
    {
        return token;
    }

    public UserBean getUser()
    {
        return user;
    }

    /**
     * Stores the caller's list by reference rather than copying it, so later edits to that list
     * show up here.
     */
    public void setDevices( List<DevicesBean> devices)
    {
        this.devices = devices;
    }

    public void setToken( String token)
    {
        this.token = token;
    }

    public void setUser( UserBean user)
    {
        this.user = user;
    }

    @Override
    public String toString()
    {
        // The text is labelled Data rather than LoginBean. The user part comes from UserBean,
        // which defines no toString of its own, so it prints the default class-name-and-hash form;
        // the devices part is the list's own toString, which for the usual list classes calls
        // DevicesBean.toString on each entry. A null user or list prints as null.
        return "Data{" +
               "token='" + token + '\'' +
               ", user=" + user +
               ", devices=" + devices +
               '}';
    }


    /**
     * Flat record with one getter and setter per field. Five fields are int and the rest String;
     * an int never set reads as 0, so 0 cannot be told apart from a missing value. It has no
     * toString, which is why it appears in hash form inside LoginBean's text.
     */
    public static class UserBean
    {

        /**
         * Field names keep their mixed snake_case and camelCase spelling, and each getter is get
         * plus the field name as written, such as getUser_id; renaming either changes the property
         * name that any name-based mapper would see.
         */
        private int user_id;
        private String user_login;
        private String user_pass;
        private String nickname;
        private String mobile;
        private String qq;
        private String wechat;
        private int user_type;
        /**
         * Kept as a String, not a boolean; this class does no conversion, so callers compare the
         * text themselves.
         */
        private String is_register;
        private String qq_nickname;
        private String wechat_nickname;
        private String avatar;
        /**
         * Stored as text; nothing here parses it, so its format is whatever the setter received.
         */
        private String expired_time;
        private String productName;
        /**
         * These three counts are independent fields; the class keeps no relation between them, so
         * any sum or difference is left to the caller to compute and check.
         */
        private int monitoredDevice;
        private int deviceRemained;
        private int purchasedDevice;
        private String profile;
        private String pin;
        private String notificationEmail;
        private String accountId;

        public String getAccountId()
        {
            return accountId;
        }

        public String getAvatar()
        {
            return avatar;
        }

        public int getDeviceRemained()
        {
            return deviceRemained;
        }

        public String getExpired_time()
        {
            return expired_time;
        }

        public String getIs_register()
        {
            return is_register;
        }

        public String getMobile()
        {
            return mobile;
        }

        public int getMonitoredDevice()
        {
            return monitoredDevice;
        }

        public String getNickname()
        {
            return nickname;
        }

        public String getNotificationEmail()
        {
            return notificationEmail;
        }

        public String getPin()
        {
            return pin;
        }

        public String getProductName()
        {
            return productName;
        }

        public String getProfile()
        {
            return profile;
        }

        public int getPurchasedDevice()
        {
            return purchasedDevice;
        }

        public String getQq()
        {
            return qq;
        }

        public String getQq_nickname()
        {
            return qq_nickname;
        }

        public int getUser_id()
        {
            return user_id;
        }

        public String getUser_login()
        {
            return user_login;
        }

        public String getUser_pass()
        {
            return user_pass;
        }

        public int getUser_type()
        {
            return user_type;
        }

        public String getWechat()
        {
            return wechat;
        }

        public String getWechat_nickname()
        {
            return wechat_nickname;
        }

        public void setAccountId( String accountId)
        {
            this.accountId = accountId;
        }

        public void setAvatar( String avatar)
        {
            this.avatar = avatar;
        }

        public void setDeviceRemained( int deviceRemained)
        {
            this.deviceRemained = deviceRemained;
        }

        public void setExpired_time( String expired_time)
        {
            this.expired_time = expired_time;
        }

        public void setIs_register( String is_register)
        {
            this.is_register = is_register;
        }

        public void setMobile( String mobile)
        {
            this.mobile = mobile;
        }

        public void setMonitoredDevice( int monitoredDevice)
        {
            this.monitoredDevice = monitoredDevice;
        }

        public void setNickname( String nickname)
        {
            this.nickname = nickname;
        }

        public void setNotificationEmail( String notificationEmail)
        {
            this.notificationEmail = notificationEmail;
        }

        public void setPin( String pin)
        {
            this.pin = pin;
        }

        public void setProductName( String productName)
        {
            this.productName = productName;
        }

        public void setProfile( String profile)
        {
            this.profile = profile;
        }

        public void setPurchasedDevice( int purchasedDevice)
        {
            this.purchasedDevice = purchasedDevice;
        }

        public void setQq( String qq)
        {
            this.qq = qq;
        }

        public void setQq_nickname( String qq_nickname)
        {
            this.qq_nickname = qq_nickname;
        }

        public void setUser_id( int user_id)
        {
            this.user_id = user_id;
        }

        public void setUser_login( String user_login)
        {
            this.user_login = user_login;
        }

        public void setUser_pass( String user_pass)
        {
            this.user_pass = user_pass;
        }

        public void setUser_type( int user_type)
        {
            this.user_type = user_type;
        }

        public void setWechat( String wechat)
        {
            this.wechat = wechat;
        }

        public void setWechat_nickname( String wechat_nickname)
        {
            this.wechat_nickname = wechat_nickname;
        }
    }

    /**
     * Flat per-device record; LoginBean holds a list of these. Only add_time and id are long and
     * the other numeric fields are int, so values beyond int range fit only in those two. As in
     * UserBean, unset numbers read as 0 and unset strings as null.
     */
    public static class DevicesBean
    {

        /**
         * Public constant of the same int type as app_type; no code in this class reads it, so any
         * comparison with app_type happens in callers.
         */
        public static final int APP_TYPE_IOS = 2;
        /**
         * Separate from expired_status: each has its own setter and nothing keeps the two in step,
         * so reading one says nothing about the other.
         */
        private int expiredStatusTrue;
        private int bind_type;
        private int device_type;
        private int device_storage;
        private long add_time;
        private long id;
        private String device_name;
        private String device_code;
        private String device_token;
        private String monitor_name;
        /**
         * Text, unlike monitor_sex which is an int; nothing here converts between them or checks
         * the value.
         */
        private String monitor_age;
        private int user_id;
        private int device_status;
        private int expired_status;
        private String expired_time;
        private String device_model_version;
        private int integral;
        private int early_renewal;
        private String web_version;
        private String app_version;
        private String profile;
        private int app_type;
        private int pause;

        private int monitor_sex;
        /**
         * Stored as given; no parsing or link to monitor_age is made here.
         */
        private String monitor_birthday;
        private int is_over_time;
        private String productName;

        public long getAdd_time()
        {
            return add_time;
        }

        public int getApp_type()
        {
            return app_type;
        }

        public String getApp_version()
        {
            return app_version;
        }

        public int getBind_type()
        {
            return bind_type;
        }

        public String getDevice_code()
        {
            return device_code;
        }

        public String getDevice_model_version()
        {
            return device_model_version;
        }

        public String getDevice_name()
        {
            return device_name;
        }

        public int getDevice_status()
        {
            return device_status;
        }

        public int getDevice_storage()
        {
            return device_storage;
        }

        public String getDevice_token()
        {
            return device_token;
        }

        public int getDevice_type()
        {
            return device_type;
        }

        public int getEarly_renewal()
        {
            return early_renewal;
        }

        public int getExpiredStatusTrue()
        {
            return expiredStatusTrue;
        }

        public int getExpired_status()
        {
            return expired_status;
        }

        public String getExpired_time()
        {
            return expired_time;
        }

        public long getId()
        {
            return id;
        }

        public int getIntegral()
        {
            return integral;
        }

        public int getIs_over_time()
        {
            return is_over_time;
        }

        public String getMonitor_age()
        {
            return monitor_age;
        }

        public String getMonitor_birthday()
        {
            return monitor_birthday;
        }

        public String getMonitor_name()
        {
            return monitor_name;
        }

        public int getMonitor_sex()
        {
            return monitor_sex;
        }

        public int getPause()
        {
            return pause;
        }

        public String getProductName()
        {
            return productName;
        }

        public String getProfile()
        {
            return profile;
        }

        public int getUser_id()
        {
            return user_id;
        }

        public String getWeb_version()
        {
            return web_version;
        }

        public void setAdd_time( long add_time)
        {
            this.add_time = add_time;
        }

        public void setApp_type( int app_type)
        {
            this.app_type = app_type;
        }

        public void setApp_version( String app_version)
        {
            this.app_version = app_version;
        }

        public void setBind_type( int bind_type)
        {
            this.bind_type = bind_type;
        }

        public void setDevice_code( String device_code)
        {
            this.device_code = device_code;
        }

        public void setDevice_model_version( String device_model_version)
        {
            this.device_model_version = device_model_version;
        }

        public void setDevice_name( String device_name)
        {
            this.device_name = device_name;
        }

        public void setDevice_status( int device_status)
        {
            this.device_status = device_status;
        }

        public void setDevice_storage( int device_storage)
        {
            this.device_storage = device_storage;
        }

        public void setDevice_token( String device_token)
        {
            this.device_token = device_token;
        }

        public void setDevice_type( int device_type)
        {
            this.device_type = device_type;
        }

        public void setEarly_renewal( int early_renewal)
        {
            this.early_renewal = early_renewal;
        }

        public void setExpiredStatusTrue( int expiredStatusTrue)
        {
            this.expiredStatusTrue = expiredStatusTrue;
        }

        public void setExpired_status( int expired_status)
        {
            this.expired_status = expired_status;
        }

        public void setExpired_time( String expired_time)
        {
            this.expired_time = expired_time;
        }

        public void setId( long id)
        {
            this.id = id;
        }

        public void setIntegral( int integral)
        {
            this.integral = integral;
        }

        public void setIs_over_time( int is_over_time)
        {
            this.is_over_time = is_over_time;
        }

        public void setMonitor_age( String monitor_age)
        {
            this.monitor_age = monitor_age;
        }

        public void setMonitor_birthday( String monitor_birthday)
        {
            this.monitor_birthday = monitor_birthday;
        }

        public void setMonitor_name( String monitor_name)
        {
            this.monitor_name = monitor_name;
        }

        public void setMonitor_sex( int monitor_sex)
        {
            this.monitor_sex = monitor_sex;
        }

        public void setPause( int pause)
        {
            this.pause = pause;
        }

        public void setProductName( String productName)
        {
            this.productName = productName;
        }

        public void setProfile( String profile)
        {
            this.profile = profile;
        }

        public void setUser_id( int user_id)
        {
            this.user_id = user_id;
        }

        public void setWeb_version( String web_version)
        {
            this.web_version = web_version;
        }

        @Override
        public String toString()
        {
            // Prints only a subset of the fields: id, the name, code and token strings, the status
            // and type fields, pause, productName and expiredStatusTrue. Fields such as add_time,
            // app_type, app_version or profile never appear, and a new field shows up here only if
            // it is added to this chain by hand.
            return "DevicesBean{" +
                   "id=" + id +
                   ", device_name='" + device_name + '\'' +
                   ", device_code='" + device_code + '\'' +
                   ", device_token='" + device_token + '\'' +
                   ", monitor_name='" + monitor_name + '\'' +
                   ", monitor_age='" + monitor_age + '\'' +
                   ", user_id=" + user_id +
                   ", device_status=" + device_status +
                   ", expired_status=" + expired_status +
                   ", expired_time='" + expired_time + '\'' +
                   ", bind_type=" + bind_type +
                   ", device_type=" + device_type +
                   ", device_storage=" + device_storage +
                   ", pause=" + pause +
                   ", productName='" + productName + '\'' +
                   ", expiredStatusTrue=" + expiredStatusTrue +
                   '}';
        }
    }
}
