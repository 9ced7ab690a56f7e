/*
 * Plain holder of five string properties of a paired Bluetooth device, each with a getter and
 * setter and no checks. Every field is null until its setter is called.
 */
package app.pnd.fourg;

/**
 * One paired Bluetooth device as BluetoothFragment lists it.
 */
public class BluetoothBean {

    /**
     * count is stored as text, like the other four values.
     */
    private String name, mac, status, mybtdevicename, count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMybtdevicename() {
        return mybtdevicename;
    }

    public void setMybtdevicename(String mybtdevicename) {
        this.mybtdevicename = mybtdevicename;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
