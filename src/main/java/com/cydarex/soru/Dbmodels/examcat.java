/*
 * A Sugar ORM record whose fields are saved as table columns and looked up by tid. Every total is
 * kept as a string, not a number.
 */
package com.cydarex.soru.Dbmodels;

import com.orm.SugarRecord;

/**
 * The saved totals of one written-exam slot, keyed by tid: correct (ds), wrong (ys), blank (bos)
 * and all questions (ts).
 */
public class examcat extends SugarRecord {
    String tid, ds, ys, bos, ts;

    public String getDs() {
        return ds;
    }

    public String getYs() {
        return ys;
    }

    public String getTs() {
        return ts;
    }
}
