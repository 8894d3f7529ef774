/*
 * Exposes Bluetooth LE advertising to a Capacitor web layer through initialize,
 * isBluetoothEnabled, startAdvertising, stopAdvertising and stopAllAdvertising. On Android 12 and
 * later, each public entry first checks runtime Bluetooth permissions. When a permission is
 * missing, it waits in a permission callback named by a string constant before reaching the
 * matching underscore-prefixed worker. The adapter and LE advertiser are cached in fields and
 * filled lazily, so startAdvertising needs an adapter already fetched by initialize or
 * isBluetoothEnabled. Active advertisements live in a map from instance ID to callback that the
 * start, failure and stop paths all edit.
 */
package com.caltatec.bleadvertiser;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.Log;

import com.getcapacitor.JSObject;
import com.getcapacitor.PermissionState;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Each alias names one Android runtime permission, so getPermissionState and the request helpers
 * below can check or ask for it by alias instead of by manifest string.
 */
@CapacitorPlugin(
    name = "BleAdvertiser",
    permissions = {
        @Permission(alias = BleAdvertiser.BLUETOOTH_CONNECT_ALIAS, strings = { android.Manifest.permission.BLUETOOTH_CONNECT }),
        @Permission(alias = BleAdvertiser.BLUETOOTH_ADVERTISE_ALIAS, strings = { android.Manifest.permission.BLUETOOTH_ADVERTISE })
    }
)
public class BleAdvertiser extends Plugin {

    private static final String TAG = "BleAdvertiser";
    private static final ParcelUuid SERVICE_UUID_FADE = ParcelUuid.fromString("0000FADE-0000-1000-8000-00805F9B34FB");

    // Null until _initialize or _isBluetoothEnabled sets it; while null, startAdvertising and both
    // stop paths end early with an error.
    private BluetoothAdapter bluetoothAdapter;
    // Fetched from the adapter on the first start and reused afterwards; both stop paths refuse to
    // run while it is null.
    private BluetoothLeAdvertiser bluetoothLeAdvertiser;
    // The platform stops an advertisement only by the same callback object that started it, so the
    // callback is kept under its instance ID. Each start empties the map before its single put, so
    // it holds at most one entry once a start has run.
    private final HashMap<Integer, AdvertiseCallback> advertiseCallbacks = new HashMap<>();

    // 定义权限别名常量
    static final String BLUETOOTH_CONNECT_ALIAS = "bluetoothConnect";
    static final String BLUETOOTH_ADVERTISE_ALIAS = "bluetoothAdvertise";
    
    // 回调常量
    private static final String INITIALIZE_PERMISSION_CALLBACK = "initializePermissionCallback";
    // Each value must equal the name of a @PermissionCallback method in this class, because the
    // bridge finds the method to resume by this string.
    private static final String START_ADVERTISING_PERMISSION_CALLBACK = "startAdvertisingPermissionCallback";
    private static final String IS_BLUETOOTH_ENABLED_PERMISSION_CALLBACK = "isBluetoothEnabledPermissionCallback";

    @Override
    public void load() {
        super.load();
    }

