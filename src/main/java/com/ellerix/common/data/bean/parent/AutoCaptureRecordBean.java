/*
 * Holds a result summary: success and failure counts plus a list of RecordItem entries, each made
 * of a date string and a result string. The counts are separate fields and are not derived from
 * the list, so nothing here keeps them in step with the list's size.
 */
package com.ellerix.common.data.bean.parent;

import java.util.List;

public class AutoCaptureRecordBean {
     int fail_num;
     List<RecordItem> list;
     int success_num;

    public int getFail_num() {
        return fail_num;
    }

    public List<RecordItem> getList() {
        return list;
    }

    public int getSuccess_num() {
        return success_num;
    }

    public void setFail_num(int fail_num) {
        this.fail_num = fail_num;
    }

    public void setList(List<RecordItem> list) {
        this.list = list;
    }

    public void setSuccess_num(int success_num) {
        this.success_num = success_num;
    }

    /**
     * RecordItem has a no-argument constructor for filling through setters and a two-argument
     * constructor that sets both fields at once.
     */
    public static class RecordItem {
        String date;
        String result;

        public RecordItem() {
        }

        public String getDate() {
            return date;
        }

        public String getResult() {
            return result;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public RecordItem(String date, String result) {
            this.date = date;
            this.result = result;
        }
    }
}
