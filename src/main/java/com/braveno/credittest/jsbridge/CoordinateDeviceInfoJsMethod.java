/*
 * Answers the page's getCoordinateAndDeviceInfo call with one callback that combines a location
 * fix and a device profile. execute stores the callback name and, on the UI thread, asks the host
 * activity for location permission. On grant, GpsLocator starts locating; a usable fix is stored,
 * and the activity is asked to read phone state. If that succeeds, uploadDeviceInfo builds the
 * profile and sends it. A denied permission, a 0,0 fix and a phone-state failure each send success
 * "0" with empty data, while an unavailable location only shows a settings dialog.
 */
package com.braveno.credittest.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.braveno.credittest.BravenoWebViewActivity;
import com.braveno.credittest.callback.LocationCallback;
import com.braveno.credittest.callback.SimpleCallback;
import com.braveno.credittest.model.LocationModel;
import com.braveno.credittest.util.AlertDialogHelper;
import com.braveno.credittest.util.DeviceInfo;
import com.braveno.credittest.util.GpsLocator;
import com.braveno.credittest.util.ToastDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CoordinateDeviceInfoJsMethod extends JsMethodBase {
  private static String TAG = CoordinateDeviceInfoJsMethod.class.getSimpleName();
  public static String JS_METHOD_NAME = "getCoordinateAndDeviceInfo";
  /**
   * Set in execute and read by every reply path, so each reply goes to the most recent caller of
   * this instance.
   */
  private String callbackName = null;
  /**
   * Static, so it holds the latest fix across instances. It is written by onLocationReceived and
   * read by uploadDeviceInfo.
   */
  private static LocationModel location;
  /**
   * Kept so the settings button can dismiss the dialog before opening system settings.
   */
  private AlertDialog locationDialog;

  public CoordinateDeviceInfoJsMethod(Activity activity, JsBridge jsBridge) {
    super(activity, jsBridge);
  }
  /**
   * Uses the interface declared in LongitudeLatitudeJsMethod and is handed to the host activity's
   * permission request in execute. onGranted starts locating, and onDenied replies with failure at
   * once.
   */
  private LongitudeLatitudeJsMethod.LocationPermissionCallback permissionCallback = new LongitudeLatitudeJsMethod.LocationPermissionCallback() {
    @Override
    public void onGranted() {
      GpsLocator.startLocating(activity,locationListener);
    }

    @Override
    public void onDenied() {
      try {
        JSONObject jsonObject = new JSONObject();
        // The failure reply shape, success "0" with data as an empty string, matches
        // phoneStateListener.onFailure.
        jsonObject.put("success", "0");
        jsonObject.put("data", "");
        requireJs(callbackName, jsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  };

  private LocationCallback locationListener = new LocationCallback() {
    @Override
    public void onLocationUnavailable() {
      // Unlike the other failure paths, this sends nothing to the page; it only offers the
      // location settings dialog.
      showLocationSettingsDialog();
    }

    @Override
    public void onLocationReceived(Location mlocation) {
      // Only a fix of exactly 0,0 is rejected, and it goes through the phone-state failure reply.
      // For example, 0.0/0.0 sends success "0", while 0.0/12.5 passes.
      if (mlocation.getLatitude() == 0 && mlocation.getLongitude() == 0) {
        phoneStateListener.onFailure();
        return;
      }
      // Stored before phone state is read, because uploadDeviceInfo later takes longitude and
      // latitude from this field.
      location = new LocationModel();
      Log.e(TAG,"返回设备信息时  定位信息有 ");
      location.setLongitude(mlocation.getLongitude());
      location.setLatitude(mlocation.getLatitude());
      // Posted to the UI thread before the host activity reads phone state. The cast requires the
      // host to be a BravenoWebViewActivity.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
           ((BravenoWebViewActivity)activity).readPhoneState(phoneStateListener);
        }
      });

    }
  };
  /**
   * Passed to readPhoneState. Success builds and sends the full profile; failure sends the same
   * empty reply as a denied permission.
   */
  private SimpleCallback phoneStateListener=new SimpleCallback(){
    @Override
    public void onSuccess() {
      uploadDeviceInfo(activity);
    }

    @Override
    public void onFailure() {
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("success", "0");
        jsonObject.put("data", "");
        requireJs(callbackName, jsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * Collects every value through DeviceInfo helpers and a few direct calls, places each under the
   * key the page expects, and sends {success:"1", data:{...}} to the stored callback. It requires
   * location to be set, since longitude and latitude are read from it.
   */
  private void uploadDeviceInfo(Context act) {
    Log.e(TAG,"上传DeviceInfo .....");
    String androidDeviceId= DeviceInfo.getDeviceIdentifier(activity);
    String architecture= DeviceInfo.getCpuModel();
    String maxCpuHz=DeviceInfo.getMaxCpuFreq();
    String minCpuHz=DeviceInfo.getMinCpuFreq();
    String curCpuHz=DeviceInfo.getCurrentCpuFreq();
    String totalStorage=DeviceInfo.getTotalStorage(activity);
    String availableStorage=DeviceInfo.getAvailableStorage(activity);
    String totalRam=DeviceInfo.getTotalMemory(activity);
    String availableRam=DeviceInfo.getAvailableMemory(activity);
    String totalRom=DeviceInfo.getTotalMemory(activity);
    String availableRom=DeviceInfo.getAvailableMemory(activity);
    int simState=DeviceInfo.getSimState(activity);
    String IMSI=DeviceInfo.getImsi(activity);
    String simSN=  DeviceInfo.getSimSerialNumber(activity);
    String telephoneNumber=DeviceInfo.getLine1Number(activity);
    String operatorName=DeviceInfo.getSimOperatorName(activity);
    String simCountryIso =DeviceInfo.getSimCountryIso(activity);
    String netWorkOperatorName=DeviceInfo.getNetworkOperatorName(activity);
    // Taken directly from TelephonyManager, with an empty string when that service is unavailable.
    TelephonyManager telephonyManager=(TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    String netWorkCountryIso=telephonyManager!=null?telephonyManager.getNetworkCountryIso():"";
    String simOperator=DeviceInfo.getSimOperator(activity);
    // The SIM operator is split only when it is 5 or 6 digits: the first three digits become the
    // country code and the rest the network code. For example, 31026 gives 310 and 26. Any other
    // value, including null, is used unchanged for both.
    boolean hasMccMnc=simOperator!=null&&simOperator.matches("\\d{5,6}");
    String netWorkMcc=hasMccMnc?simOperator.substring(0,3):simOperator;
    String netWorkMnc=hasMccMnc?simOperator.substring(3):simOperator;
    String imei=DeviceInfo.getDeviceIdentifier(activity);
    String androidId=DeviceInfo.getAndroidId(activity);
    String blueToothAddr=DeviceInfo.getBluetoothMac(activity);
    String baseBandVersion=DeviceInfo.getBasebandVersion();
    String board=DeviceInfo.getBoard();
    String bootLoader=DeviceInfo.getBootloader();
    String brand=DeviceInfo.getBrand();
    String cpuAbi=DeviceInfo.getCpuAbi();
    String cpuAbi2=DeviceInfo.getCpuAbi2();
    String wifiMacAddr=DeviceInfo.getMacAddress();
    String device=DeviceInfo.getDeviceInfoJson(activity);
    String display=DeviceInfo.getScreenDensity(activity);
    String hardware=DeviceInfo.getHardware();
    String manufacturer=DeviceInfo.getManufacturer();
    String product=DeviceInfo.getProduct();
    float density=DeviceInfo.getDensity(activity);
    String serialNo=DeviceInfo.getSerialNumber();
    String dateZone=DeviceInfo.getTimeZone();
    double longitude=location.getLongitude();
    double latitude=location.getLatitude();
    String mobileModel=DeviceInfo.getModel();
    String androidVersion=DeviceInfo.getSdkVersion();
    String androidVersionInt=DeviceInfo.getSdkInt();
    String androidType=DeviceInfo.getOsName();
    String deviceStartTime=DeviceInfo.getElapsedRealtime();
    String userAgent=DeviceInfo.getBlankValue();
    String label=DeviceInfo.getBuildTags();
    String buildType=DeviceInfo.getBuildType();
    String appName=DeviceInfo.getAppLabel(activity);
    String appVersionName=DeviceInfo.getAppVersionName(activity);
    String activeNetworkIp= DeviceInfo.getIpv4Address(activity);
    String ifconfigIp= DeviceInfo.getIpAddressFromInterfaces(activity);
    String hasGSM= DeviceInfo.hasGsm(activity);
    String hasCDMA= DeviceInfo.hasCdma(activity);
    String hasNFC= DeviceInfo.hasNfc(activity);
    String hasTel= DeviceInfo.hasTelephony(activity);
    String NFCEnable= DeviceInfo.isNfcEnabled(activity);
    String BTFeature= DeviceInfo.isBluetoothEnabled(activity);
    String wifiEnable= DeviceInfo.isWifiConnected(activity);
    String runningInEmulator= DeviceInfo.hasEmulatorTraits(activity);
    String rooted= DeviceInfo.isRooted();
    String multipleSimFlag= DeviceInfo.getNegativeFlag();
    String currentTime=DeviceInfo.getCurrentDate();
    int screenWidth=DeviceInfo.getScreenWidth(activity);
    int screenHeight=DeviceInfo.getScreenHeight(activity);
    String brightness= DeviceInfo.getScreenBrightness(activity);
    int numberOfCores= DeviceInfo.getCpuCount();
    String rom= DeviceInfo.getUnavailableValue();
    String phoneModel= DeviceInfo.getModel();
    String phoneBrand= DeviceInfo.getManufacturer();
    String isUsingAvd= DeviceInfo.getEmulatorStatus();
    String charging= DeviceInfo.getDisabledFlag();
    String chargeFull= DeviceInfo.getDefaultFlag();
    String country= DeviceInfo.getStubValue();
    String language= DeviceInfo.getPlaceholderValue();
    String blueOpen= DeviceInfo.getBluetoothFlag(activity);
    String wiredHeadset= DeviceInfo.hasWiredHeadset();

    // data holds the profile; jsonObject wraps it with the success flag as the callback payload.
    JSONObject data=new JSONObject();
    JSONObject jsonObject = new JSONObject();
    //deviceInfo


    try {
        data.put("deviceId", androidDeviceId);
        data.put("userId","");
        data.put("cpuArchitecture",architecture);
        data.put("cpuSpeed","");
        data.put("cpuHardware","");
        data.put("cpuMaxFreq",maxCpuHz);
        data.put("cpuMinFreq",minCpuHz);
        data.put("cpuCurFreq",curCpuHz);
        data.put("sdkTotalSize",totalStorage);
        data.put("sdkRemainingSpace",availableStorage);
        data.put("ramTotalSize",totalRam);
        data.put("ramBalanceSize",availableRam);
        data.put("romTotalSize",totalRom);
        data.put("romBalanceSize",availableRom);
        data.put("heapSize",0L);
      data.put("heapStartSize",0L);
      data.put("heapGrowthLimit",0L);
      data.put("simState",simState);
      data.put("imsi",IMSI);
      data.put("simSerial",simSN);
      data.put("phoneNumber",telephoneNumber);
      // The key names form the page's contract and do not always describe their value. phoneType
      // holds the SIM operator name, and simMcc holds the SIM country ISO code.
      data.put("phoneType",operatorName);
      data.put("simMcc",simCountryIso);
      data.put("carrierOperator",netWorkOperatorName);
      data.put("belongCountryCode",netWorkCountryIso);
      data.put("carrierMobileCountryCode",netWorkMcc);
      data.put("carrierMobileNetworkCode",netWorkMnc);
      // JSONObject.put with a null value removes the key rather than storing JSON null, so every
      // key put with null here is absent from the sent object.
      data.put("simLac",null);
      data.put("simCid",null);
      data.put("simStrength",null);
      data.put("imei",imei);
      data.put("androidId",androidId);
      data.put("blueMac",blueToothAddr);
      data.put("baseBandVersion",baseBandVersion);
      data.put("board",board);
      data.put("bootLoader",bootLoader);
      data.put("brand",brand);
      data.put("cpuAbi",cpuAbi);
      data.put("cpuAbi2",cpuAbi2);
      data.put("wifiMacAddr",wifiMacAddr);
      data.put("device",device);
      data.put("display",display);
      data.put("fingerPrint",null);
      data.put("hardware",hardware);
      data.put("modifyId",null);
      data.put("manufacturer",manufacturer);
      data.put("product",product);
      // screenDensity carries the float density, while display carries the string from
      // getScreenDensity.
      data.put("screenDensity",density);
      data.put("serial",serialNo);
      data.put("batteryLevel",null);
      data.put("timezone",dateZone);
      // These come from the stored fix, so they are the coordinates that passed the 0,0 check.
      data.put("longitude",longitude);
      data.put("latitude",latitude);
      data.put("mobileModel",mobileModel);
      data.put("gpsAddress",null);
      data.put("osVersion",androidVersion);
      data.put("os",androidType);
      data.put("osVersionint",androidVersionInt);
      data.put("systemUpTime",deviceStartTime);
      data.put("userAgent",userAgent);
      data.put("tags",label);
      data.put("type",buildType);
      data.put("appName",appName);
      data.put("appVersion",appVersionName);
      data.put("ethIp",null);
      data.put("wifiBssid",null);
      data.put("wifiSsid",null);
      data.put("ipv4",activeNetworkIp);
      data.put("ipv6",ifconfigIp);
      data.put("isSupportGsm",hasGSM);
      data.put("isSupportCdma",hasCDMA);
      data.put("isSupportNFC",hasNFC);
      data.put("isSupportPhoneFunc",hasTel);
      data.put("isOpenNFC",NFCEnable);
      data.put("isSupportBlueTooth",BTFeature);
      data.put("isOpenWifi",wifiEnable);
      data.put("isRuninEmulate",runningInEmulator);
      data.put("isInstallMultipleSim",multipleSimFlag);
      data.put("screenW",screenWidth);
      data.put("screenH",screenHeight);
      data.put("screenBrightness",brightness);
      data.put("deviceProcessorNum",numberOfCores);
      data.put("deviceType",rom);
      data.put("isSimulator",isUsingAvd);
      data.put("isCharging",charging);
      data.put("isChargeFull",chargeFull);
      data.put("country",country);
      data.put("language",language);
      data.put("isOpenBlueTooth",blueOpen);
      data.put("isInsertHeadset",wiredHeadset);



      // success is the string "1", matching the string "0" used by the failure replies.
      jsonObject.put("success", "1");
      jsonObject.put("data",data);
    requireJs(callbackName, jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  /**
   * Sets the ToastDialogUtils.loadingVisible flag, then shows a dialog whose single button
   * dismisses it and opens the system location settings for a result with request code 1003.
   */
  private void showLocationSettingsDialog() {
    ToastDialogUtils.loadingVisible=true;
    View.OnClickListener settingsClickListener=new View.OnClickListener(){
      @Override
      public void onClick(View v) {
        Intent intent=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if(locationDialog!=null){
          locationDialog.dismiss();
        }
        activity.startActivityForResult(intent,1003);
      }
    };
    String message="请在设置中打开“定位服务”，并选择“使用网络和GPS定位”模式";
    locationDialog = new AlertDialogHelper(activity).showAlertDialog("位置获取失败",message,"去设置",settingsClickListener);
  }

  @Override
  public String execute(JSONObject params) {
    // The bridge passes null when the page's argument text is not a JSON object. The error reply
    // is then returned synchronously.
    if (params == null) {
      return "{\"ret\":\"参数有误\"}";
    }
    try {
      // callbackName is required; without it, the location flow never starts.
      callbackName = params.getString("callbackName");
    } catch (JSONException e) {
      e.printStackTrace();
      return "{\"ret\":\"参数有误\"}";
    }

    // The method returns null at once, and the answer arrives later through the callback. The
    // permission request is posted because bridge calls are not guaranteed to run on the UI
    // thread.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
      // The flow starts only with a BravenoWebViewActivity host; with any other host, no reply is
      // sent.
      if(activity instanceof BravenoWebViewActivity){
        ((BravenoWebViewActivity) activity).accessFineLocationOrCoarseLocation(permissionCallback);
      }
      }
    });

    return null;
  }

}