    // From Android 12 (API 31, S) BLUETOOTH_CONNECT is needed to read the adapter; if it is not
    // granted the call is parked and resumed in initializePermissionCallback once the user answers
    // the prompt.
    @PluginMethod
    public void initialize(PluginCall call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (getPermissionState(BLUETOOTH_CONNECT_ALIAS) != PermissionState.GRANTED) {
                requestPermissionForAlias(BLUETOOTH_CONNECT_ALIAS, call, INITIALIZE_PERMISSION_CALLBACK);
            } else {
                _initialize(call);
            }
        } else {
            _initialize(call); // Android 12以下无需此权限，直接初始化
        }
    }

    // Runs after the prompt; a denial rejects the promise outright, unlike the resolved error
    // results that _initialize returns.
    @PermissionCallback
    private void initializePermissionCallback(PluginCall call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (getPermissionState(BLUETOOTH_CONNECT_ALIAS) == PermissionState.GRANTED) {
                _initialize(call);
            } else {
                Log.e(TAG, "BLUETOOTH_CONNECT 权限被拒绝");
                call.reject("Bluetooth connect permission is required to initialize.");
            }
        }
    }

    // Fetches and caches the adapter. Every failure, including a missing service or adapter,
    // resolves with success false and a message rather than rejecting, so callers must read the
    // success flag.
    private void _initialize(PluginCall call) {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(TAG, "BluetoothManager 不可用");
                call.resolve(createErrorResult("BluetoothManager 不可用"));
                return;
            }
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Log.e(TAG, "蓝牙适配器不可用");
                call.resolve(createErrorResult("蓝牙适配器不可用"));
                return;
            }
            JSObject ret = new JSObject();
            ret.put("success", true);
            call.resolve(ret);
        } catch (SecurityException se) {
            Log.e(TAG, "初始化时发生安全异常", se);
            call.resolve(createErrorResult("初始化失败，权限不足: " + se.getMessage()));
        } catch (Exception e) {
            Log.e(TAG, "初始化失败", e);
            call.resolve(createErrorResult("初始化失败: " + e.getMessage()));
        }
    }

    // Uses the same permission gate as initialize, but the callback path turns a denial into a
    // resolved result instead of a rejection.
    @PluginMethod
    public void isBluetoothEnabled(PluginCall call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (getPermissionState(BLUETOOTH_CONNECT_ALIAS) != PermissionState.GRANTED) {
                requestPermissionForAlias(BLUETOOTH_CONNECT_ALIAS, call, IS_BLUETOOTH_ENABLED_PERMISSION_CALLBACK);
            } else {
                _isBluetoothEnabled(call);
            }
        } else {
            _isBluetoothEnabled(call);
        }
    }

    @PermissionCallback
    private void isBluetoothEnabledPermissionCallback(PluginCall call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (getPermissionState(BLUETOOTH_CONNECT_ALIAS) == PermissionState.GRANTED) {
                _isBluetoothEnabled(call);
            } else {
                Log.w(TAG, "BLUETOOTH_CONNECT 权限被拒绝，返回 enabled: false");
                JSObject ret = new JSObject();
                ret.put("enabled", false);
                ret.put("message", "Bluetooth connect permission not granted.");
                call.resolve(ret); // 解析Promise，而不是reject
            }
        }
    }

    // Works before initialize by filling bluetoothAdapter lazily, which also lets a later
    // startAdvertising pass its adapter check. Every branch resolves with an enabled flag, false
    // for a missing adapter, a SecurityException or any other error, so this method never rejects.
    private void _isBluetoothEnabled(PluginCall call) {
        try {
            if (bluetoothAdapter == null) {
                // 如果适配器未初始化，尝试获取（这通常需要CONNECT权限）
                BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
                 if (bluetoothManager != null) {
                     bluetoothAdapter = bluetoothManager.getAdapter();
                 }
            }
            // 适配器为空时视为未开启
            boolean enabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
            JSObject ret = new JSObject();
            ret.put("enabled", enabled);
            call.resolve(ret);
        } catch (SecurityException e) {
            Log.e(TAG, "检查蓝牙状态时发生安全异常", e);
            JSObject ret = new JSObject();
            ret.put("enabled", false); // 权限不足也视为未开启
            ret.put("message", "Permission denied during check: " + e.getMessage());
            call.resolve(ret);
        } catch (Exception e) {
            Log.e(TAG, "检查蓝牙状态失败", e);
            JSObject ret = new JSObject();
            ret.put("enabled", false); // 其他错误也视为未开启
            call.resolve(ret);
        }
    }

    // Asks only for the aliases not yet granted; e.g. with CONNECT granted and ADVERTISE missing,
    // the request array is just bluetoothAdvertise.
    @PluginMethod
    public void startAdvertising(PluginCall call) {
        // 检查是否需要权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionState connectPermState = getPermissionState(BLUETOOTH_CONNECT_ALIAS);
            PermissionState advertisePermState = getPermissionState(BLUETOOTH_ADVERTISE_ALIAS);

            if (connectPermState != PermissionState.GRANTED || advertisePermState != PermissionState.GRANTED) {
                // 创建需要请求的权限数组
                ArrayList<String> permissionsToRequest = new ArrayList<>();
                if (connectPermState != PermissionState.GRANTED) {
                    permissionsToRequest.add(BLUETOOTH_CONNECT_ALIAS);
                }
                if (advertisePermState != PermissionState.GRANTED) {
                    permissionsToRequest.add(BLUETOOTH_ADVERTISE_ALIAS);
                }
                
                requestPermissionForAliases(
                    permissionsToRequest.toArray(new String[0]),
                    call,
                    START_ADVERTISING_PERMISSION_CALLBACK
                );
            } else {
                _startAdvertising(call);
            }
        } else {
            _startAdvertising(call); // Android 12以下直接开始
        }
    }

    // Both permissions are read again because the user may grant one and deny the other; either
    // denial rejects the call.
    @PermissionCallback
    private void startAdvertisingPermissionCallback(PluginCall call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionState connectPermState = getPermissionState(BLUETOOTH_CONNECT_ALIAS);
            PermissionState advertisePermState = getPermissionState(BLUETOOTH_ADVERTISE_ALIAS);
            
            if (connectPermState == PermissionState.GRANTED && 
                advertisePermState == PermissionState.GRANTED) {
                _startAdvertising(call);
            } else {
                Log.e(TAG, "蓝牙广播权限被拒绝");
                call.reject("Bluetooth advertise or connect permission was denied.");
            }
        }
    }

    // Reads the options, checks the adapter and advertiser, stops every earlier advertisement,
    // then starts one carrying the given bytes as manufacturer data. The promise settles later in
    // the AdvertiseCallback, or here by reject when input, state or the start request itself
    // fails.
    private void _startAdvertising(PluginCall call) {
        final PluginCall currentCall = call;
        JSObject options = currentCall.getData();
        if (options == null) {
            Log.e(TAG, "调用参数为空");
            currentCall.reject("调用参数 (options) 为空");
            return;
        }

        // 从单个options对象获取参数
        int mode = options.getInteger("mode", AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        // A missing mode takes the platform LOW_LATENCY constant, which is not 0 and so lands in a
        // high-power branch of the switch below; a missing manufacturerId becomes 0xFF.
        int manufacturerId = options.getInteger("manufacturerId", 0xFF);
        // Without an instanceId the ID is the epoch milliseconds modulo 10000, so it lies in
        // 0..9999; e.g. a clock reading ending in 1234567 gives 4567.
        Integer instanceIdObj = options.getInteger("instanceId", (int)(System.currentTimeMillis() % 10000));
        final int effectiveInstanceId = instanceIdObj;
        final int finalInstanceId = effectiveInstanceId; // 创建final版本供匿名回调类使用

        byte[] byteData = null;
        try {
            // Each element is cast to byte, keeping only its low 8 bits: 255 becomes -1 and 256
            // becomes 0. Any exception while reading the array rejects the call with a
            // parse-failure message.
            final JSONArray dataArray = options.getJSONArray("data");
            if (dataArray != null && dataArray.length() > 0) {
                byteData = new byte[dataArray.length()];
                for (int i = 0; i < dataArray.length(); i++) {
                    final int value = dataArray.getInt(i);
                    byteData[i] = (byte) value;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "获取或解析数据数组时出错", e);
            currentCall.reject("数据解析失败: " + e.getMessage());
            return;
        }

        // Whatever left byteData unset, such as an empty array, is rejected here before Bluetooth
        // is touched.
        if (byteData == null || byteData.length == 0) {
            Log.e(TAG, "数据为空或无效");
            currentCall.reject("广播数据为空或无效");
            return;
        }

        final byte[] advertiseData = byteData;

        // 构建广播数据的字节列表字符串，便于调试
        StringBuilder hexString = new StringBuilder();
        hexString.append("[");
        for (int i = 0; i < advertiseData.length; i++) {
            hexString.append(advertiseData[i] & 0xFF);
            if (i < advertiseData.length - 1) hexString.append(", ");
        }
        hexString.append("]");

        // This method never fetches the adapter itself, so it depends on an earlier initialize or
        // isBluetoothEnabled call having set it.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Log.e(TAG, "蓝牙未启用或适配器为空");
            currentCall.reject("蓝牙未启用或适配器为空");
            return;
        }

        try {
            // getBluetoothLeAdvertiser can return null when advertising is unavailable, so the
            // value is checked again after the lazy fetch rather than only cached.
            if (bluetoothLeAdvertiser == null) {
                bluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
            }
            if (bluetoothLeAdvertiser == null) {
                Log.e(TAG, "蓝牙广播器不可用");
                currentCall.reject("蓝牙广播器不可用");
                return;
            }
        } catch (SecurityException se) {
            Log.e(TAG, "获取广播器时权限不足", se);
            currentCall.reject("获取蓝牙广播器失败，权限不足: " + se.getMessage());
            return;
        }

        // 停止之前的所有广播
        if (!advertiseCallbacks.isEmpty()) {
            final List<AdvertiseCallback> stopCallbacks = new ArrayList<>(advertiseCallbacks.values());
            for (AdvertiseCallback cb : stopCallbacks) {
                try {
                    if (bluetoothLeAdvertiser != null) {
                        bluetoothLeAdvertiser.stopAdvertising(cb);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "停止旧广播时出错", e);
                }
            }
            advertiseCallbacks.clear();
            
            // 等待150ms，让之前的广播释放资源
            try {
                // The pause happens only when something was stopped and blocks the current thread
                // for 150 ms; an interrupt just cuts it short and is logged.
                Thread.sleep(150); 
            } catch (InterruptedException e) {
                Log.w(TAG, "等待被中断", e);
            }
        }

        // 设置广播参数
        AdvertiseSettings.Builder settingsBuilder = new AdvertiseSettings.Builder();
        
        // 连接类型
        settingsBuilder.setConnectable(true);
        
        // 超时时间
        settingsBuilder.setTimeout(0);

        // 根据模式设置广播模式和功率
        switch (mode) {
            // Mode 0 gives balanced mode at medium power; 1, 2 and every other value give low
            // latency at high power. Timeout 0 above means advertising lasts until it is stopped.
            case 0:
                settingsBuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED);
                settingsBuilder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM);
                break;
            case 1:
                settingsBuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
                settingsBuilder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
                break;
            case 2:
            default:
                settingsBuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
                settingsBuilder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
                break;
        }

        final AdvertiseSettings settings = settingsBuilder.build();

        // 创建广播数据
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder()
            .setIncludeDeviceName(false)  // 不包含设备名称
            .setIncludeTxPowerLevel(false); // 不包含发射功率
        
        // 添加厂商数据
        dataBuilder.addManufacturerData(manufacturerId, advertiseData);
        
        // Device name and TX power are left out so the payload carries only the manufacturer
        // entry; a payload too large for the packet is reported later through onStartFailure as
        // ADVERTISE_FAILED_DATA_TOO_LARGE.
        final AdvertiseData data = dataBuilder.build();
        
        // 最终广播数据的十六进制表示
        if (data.getManufacturerSpecificData() != null && 
            data.getManufacturerSpecificData().get(manufacturerId) != null) {
            
            byte[] manufacturerDataBytes = data.getManufacturerSpecificData().get(manufacturerId);
            
            // 生成十六进制字符串供调试
            if (manufacturerDataBytes.length < 50) { // 只在数据较短时生成完整十六进制
                String hexData = bytesToHex(manufacturerDataBytes);
            }
        }

        // 创建广播回调
        final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
            // Runs asynchronously after startAdvertising has returned and resolves the captured
            // call with the instance ID the caller needs to stop this advertisement later.
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                Log.i(TAG, "广播开始成功，实例ID: " + finalInstanceId);
                
                JSObject result = new JSObject();
                result.put("success", true);
                result.put("instanceId", finalInstanceId);
                currentCall.resolve(result);
            }

            // A failed start removes its own map entry, so it can no longer be stopped by ID. It
            // still resolves rather than rejects, carrying success false, the raw error code and
            // its name.
            @Override
            public void onStartFailure(int errorCode) {
                String errorMsg = translateAdvertiseErrorCode(errorCode);
                
                Log.e(TAG, "广播开始失败，错误码: " + errorCode + " (" + errorMsg + ")");
                
                // 清理回调
                advertiseCallbacks.remove(finalInstanceId);
                
                JSObject result = new JSObject();
                result.put("success", false);
                result.put("instanceId", finalInstanceId);
                result.put("errorCode", errorCode);
                result.put("message", "广播启动失败: " + errorMsg);
                currentCall.resolve(result);
            }
        };

        // 存储回调并开始广播
        advertiseCallbacks.put(effectiveInstanceId, advertiseCallback);
        
        // The entry is stored before the request so onStartFailure has an entry to remove; a
        // request that throws right away has its entry removed again in each catch and rejects the
        // call.
        try {
            bluetoothLeAdvertiser.startAdvertising(
                settings, 
                data,
                advertiseCallback
            );
            Log.i(TAG, "已请求开始广播，实例ID: " + finalInstanceId);
        } catch (SecurityException se) {
            Log.e(TAG, "广播失败，权限不足", se);
            advertiseCallbacks.remove(effectiveInstanceId);
            currentCall.reject("广播失败，权限不足: " + se.getMessage());
        } catch (IllegalStateException ise) {
            Log.e(TAG, "广播失败，蓝牙可能已关闭", ise);
            advertiseCallbacks.remove(effectiveInstanceId);
            currentCall.reject("广播失败，蓝牙可能已关闭: " + ise.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "广播失败，发生未知异常", e);
            advertiseCallbacks.remove(effectiveInstanceId);
            currentCall.reject("广播失败: " + e.getMessage());
        }
    }

    // Without an instanceId this stops everything, exactly as stopAllAdvertising does. Otherwise
    // an unknown ID or a missing adapter or advertiser resolves with success false instead of
    // rejecting.
    @PluginMethod
    public void stopAdvertising(PluginCall call) {
        Integer instanceIdInput = call.getInt("instanceId");
        final String instanceIdForLog = (instanceIdInput == null) ? "(全部)" : instanceIdInput.toString();

        if (instanceIdInput == null) {
            _stopAllAdvertising(call, "无实例ID");
            return;
        }
        
        if (bluetoothAdapter == null || bluetoothLeAdvertiser == null) {
            Log.e(TAG, "蓝牙未初始化或广播器不可用");
            call.resolve(createErrorResult("蓝牙未初始化或广播器不可用"));
            return;
        }

        try {
            if (!advertiseCallbacks.containsKey(instanceIdInput)) {
                Log.w(TAG, "找不到广播实例: " + instanceIdInput);
                call.resolve(createErrorResult("找不到广播实例: " + instanceIdInput));
                return;
            }
            
            final AdvertiseCallback callback = advertiseCallbacks.get(instanceIdInput);
            if (callback == null) {
                Log.w(TAG, "回调对象为空, 实例ID: " + instanceIdInput);
                advertiseCallbacks.remove(instanceIdInput);
                call.resolve(createErrorResult("回调对象为空，已清理: " + instanceIdInput));
                return;
            }
            
            try {
                bluetoothLeAdvertiser.stopAdvertising(callback);
                Log.i(TAG, "已发送停止广播请求, 实例ID: " + instanceIdInput);
            } catch (Exception e) {
                Log.e(TAG, "停止广播时出错", e);
                // Rethrown so the outer catches pick the failure message by exception type.
                throw e;
            }
            
            // The entry is dropped even if stopAdvertising threw (by the catches below, which
            // resolve the call as a failure), so a failed stop is never retried through this ID.
            advertiseCallbacks.remove(instanceIdInput);
            
            JSObject ret = new JSObject();
            ret.put("success", true);
            call.resolve(ret);
        } catch (SecurityException se) {
            Log.e(TAG, "停止广播时发生安全异常", se);
            advertiseCallbacks.remove(instanceIdInput);
            call.resolve(createErrorResult("停止广播失败，权限不足: " + se.getMessage()));
        } catch (IllegalStateException ise) {
            Log.e(TAG, "停止广播时发生非法状态异常", ise);
            advertiseCallbacks.remove(instanceIdInput);
            call.resolve(createErrorResult("停止广播失败，蓝牙可能已关闭: " + ise.getMessage()));
        } catch (Exception e) {
            Log.e(TAG, "停止广播失败", e);
            advertiseCallbacks.remove(instanceIdInput);
            call.resolve(createErrorResult("停止广播失败: " + e.getMessage()));
        }
    }

    @PluginMethod
    public void stopAllAdvertising(PluginCall call) {
        _stopAllAdvertising(call, "直接调用");
    }

    // Shared by stopAllAdvertising and by stopAdvertising without an ID. It needs an initialized
    // adapter and advertiser, and resolves success true with a message when nothing is tracked.
    private void _stopAllAdvertising(PluginCall call, String trigger) {
        
        if (bluetoothAdapter == null || bluetoothLeAdvertiser == null) {
            Log.e(TAG, "蓝牙未初始化或广播器不可用");
            call.resolve(createErrorResult("蓝牙未初始化或广播器不可用"));
            return;
        }

        if (advertiseCallbacks.isEmpty()) {
            Log.i(TAG, "没有正在进行的广播可停止");
            JSObject ret = new JSObject();
            ret.put("success", true);
            ret.put("message", "No active advertisements to stop.");
            call.resolve(ret);
            return;
        }

        boolean overallSuccess = true;
        try {
            // Iterating a copy lets the loop remove entries from the live map without a
            // ConcurrentModificationException. A stop that throws sets overallSuccess false but
            // its entry is still removed; e.g. two entries with one failure end as an empty map
            // and success false.
            final HashMap<Integer, AdvertiseCallback> callbacksCopy = new HashMap<>(advertiseCallbacks);
            
            for (Map.Entry<Integer, AdvertiseCallback> entry : callbacksCopy.entrySet()) {
                Integer instanceId = entry.getKey();
                AdvertiseCallback callback = entry.getValue();
                
                if (callback == null) {
                    Log.w(TAG, "回调对象为空, 实例ID: " + instanceId);
                    advertiseCallbacks.remove(instanceId);
                    continue;
                }
                
                try {
                    bluetoothLeAdvertiser.stopAdvertising(callback);
                    Log.i(TAG, "已发送停止广播请求, 实例ID: " + instanceId);
                } catch (Exception e) {
                    Log.e(TAG, "停止广播失败, 实例ID: " + instanceId, e);
                    overallSuccess = false;
                }
                
                advertiseCallbacks.remove(instanceId);
            }
            
            if (!advertiseCallbacks.isEmpty()) {
                Log.w(TAG, "清理后仍有残留回调，强制清空");
                advertiseCallbacks.clear();
            }
            
            Log.i(TAG, "所有广播回调已清除，结果: " + (overallSuccess ? "全部成功" : "部分失败"));
            
            JSObject ret = new JSObject();
            ret.put("success", overallSuccess);
            call.resolve(ret);

        } catch (Exception e) {
            // An unexpected error still empties the map, so later calls find no tracked
            // advertisements.
            Log.e(TAG, "停止所有广播时出错", e);
            advertiseCallbacks.clear();
            call.resolve(createErrorResult("停止所有广播失败: " + e.getMessage()));
        }
    }

    // Returns the AdvertiseCallback constant name for a failure code; an unlisted code such as 7
    // becomes UNKNOWN_ERROR_CODE_7.
    private String translateAdvertiseErrorCode(int errorCode) {
        switch (errorCode) {
            case AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE:
                return "ADVERTISE_FAILED_DATA_TOO_LARGE"; // 数据过长
            case AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                return "ADVERTISE_FAILED_TOO_MANY_ADVERTISERS"; // 广播器过多
            case AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED:
                return "ADVERTISE_FAILED_ALREADY_STARTED"; // 已经开始广播
            case AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR:
                return "ADVERTISE_FAILED_INTERNAL_ERROR"; // 内部错误
            case AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
                return "ADVERTISE_FAILED_FEATURE_UNSUPPORTED"; // 功能不支持
            default:
                return "UNKNOWN_ERROR_CODE_" + errorCode;
        }
    }

    /**
     * 将字节数组转换为十六进制字符串，便于调试
     */
    private String bytesToHex(byte[] bytes) {
        // Each byte becomes two uppercase hex digits and a space, and the trailing space is
        // trimmed: bytes 1 and -85 give "01 AB", since the formatter treats a byte as unsigned.
        if (bytes == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString().trim();
    }
    
    // Shared failure shape of success false plus a message, used wherever an error is resolved
    // instead of rejected.
    private JSObject createErrorResult(String message) {
        JSObject ret = new JSObject();
        ret.put("success", false);
        ret.put("message", message);
        return ret;
    }
}
