/*
 * Counts done items out of a total and gives the percentage.
 */
package org.renlevan.core.dto;

public class Ratio {
    private int done;
    private int total;

    public Ratio() {
    }

    public Ratio(int done, int total) {
        this.done = done;
        this.total = total;
    }

    public int getDone() {
        return done;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Nothing to do counts as done.
     */
    public double getPercentage() {
        return total == 0 ? 100 : done * 100.0 / total;
    }

    /**
     * Summing the counts weights each part by its total. For example, 1 of 2 plus 9 of 10 gives 10
     * of 12, which is 83.3 percent, not 70, the mean of 50 and 90.
     */
    public void addToAverage(Ratio ratio) {
        done += ratio.done;
        total += ratio.total;
    }
}
