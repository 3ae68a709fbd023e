/*
 * Groups a monthly app-usage summary and a list of visited places, both plain holders with
 * package-private fields, so classes in this package can read or write them without the setters.
 * AppActivity adds four getters that turn the raw duration fields into display units by treating
 * them as milliseconds; the other members only store and return values.
 */
package com.ellerix.common.data.bean;

import java.util.List;

public class MonthlyReportBean
{

    /**
     * No access modifier, so same-package code can assign this directly and bypass
     * setApp_activity.
     */
    AppActivity app_activity;
    List<MostVisitedPlace> most_visited_places;


    public AppActivity getApp_activity()
    {
        return app_activity;
    }

    public List<MostVisitedPlace> getMost_visited_places()
    {
        return most_visited_places;
    }

    public void setApp_activity( AppActivity app_activity)
    {
        this.app_activity = app_activity;
    }

    public void setMost_visited_places( List<MostVisitedPlace> most_visited_places)
    {
        this.most_visited_places = most_visited_places;
    }

    public MonthlyReportBean()
    {
    }

    public MonthlyReportBean( AppActivity app_activity, List<MostVisitedPlace> most_visited_places)
    {
        this.app_activity = app_activity;
        this.most_visited_places = most_visited_places;
    }

    public static class AppActivity
    {

        long duration_total;

        /**
         * Int while duration_total is long, so it holds at most Integer.MAX_VALUE even though the
         * total can exceed that.
         */
        int duration_longest;
        int duration_longest_date;
        List<CommonApp> common_app;

        public List<CommonApp> getCommon_app()
        {
            return common_app;
        }

        /**
         * Divides by 1000 and 60 and rounds to the nearest minute: 150000 gives 2.5 and returns 3,
         * while 89999 gives about 1.5 and returns 1.
         */
        public int getDurationLongestMinute()
        {
            return (int) Math.round(duration_longest / 1000d / 60d);
        }

        /**
         * This and the next two getters split duration_total into whole days, leftover hours and
         * leftover minutes, each truncated by the int cast rather than rounded. For 90125000:
         * 90125 seconds gives 1 day; 90125 mod 86400 is 3725, giving 1 hour; 90125 mod 3600 is
         * 125, giving 2 minutes; the 5 leftover seconds are dropped.
         */
        public int getDurationTotalDay()
        {
            return  (int) (duration_total / 1000d / 60d / 60d / 24d);
        }

        public int getDurationTotalHour()
        {
            // The remainder is taken on the double seconds value, so fractions of a second stay in
            // until the final cast.
            return (int) (duration_total/ 1000d %(60 * 60 * 24) /(60 * 60));
        }

        public int getDurationTotalMinute()
        {
            return (int) (duration_total/ 1000d % (60 * 60) /  60);
        }

        public int getDuration_longest()
        {
            return duration_longest;
        }

        public int getDuration_longest_date()
        {
            return duration_longest_date;
        }

        public long getDuration_total()
        {
            return duration_total;
        }

        public void setCommon_app( List<CommonApp> common_app)
        {
            this.common_app = common_app;
        }

        public void setDuration_longest( int duration_longest)
        {
            this.duration_longest = duration_longest;
        }

        public void setDuration_longest_date( int duration_longest_date)
        {
            this.duration_longest_date = duration_longest_date;
        }

        public void setDuration_total( long duration_total)
        {
            this.duration_total = duration_total;
        }

        /**
         * One entry of the common_app list; its duration is stored raw with no unit conversion,
         * and ranking is not checked against the entry's position in the list.
         */
        public static class CommonApp
        {

            int duration;
            String icon;
            String name;
            int ranking;

            public int getDuration()
            {
                return duration;
            }

            public String getIcon()
            {
                return icon;
            }

            public String getName()
            {
                return name;
            }

            public int getRanking()
            {
                return ranking;
            }

            public void setDuration( int duration)
            {
                this.duration = duration;
            }

            public void setIcon( String icon)
            {
                this.icon = icon;
            }

            public void setName( String name)
            {
                this.name = name;
            }

            public void setRanking( int ranking)
            {
                this.ranking = ranking;
            }

            public CommonApp()
            {
            }

            public CommonApp( int duration, String icon, String name, int ranking)
            {
                this.duration = duration;
                this.icon = icon;
                this.name = name;
                this.ranking = ranking;
            }

        }

        public AppActivity()
        {
        }

        public AppActivity( List<CommonApp> common_app, long duration_total, int duration_longest, int duration_longest_date)
        {
            this.common_app = common_app;
            this.duration_total = duration_total;
            this.duration_longest = duration_longest;
            this.duration_longest_date = duration_longest_date;
        }

    }

    public static class MostVisitedPlace
    {

        String address;
        String date;
        /**
         * Latitude and longitude are kept as text; nothing here parses them into numbers.
         */
        String latitude;
        String longitude;

        public String getAddress()
        {
            return address;
        }

        public String getDate()
        {
            return date;
        }

        public String getLatitude()
        {
            return latitude;
        }

        public String getLongitude()
        {
            return longitude;
        }

        public void setAddress( String address)
        {
            this.address = address;
        }

        public void setDate( String date)
        {
            this.date = date;
        }

        public void setLatitude( String latitude)
        {
            this.latitude = latitude;
        }

        public void setLongitude( String longitude)
        {
            this.longitude = longitude;
        }

        public MostVisitedPlace()
        {
        }

        public MostVisitedPlace( String address, String date, String latitude, String longitude)
        {
            this.address = address;
            this.date = date;
            this.latitude = latitude;
            this.longitude = longitude;
        }

    }
}
