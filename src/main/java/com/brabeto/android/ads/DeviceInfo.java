/*
 * Gathers device, network, battery and hardware details, and lets script in a WebView check
 * orientation, read the device id, start and stop sensor listeners and run timed vibrations
 * through its JavascriptInterface methods. The constructor records the type of every sensor the
 * SensorManager reports, so each start method can skip sensors the device lacks. Each listener
 * carries the script's callback name as its label and reports through notifyCallback to the one
 * CallbackListener set by setCallback. Permission-dependent getters check the permission first and
 * return null or 0 when it is missing. Vibration state is static, so all instances share it.
 */
package com.brabeto.android.ads;

import static text.StringLookup.lookup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

final class DeviceInfo {

  private Context context = null;
  private TelephonyManager telephonyManager = null;
  private SensorManager sensorManager = null;
  /**
   * Filled once in the constructor; hasSensorType scans it linearly.
   */
  private int[] sensorTypes = null;
  /**
   * Result of checkSdkSupported; when false, getDensity returns 1.0 instead of the real density.
   */
  private boolean sdkSupported = false;
  private CallbackListener listener = null;
  /**
   * 0 means not yet seen, so the first checkOrientationChanged call only records the value.
   */
  private int orientation = 0;//屏幕处于竖向:1，横向：2
  /**
   * Indexed by TelephonyManager.getNetworkType(); its sixteen entries cover codes 0 to 15, and
   * getNetworkType treats other codes as 3.
   */
  private static String[] networkTypeNames = new String[]{
      lookup(1525), lookup(1533), lookup(1538), lookup(1543), lookup(1548), lookup(1553),
      lookup(1560), lookup(1567), lookup(1573), lookup(1579), lookup(1585), lookup(1590),
      lookup(1595), lookup(1602), lookup(1606), lookup(1612)
  };
  /**
   * Each listener is created once per DeviceInfo and reused by its start and stop pair.
   */
  private SensorValueListener accelerometerListener = new AccelerometerListener(this);
  private SensorValueListener magneticListener = new MagneticFieldListener(this);
  private SensorValueListener orientationListener = new OrientationListener(this);
  private SensorValueListener gyroscopeListener = new GyroscopeListener(this);
  private SensorValueListener lightListener = new LightListener(this);
  private SensorValueListener pressureListener = new PressureListener(this);
  private SensorValueListener temperatureListener = new TemperatureListener(this);
  private SensorValueListener proximityListener = new ProximityListener(this);
  private SensorValueListener gravityListener = new GravityListener(this);
  private SensorValueListener linearAccelerationListener = new LinearAccelerationListener(this);
  private SensorValueListener rotationVectorListener = new RotationVectorListener(this);
  /**
   * Static, so cancelVibration on any instance stops a vibration started by another.
   */
  private static Vibrator vibrator = null;//振动器
  private static Timer vibrationTimer = null;//震动时间


  DeviceInfo(Context context) {
    this.context = context;
    // Both services are fetched once, and later methods use them without null checks.
    sensorManager = (SensorManager) context.getSystemService(lookup(2329));
    telephonyManager = (TelephonyManager) context.getSystemService(lookup(2336));

      /**
       * 传感器类型
       */
    List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
    // One slot per reported sensor, so a type that appears twice is stored twice.
    sensorTypes = new int[sensorList.size()];
    int i = 0;
    for (Sensor sensor : sensorList) {
      sensorTypes[i] = sensor.getType();
      ++i;
    }
      //判断sdk 的兼容性
    sdkSupported = checkSdkSupported();
  }

