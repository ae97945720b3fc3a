/*
 * Drives Android runtime permission requests keyed by integer request codes. requestPermission
 * looks up one permission in permissionNames, while the storage and location methods check fixed
 * pairs of permissions. onRequestPermissionsResult routes the system's answer back to a
 * PermissionCallback. When a rationale is due or a request is refused, dialogs whose message is
 * R.array.permissions at the request code either re-request the permission or open the app's
 * settings page. The last callback passed in and the last dialog shown are held in static fields
 * shared by all of these paths.
 */
package com.braveno.credittest.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.braveno.credittest.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PermissionHelper {
    /**
     * Holds the most recent dialog from showPermissionDialog; each new dialog overwrites it, and
     * click listeners dismiss whichever one is current.
     */
    private static AlertDialog permissionDialog;

    /**
     * Overwritten by every public entry point; showPermissionDialog hands it to the dialog helper
     * together with the cancel label and request code.
     */
    private static PermissionCallback callback;

    /**
     * Rationale被拒后，不再提示拒绝的权限码
     */
    public static Map<Integer, Boolean> rationaleMap = new HashMap<>();

    private static final String tag = PermissionHelper.class.getSimpleName();

    /**
     * Results come back through these with the code used for the request, e.g. 12 for location, 13
     * for storage and 14 for a multi-permission result.
     */
    public interface PermissionCallback {
        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode);
    }

    /**
     * Splits the storage set by rationale state, and granted permissions are never returned. With
     * the flag false it returns the ungranted permissions for which the system shows no rationale;
     * with true it returns the ungranted ones where a rationale should be shown. If the permission
     * check throws, it shows a toast and returns null.
     */
    private static ArrayList<String> getUngrantedStoragePermissions(Activity activity,
                                                                    boolean isShouldShowRequestPermissionRationale) {
        ArrayList<String> ungrantedPermissions = new ArrayList<>();
        for (int index = 0; index < storagePermissions.length; index++) {

            String permission = storagePermissions[index];

            // Starts as denied so the variable is defined before the check; the catch returns in
            // any case.
            int checkSelfPermissionResult = PackageManager.PERMISSION_DENIED;
            try {
                checkSelfPermissionResult = ActivityCompat.checkSelfPermission(activity, permission);
            } catch (RuntimeException e) {
                Toast.makeText(activity, "please open those permission", Toast.LENGTH_SHORT).show();
                Log.i(tag, "RuntimeException:" + e.getMessage());
                return null;
            }
            if (checkSelfPermissionResult != PackageManager.PERMISSION_GRANTED) {
                Log.i(tag, "getNoGrantedPermission ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED:" + permission);
                // Example: CAMERA refused once gives shouldShow true, so it lands only in the
                // true-flag list; WRITE_EXTERNAL_STORAGE never asked gives false, so it lands only
                // in the false-flag list.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    Log.d(tag, "shouldShowRequestPermissionRationale if");
                    if (isShouldShowRequestPermissionRationale) {
                        ungrantedPermissions.add(permission);
                    }
                } else {
                    if (!isShouldShowRequestPermissionRationale) {
                        ungrantedPermissions.add(permission);
                    }
                    Log.d(tag, "shouldShowRequestPermissionRationale else");
                }
            }
        }
        return ungrantedPermissions;
    }

    /**
     * Same partition as the storage version, over the fine and coarse location pair.
     */
    private static ArrayList<String> getUngrantedLocationPermissions(Activity activity,
                                                                     boolean isShouldShowRequestPermissionRationale) {
        ArrayList<String> ungrantedPermissions = new ArrayList<>();
        for (int index = 0; index < locationPermissions.length; index++) {

            String permission = locationPermissions[index];

            int checkSelfPermissionResult = PackageManager.PERMISSION_DENIED;
            try {
                checkSelfPermissionResult = ActivityCompat.checkSelfPermission(activity, permission);
            } catch (RuntimeException e) {
                Toast.makeText(activity, "please open those permission", Toast.LENGTH_SHORT).show();
                Log.i(tag, "RuntimeException:" + e.getMessage());
                return null;
            }
            if (checkSelfPermissionResult != PackageManager.PERMISSION_GRANTED) {
                Log.i(tag, "getNoGrantedPermission ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED:" + permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    Log.d(tag, "shouldShowRequestPermissionRationale if");
                    if (isShouldShowRequestPermissionRationale) {
                        ungrantedPermissions.add(permission);
                    }
                } else {
                    if (!isShouldShowRequestPermissionRationale) {
                        ungrantedPermissions.add(permission);
                    }
                    Log.d(tag, "shouldShowRequestPermissionRationale else");
                }
            }
        }
        return ungrantedPermissions;
    }

    /**
     * Partitions the set twice. Any permissions in the no-rationale list are requested at once
     * under code 13, and the rationale ones wait for a later call. Only when that list is empty
     * are the rationale permissions requested, after the user taps through the dialog for code 13.
     * If both lists are empty, onPermissionGranted(13) fires synchronously.
     */
    public static void requestStoragePermissions(final Activity activity, final PermissionCallback permissionCallback) {
        final ArrayList<String> permissionsList = getUngrantedStoragePermissions(activity, false);
        final ArrayList<String> shouldRationalePermissionsList = getUngrantedStoragePermissions(activity, true);
        // A list is null only if checkSelfPermission threw; the toast has been shown already, and
        // the callback is neither stored nor called.
        if (permissionsList == null || shouldRationalePermissionsList == null) {
            return;
        }
        callback = permissionCallback;
        Log.d(tag, "requestMultiPermissions permissionsList:" + permissionsList.size() + ",shouldRationalePermissionsList:" + shouldRationalePermissionsList.size());
        if (permissionsList.size() > 0) {
            // toArray fills the presized array, so projections holds exactly the listed
            // permissions.
            String[] projections = new String[permissionsList.size()];
            projections = permissionsList.toArray(projections);
            ActivityCompat.requestPermissions(activity, projections, 13);
            Log.d(tag, "showMessageOKCancel requestPermissionsMap");
        } else {
            if (shouldRationalePermissionsList.size() > 0) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        // The list was captured when the method ran, so the click requests exactly
                        // those permissions without checking them again.
                        String[] projections = new String[shouldRationalePermissionsList.size()];
                        projections = shouldRationalePermissionsList.toArray(projections);
                        ActivityCompat.requestPermissions(activity, projections, 13);
                        Log.d(tag, "showMessageOKCancel requestPermissionsMap");
                    }
                };
                showPermissionDialog(activity, 13, listener);

            } else {
                permissionCallback.onPermissionGranted(13);
            }
        }
    }

    /**
     * Mirrors requestStoragePermissions with code 12, except that rationale-state permissions are
     * requested straight away with no dialog.
     */
    public static void requestLocationPermissions(Activity activity, PermissionCallback permissionCallback) {

        final ArrayList<String> permissionsList = getUngrantedLocationPermissions(activity, false);
        final ArrayList<String> shouldRationalePermissionsList = getUngrantedLocationPermissions(activity, true);
        if (permissionsList == null || shouldRationalePermissionsList == null) {
            return;
        }
        callback = permissionCallback;
        Log.d(tag, "requestMultiPermissions permissionsList:" + permissionsList.size() + ",shouldRationalePermissionsList:" + shouldRationalePermissionsList.size());
        if (permissionsList.size() > 0) {
            String[] projections = new String[permissionsList.size()];
            projections = permissionsList.toArray(projections);
            ActivityCompat.requestPermissions(activity, projections, 12);
            Log.d(tag, "showMessageOKCancel requestPermissionsMap");
        } else {
            if (shouldRationalePermissionsList.size() > 0) {
                String[] projections = new String[shouldRationalePermissionsList.size()];
                projections = shouldRationalePermissionsList.toArray(projections);
                ActivityCompat.requestPermissions(activity, projections, 12);
                Log.d(tag, "showMessageOKCancel requestPermissionsMap");
            } else {
                permissionCallback.onPermissionGranted(12);
            }
        }
    }

    /**
     * Uses permissionDialogMessages[requestCode] as the message, so R.array.permissions needs an
     * entry at every code shown here, up to 14; a shorter array throws
     * ArrayIndexOutOfBoundsException. The positive button runs the listener, and the negative
     * button gets the stored callback and the request code.
     */
    private static void showPermissionDialog(Activity activity, int requestCode, View.OnClickListener listener) {
        Log.i(tag, "showMessageOKCancel 1111 >>>>>");
        String[] permissionDialogMessages = activity.getResources().getStringArray(R.array.permissions);
        String title = activity.getResources().getString(R.string.braveno_warm_prompt_dialog_title);
        String goToSetting = activity.getResources().getString(R.string.braveno_goto_setting);
        String goToSettingCancel = activity.getResources().getString(R.string.braveno_goto_setting_cancel);
        permissionDialog = new AlertDialogHelper(activity).showAlertDialog(title, permissionDialogMessages[requestCode], goToSetting, listener,
                goToSettingCancel, callback, requestCode);
    }

    /**
     * 6.0获取权限
     */
    public static void requestPermission(Activity activity, final int requestCode, PermissionCallback permissionCallback) {

        // A null activity returns without calling the callback. Below API 23 (M), permissions are
        // granted at install time, so success is reported at once.
        if (activity == null) {
            return;
        }
        callback = permissionCallback;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionCallback.onPermissionGranted(requestCode);
            return;
        }
        Log.i(tag, "requestPermission requestCode:" + requestCode);
        // requestCode must be a key of permissionNames; an unmapped code such as 14 yields null
        // here.
        String permission = permissionNames.get(requestCode);

        int checkSelfPermissionResult;
        try {
            checkSelfPermissionResult = ActivityCompat.checkSelfPermission(activity, permission);
        } catch (RuntimeException e) {
            Toast.makeText(activity, "please open this permission", Toast.LENGTH_SHORT).show();
            Log.i(tag, "RuntimeException:" + e.getMessage());
            return;
        }

        if (checkSelfPermissionResult != PackageManager.PERMISSION_GRANTED) {
            Log.i(tag, "ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED");
            boolean shouldRequest = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (shouldRequest) {
                Log.i(tag, "requestPermission shouldShowRequestPermissionRationale");
                // Code 1 never gets a rationale dialog; an earlier refusal is reported straight
                // back as denied.
                if (requestCode == 1) {
                    permissionCallback.onPermissionDenied(requestCode);
                    return;
                }
                // Codes 13 and 4 always show the rationale dialog again; other codes defer to
                // rationaleMap, where a true entry means give up and report denial.
                if (requestCode == 13 || requestCode == 4) {
                    showRationaleDialog(activity, requestCode, permission);
                } else if (rationaleMap != null && rationaleMap.containsKey(requestCode)) {
                    boolean isDenied = rationaleMap.get(requestCode);
                    if (isDenied) {
                        permissionCallback.onPermissionDenied(requestCode);
                    } else {
                        showRationaleDialog(activity, requestCode, permission);
                    }
                } else {
                    showRationaleDialog(activity, requestCode, permission);
                }

            } else {
                // No rationale is due either because the permission was never asked or because it
                // was refused for good. The system request is issued in both cases, and a lasting
                // refusal comes back through onRequestPermissionsResult as denied.
                Log.i(tag, "requestCameraPermission else");
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
        } else {
            // 已授权返回可以获取权限的标识码值
            Log.i(tag, "ActivityCompat.checkSelfPermission ==== PackageManager.PERMISSION_GRANTED");
            permissionCallback.onPermissionGranted(requestCode);
        }
    }

    /**
     * The listener closes the dialog and then requests the single permission under the same code,
     * so the answer reaches onRequestPermissionsResult with that code.
     */
    private static void showRationaleDialog(final Activity activity, final int requestCode, final String permission) {
        Log.i(tag, "shouldShowRationale >>");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(tag, "showMessageOKCancel requestPermissionsMap:" + permission);
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
        };
        showPermissionDialog(activity, requestCode, listener);
    }

    /**
     * Code 14 goes to the multi-permission handler. Other accepted codes succeed when every entry
     * in grantResults is granted. Otherwise they show the settings dialog, except that a refusal
     * of code 1 with one result or none goes to onPermissionDenied.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, PermissionCallback permissionCallback) {

        if (activity == null) {
            Log.i(tag, "activity == null");
            return;
        }

        callback = permissionCallback;
        Log.i(tag, "requestPermissionsResult requestCode:" + requestCode);
        if (requestCode == 14) {
            handleMultiPermissionResult(activity, permissions, grantResults, permissionCallback);
        }
        else {
            // The bound is the map's size (15 entries), not its largest key. With 14 handled
            // above, codes 0 to 13 and 15 reach the branch below, while negative codes and any
            // code above 15 only log and show a toast.
            if (requestCode < 0 || requestCode > permissionNames.size()) {
                Log.w(tag, "requestPermissionsResult illegal requestCode:" + requestCode);
                Toast.makeText(activity, "illegal requestCode:" + requestCode, Toast.LENGTH_SHORT).show();
            } else {

                Log.i(tag, "onRequestPermissionsResult requestCode:" + requestCode + ",permissions:" + permissions.toString() +
                        ",grantResults:" + grantResults.toString() + ",length:" + grantResults.length);
                // Example: a single request that was granted gives grantResults {0} and succeeds.
                // An empty grantResults falls through to the single-result branch below and is
                // treated as a refusal.
                if ((grantResults.length == 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    permissionCallback.onPermissionGranted(requestCode);
                } else {
                    // This is the multi-result case, such as the storage (13) and location (12)
                    // pairs. Every entry must be granted, and one refusal shows the settings
                    // dialog for the whole code.
                    if (grantResults.length > 1) {
                        boolean handle = true;
                        for (int grantResult : grantResults) {
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                handle = false;
                            }
                        }
                        if (handle) {
                            permissionCallback.onPermissionGranted(requestCode);
                        } else {
                            Log.i(tag, "onRequestPermissionsResult PERMISSION NOT GRANTED  000");
                            String[] permissionDialogMessages = activity.getResources().getStringArray(R.array.permissions);
                            showGoToSettingsDialog(activity, requestCode);
                        }
                    } else {
                        // As in requestPermission, a refusal of contacts code 1 is reported as
                        // denied instead of sending the user to settings.
                        if (1 == requestCode) {
                            permissionCallback.onPermissionDenied(requestCode);
                        } else {
                            Log.i(tag, "onRequestPermissionsResult PERMISSION NOT GRANTED   11111");
                            showGoToSettingsDialog(activity, requestCode);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads permissions and grantResults side by side by index, so the two arrays must be the same
     * length. Any refusal at all shows the settings dialog with message 14; if nothing was
     * refused, onPermissionGranted(14) is called.
     */
    private static void handleMultiPermissionResult(Activity activity, String[] permissions, int[] grantResults, PermissionCallback permissionCallback) {
        if (activity == null) {
            return;
        }
        callback = permissionCallback;
        Log.d(tag, "onRequestPermissionsResult permissions length:" + permissions.length);
        Map<String, Integer> permissionsResultReasons = new HashMap<String, Integer>();
        List<String> deniedPermissions = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            Log.d(tag, "permissions: [i]:" + i + ", permissions[i]" + permissions[i] +
                    ",grantResults[i]:" + grantResults[i]);
            permissionsResultReasons.put(permissions[i], grantResults[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.size() == 0) {
            //权限成功
            permissionCallback.onPermissionGranted(14);
        } else {
            //查看权限年被拒绝时选择了不再提示，手动在设置里打开
            showGoToSettingsDialog(activity, 14);
        }
    }

    /**
     * The positive button opens this app's details page in system settings, where permissions can
     * be granted by hand.
     */
    private static void showGoToSettingsDialog(final Activity activity, final int requestCode) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings.System.canWrite reports whether the app may change system settings.
                // When it already returns true, a click does nothing and the dialog stays open.
                if (!Settings.System.canWrite(activity)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Log.d(tag, "getPackageName(): " + activity.getPackageName());
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                    activity.startActivity(intent);
                }
            }
        };
        showPermissionDialog(activity, requestCode, listener);
    }

    /**
     * Maps request codes to Android permission strings, in key order. Several codes share a
     * permission: 1, 10 and 15 are all READ_CONTACTS, 6 and 12 coarse location, and 8 and 13 write
     * storage. Code 14 has no entry because it names a multi-permission result, and
     * onRequestPermissionsResult uses this map's size as its upper bound on codes.
     */
    public static Map<Integer, String> permissionNames = new TreeMap<Integer, String>();

    // request code -> permission
    static {
        permissionNames.put(0, Manifest.permission.RECORD_AUDIO);
        permissionNames.put(1, Manifest.permission.READ_CONTACTS);
        permissionNames.put(2, Manifest.permission.READ_PHONE_STATE);
        permissionNames.put(3, Manifest.permission.CALL_PHONE);
        permissionNames.put(4, Manifest.permission.CAMERA);
        permissionNames.put(5, Manifest.permission.ACCESS_FINE_LOCATION);
        permissionNames.put(6, Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionNames.put(7, Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionNames.put(8, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionNames.put(9, Manifest.permission.READ_CALL_LOG);
        permissionNames.put(10, Manifest.permission.READ_CONTACTS);
        permissionNames.put(11, Manifest.permission.READ_SMS);
        permissionNames.put(12, Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionNames.put(13, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionNames.put(15, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Set checked by requestStoragePermissions under code 13; this order is the order in which
     * they are requested.
     */
    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    };

    /**
     * Set checked by requestLocationPermissions under code 12, fine location first.
     */
    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
