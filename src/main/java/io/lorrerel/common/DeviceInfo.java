package io.lorrerel.common;

import android.content.Context;

public class DeviceInfo {
	private O1.a_2  adIdInfo 		 = null;
    private P1.b_2  appInfo          = null;
    private P1.d_2  deviceInfo       = null;
    private P1.e_2  hardwareInfo 	 = null;
    private P1.c_2  sensorInfo 		 = null;
    private P1.f_2  networkInfo		 = null;

    /**
     * LorreRelDeviceInfo
     * @param context context
     */
    public DeviceInfo(Context context) {
        // Any failure leaves the later info objects null; their getters then catch the failure and
        // return "unknown".
        try {
            this.appInfo    = new P1.b_2(context);
            this.deviceInfo = new P1.d_2(context);
            this.hardwareInfo = new P1.e_2(context);
            this.sensorInfo = new P1.c_2(context);
			this.adIdInfo   = new O1.a_2(context);
			this.networkInfo = new P1.f_2(context);
        } catch (Exception e) {
            LorreRelLog.e("LorreRelDeviceInfo", e);
        }
    }

	/**
	 * fetch Ad identifier; the result is passed to the handler
	 * @param handler receives the adId, or an empty one on failure
	 */
	public void fetchAdid(O1.a_2.b_2 handler) {
		try {
			this.adIdInfo.b(handler);
		} catch (Exception e) {
			LorreRelLog.e("getAdid", e);
			// On failure the handler still gets a callback, with an empty id and a flag of true.
			if (handler != null) {
				handler.a("", true);
			}
		}
	}

    /**
     * get application version
     * @return application version
     */
    public String getAppVersion() {
        try {
            return this.appInfo.a();
        } catch (Exception e) {
            LorreRelLog.e("getAppVersion", e);
            return "unknown";
        }
    }

    /**
     * get application version code
     * @return application version
     */
    public String getAppVersionCode() {
        try {
            return this.appInfo.b();
        } catch (Exception e) {
            LorreRelLog.e("getAppVersionCode", e);
            return "unknown";
        }
    }

    /**
     * get device model
     * @return device model
     */
    public String getDeviceModel() {
        try {
            return this.deviceInfo.a();
        } catch (Exception e) {
            LorreRelLog.e("getDeviceModel", e);
            return "unknown";
        }
    }

    /**
     * get device OS Version
     * @return device OS Version
     */
    public String getDeviceOSVersion() {
        try {
            return this.deviceInfo.b();
        } catch (Exception e) {
            LorreRelLog.e("getDeviceOSVersion", e);
            return "unknown";
        }
    }

    /**
     * get application package name
     * @return application package name
     */
    public String getPackageName() {
        try {
            return this.appInfo.c();
        } catch (Exception e) {
            LorreRelLog.e("getPackageName", e);
            return "unknown";
        }
    }

	public String getNetworkType() {
    	try {
    		// Maps the numeric connection kind to a label; anything outside 1 to 6 is reported as
    		// "Unknown (default)".
    		switch (this.networkInfo.a()) {
    			case 1:
    				return "WIFI";
    			case 2: {
					return "Unknown";
				}
    			case 3:
    				return "Cellular 2G";
    			case 4:
    				return "Cellular 3G";
    			case 5:
    				return "Cellular 4G";
    			case 6:
    				return "Cellular Unidentified Generation";
    			default:
    				return "Unknown (default)";
    		}
    	} catch (Exception e) {
    		return "Unknown";
		}
	}
}
