package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_GPS_INFO extends Structure {
    /**
     * Higher values mean a worse signal. The value is meaningful only while the time is valid.
     */
    public int signal;		//0-999 当前时间有效时可用，代表信号质量的GPS信号，数值越大信号越差
    /**
     * Bit flags combine, so 0x03 means the signal is both available and valid.
     */
    public int valid;			//0x01:信号可用 0x02:信号有效 0x04:A
    public int state;
    /**
     * 8-byte long. The doubles and the float that follow must keep the order given in
     * getFieldOrder.
     */
    public long utc;			//UTC时间
    public double latitude;		//纬度 - 90.0度至+ 90.0度。 负值为南纬。
    public double longitude;	//经度 -180.0度至+180.0度。负值为西经。
    public double altitude;	//参考椭圆面以上的高度，单位：米。
    public float accuracy;	//精度，以“米”为单位。

    public BC_GPS_INFO() {
        super();
    }


    /**
     * @param signal  0-999 当前时间有效时可用，代表信号质量的GPS信号，数值越大信号越差
     * @param valid   0x01:信号可用 0x02:信号有效 0x04:A
     * @param utc     UTC时间
     * @param latitude  纬度 - 90.0度至+ 90.0度。 负值为南纬。
     * @param longitude 经度 -180.0度至+180.0度。负值为西经。
     * @param altitude  参考椭圆面以上的高度，单位：米。
     * @param accuracy  精度，以“米”为单位。
     */
    public BC_GPS_INFO(int signal, int valid, int state, long utc, double latitude, double longitude, double altitude, float accuracy) {
        super();
        this.signal = signal;
        this.valid = valid;
        this.state = state;
        this.utc = utc;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
    }

    public BC_GPS_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_GPS_INFO implements Structure.ByReference {

    }

    public static class ByValue extends BC_GPS_INFO implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("signal", "valid", "state", "utc", "latitude", "longitude", "altitude", "accuracy");
    }
}
