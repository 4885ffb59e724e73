/*
 * Answers connectivity questions from the platform ConnectivityManager: whether sending is allowed
 * for a given SendMode, which network type is active as a display label, and a local IPv4 address.
 * isNetworkAvailable goes through checkConnection, which consults isWifiConnected first and falls
 * back to isNetworkConnected only in ALL mode. The static boolean fields are passed down as the
 * values to return for the connected and disconnected outcomes. Each public method handles a null
 * context or a missing ConnectivityManager by logging a warning and returning its fallback instead
 * of throwing.
 */
package app.diagnostics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import model.SendMode;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Utility class used to retrieve information of network in Android mobile with <b>ConnectivityManager</b>
 *
 */
public abstract class NetworkUtils {

  private static final String LOG_TAG = "[NELO2] NetworkUtils";

  /**
   * Result returned when a network is connected.
   */
  private static boolean connectedDefault = true;
  /**
   * Result returned when no network is connected or the context is null.
   */
  private static boolean disconnectedDefault = false;

  /**
   * Compared with startsWith against interface display names when the active network is MOBILE.
   * "eth" is also in the Wi-Fi list, so an eth interface matches under either type.
   */
  public static final String mobileInterfacePrefixes[] = {
      "rmnet",
      "ppp",
      "pdp",
      "pnp",
      "rmnet_sdio",
      "uwbr",
      "wimax",
      "vsnet",
      "usb",
      "ccmni",
      "eth"
  };
  /**
   * Compared with startsWith against interface display names when the active network type name is
   * WIFI.
   */
  public static final String wifiInterfacePrefixes[] = {
      "wlan",
      "eth",
      "tiwlan",
      "athwlan",
      "ra"
  };
  /**
   * Passed by isWifiConnected as checkWifi's results, so callers get plain true or false.
   */
  private static boolean wifiConnectedDefault = true;
  private static boolean wifiDisconnectedDefault = false;

  /** @brief 네트워크 연결 되었는지 여부
   *
   * @param context    안드로이드 컨테스트 객체
   * @param mode    전송 모드
   *
   * @return 연결된 경우 True, 끊어졌으면 False 반환
   */
  public static boolean isNetworkAvailable(Context context,
                                           SendMode mode) {
    return checkConnection(context, mode, connectedDefault, disconnectedDefault);
  }

  /**
   * Returns false for SESSION_BASE without querying the platform. Otherwise a connected Wi-Fi
   * yields true. Without Wi-Fi, only ALL mode goes on to accept any connected network type, and
   * any other mode yields false. Example: in ALL mode with Wi-Fi off and mobile connected, the
   * result is isNetworkConnected's connectedResult, which is true when called from
   * isNetworkAvailable.
   */
  private static boolean checkConnection(final Context context,
                                         final SendMode transmissionMode,
                                         final boolean connectedResult,
                                         final boolean disconnectedResult) {
    boolean res = false;
    if (transmissionMode != SendMode.SESSION_BASE) {
      final boolean isWifi = isWifiConnected(context);

      if (!isWifi) {
        if (transmissionMode == SendMode.ALL) {
          res = isNetworkConnected(context, connectedResult, disconnectedResult);
        }
      } else {
        res = true;
      }
    }

    return res;
  }

