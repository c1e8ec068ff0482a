/*
 * One timed lyric line: its text, start and end times and a preformatted start-time label, ordered
 * by start time so rows can be sorted.
 */
package com.torlarex.carlauncher.mini.common.lrc;

public class LrcRow implements Comparable<LrcRow> {

    public long startTime;
    /**
     * No constructor sets this, so it stays 0 until setEndTime is called.
     */
    public long endTime;
    public String content;
    public String startTimeString;

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTimeString(String startTimeString) {
        this.startTimeString = startTimeString;
    }

    @Override
    public String toString() {
        return "LrcRow{" +
                "startTimeString='" + startTimeString + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", content='" + content + '\'' +
                '}';
    }

    public String getContent() {
        return content;
    }

    public long getStartTime() {
        return startTime;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public int compareTo(LrcRow o) {
        // Subtracts the start times and narrows the result to int, and only the sign counts, so a
        // row starting at 1500 sorts before one at 2000.
        return (int) (this.startTime - o.startTime);
    }
}
