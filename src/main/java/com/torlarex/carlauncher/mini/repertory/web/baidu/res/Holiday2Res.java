/*
 * Response holding a list of Data entries, each pairing one HolidayRes.Holiday with a list of
 * HolidayRes.Almanac items. The accessors are written by hand: getters return the stored reference
 * itself, and each setter returns its own object so calls can be chained.
 */
package com.torlarex.carlauncher.mini.repertory.web.baidu.res;

import java.util.List;

import lombok.ToString;
import lombok.experimental.Accessors;

@ToString
@Accessors(chain = true)
public class Holiday2Res extends BaseRes {

    private List<Data> data;

    @ToString
    @Accessors(chain = true)
    public static class Data {

        private HolidayRes.Holiday holiday;
        private List<HolidayRes.Almanac> almanac;

        public HolidayRes.Holiday getHoliday() {
            return holiday;
        }

        /**
         * Returns this Data, so setHoliday and setAlmanac can be chained in one expression.
         */
        public Data setHoliday(HolidayRes.Holiday holiday) {
            this.holiday = holiday;
            return this;
        }

        public List<HolidayRes.Almanac> getAlmanac() {
            return almanac;
        }

        public Data setAlmanac(List<HolidayRes.Almanac> almanac) {
            this.almanac = almanac;
            return this;
        }

    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Returns this response rather than void, like the setters in Data.
     */
    public Holiday2Res setData(List<Data> data) {
        this.data = data;
        return this;
    }
}
