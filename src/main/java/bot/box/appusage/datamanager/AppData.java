package bot.box.appusage.datamanager;

/**
 * One app's usage in a period: time in use, launch count, and bytes over mobile and Wi-Fi.
 */
public class AppData {
    public String mName;
    public String mPackageName;
    public long mUsageTime;
    public int mCount;
    public long mMobile;
    public long mWifi;
}