  /**
   * gets current network information ( Mobile/Wifi...)
   * <p>
   * 현재연결된 네트워크 정보
   *
   * @param context 안드로이드 컨테스트 객체
   * @return 연결된 네트워크 정보 반환
   *          <ul>
   *              <li> Cellular - MOBILE - GPRS무선통신
   *              <li> Wi-Fi - WIFI - 무선랜
   *              <li> Bluetooth - 블루투스
   *              <li> Ethernet - 유선 랜
   *              <li> WIMAX  - 휴대인터넷
   *              <li> No Connection - 무응답
   *          </ul>
   */
  public static String getCurrentNetwork(Context context) {
    // Stays as the answer for a null context, a missing manager, no active network, TYPE_DUMMY, or
    // a type that none of the switches lists.
    String curNetwork = "No Connection";

    if (context == null) {

      Log.w(LOG_TAG, "getCurrentNetwork  context is null : " + curNetwork);

      return curNetwork;
    }


    ConnectivityManager cm = (ConnectivityManager)
        context.getSystemService(Context.CONNECTIVITY_SERVICE);

    if (cm == null) {
      Log.w(LOG_TAG, "getCurrentNetwork  connectivityManager is null : " + curNetwork);

      return curNetwork;
    }

    NetworkInfo networkInfo = cm.getActiveNetworkInfo();

    if (networkInfo == null) {

      Log.w(LOG_TAG, "getCurrentNetwork  networlList is null : " + curNetwork);

      return curNetwork;
    }
    int networkType = networkInfo.getType();

    // Each type constant appears in only one of the three switches, so their order does not change
    // the result. For example, TYPE_WIFI passes the first two switches untouched and becomes
    // "Wi-Fi" in the third.
    switch (networkType) {
      case ConnectivityManager.TYPE_BLUETOOTH:
        curNetwork = "Bluetooth";
        break;
      case ConnectivityManager.TYPE_DUMMY:
        break;
      case ConnectivityManager.TYPE_ETHERNET:
        curNetwork = "Ethernet";
        break;
    }

    switch (networkType) {
      case ConnectivityManager.TYPE_MOBILE_SUPL:
      case ConnectivityManager.TYPE_MOBILE_DUN:
      case ConnectivityManager.TYPE_MOBILE_HIPRI:
      case ConnectivityManager.TYPE_MOBILE_MMS:
        curNetwork = "Cellular";
        break;
      case ConnectivityManager.TYPE_WIMAX:
        curNetwork = "WIMAX";
        break;
    }

    switch (networkType) {
      case ConnectivityManager.TYPE_MOBILE:
        curNetwork = "Cellular";
        break;
      case ConnectivityManager.TYPE_WIFI:
        curNetwork = "Wi-Fi";
        break;
    }
    return curNetwork;
  }

  /**
   * Returns the IPv4 address of an interface matching the active network type,
   * otherwise the local host name, or "localhost" when neither is available.
   *
   * @param context
   * @return
   */
  public static String getCurrentNetworkIPAddress(Context context) {

    String localIP = "localhost";

    if (context == null) {
      Log.w(LOG_TAG, "getCurrentNetworkIPAddress  context is null: " + localIP);

      return localIP;
    }

    ConnectivityManager connectivityManager = (ConnectivityManager)
        context.getSystemService(Context.CONNECTIVITY_SERVICE);

    if (connectivityManager == null) {
      Log.w(LOG_TAG, "getCurrentNetworkIPAddress  connectivityManager is null: " + localIP);

      return localIP;
    }

    // May be null; then neither prefix branch runs, no address is returned from the scan, and
    // control falls through to the host name.
    NetworkInfo activeInterface = connectivityManager.getActiveNetworkInfo();

    try {
      Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();

      while (networkInterfaces.hasMoreElements()) {
        NetworkInterface network = networkInterfaces.nextElement();
        Enumeration<InetAddress> inetAddresses = network.getInetAddresses();

        while (inetAddresses.hasMoreElements()) {
          InetAddress inetAddress = inetAddresses.nextElement();
          // Only IPv4 addresses are considered; IPv6 addresses and loopback addresses are skipped.
          if (inetAddress instanceof Inet6Address) {
            continue;
          }
          if (!inetAddress.isLoopbackAddress()) {

            // matching interface names to the currently active connection type
            if (activeInterface != null && activeInterface.getTypeName() != null
                && activeInterface.getTypeName().equalsIgnoreCase("WIFI")) {

              // Returns the first non-loopback IPv4 address whose interface display name starts
              // with a prefix for the active type. For example, an active WIFI network and an
              // address on wlan0 returns that address.
              for (String iface : wifiInterfacePrefixes) {
                if (network.getDisplayName().startsWith(iface))
                  return inetAddress.getHostAddress();
              }

            } else if (activeInterface != null && activeInterface.getTypeName() != null
                && activeInterface.getTypeName().equalsIgnoreCase("MOBILE")) {

              for (String iface : mobileInterfacePrefixes) {
                if (network.getDisplayName().startsWith(iface))
                  return inetAddress.getHostAddress();
              }

            }
          }
        }
      }

    } catch (SocketException ex) {
      // A socket error abandons the scan but still falls through to the host name lookup below.
      Log.w(LOG_TAG, "[getCurrentNetworkIPAddress] SocketException : " + ex.toString()
          + " / message : " + ex.getMessage());
    }

    try {
      // Reached when no interface matched. It returns the local host name rather than an address,
      // and any failure leaves "localhost".
      return InetAddress.getLocalHost().getHostName();

    } catch (Exception e) {
      Log.e(LOG_TAG, "[getCurrentNetworkIPAddress] error occur when get HostName : " + e.toString());
    }

    return localIP;
  }

