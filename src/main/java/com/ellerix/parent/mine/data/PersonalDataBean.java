/*
 * Holds a personal-data response as plain mutable objects: page data mapping integer role codes to
 * labels, a three-level region tree, and the user's own profile fields. Setters store the given
 * reference and getters return it unchanged, so a caller that edits a returned list or map edits
 * the bean. The region tree links provinces to cities to areas only through each node's childData
 * list. UserData keeps province, city and area as int fields with no object link to the tree
 * nodes.
 */
package com.ellerix.parent.mine.data;

import java.util.List;
import java.util.Map;

public class PersonalDataBean {
    /**
     * These fields have no access modifier, so any class in this package can assign them directly
     * without going through the setters.
     */
    PageData page_data;
    RegionBean regionBean;
    UserData user_data;


    public PageData getPage_data() {
        return page_data;
    }

    public RegionBean getRegionBean() {
        return regionBean;
    }

    public UserData getUser_data() {
        return user_data;
    }

    public void setPage_data(PageData page_data) {
        this.page_data = page_data;
    }

    public void setRegionBean(RegionBean regionBean) {
        this.regionBean = regionBean;
    }

    public void setUser_data(UserData user_data) {
        this.user_data = user_data;
    }




  public static class PageData{
        /**
         * Keys are Integer while UserData.role is an int, so a lookup such as user_role.get(role)
         * autoboxes the role and yields null when no entry exists for it.
         */
        Map<Integer, String> user_role;

        public Map<Integer, String> getUser_role() {
            return user_role;
        }

        public void setUser_role(Map<Integer, String> user_role) {
            this.user_role = user_role;
        }
    }
    public static class UserData{
        /**
         * Every int field here defaults to 0 when never set, so a stored 0 cannot be told apart
         * from a missing value.
         */
        int areaid;
        /**
         * Kept as raw text; nothing in this class parses or checks its format.
         */
        String birthday;
        int cityid;
        String mobile;
        String profile;
        int provinceid;
        int role;

        public int getAreaid() {
            return areaid;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getCityid() {
            return cityid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProfile() {
            return profile;
        }

        public int getProvinceid() {
            return provinceid;
        }

        public int getRole() {
            return role;
        }

        public void setAreaid(int areaid) {
            this.areaid = areaid;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setProvinceid(int provinceid) {
            this.provinceid = provinceid;
        }

        public void setRole(int role) {
            this.role = role;
        }
    }
    public static class RegionBean{
        /**
         * Stays null until setList is called, so callers that iterate the provinces must check for
         * null first.
         */
        List<Province> list;

        public List<Province> getList() {
            return list;
        }

        public void setList(List<Province> list) {
            this.list = list;
        }

        public static class Province{
            /**
             * Holds this province's cities; a City has no back reference, so finding a city's
             * province means scanning the provinces.
             */
            List<City> childData;
            int id;
            String name;

            public List<City> getChildData() {
                return childData;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setChildData(List<City> childData) {
                this.childData = childData;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
        public static class City{
          /**
           * Holds this city's areas; like the other levels it may be null if never set.
           */
          List<Area> childData;
          int id;
          String name;

            public List<Area> getChildData() {
                return childData;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setChildData(List<Area> childData) {
                this.childData = childData;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
        /**
         * Leaf of the region tree with no childData list.
         */
        public static class Area {
            int id;
            String name;


            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

}
