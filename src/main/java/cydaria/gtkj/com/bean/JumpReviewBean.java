/*
 * Carries five plain values: StartTime, EndTime and Urgency as Strings, and Dispatch and
 * SkipChoiseReviewer as ints, each with a getter and setter that store values unchanged.
 */
package cydaria.gtkj.com.bean;

public class JumpReviewBean {

    /**
     * Times stay as the Strings supplied, and nothing checks that EndTime falls after StartTime;
     * unset ints read 0.
     */
    private String StartTime;
    private String EndTime;
    private String Urgency;
    //派工地点
    private int Dispatch;
    private int SkipChoiseReviewer;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getUrgency() {
        return Urgency;
    }

    public void setUrgency(String urgency) {
        Urgency = urgency;
    }

    public int getDispatch() {
        return Dispatch;
    }

    public void setDispatch(int dispatch) {
        Dispatch = dispatch;
    }

    public int getSkipChoiseReviewer() {
        return SkipChoiseReviewer;
    }

    public void setSkipChoiseReviewer(int skipChoiseReviewer) {
        SkipChoiseReviewer = skipChoiseReviewer;
    }
}
