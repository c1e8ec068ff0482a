/*
 * Builds a time-sorted lyric timeline from a whole LRC text. parseLyrics reads the text line by
 * line, passes each non-empty line to LrcLineParser.parseLine, and collects every row returned.
 * After sorting by LrcRow's natural order, each row's end time is set to the next row's start, so
 * the rows form back-to-back intervals.
 */
package com.torlarex.carlauncher.mini.common.startup;

import com.torlarex.carlauncher.mini.common.lrc.LrcRow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LyricParser {

    public static List<LrcRow> parseLyrics(String rawLryic) {
        // Null or empty input yields an empty list rather than null.
        if (rawLryic == null || rawLryic.length() == 0) {
            return new ArrayList<>();
        }

        final StringReader stringReader = new StringReader(rawLryic);
        final BufferedReader bufferReader = new BufferedReader(stringReader);
        String line = null;
        List<LrcRow> decodeInfo = new ArrayList<LrcRow>();
        try {
            // In a do-while, continue jumps to the loop condition. A null line from readLine
            // therefore ends the loop, while an empty line is just skipped.
            do {
                line = bufferReader.readLine();
                if (line == null || line.length() <= 0) {
                    continue;
                }
                List<LrcRow> times = LrcLineParser.parseLine(line);
                if (times == null || times.size() <= 0) {
                    continue;
                }

                for (LrcRow time : times) {
                    decodeInfo.add(time);
                }
            } while (line != null);

            if (decodeInfo.size() > 0) {
                // Sorting must happen before end times are assigned, because each end time is
                // taken from the following element.
                Collections.sort(decodeInfo);
                int lineCount = decodeInfo.size();
                if (decodeInfo.size() > 0) {
                    for (int i = 0; i < lineCount; i++) {
                        LrcRow item = decodeInfo.get(i);
                        if (i < lineCount - 1) {
                            item.setEndTime(decodeInfo.get(i + 1).getStartTime());
                        } else {
                            // The last row has no successor, so it gets a fixed 10 s span; for
                            // example, a start of 62500 ms ends at 72500 ms.
                            item.setEndTime(item.getStartTime() + 10 * 1000);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure discards the partial results and returns an empty list.
            return new ArrayList<LrcRow>();
        } finally {
            try {
                bufferReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            stringReader.close();
        }
        return decodeInfo;
    }
}
