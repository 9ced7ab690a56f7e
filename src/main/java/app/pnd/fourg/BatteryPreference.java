/*
 * Keeps app settings and timestamps in the application's default SharedPreferences, with a getter
 * and setter for each value. The constructor fetches the preferences and opens one Editor that
 * every setter reuses. Each setter puts one value and calls commit(), which writes synchronously
 * before returning. Getters read straight from the preferences, so any instance built on the same
 * application sees values written by another. Keys are either inline literals or the constants at
 * the end of the class, and a getter and its setter must agree on both key and type.
 */
package app.pnd.fourg;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BatteryPreference {

    private SharedPreferences preferences;
    private Context context;
    /**
     * This editor is created once and shared by all setters; commit() after each put leaves no
     * change pending between calls.
     */
    private SharedPreferences.Editor editor;

    public BatteryPreference(Context ctx){
        context = ctx;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }
    /**
     * Each timestamp getter returns 0L until its setter has run once, such as on first install.
     */
    public long getLastExitTime(){
        return preferences.getLong("_exitTime_",0L);
    }
    public void setLastTimeStamp(long timeStamp){

        editor.putLong("_exitTime_",timeStamp);
        editor.commit();
    }
    public void setenableService(boolean enableService){

        editor.putBoolean(KEY_ENABLESERVICE,enableService);
        editor.commit();
    }
    /**
     * The service counts as enabled until someone stores false.
     */
    public boolean getenableService(){

        return preferences.getBoolean(KEY_ENABLESERVICE,true);
    }
    /**
     * "_exit_ram_Time_" is a separate key from "ram", the key used by get/setLastRAMTime, so the
     * two values never overwrite each other.
     */
    public long getLastRamExitTime(){
        return preferences.getLong("_exit_ram_Time_",0L);
    }
    public void setLastRamTimeStamp(long timeStamp){

        editor.putLong("_exit_ram_Time_",timeStamp);
        editor.commit();
    }

    public long getLastCPUExitTime(){
        return preferences.getLong("_exit_cpu_Time_",0L);
    }
    public void setLastCPUTimeStamp(long timeStamp){

        editor.putLong("_exit_cpu_Time_",timeStamp);
        editor.commit();
    }

    public void setCreateShort(boolean isCreated){
        editor.putBoolean("IS_ICON_CREATED",isCreated);
        editor.commit();
    }

    /**
     * Like most switches here, this defaults to true when nothing is stored.
     */
    public boolean getCreateShort(){
        return preferences.getBoolean("IS_ICON_CREATED",true);
    }


    public void saveLocal(String lang)
    {

        editor.putString(KEY_LANG,lang);
        editor.commit();
    }

    public String loadLocale()
    {
        // "English" is returned until saveLocal stores another name.
        return preferences.getString(KEY_LANG,"English");
    }

    public void setPosition(int position){

        editor.putInt(KEY_SPINNER,position);
        editor.commit();
    }
    public int getPosition(){
        // The default of 0 picks the first position.
        return  preferences.getInt(KEY_SPINNER,0);
    }
    /**
     * Battery, RAM, storage, cache, junk, temperature and image-duplicate times each have their
     * own key, so setting one leaves the others unchanged.
     */
    public long getLastBatteryTime(){
        return preferences.getLong(BATTERY_KEY,0L);
    }
    public void setLastBatteryTime(long timeStamp){

        editor.putLong(BATTERY_KEY,timeStamp);
        editor.commit();
    }

    public long getLastRAMTime(){
        return preferences.getLong(RAM_KEY,0L);
    }
    public void setLastRAMTime(long timeStamp){

        editor.putLong(RAM_KEY,timeStamp);
        editor.commit();
    }

    public long getLastStorageTime(){
        return preferences.getLong(STORAGE_KEY,0L);
    }
    public void setLastStorageTime(long timeStamp){
        editor.putLong(STORAGE_KEY,timeStamp);
        editor.commit();
    }

    public long getLastCacheTime(){
        return preferences.getLong(CACHE_KEY,0L);
    }
    public void setLastCacheTime(long timeStamp){
        editor.putLong(CACHE_KEY,timeStamp);
        editor.commit();
    }

    public long getLastJunkTime(){
        return preferences.getLong(JUNK_KEY,0L);
    }
    public void setLastJunkTime(long timeStamp){
        editor.putLong(JUNK_KEY,timeStamp);
        editor.commit();
    }

    public long getLastTempTime(){
        return preferences.getLong(TEMP_KEY,0L);
    }
    public void setLastTempTime(long timeStamp){
        editor.putLong(TEMP_KEY,timeStamp);
        editor.commit();
    }

    public long getLastImageDupTime(){
        return preferences.getLong(IMAGEDUPICATE_KEY,0L);
    }
    public void setLastImageDupTime(long timeStamp){
        editor.putLong(IMAGEDUPICATE_KEY,timeStamp);
        editor.commit();
    }

    public boolean getsplashScreen(){
        // Splash and the image flag default to false, unlike the alert switches below.
        return preferences.getBoolean(KEY_SPLASH,false);
    }

    public void setsplashScreen(boolean splashScreen){
        editor.putBoolean(KEY_SPLASH,splashScreen);
        editor.commit();
    }

    public boolean getFacebookImage(){
        return preferences.getBoolean(KEY_IMAGE,false);
    }

    public void setFacebookImage(boolean fbImage){
        editor.putBoolean(KEY_IMAGE,fbImage);
        editor.commit();
    }

    public String getFacebookName(){
        // Returns "Me" until a name has been stored.
        return preferences.getString(KEY_NAME,"Me");
    }

    public void setFacebookName(String fbName){
        editor.putString(KEY_NAME,fbName);
        editor.commit();
    }

    /**
     * Times are stored as plain strings and nothing here checks their format, so whatever string
     * is set comes back unchanged from getStartTime or getEndTime.
     */
    public void setStartTime(String startTime) {
        editor.putString(KEY_STARTTIME, startTime);
        editor.commit();
    }

    public String getStartTime() {
        // The defaults are "22:00" for the start and "08:00" for the end.
        return preferences.getString(KEY_STARTTIME,"22:00");
    }

    public void setEndTime(String endTime) {
        editor.putString(KEY_ENDTIME, endTime);
        editor.commit();
    }

    public String getEndTime() {
        return preferences.getString(KEY_ENDTIME, "08:00");
    }

    public void setDNDService(boolean dndService){
        editor.putBoolean(KEY_DND,dndService);
        editor.commit();
    }
    public boolean getDNDService(){
        return preferences.getBoolean(KEY_DND,true);
    }

    /**
     * Each alert switch from here through getNewAppSwitch defaults to true, so every alert reads
     * as on until turned off.
     */
    public void setLowPowerSwitch(boolean lowSwitch){
        editor.putBoolean(KEY_LOW_ALERT,lowSwitch);
        editor.commit();
    }
    public boolean getLowPowerSwitch(){
        return preferences.getBoolean(KEY_LOW_ALERT,true);
    }

    public void setBatteryChargeSwitch(boolean chargeSwitch){
        editor.putBoolean(KEY_FULL_ALERT,chargeSwitch);
        editor.commit();
    }
    public boolean getBatteryChargeSwitch(){
        return preferences.getBoolean(KEY_FULL_ALERT,true);
    }

    public void setBatteryDrainSwitch(boolean drainSwitch){
        editor.putBoolean(KEY_BATT_DRAIN,drainSwitch);
        editor.commit();
    }
    public boolean getBatteryDrainSwitch(){
        return preferences.getBoolean(KEY_BATT_DRAIN, true);
    }

    public void setHighJunkSwitch(boolean junkSwitch){
        editor.putBoolean(KEY_HIGH_JUNK,junkSwitch);
        editor.commit();
    }
    public boolean getHighJunkSwitch(){
        return preferences.getBoolean(KEY_HIGH_JUNK, true);
    }

    public void setHighMemSwitch(boolean memSwitch){
        editor.putBoolean(KEY_HIGH_MEM,memSwitch);
        editor.commit();
    }
    public boolean getHighMemSwitch(){
        return preferences.getBoolean(KEY_HIGH_MEM, true);
    }

    public void setHighCacheSwitch(boolean cacheSwitch){
        editor.putBoolean(KEY_HIGH_CACHE,cacheSwitch);
        editor.commit();
    }
    public boolean getHighCacheSwitch(){
        return preferences.getBoolean(KEY_HIGH_CACHE, true);
    }

    public void setImageDupSwitch(boolean imageDupSwitch){
        editor.putBoolean(KEY_IMG_DUP_ALERT,imageDupSwitch);
        editor.commit();
    }
    public boolean getImageDupSwitch(){
        return preferences.getBoolean(KEY_IMG_DUP_ALERT, true);
    }

    public void setNewAppSwitch(boolean appSwitch){
        editor.putBoolean(KEY_NEW_APP_ALERT,appSwitch);
        editor.commit();
    }
    public boolean getNewAppSwitch(){
        return preferences.getBoolean(KEY_NEW_APP_ALERT, true);
    }


    /**
     * "home_exitTime_" differs from "_exitTime_" used by getLastExitTime, so the two timestamps
     * are kept apart.
     */
    public long getLastFloatTime(){
        return preferences.getLong("home_exitTime_",0L);
    }
    public void setLastFloatTime(long timeStamp){
        editor.putLong("home_exitTime_",timeStamp);
        editor.commit();
    }

    public int getLaunchCounter(){
        return preferences.getInt("_launch_count",0);
    }
    /**
     * The setter overwrites rather than adds. To count a launch, a caller reads the value, adds
     * one and writes it back, so 0 becomes 1 and then 2.
     */
    public void setLaunchCounter(int latcnt){
        editor.putInt("_launch_count",latcnt);
        editor.commit();
    }

    /**
     * Each stored response replaces the previous one under its key.
     */
    public void setCampResponse(String response){
        editor.putString("_camp_resp",response);
        editor.commit();
    }

    public void setTestingMode(boolean flag){
        editor.putBoolean("testing_mode",flag);
        editor.commit();
    }

    public boolean getTestingMode(){
        // Testing mode reads as true until set to false.
        return preferences.getBoolean("testing_mode",true);
    }

    public void setStoreResponse(String response){
        editor.putString("_store_resp",response);
        editor.commit();
    }

    /**
     * Key names share the default preferences file with any other code using it, so each must stay
     * unique there. Reading a key with a different type than it was written with makes the typed
     * getter throw ClassCastException.
     */
    private static final String
            BATTERY_KEY="battery",
            RAM_KEY="ram",
            CACHE_KEY="cache",
            JUNK_KEY="junk",
            STORAGE_KEY="storage",
            TEMP_KEY="temp",
            IMAGEDUPICATE_KEY="image_duplicate",
            KEY_SPINNER="spinner",
            KEY_LANG="Language",
            KEY_STARTTIME="_start_time_",
            KEY_ENDTIME="_end_time_",
            KEY_DND="_dnd_",
            KEY_BATTERY="_battery",
            KEY_STORAGE="_storage",
            KEY_RAM="_ram",
            KEY_TEMP="_temp",
            KEY_CACHE="_cache",
            KEY_JUNK="_junk",
            KEY_IMAGEDUPLICATE="_image",
            KEY_SPLASH="splash",
            KEY_NAME="me",
            KEY_IMAGE="image",
            KEY_ENABLESERVICE="misssmsValue",
            KEY_BATT_DRAIN="bat_drain",
            KEY_FULL_ALERT="full_alert",
            KEY_LOW_ALERT="low_alert",
            KEY_IMG_DUP_ALERT="img_dup_alert",
            KEY_HIGH_JUNK="high_junk",
            KEY_HIGH_MEM="high_mem",
            KEY_HIGH_CACHE="high_cache",
            KEY_NEW_APP_ALERT="new_app_alert";




}
