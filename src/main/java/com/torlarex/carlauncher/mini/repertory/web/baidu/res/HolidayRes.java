/*
 * Models the parsed holiday reply: a list of Data entries, each carrying almanac day records and
 * holiday records, with each Holiday holding per-day HolidayItem entries. Gson in BaiduService
 * fills these private fields by reflection using their names, so renaming a field silently leaves
 * it null. Setters return the concrete type for chaining. Any list or string may be null when the
 * reply lacks that key.
 */
package com.torlarex.carlauncher.mini.repertory.web.baidu.res;

import java.util.List;

public class HolidayRes extends BaseRes {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Returns HolidayRes, while the inherited setters return BaseRes, so calling setData after
     * setStatus or setT in one chain does not compile without a cast.
     */
    public HolidayRes setData(List<Data> data) {
        this.data = data;
        return this;
    }

    public static class Data {
        private List<Almanac> almanac;
        private List<Holiday> holiday;

        public List<Almanac> getAlmanac() {
            return almanac;
        }

        public List<Holiday> getHoliday() {
            return holiday;
        }

        public Data setAlmanac(List<Almanac> almanac) {
            this.almanac = almanac;
            return this;
        }

        public Data setHoliday(List<Holiday> holiday) {
            this.holiday = holiday;
            return this;
        }
    }

    /**
     * Each almanac record keeps date, suit and avoid as raw strings; no date parsing happens here.
     */
    public static class Almanac {
        private String avoid;
        private String date;
        private String suit;

        public String getAvoid() {
            return avoid;
        }

        public String getDate() {
            return date;
        }

        public String getSuit() {
            return suit;
        }

        public Almanac setAvoid(String avoid) {
            this.avoid = avoid;
            return this;
        }

        public Almanac setDate(String date) {
            this.date = date;
            return this;
        }

        public Almanac setSuit(String suit) {
            this.suit = suit;
            return this;
        }
    }

    public static class Holiday {
        /**
         * Fields are declared two to a line, but each still maps to its own JSON key of the same
         * name.
         */
        private String desc, festival;
        private List<HolidayItem> list;
        private String name, rest;

        public String getDesc() {
            return desc;
        }

        public String getFestival() {
            return festival;
        }

        public List<HolidayItem> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public String getRest() {
            return rest;
        }

        public Holiday setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Holiday setFestival(String festival) {
            this.festival = festival;
            return this;
        }

        public Holiday setList(List<HolidayItem> list) {
            this.list = list;
            return this;
        }

        public Holiday setName(String name) {
            this.name = name;
            return this;
        }

        public Holiday setRest(String rest) {
            this.rest = rest;
            return this;
        }

        /**
         * Includes the nested list, whose items print through HolidayItem.toString.
         */
        @Override
        public String toString() {
            return "Holiday{" +
                    "desc='" + desc + '\'' +
                    ", festival='" + festival + '\'' +
                    ", list=" + list +
                    ", name='" + name + '\'' +
                    ", rest='" + rest + '\'' +
                    '}';
        }
    }

    public static class HolidayItem {
        private String date, status;

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }

        public HolidayItem setDate(String date) {
            this.date = date;
            return this;
        }

        public HolidayItem setStatus(String status) {
            this.status = status;
            return this;
        }

        /**
         * Prints status before date, the reverse of field order.
         */
        @Override
        public String toString() {
            return "HolidayItem{" +
                    "status='" + status + '\'' +
                    ", date='" + date + '\'' +
                    '}';
        }
    }
}
