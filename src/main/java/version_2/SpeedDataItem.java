/*
 * A value holder for one saved speed test: six strings set once in the constructor and one mutable
 * checked flag for list selection.
 */
package version_2;

/**
 * One saved speed test, as SpeedTestDBAdapter reads it, with its selection on the history list.
 */
public class SpeedDataItem {

    /**
     * All results are kept as strings, exactly as given; nothing here parses or checks them, so
     * units and formats depend on the caller.
     */
    private final String id, pingSpeed, downloadSpeed, uploadSpeed, date, connectionType;
    /**
     * Starts false and is the only field that changes after construction.
     */
    private boolean checked;

    public SpeedDataItem(String id, String pingSpeed, String downloadSpeed, String uploadSpeed, String date, String connectionType) {
        this.id = id;
        this.pingSpeed = pingSpeed;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.date = date;
        this.connectionType = connectionType;
    }

    public String getId() {
        return id;
    }

    public String getPingSpeed() {
        return pingSpeed;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public String getUploadSpeed() {
        return uploadSpeed;
    }

    public String getDate() {
        return date;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