  /**
   * Checks whether any of the known network types is connected.
   */
  private static boolean isNetworkConnected(Context context,
                                            boolean connectedResult,
                                            boolean disconnectedResult) {
    // Starts at the disconnected value and switches to connectedResult when any of the ten queried
    // network types reports isConnected. A type whose NetworkInfo is null is skipped.
    boolean networkConnectedStatus = disconnectedResult;

    if (context == null) {
      Log.w(LOG_TAG, "isNetworkConnected :  context is null ");

      return networkConnectedStatus;
    }

    ConnectivityManager cm = (ConnectivityManager)
        context.getSystemService(Context.CONNECTIVITY_SERVICE);

    if (cm == null) {
      Log.w(LOG_TAG, "isNetworkConnected :  connectivityManager is null ");

      return networkConnectedStatus;
    }

    NetworkInfo mobileNet = cm.getNetworkInfo(
        ConnectivityManager.TYPE_MOBILE);
    NetworkInfo wifiNet = cm.getNetworkInfo(
        ConnectivityManager.TYPE_WIFI);
    NetworkInfo mobileMmsNet = cm.getNetworkInfo(
        ConnectivityManager.TYPE_MOBILE_MMS);
    NetworkInfo mobileSuplNet = cm.getNetworkInfo(
        ConnectivityManager.TYPE_MOBILE_SUPL);
    NetworkInfo mobileDunNet = cm.getNetworkInfo(
        ConnectivityManager.TYPE_MOBILE_DUN);
    NetworkInfo mobileHiPriNet = cm.getNetworkInfo(
        ConnectivityManager.TYPE_MOBILE_HIPRI);
    NetworkInfo mobileWimaxNet = cm.getNetworkInfo(
        ConnectivityManager.TYPE_WIMAX);
    NetworkInfo bluetoothNet = cm.getNetworkInfo(
        ConnectivityManager.TYPE_BLUETOOTH);
    NetworkInfo dummyNet = cm.getNetworkInfo(ConnectivityManager.TYPE_DUMMY);
    NetworkInfo ethernetNet = cm.getNetworkInfo(
        ConnectivityManager.TYPE_ETHERNET);

    if ((mobileNet != null && mobileNet.isConnected())
        || (wifiNet != null && wifiNet.isConnected())
        || (mobileMmsNet != null && mobileMmsNet.isConnected())
        || (mobileSuplNet != null && mobileSuplNet.isConnected())
        || (mobileDunNet != null && mobileDunNet.isConnected())
        || (mobileHiPriNet != null && mobileHiPriNet.isConnected())
        || (mobileWimaxNet != null && mobileWimaxNet.isConnected())
        || (bluetoothNet != null && bluetoothNet.isConnected())
        || (dummyNet != null && dummyNet.isConnected())
        || (ethernetNet != null && ethernetNet.isConnected())) {
      networkConnectedStatus = connectedResult;
    }
    return networkConnectedStatus;
  }

  public static boolean isWifiConnected(Context context) {
    return checkWifi(context, wifiConnectedDefault, wifiDisconnectedDefault);
  }

  private static boolean checkWifi(Context context, boolean connectedResult, boolean disconnectedResult) {
    boolean wifiConnectedStatus = disconnectedResult;

    if (context == null) {
      Log.w(LOG_TAG, "isWIFIConnected :  context is null ");

      return wifiConnectedStatus;
    }

    ConnectivityManager cm = (ConnectivityManager)
        context.getSystemService(Context.CONNECTIVITY_SERVICE);

    if (cm == null) {
      Log.w(LOG_TAG, "isWIFIConnected :  connectivityManager is null ");

      return wifiConnectedStatus;
    }

    // Only TYPE_WIFI is queried. A null NetworkInfo counts as not connected, and the boolean is
    // then mapped onto the caller's result values.
    NetworkInfo networkInfo =
        cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    wifiConnectedStatus = networkInfo != null && networkInfo.isConnected();
    wifiConnectedStatus = (wifiConnectedStatus)
        ? connectedResult : disconnectedResult;

    return wifiConnectedStatus;
  }
}
