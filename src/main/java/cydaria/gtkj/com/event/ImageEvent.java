package cydaria.gtkj.com.event;

/**
 * 列表中某一行请求添加图片的事件: how many more images the row takes (maxCount) and which row
 * asks. The keyed form also says which image group of the row (key) and which item (id).
 */
public class ImageEvent {
    private String key;
    private String id;
    private int maxCount;
    private int position;

    /**
     * In this form key and id stay null. Receivers reading getKey or getId must handle that.
     */
    public ImageEvent(int maxCount, int position) {
        this.maxCount = maxCount;
        this.position = position;
    }

    /**
     * key picks the image group within the row and id the item; maxCount is still the number of
     * images left to add.
     */
    public ImageEvent(String key, String id, int maxCount, int position) {
        this.key = key;
        this.id = id;
        this.maxCount = maxCount;
        this.position = position;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The row the images go to; the same as {@link #getPosition()}.
     */
    public int getItemPosition() {
        return position;
    }
}
