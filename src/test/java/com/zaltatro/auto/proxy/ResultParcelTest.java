/*
 * Writes an IntResult with code -2 and message "no song" to a Parcel, reads it back through
 * CREATOR, and checks through toString that both values survived.
 */
package com.zaltatro.auto.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.zaltatro.auto.proxy.result.IntResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultParcelTest {

    @Test
    public void resultCarriesCodeAndMessageAcrossAParcel() {
        Parcel p = Parcel.obtain();
        new IntResult(-2, "no song").writeToParcel(p, 0);
        // The read position must be rewound to 0, or createFromParcel would start reading after
        // the written data.
        p.setDataPosition(0);
        IntResult back = IntResult.CREATOR.createFromParcel(p);
        assertTrue(back.toString().contains("errorCode=-2"));
        assertTrue(back.toString().contains("errorMsg='no song'"));
        p.recycle();
    }
}
