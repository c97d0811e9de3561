package cydaria.gtkj.com.event;

/**
 * 录音结束的事件: the length in seconds and the file it was saved to.
 */
public class RecorderEvent {
    /**
     * Seconds as a float, so fractions are kept, for example 2.5 for a two and a half second clip.
     */
    private float time;
    private String filePath;

    public RecorderEvent(float time, String filePath) {
        this.time = time;
        this.filePath = filePath;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