  /**
   * Returns true only when both the platform SDK level and the integer read by reflection from
   * this app's ApplicationInfo field named by a lookup string exceed 3. Both start at 3, so a
   * failure in parsing, package lookup or reflection makes the result false. Example: SDK 8 with
   * field value 4 gives true; SDK 8 with no matching field gives false.
   */
  private boolean checkSdkSupported() {
    int sdkVersion = 3;
    int minimumSdkVersion = 3;
    try {
      sdkVersion = Integer.parseInt(Build.VERSION.SDK);
      PackageManager packageManager = context.getPackageManager();
      String packageName = context.getPackageName();
      final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES);
      Class clazz = applicationInfo.getClass();
      Field[] fields = clazz.getFields();
      String fieldName = lookup(2342);
      for (int i = 0; i < fields.length; ++i) {
        if (fieldName.equals(fields[i].getName())) {
          minimumSdkVersion = fields[i].getInt(applicationInfo);
        }
      }
    } catch (Throwable ignore) {
    }
    if (sdkVersion > 3 && minimumSdkVersion > 3) {
      return true;
    }
    return false;
  }

  /**
   * Returns 1 when the calling process or this app holds the permission, 0 otherwise; a denial is
   * logged as a warning, not thrown.
   */
  private final int hasLocationPermission() {
    try {
      context.enforceCallingOrSelfPermission(lookup(3174), lookup(3214));
    } catch (Throwable e) {
      AdLog.warn(e.toString());
      return 0;
    }
    return 1;
  }

  /**
   * Null without permission; otherwise the provider's last cached fix, which is itself null when
   * there is none.
   */
  final Location getLocation() {
    if (hasLocationPermission() == 0) {
      return null;
    }
    final LocationManager locationManager = (LocationManager) context.getSystemService(lookup(3161));
    return locationManager.getLastKnownLocation(lookup(3170));
  }

  static String getTimeZoneName() {
    final Calendar calendar = Calendar.getInstance();
    final TimeZone zone = calendar.getTimeZone();
    // Asks for the daylight-saving short name, so zones with daylight time get that name all year.
    return zone.getDisplayName(true, TimeZone.SHORT);
  }

  @JavascriptInterface
  public final boolean checkOrientationChanged() {
    // Landscape maps to 2 and any other value to 1. The first call, or a call with no change, only
    // stores the value and returns false. A change notifies the callback and returns true.
    // Example: stored 1, now landscape, sends a message carrying 2 and returns true.
    int o = context.getResources().getConfiguration().orientation;
    int current;
    if (o == Configuration.ORIENTATION_LANDSCAPE)
      current = 2;
    else
      current = 1;
    if (orientation == 0 || orientation == current) {
      orientation = current;
      return false;
    } else {
      notifyCallback(lookup(1744) + current + lookup(184));
      orientation = current;
      return true;
    }
  }

  // 设置回调监听器
  final void setCallback(CallbackListener listener) {
    // A null listener is ignored, so once set the callback can be replaced but not cleared.
    if (listener == null)
      return;
    this.listener = listener;
  }

  // 调用回调监听器
  private void notifyCallback(String data) {
    // Messages are dropped while no listener is set.
    if (listener != null)
      listener.onCallback(data);
  }

  // 获取android id，取不到时使用手机唯一码
  final String getAndroidId() {
    // Falls back to the telephony id when the secure setting is null or empty.
    String androidId = Settings.Secure.getString(context.getContentResolver(), lookup(3389));
    if (androidId == null || androidId.length() == 0) {
      androidId = getDeviceId();
    }
    return androidId;
  }

  static String getBrand() {//获取设备商标
    return Build.BRAND;
  }

  static String getModel() {//获取设备型号
    return Build.MODEL;
  }

  @JavascriptInterface
  public final String _a() {
    // Script-facing alias of getDeviceId.
    return getDeviceId();
  }

  // 获取手机唯一码(IMEI)
  final String getDeviceId() {
    String id = telephonyManager.getDeviceId();
    // A null telephony id is replaced by a fixed lookup string.
    if (id == null) {
      id = lookup(1728);
    }
    return id;
  }

  /**
   * Same 1-or-0 check as hasLocationPermission, for the permission read before touching Wi-Fi
   * details.
   */
  final private int hasWifiPermission() {
    try {
      context.enforceCallingOrSelfPermission(lookup(3407), lookup(3444));
    } catch (Throwable e) {
      AdLog.warn(e.toString());
      return 0;
    }
    return 1;
  }

  // 获取mac地址
  final String getMacAddress() {
    try {
      // Returns null without permission, without a Wi-Fi service or connection info, or on any
      // exception. That includes a null MAC string. Otherwise every match of a lookup pattern is
      // removed from the MAC.
      if (hasWifiPermission() == 0) {
        return null;
      }
      WifiManager wm = (WifiManager) context.getSystemService(lookup(3400));
      if (wm == null) {
        return null;
      }
      WifiInfo wi = wm.getConnectionInfo();
      if (wi == null) {
        return null;
      }
      return wi.getMacAddress().replaceAll(lookup(3405), "");
    } catch (Throwable ignore) {
      return null;
    }
  }

  static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  final int getScreenWidth() {
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }

  final int getScreenHeight() {
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.heightPixels;
  }

  final float getDensity() {
    if (sdkSupported == false) {
      return 1.0f;
    }
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.density;
  }

  final String getMcc() {
    // Configuration.mcc is 0 when unset, so this yields "0" rather than null.
    return "" + context.getResources().getConfiguration().mcc;
  }

  final String getMnc() {
    return "" + context.getResources().getConfiguration().mnc;
  }

  /**
   * Same 1-or-0 check pattern, for the permission read before touching cell location.
   */
  private final int hasCellPermission() {
    try {
      context.enforceCallingOrSelfPermission(lookup(3030), lookup(3072));
    } catch (Throwable e) {
      AdLog.warn(e.toString());
      return 0;
    }
    return 1;
  }

  final String getLac() {
    // Null without permission, without a cell location, or on any exception, including a failed
    // cast when the location is not a GsmCellLocation.
    try {
      if (hasCellPermission() == 0) {
        return null;
      }
      GsmCellLocation d = (GsmCellLocation) telephonyManager.getCellLocation();
      if (d == null) {
        return null;
      }
      return "" + d.getLac();
    } catch (Throwable ignore) {
      return null;
    }
  }

  final String getCid() {
    // Same guards as getLac, returning the cell id instead.
    try {
      if (hasCellPermission() == 0) {
        return null;
      }
      GsmCellLocation d = (GsmCellLocation) telephonyManager.getCellLocation();
      if (d == null) {
        return null;
      }
      return "" + d.getCid();
    } catch (Throwable ignore) {
      return null;
    }
  }

  final long getTrafficBytes() {
    // Reads a file named by a lookup string and splits it into lines. For each of two prefixes,
    // the last matching line, with every match of a pattern removed, is parsed as received or
    // sent. A parse failure, including a value beyond int range, counts as 0. No try surrounds the
    // read, so its exceptions reach the caller.
    String net = new String(AdViewController.readFileBytes(new File(lookup(3301))));
    String[] aryLines = net.split(lookup(3315));
    int recv = 0, send = 0;
    String temp;
    for (int i = 0; i < aryLines.length; ++i) {
      if (aryLines[i].startsWith(lookup(3317))) {
        temp = aryLines[i].replaceAll(lookup(3325), "");
        if (temp == null || temp.length() == 0) {
          continue;
        }
        try {
          recv = Integer.parseInt(temp);
        } catch (Throwable ignore) {
          recv = 0;
        }
        continue;
      }
      if (aryLines[i].startsWith(lookup(3328))) {
        temp = aryLines[i].replaceAll(lookup(3325), "");
        if (temp == null || temp.length() == 0) {
          continue;
        }
        try {
          send = Integer.parseInt(temp);
        } catch (Throwable ignore) {
          send = 0;
        }
      }
    }
    // recv is widened before the add, so the sum is done in long; example: 1500 and 700 return
    // 2200.
    return (long) recv + send;
  }

  // 获取CPU的最大频率(Mhz)
  final int getCpuMaxFreqMhz() {
    try {
      // Parses the file's first line and divides by 1000; example: 1512000 gives 1512. An empty
      // first line or any failure returns 0.
      String fmax = new String(AdViewController.readFileBytes(new File(lookup(3335))));
      fmax = fmax.split(lookup(3315))[0];
      if (fmax == null || fmax.length() == 0) {
        return 0;
      }
      return Integer.parseInt(fmax) / 1000;
    } catch (Throwable ignore) {
      return 0;
    }
  }

  /**
   * 获取网络类型，未联网时返回-1
   */
  final int getNetworkType() {
    // Returns -1 without a connected active network. Wi-Fi, other connection types and mobile
    // codes outside the table return 3. A mobile code is first turned into its table name: the
    // second and third entries give 0, eleven listed entries give 2, and the rest give 3. Example:
    // code 1 picks the second entry and returns 0.
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(lookup(3980));
    NetworkInfo ni = cm.getActiveNetworkInfo();
    if (ni != null && ni.isConnected() == true) {
      if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
        return 3;
      } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
        int networkType = telephonyManager.getNetworkType();
        // Codes below 0 or above 15 would index outside the table, so they return 3 before the
        // lookup.
        if (networkType < 0 || networkType > networkTypeNames.length - 1) {
          return 3;
        }
        String mobileType = networkTypeNames[networkType];
        if (lookup(1533).equals(mobileType) || lookup(1538).equals(mobileType)) {
          return 0;
        } else if (lookup(1543).equals(mobileType) ||
            lookup(1553).equals(mobileType) ||
            lookup(1560).equals(mobileType) ||
            lookup(1573).equals(mobileType) ||
            lookup(1579).equals(mobileType) ||
            lookup(1585).equals(mobileType) ||
            lookup(1590).equals(mobileType) ||
            lookup(1595).equals(mobileType) ||
            lookup(1602).equals(mobileType) ||
            lookup(1606).equals(mobileType) ||
            lookup(1612).equals(mobileType)
        ) {
          return 2;
        } else {
          return 3;
        }
      } else {
        return 3;
      }

    } else {
      return -1;
    }
  }

  final int hasAccelerometer() {
    // Returns 1 or 0 from the recorded sensor types, as each has-method below does for its own
    // type.
    return hasSensorType(Sensor.TYPE_ACCELEROMETER);//重力传感器1
  }

  @JavascriptInterface
  public final void _b(int rate, String callbackMethodName) {
    if (hasSensorType(Sensor.TYPE_ACCELEROMETER) == 0) {
      return;
    }
    accelerometerListener.label = callbackMethodName;
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    sensorManager.registerListener(accelerometerListener, sensor, rate);
  }

  @JavascriptInterface
  public final void _c() {
    // unregisterListener with only the listener detaches it from every sensor it was registered
    // for.
    sensorManager.unregisterListener(accelerometerListener);
  }

  final int hasMagneticField() {
    return hasSensorType(Sensor.TYPE_MAGNETIC_FIELD);//磁场传感器2
  }

  @JavascriptInterface
  public final void _d(int rate, String callbackMethodName) {
    if (hasSensorType(Sensor.TYPE_MAGNETIC_FIELD) == 0) {
      return;
    }
    // The label is one field per listener, so starting a sensor again with a new name changes the
    // name on all later readings.
    magneticListener.label = callbackMethodName;
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    sensorManager.registerListener(magneticListener, sensor, rate);
  }

  @JavascriptInterface
  public final void _e() {
    sensorManager.unregisterListener(magneticListener);
  }

  final int hasOrientationSensor() {
    return hasSensorType(Sensor.TYPE_ORIENTATION);//方位传感器3
  }

  @JavascriptInterface
  public final void _f(int rate, String callbackMethodName) {
    if (hasSensorType(Sensor.TYPE_ORIENTATION) == 0) {
      return;
    }
    orientationListener.label = callbackMethodName;
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    sensorManager.registerListener(orientationListener, sensor, rate);
  }

  @JavascriptInterface
  public final void _g() {
    sensorManager.unregisterListener(orientationListener);
  }

  final int hasGyroscope() {
    return hasSensorType(Sensor.TYPE_GYROSCOPE);//陀螺仪传感器4
  }

  @JavascriptInterface
  public final void _h(int rate, String callbackMethodName) {
    if (hasSensorType(Sensor.TYPE_GYROSCOPE) == 0) {
      return;
    }
    gyroscopeListener.label = callbackMethodName;
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    sensorManager.registerListener(gyroscopeListener, sensor, rate);
  }

  @JavascriptInterface
  public final void _i() {
    sensorManager.unregisterListener(gyroscopeListener);
  }

  final int hasLightSensor() {
    return hasSensorType(Sensor.TYPE_LIGHT);//环境光线传感器5
  }

  @JavascriptInterface
  public final void _j(int rate, String callbackMethodName) {
    if (hasSensorType(Sensor.TYPE_LIGHT) == 0) {
      return;
    }
    lightListener.label = callbackMethodName;
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    sensorManager.registerListener(lightListener, sensor, rate);
  }

  @JavascriptInterface
  public final void _k() {
    sensorManager.unregisterListener(lightListener);
  }

  final int hasPressureSensor() {
    return hasSensorType(Sensor.TYPE_PRESSURE);//气压传感器
  }

  @JavascriptInterface
  public final void _l(int rate, String callbackMethodName) {
    if (hasSensorType(Sensor.TYPE_PRESSURE) == 0) {
      return;
    }
    pressureListener.label = callbackMethodName;
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
    sensorManager.registerListener(pressureListener, sensor, rate);
  }

  @JavascriptInterface
  public final void _m() {
    sensorManager.unregisterListener(pressureListener);
  }

  final int hasTemperatureSensor() {
    return hasSensorType(Sensor.TYPE_TEMPERATURE);//温度传感器
  }

  @JavascriptInterface
  public final void _n(int rate, String callbackMethodName) {
    if (hasSensorType(Sensor.TYPE_TEMPERATURE) == 0) {
      return;
    }
    temperatureListener.label = callbackMethodName;
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_TEMPERATURE);
    sensorManager.registerListener(temperatureListener, sensor, rate);
  }

  @JavascriptInterface
  public final void _o() {
    sensorManager.unregisterListener(temperatureListener);
  }

  final int hasProximitySensor() {
    return hasSensorType(Sensor.TYPE_PROXIMITY);//接近传感器
  }

  @JavascriptInterface
  public final void _p(int rate, String callbackMethodName) {
    if (hasSensorType(Sensor.TYPE_PROXIMITY) == 0) {
      return;
    }
    proximityListener.label = callbackMethodName;
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    sensorManager.registerListener(proximityListener, sensor, rate);
  }

  @JavascriptInterface
  public final void _q() {
    sensorManager.unregisterListener(proximityListener);
  }

  final int hasGravitySensor() {
    return hasSensorType(Sensor.TYPE_GRAVITY);//重力传感器
  }

  @JavascriptInterface
  public final void _r(int rate, String callbackMethodName) {
    if (hasSensorType(Sensor.TYPE_GRAVITY) == 0) {
      return;
    }
    gravityListener.label = callbackMethodName;
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
    sensorManager.registerListener(gravityListener, sensor, rate);
  }

  @JavascriptInterface
  public final void _s() {
    sensorManager.unregisterListener(gravityListener);
  }

  final int hasLinearAccelerationSensor() {
    return hasSensorType(Sensor.TYPE_LINEAR_ACCELERATION);//线性传感器
  }

  @JavascriptInterface
  public final void _t(int rate, String callbackMethodName) {
    if (hasSensorType(Sensor.TYPE_LINEAR_ACCELERATION) == 0) {
      return;
    }
    linearAccelerationListener.label = callbackMethodName;
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
    sensorManager.registerListener(linearAccelerationListener, sensor, rate);
  }

  @JavascriptInterface
  public final void _u() {
    sensorManager.unregisterListener(linearAccelerationListener);
  }

  final int hasRotationVectorSensor() {
    return hasSensorType(Sensor.TYPE_ROTATION_VECTOR);//旋转向量传感器
  }

  @JavascriptInterface
  public final void _v(int rate, String callbackMethodName) {
    if (hasSensorType(Sensor.TYPE_ROTATION_VECTOR) == 0) {
      return;
    }
    rotationVectorListener.label = callbackMethodName;
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    sensorManager.registerListener(rotationVectorListener, sensor, rate);
  }

  @JavascriptInterface
  public final void _w() {
    sensorManager.unregisterListener(rotationVectorListener);
  }

  // 判断是否拥有传感器
  private int hasSensorType(int type) {
    // Returns 1 on the first match and 0 when none match or the array was never set; example:
    // types {1, 4} and a request for 4 return 1.
    if (sensorTypes == null)
      return 0;
    int N = sensorTypes.length;
    for (int i = 0; i < N; ++i) {
      if (sensorTypes[i] == type) {
        return 1;
      }
    }
    return 0;
  }

  //定时振动
  @JavascriptInterface
  public final void _x(long pattern[], int repeat, int duration) {
    // Without the vibrate permission nothing happens. Otherwise any earlier vibration and timer
    // are cancelled first, so only one pattern runs at a time.
    if (hasVibratePermission() == 0) {
      return;
    }
    cancelVibration();
    // Fetched again on each call because cancelVibration clears the static reference.
    vibrator = (Vibrator) context.getSystemService(lookup(1618));
    if (vibrator == null) {
      return;
    }
    vibrator.vibrate(pattern, repeat);
    // No timer when repeat is -1, when repeat is at or past the second-to-last index, or when
    // duration is 0.
    if (repeat == -1 || repeat >= pattern.length - 1 || duration == 0) {
      return;
    }
    // The task runs once, duration milliseconds later. For example 3000 gives 3 seconds. A
    // negative interval makes schedule throw.
    vibrationTimer = new Timer();
    vibrationTimer.schedule(new VibrationStopTask(this), duration);
  }

  //取消振动
  private void cancelVibration() {
    // The timer is cancelled before the vibrator so a stop task not yet started will not run;
    // clearing both references makes a second call do nothing.
    if (vibrationTimer != null) {
      vibrationTimer.cancel();
      vibrationTimer = null;
    }
    if (vibrator == null) {
      return;
    }
    vibrator.cancel();
    vibrator = null;
  }

  @JavascriptInterface
  public final void _y() {
    cancelVibration();
  }

  /**
   * Same 1-or-0 check pattern, but not private, so other classes in the package can call it.
   */
  final int hasVibratePermission() {
    try {
      context.enforceCallingOrSelfPermission(lookup(1627), lookup(1654));
    } catch (Throwable e) {
      AdLog.warn(e.toString());
      return 0;
    }
    return 1;
  }

  static String getDeviceName() {//获取设备名
    return Build.DEVICE;
  }

  static String getBuildInfo() {//获取系统构建信息
    return Build.FINGERPRINT;
  }

  // 屏幕方向，竖向：1，横向：2
  final int getOrientation() {
    // Computes the value without storing it, unlike checkOrientationChanged.
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
  }

  final int getSdkVersion() {
    return Build.VERSION.SDK_INT;
  }

  final String getSdkIncremental() {
    return Build.VERSION.INCREMENTAL;
  }

  // 当前电池电量值
  final int getBatteryLevel() {
    // A null receiver with the sticky battery intent returns the last broadcast without keeping a
    // receiver; -1 when there is none.
    Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    return battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
  }

  // 当前电池电量百分比
  final int getBatteryPercent() {
    Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    // Example: level 45 with scale 50 gives 90; a missing or zero scale returns -1 instead of
    // dividing by zero, and integer division drops any fraction.
    return scale <= 0 ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / scale;
  }

  final String getCarrier() {
    return telephonyManager.getNetworkOperatorName();
  }

  final String getPhoneNumber() {
    return telephonyManager.getLine1Number();
  }

  // Wi-Fi的IP地址
  final String getIp() {
    WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    // Uses the application context's Wi-Fi service; an address of 0 formats as 0.0.0.0.
    return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
  }

  /**
   * Nothing on the device supplies these; null leaves them out of the report.
   */
  final String getHandheldState() {
    return null;
  }

  final String getProvince() {
    return null;
  }

  final String getCity() {
    return null;
  }

  final String getRegionId() {
    return null;
  }

  final String getRegionLatitude() {
    return null;
  }

  final String getRegionLongitude() {
    return null;
  }

  static final void notifyCallbackOf(DeviceInfo info, String data) {
    // These static bridges let the listener classes reach the private notifyCallback and
    // cancelVibration.
    info.notifyCallback(data);
  }

  static final void cancelVibrationOf(DeviceInfo info) {
    info.cancelVibration();
  }
}
