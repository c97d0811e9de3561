/*
 * Holds a list of EQOF01 rows, a total and a ReviewNum count. total is stored exactly as given and
 * is not derived from rows.size(), and nothing keeps the two equal.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

public class  RepairFormInfo implements Serializable {

    private int ReviewNum;
    private List<EQOF01> rows;
    private int total;
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getReviewNum() {
        return ReviewNum;
    }

    public void setReviewNum(int ReviewNum) {
        this.ReviewNum = ReviewNum;
    }

    public List<EQOF01> getRows() {
        return rows;
    }

    public void setRows(List<EQOF01> rows) {
        this.rows = rows;
    }

    /**
     * One trouble report of the list: the EQOF01 record.
     */
    public static class RowsBean extends EQOF01 {
    }
}
