/*
 * Turns one LRC lyric line into rows, one per leading time tag, all sharing the text after the
 * last ']'. parseLine first runs the signature check, then validates the tag shape. It splits out
 * the tags and converts each one to milliseconds with parseTimeMillis. Lines that do not start
 * with a valid tag, or that throw while parsing, return null, and callers skip them.
 */
package com.torlarex.carlauncher.mini.common.startup;

import com.torlarex.carlauncher.mini.common.lrc.LrcRow;
import com.torlarex.carlauncher.mini.view.activity.set.SignatureGuard;

import java.util.ArrayList;
import java.util.List;

public class LrcLineParser {
    public static List<LrcRow> parseLine(String line) {
        SignatureGuard.checkAppSignature();
        List<LrcRow> times = null;
        try {
            // Accepts only a '[' at index 0 whose first ']' sits at index 9 or 10. That matches
            // tags shaped like [mm:ss.xx] or [mm:ss.xxx]; tags of any other length are rejected.
            if (line.indexOf("[") == 0 && (line.indexOf("]") == 9 || line.indexOf("]") == 10)) {
                int lastIndexOfRightBracket = line.lastIndexOf("]");
                String content = line.substring(lastIndexOfRightBracket + 1, line.length());
                String tmpString = line.substring(0, lastIndexOfRightBracket + 1);
                // Turning both brackets into '-' lets one split separate every tag. For example,
                // "[01:02.50][01:10.00]hi" splits into "", "01:02.50", "", "01:10.00", and the
                // blank parts are skipped below.
                tmpString = tmpString.replace("[", "-");
                tmpString = tmpString.replace("]", "-");
                String[] times_array = tmpString.split("-");
                times = new ArrayList<LrcRow>();
                for (int i = 0; i < times_array.length; i++) {
                    String t = times_array[i];
                    if (t.trim().length() == 0) {
                        continue;
                    }
                    LrcRow item = new LrcRow();
                    item.setContent(content);
                    item.setStartTimeString(t);
                    item.setStartTime(parseTimeMillis(t));
                    times.add(item);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return times;
    }


    private static long parseTimeMillis(String time) {
        try {
            // Dots become colons, so "01:02.50" splits into 01, 02 and 50. A two-digit fraction is
            // hundredths and is scaled by 10, giving 60000 + 2000 + 500 = 62500 ms. Any malformed
            // part makes the method return 0.
            String[] mintueAndOther = time.replace('.', ':').split(":");
            return (
                    Integer.valueOf(mintueAndOther[0]) * 60 * 1000
                            +
                            Integer.valueOf(mintueAndOther[1]) * 1000
                            +
                            Integer.valueOf(mintueAndOther[2]) * (mintueAndOther[2].length() == 2 ? 10 : 1)
            );

        } catch (Exception e) {
            return 0;
        }
    }
}
