/*
 * Collects device, system and network facts as strings. They come from Build, system services,
 * Settings, java.net interfaces and text files under /proc and /sys. Empty or null values pass
 * through valueOrUnavailable and become Build.UNKNOWN, and booleans become "1" or "0" through
 * toFlag. Calls wrapped in try answer Build.UNKNOWN when access is refused. A few methods return
 * int or float instead, and getDeviceInfoJson bundles a subset into one JSON string. Every method
 * is static and keeps no state between calls.
 */
package com.braveno.credittest.util;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备信息
 * <p>
 * 各项取自Android系统接口；没有权限或取不到时返回getUnavailableValue()，是/否类的值返回"1"/"0"
 */
public class DeviceInfo {

    /**
     * Each yes/no answer is one of these two strings, except where a method falls back to
     * Build.UNKNOWN.
     */
    private static final String FLAG_TRUE = "1";
    private static final String FLAG_FALSE = "0";

    /**
     * Directory of the first core only, so the frequency getters report cpu0 even on devices whose
     * cores differ.
     */
    private static final String CPU_FREQ_DIR = "/sys/devices/system/cpu/cpu0/cpufreq/";

    /**
     * isRooted checks these in order, and the first path that exists ends the scan.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/system/app/Superuser.apk"
    };

    // ---------------- 固定值 ----------------

    public static String getBlankValue() {
        return "";
    }

    /**
     * Shared fallback for anything missing. Because it is Build.UNKNOWN, it matches what Build
     * reports for properties it cannot read.
     */
    public static String getUnavailableValue() {
        return Build.UNKNOWN;
    }

    /**
     * getStubValue and getPlaceholderValue both delegate to getBlankValue, so changing it changes
     * all three.
     */
    public static String getStubValue() {
        return getBlankValue();
    }

    public static String getPlaceholderValue() {
        return getBlankValue();
    }

    /**
     * getNegativeFlag, getDisabledFlag and getDefaultFlag all return the same FLAG_FALSE.
     */
    public static String getNegativeFlag() {
        return FLAG_FALSE;
    }

    public static String getDisabledFlag() {
        return FLAG_FALSE;
    }

    public static String getDefaultFlag() {
        return FLAG_FALSE;
    }

    // ---------------- Build ----------------

    public static String getBoard() {
        return valueOrUnavailable(Build.BOARD);
    }

    public static String getBootloader() {
        return valueOrUnavailable(Build.BOOTLOADER);
    }

    public static String getBrand() {
        return valueOrUnavailable(Build.BRAND);
    }

    public static String getHardware() {
        return valueOrUnavailable(Build.HARDWARE);
    }

    public static String getManufacturer() {
        return valueOrUnavailable(Build.MANUFACTURER);
    }

    public static String getProduct() {
        return valueOrUnavailable(Build.PRODUCT);
    }

    public static String getModel() {
        return valueOrUnavailable(Build.MODEL);
    }

    public static String getBuildTags() {
        return valueOrUnavailable(Build.TAGS);
    }

    public static String getBuildType() {
        return valueOrUnavailable(Build.TYPE);
    }

    /**
     * 基带版本
     */
    public static String getBasebandVersion() {
        // getRadioVersion can be null, for instance while the radio is off, and valueOrUnavailable
        // turns that into Build.UNKNOWN.
        return valueOrUnavailable(Build.getRadioVersion());
    }

