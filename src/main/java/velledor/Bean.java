package velledor;

import android.net.Uri;

import java.util.Date;

/**
 * Plain holder for one call or contact row. Fields are package-private, so classes in this package
 * can read them directly as well as through the accessors.
 */
public class Bean {

    String name, state, callduration, callstatus;
    Uri contactimage,uricontactimage;
    int userimage,callimage;
    String number;
    float date;
    float time;
    String currenttime;
    String calltime;
    Date  calldate;

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    public Uri getContactimage() {
        return contactimage;
    }

    public void setContactimage(Uri contactimage) {
        this.contactimage = contactimage;
    }

    public String getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public Uri getUricontactimage() {
        return uricontactimage;
    }

    public void setUricontactimage(Uri uricontactimage) {
        this.uricontactimage = uricontactimage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCallstatus(String callstatus) {
        this.callstatus = callstatus;
    }

    public String getCallstatus() {
        return callstatus;
    }

    public void setCalldate(Date calldate) {
        this.calldate = calldate;
    }

    public Date getCalldate() {
        return calldate;
    }

    public void setCallduration(String callduration) {
        this.callduration = callduration;
    }

    public String getCallduration() {
        return callduration;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /**
     * Takes a boxed Integer but stores a primitive, so passing null throws NullPointerException on
     * unboxing.
     */
    public void setUserimage(Integer userimage) {
        this.userimage = userimage;
    }

    public int getUserimage() {
        return userimage;
    }

    /**
     * Same unboxing rule as setUserimage: a null argument throws before anything is stored.
     */
    public void setCallimage(Integer callimage) {
        this.callimage = callimage;
    }

    public int getCallimage() {
        return callimage;
    }


    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Boxes the primitive field, so the result is never null. An unset date comes back as 0.0.
     */
    public Float getDate() {
        return date;
    }

    public void setDate(float date) {
        this.date = date;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public float getTime() {
        return time;
    }
    public int setTime(String time) {
        return 0;
    }
}