    @SuppressWarnings("deprecation")
    public static String getCpuAbi() {
        // From Lollipop on, the preferred ABI is the first SUPPORTED_ABIS entry. An empty array
        // gives Build.UNKNOWN instead of an index error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : getUnavailableValue();
        }
        return valueOrUnavailable(Build.CPU_ABI);
    }

    @SuppressWarnings("deprecation")
    public static String getCpuAbi2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Takes the second entry, so a device listing only one ABI answers Build.UNKNOWN. For
            // example, {arm64-v8a, armeabi-v7a} gives armeabi-v7a.
            return Build.SUPPORTED_ABIS.length > 1 ? Build.SUPPORTED_ABIS[1] : getUnavailableValue();
        }
        return valueOrUnavailable(Build.CPU_ABI2);
    }

    /**
     * 序列号，Android 8.0起需要READ_PHONE_STATE权限
     */
    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        // From O on, Build.getSerial throws SecurityException without the permission, and that
        // maps to Build.UNKNOWN. Below O the Build.SERIAL field is read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return valueOrUnavailable(Build.getSerial());
            } catch (SecurityException e) {
                return getUnavailableValue();
            }
        }
        return valueOrUnavailable(Build.SERIAL);
    }

    public static String getSdkVersion() {
        return valueOrUnavailable(Build.VERSION.RELEASE);
    }

    public static String getSdkInt() {
        // The API level as a decimal string, so 28 becomes "28".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getOsName() {
        return "Android";
    }

    /**
     * 开机到现在的时间（毫秒）
     */
    public static String getElapsedRealtime() {
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getCurrentDate() {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe. It uses
        // the default time zone, and Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * 设备主要信息（JSON字符串）
     */
    public static String getDeviceInfoJson(Context context) {
        // Screen width and height go in as numbers, while the other values, densityDpi included,
        // are strings.
        JSONObject json = new JSONObject();
        try {
            json.put("brand", getBrand());
            json.put("manufacturer", getManufacturer());
            json.put("model", getModel());
            json.put("device", valueOrUnavailable(Build.DEVICE));
            json.put("product", getProduct());
            json.put("board", getBoard());
            json.put("hardware", getHardware());
            json.put("osVersion", getSdkVersion());
            json.put("sdkInt", getSdkInt());
            json.put("screenWidth", getScreenWidth(context));
            json.put("screenHeight", getScreenHeight(context));
            json.put("densityDpi", getScreenDensity(context));
        } catch (JSONException e) {
            // If a put fails, the keys added before it are still returned as JSON text.
            e.printStackTrace();
        }
        return json.toString();
    }

    // ---------------- CPU ----------------

    /**
     * CPU型号，取自/proc/cpuinfo
     */
    public static String getCpuModel() {
        // Keeps the first non-empty value seen for each of three keys, so later repeats of the
        // same key are ignored.
        String modelName = null;
        String processor = null;
        String hardware = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines without a colon, such as blank separators between cores, are skipped.
                int separator = line.indexOf(':');
                if (separator < 0) {
                    continue;
                }
                // Splits at the first colon and trims both sides, so "Hardware\t: abc" gives key
                // "Hardware" and value "abc".
                String key = line.substring(0, separator).trim();
                String value = line.substring(separator + 1).trim();
                if (value.length() == 0) {
                    continue;
                }
                if (modelName == null && "model name".equals(key)) {
                    modelName = value;
                } else if (processor == null && "Processor".equals(key)) {
                    processor = value;
                } else if (hardware == null && "Hardware".equals(key)) {
                    hardware = value;
                }
            }
        } catch (IOException e) {
            // A read error answers Build.UNKNOWN even if some keys were already found. The finally
            // block still closes the file.
            return getUnavailableValue();
        } finally {
            closeQuietly(reader);
        }
        // Preference order is model name, then Processor, then Hardware, then Build.UNKNOWN when
        // none appeared.
        if (modelName != null) {
            return modelName;
        }
        if (processor != null) {
            return processor;
        }
        return valueOrUnavailable(hardware);
    }

    /**
     * CPU最高频率（KHz）
     */
    public static String getMaxCpuFreq() {
        // readFirstLine gives null for a missing or unreadable file, which becomes Build.UNKNOWN.
        // Otherwise the raw number from the file is returned unchanged.
        return valueOrUnavailable(readFirstLine(CPU_FREQ_DIR + "cpuinfo_max_freq"));
    }

    /**
     * CPU最低频率（KHz）
     */
    public static String getMinCpuFreq() {
        return valueOrUnavailable(readFirstLine(CPU_FREQ_DIR + "cpuinfo_min_freq"));
    }

    /**
     * CPU当前频率（KHz）
     */
    public static String getCurrentCpuFreq() {
        return valueOrUnavailable(readFirstLine(CPU_FREQ_DIR + "scaling_cur_freq"));
    }

    /**
     * CPU核数
     */
    public static int getCpuCount() {
        // listFiles returns null when the directory cannot be listed, and the loop is then
        // skipped.
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles();
        int count = 0;
        if (cpus != null) {
            for (File cpu : cpus) {
                // Only cpu followed by digits counts, so cpufreq or cpuidle are skipped, and cpu0
                // through cpu7 gives 8.
                if (cpu.getName().matches("cpu[0-9]+")) {
                    count++;
                }
            }
        }
        // Falls back to the runtime's processor count when the directory gives no match.
        if (count == 0) {
            count = Runtime.getRuntime().availableProcessors();
        }
        return count;
    }

    // ---------------- 存储、内存 ----------------

    /**
     * 外部存储总空间（字节）
     */
    @SuppressWarnings("deprecation")
    public static String getTotalStorage(Context context) {
        // getExternalFilesDir gives null when external storage is not available.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return getUnavailableValue();
        }
        try {
            StatFs statFs = new StatFs(dir.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The long getters are used from JELLY_BEAN_MR2 on.
                return String.valueOf(statFs.getBlockSizeLong() * statFs.getBlockCountLong());
            }
            // The cast to long comes before the multiply, so the product cannot overflow int. For
            // example, 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, which is above
            // Integer.MAX_VALUE.
            return String.valueOf((long) statFs.getBlockSize() * statFs.getBlockCount());
        } catch (IllegalArgumentException e) {
            // StatFs throws IllegalArgumentException when the path cannot be queried.
            return getUnavailableValue();
        }
    }

    /**
     * 外部存储可用空间（字节）
     */
    @SuppressWarnings("deprecation")
    public static String getAvailableStorage(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return getUnavailableValue();
        }
        try {
            StatFs statFs = new StatFs(dir.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Counts blocks usable by apps, which can be fewer than all free blocks.
                return String.valueOf(statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong());
            }
            // Uses the same cast-before-multiply as getTotalStorage.
            return String.valueOf((long) statFs.getBlockSize() * statFs.getAvailableBlocks());
        } catch (IllegalArgumentException e) {
            return getUnavailableValue();
        }
    }

    /**
     * 总内存（字节）
     */
    public static String getTotalMemory(Context context) {
        // getMemoryInfo returns null only when the ActivityManager service is missing.
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        if (memoryInfo == null) {
            return getUnavailableValue();
        }
        return String.valueOf(memoryInfo.totalMem);
    }

    /**
     * 可用内存（字节）
     */
    public static String getAvailableMemory(Context context) {
        // Takes its own snapshot, separate from getTotalMemory's, so the two values may come from
        // different moments.
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        if (memoryInfo == null) {
            return getUnavailableValue();
        }
        return String.valueOf(memoryInfo.availMem);
    }

    // ---------------- 电话、SIM卡 ----------------

    /**
     * 设备标识（IMEI/MEID），需要READ_PHONE_STATE权限
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceIdentifier(Context context) {
        // A null TelephonyManager gives Build.UNKNOWN without any further call.
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return getUnavailableValue();
        }
        // A SecurityException when access is refused maps to Build.UNKNOWN instead of propagating.
        try {
            return valueOrUnavailable(telephonyManager.getDeviceId());
        } catch (SecurityException e) {
            return getUnavailableValue();
        }
    }

    public static String getImsi(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return getUnavailableValue();
        }
        try {
            return valueOrUnavailable(telephonyManager.getSubscriberId());
        } catch (SecurityException e) {
            return getUnavailableValue();
        }
    }

    /**
     * SIM卡状态，取不到时为TelephonyManager.SIM_STATE_UNKNOWN
     */
    public static int getSimState(Context context) {
        // Returns the raw SIM_STATE_* int, not a flag string.
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return TelephonyManager.SIM_STATE_UNKNOWN;
        }
        return telephonyManager.getSimState();
    }

    public static String getSimSerialNumber(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return getUnavailableValue();
        }
        try {
            return valueOrUnavailable(telephonyManager.getSimSerialNumber());
        } catch (SecurityException e) {
            return getUnavailableValue();
        }
    }

    @SuppressWarnings("deprecation")
    public static String getLine1Number(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return getUnavailableValue();
        }
        try {
            return valueOrUnavailable(telephonyManager.getLine1Number());
        } catch (SecurityException e) {
            return getUnavailableValue();
        }
    }

    public static String getSimOperatorName(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return getUnavailableValue();
        }
        // An empty operator name, as with no SIM present, gives Build.UNKNOWN.
        return valueOrUnavailable(telephonyManager.getSimOperatorName());
    }

    public static String getSimCountryIso(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return getUnavailableValue();
        }
        return valueOrUnavailable(telephonyManager.getSimCountryIso());
    }

    /**
     * SIM卡运营商代码（MCC+MNC）
     */
    public static String getSimOperator(Context context) {
        // A three-digit MCC followed by a two- or three-digit MNC, so five or six digits.
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return getUnavailableValue();
        }
        return valueOrUnavailable(telephonyManager.getSimOperator());
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return getUnavailableValue();
        }
        return valueOrUnavailable(telephonyManager.getNetworkOperatorName());
    }

    public static String getVoiceMailNumber(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return getUnavailableValue();
        }
        try {
            return valueOrUnavailable(telephonyManager.getVoiceMailNumber());
        } catch (SecurityException e) {
            return getUnavailableValue();
        }
    }

    public static String hasTelephony(Context context) {
        // The feature checks answer only "1" or "0", never Build.UNKNOWN.
        return toFlag(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY));
    }

    public static String hasGsm(Context context) {
        return toFlag(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM));
    }

    public static String hasCdma(Context context) {
        return toFlag(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA));
    }

    // ---------------- 设备标识、应用 ----------------

    public static String getAndroidId(Context context) {
        // A null or empty ANDROID_ID gives Build.UNKNOWN.
        return valueOrUnavailable(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getAppLabel(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // The label is converted to String before the empty check.
        return label == null ? getUnavailableValue() : valueOrUnavailable(label.toString());
    }

    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 asks for no extra package details, since only versionName is read. A null or
            // empty versionName gives Build.UNKNOWN.
            return valueOrUnavailable(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return getUnavailableValue();
        }
    }

    // ---------------- 网络 ----------------

    /**
     * WLAN网卡MAC地址，取自网络接口wlan0
     */
    public static String getMacAddress() {
        try {
            // getByName returns null when no interface is named wlan0.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            if (wlan == null) {
                return getUnavailableValue();
            }
            // Null when the interface has no hardware address or the address is not accessible.
            byte[] address = wlan.getHardwareAddress();
            if (address == null || address.length == 0) {
                return getUnavailableValue();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // A Byte formatted with %02X is treated as unsigned, so -1 prints FF, and bytes
                // {0x0A, 0x1B} become "0A:1B".
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (SocketException e) {
            return getUnavailableValue();
        }
    }

    /**
     * 当前活动网络的IPv4地址
     */
    public static String getIpv4Address(Context context) {
        // getActiveNetwork needs API 23, so older releases answer Build.UNKNOWN.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getUnavailableValue();
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return getUnavailableValue();
        }
        try {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return getUnavailableValue();
            }
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            if (linkProperties == null) {
                return getUnavailableValue();
            }
            // Returns the first non-loopback IPv4 link address in the reported order. A network
            // with only IPv6 addresses falls through to Build.UNKNOWN.
            for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                InetAddress address = linkAddress.getAddress();
                if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                    return address.getHostAddress();
                }
            }
        } catch (SecurityException e) {
            // A refused ConnectivityManager call maps to Build.UNKNOWN.
            return getUnavailableValue();
        }
        return getUnavailableValue();
    }

    /**
     * 网络接口上的IPv6地址（不含回环和链路本地地址）
     */
    public static String getIpAddressFromInterfaces(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return getUnavailableValue();
            }
            // Skips interfaces that are down or loopback before looking at their addresses.
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The first IPv6 address that is neither loopback nor link-local (fe80::/10)
                    // is used.
                    if (address instanceof Inet6Address && !address.isLoopbackAddress()
                            && !address.isLinkLocalAddress()) {
                        String host = address.getHostAddress();
                        int scope = host.indexOf('%');
                        // Strips the zone suffix, so "2001:db8::1%wlan0" becomes "2001:db8::1".
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (SocketException e) {
            return getUnavailableValue();
        }
        return getUnavailableValue();
    }

    /**
     * 当前是否通过WLAN联网
     */
    @SuppressWarnings("deprecation")
    public static String isWifiConnected(Context context) {
        // There are three possible answers: "1", "0", or Build.UNKNOWN when the service is missing
        // or access is refused.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return getUnavailableValue();
        }
        try {
            // From M on, the active network's capabilities decide, and no active network or no
            // capabilities counts as "0".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
                return toFlag(capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
            }
            // Before M, the legacy NetworkInfo must be connected and of TYPE_WIFI.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return toFlag(networkInfo != null && networkInfo.isConnected()
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
        } catch (SecurityException e) {
            return getUnavailableValue();
        }
    }

    // ---------------- 蓝牙、NFC、耳机 ----------------

    public static String getBluetoothMac(Context context) {
        BluetoothAdapter adapter = getBluetoothAdapter(context);
        if (adapter == null) {
            return getUnavailableValue();
        }
        try {
            // A SecurityException from getAddress maps to Build.UNKNOWN.
            return valueOrUnavailable(adapter.getAddress());
        } catch (SecurityException e) {
            return getUnavailableValue();
        }
    }

    /**
     * 蓝牙是否已开启
     */
    public static String isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = getBluetoothAdapter(context);
        // No adapter means no Bluetooth, so this answers "0" rather than Build.UNKNOWN.
        if (adapter == null) {
            return FLAG_FALSE;
        }
        try {
            return toFlag(adapter.isEnabled());
        } catch (SecurityException e) {
            return getUnavailableValue();
        }
    }

    /**
     * 系统设置中的蓝牙开关（Settings.Global.BLUETOOTH_ON）
     */
    public static String getBluetoothFlag(Context context) {
        // A missing setting defaults to 0 and gives "0", and any non-zero value gives "1".
        return toFlag(Settings.Global.getInt(context.getContentResolver(), Settings.Global.BLUETOOTH_ON, 0) != 0);
    }

    public static String hasNfc(Context context) {
        return toFlag(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC));
    }

    public static String isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        // No adapter gives "0", the same answer as NFC switched off.
        return toFlag(adapter != null && adapter.isEnabled());
    }

    /**
     * 是否插入有线耳机，取自/sys/class/switch/h2w/state（0 未插入，1 带麦克风耳机，2 耳机）
     */
    public static String hasWiredHeadset() {
        String state = readFirstLine("/sys/class/switch/h2w/state");
        // A missing or empty file answers Build.UNKNOWN rather than "0".
        if (TextUtils.isEmpty(state)) {
            return getUnavailableValue();
        }
        // Any state other than "0" counts as plugged in, so both 1 and 2 give "1".
        return toFlag(!"0".equals(state));
    }

    // ---------------- 屏幕 ----------------

    public static int getScreenWidth(Context context) {
        // Pixels in the current orientation, so width and height swap when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        // Scale factor relative to 160 dpi, so 480 dpi gives 3.0.
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 屏幕密度（dpi）
     */
    public static String getScreenDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return String.valueOf(metrics.densityDpi);
    }

    /**
     * 屏幕亮度（0-255）
     */
    public static String getScreenBrightness(Context context) {
        ContentResolver resolver = context.getContentResolver();
        try {
            // getInt without a default throws SettingNotFoundException when the value is absent,
            // which gives Build.UNKNOWN.
            return String.valueOf(Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        } catch (Settings.SettingNotFoundException e) {
            return getUnavailableValue();
        }
    }

    // ---------------- 模拟器、root ----------------

    /**
     * 从Build信息判断是否运行在模拟器上
     */
    public static String getEmulatorStatus() {
        return toFlag(isEmulatorBuild());
    }

    /**
     * 从Build信息和电话网络判断是否运行在模拟器上（模拟器的网络运营商名为"Android"）
     */
    public static String hasEmulatorTraits(Context context) {
        // A Build match returns "1" without consulting telephony.
        if (isEmulatorBuild()) {
            return FLAG_TRUE;
        }
        TelephonyManager telephonyManager = getTelephonyManager(context);
        // Only after that is the network operator name compared, ignoring case. No
        // TelephonyManager gives "0".
        return toFlag(telephonyManager != null && "Android".equalsIgnoreCase(telephonyManager.getNetworkOperatorName()));
    }

    /**
     * 是否存在su或系统为test-keys签名
     */
    public static String isRooted() {
        // The null check guards Build.TAGS before contains. A test-keys tag ends the check before
        // any file is touched.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return FLAG_TRUE;
        }
        for (String path : SU_PATHS) {
            // exists is false for paths the process cannot see, so an su it cannot reach counts as
            // absent.
            if (new File(path).exists()) {
                return FLAG_TRUE;
            }
        }
        return FLAG_FALSE;
    }

    // ---------------- 内部方法 ----------------

    private static boolean isEmulatorBuild() {
        // Any single match among these Build fields is enough. The last pair requires both BRAND
        // and DEVICE to start with generic.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressWarnings("deprecation")
    private static BluetoothAdapter getBluetoothAdapter(Context context) {
        // Uses BluetoothManager from JELLY_BEAN_MR2 on and the static default adapter before that.
        // Either path can give null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            return bluetoothManager == null ? null : bluetoothManager.getAdapter();
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Fills a fresh MemoryInfo from the service, and returns null only when the service is
     * missing.
     */
    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    private static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            // Null for a missing file, an empty file or a read error. Otherwise the trimmed first
            // line, so "1800000\n" gives "1800000".
            return line == null ? null : line.trim();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(reader);
        }
    }

    /**
     * Never throws: a close failure is only printed, so it cannot replace the caller's return
     * value.
     */
    private static void closeQuietly(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String valueOrUnavailable(String value) {
        // Null and the empty string both become Build.UNKNOWN, while whitespace-only text is
        // returned unchanged.
        return TextUtils.isEmpty(value) ? getUnavailableValue() : value;
    }

    private static String toFlag(boolean value) {
        return value ? FLAG_TRUE : FLAG_FALSE;
    }
}
