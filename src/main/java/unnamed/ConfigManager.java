/*
 * Keeps numbered config entries in memory, fills them from SharedPreferences at startup and
 * replaces them with server replies. init must run first: it creates the main-thread handler, the
 * request sender, the event sink, the map and the preferences, then loads cached entries,
 * schedules an eight-hour refresh and refetches after an app upgrade. Server replies reach
 * onResponse, are posted to the main looper and parsed in handleMessage. Parsing stores each
 * entry, tells its listener and writes it back to preferences. Failures and per-key results go to
 * the static event sink.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.valneria.desktop.StringDecoder;
import com.calleto.android.AppInfoUtils;
import com.calleto.android.Logger;
import com.calleto.android.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ConfigManager is the central component of the configuration system.
 *
 * It refreshes configs periodically, keeps them in memory and
 * persists them through SharedPreferences.
 */
public class ConfigManager implements Handler.Callback, ReportListener, ConfigController {
    public static final String TAG = StringDecoder.decode("");

    public interface ConfigListener {
        /**
         * Called when the config for {@code id} changes; {@code isFromLocal} is true
         * when the config was loaded from the local cache.
         */
        void onConfigChanged(int id, boolean isFromLocal);
    }

    /** Notified each time the scheduled refresh runs. */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Created lazily by getInstance; the scheduled refresh task also reaches the manager through
     * it.
     */
    private static ConfigManager instance;
    /**
     * Entries keyed by config id; null until init, so lookups made before init return null.
     */
    private HashMap<Integer, ConfigEntry> configs;
    private RequestSender requestSender;
    private SharedPreferences prefs;
    /**
     * Holds one listener per id; registering a second listener for the same id replaces the first.
     */
    private HashMap<Integer, ConfigListener> listeners;
    private ArrayList<RefreshListener> refreshListeners = new ArrayList<>();
    private Context appContext;
    /**
     * Set to a main-looper handler by init; onResponse drops replies while it is null.
     */
    private Handler handler = null;
    /**
     * Read by init, which hands it to the request sender, and by every fetch, which picks the
     * request argument from it; it must be set before init to reach the sender.
     */
    private boolean testMode;
    /**
     * Static and assigned only in init, so record, logEvent and trackId need init to have run.
     */
    private static EventSink sink;

    private ConfigManager() {
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Compares now with the per-id timestamp in preferences, defaulting to 0, so an id never saved
     * counts as expired for any timeout below the current epoch time. The absolute difference also
     * treats a future timestamp as old: stored 5,000, now 1,000 and timeout 3,000 give 4,000, so
     * true.
     */
    public boolean isExpired(int id, long timeout) {
        long updateTs = prefs.getLong(StringDecoder.decode("") + id, 0);
        long now = System.currentTimeMillis();
        long diff = Math.abs(now - updateTs);
        return diff > timeout;
    }

    /**
     * Reads level 0 of the entry and logs it only when logging is on and a value was found.
     */
    public <T extends ConfigValue> T getValue(int keyId, Class<T> type) {
        T tConfigValue = getConfigValue(keyId, 0, type);
        if (Logger.isEnabled() && tConfigValue  != null) {
            Logger.logInfo(TAG, StringDecoder.decode("")
                    , tConfigValue.toString()
                    , StringDecoder.decode("") + keyId);
        }
        return tConfigValue;
    }

    /**
     * Returns null when init has not run, the id has no entry, the item list is null or has no
     * index level, or the item there is null; two items with level 2 gives null. Otherwise the
     * item converts itself to the requested type.
     */
    public <T extends ConfigValue> T getConfigValue(int keyId, int level, Class<T> type) {
        T result = null;
        if (configs == null) {
            return result;
        }

        ConfigEntry entry = configs.get(keyId);
        if (entry != null) {
            ArrayList<ConfigItem> items = entry.getItems();
            if (items != null && items.size() > level) {
                ConfigItem item = items.get(level);
                if (item != null) {
                    result = item.toValue(type);
                }
            }
        }
        return result;
    }

    /**
     * A null listener is ignored. With callbackIfExist the listener is called at once with
     * isFromLocal true whenever an entry exists, even one that came from the network. Any
     * exception, including one thrown by the callback, is reported and swallowed.
     */
    public void addListener(int keyId, ConfigListener l, boolean callbackIfExist) {
        if (l == null) {
            return;
        }
        try {
            if (listeners == null) {
                listeners = new HashMap<>();
            }
            listeners.put(keyId, l);

            // if exist invoke callback
            if (callbackIfExist) {
                if (configs != null && configs.get(keyId) != null) {
                    l.onConfigChanged(keyId, true);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void setTestMode(boolean isTestMode) {
        this.testMode = isTestMode;
    }

    /**
     * Order matters: configs and prefs must exist before loadCachedConfigs fills them, and device
     * info is parsed before the keys receive it. Listeners added before init get their cached
     * entries here with isFromLocal true.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        // The manager is the callback, so messages posted by onResponse are handled in
        // handleMessage on the main thread.
        handler = new Handler(Looper.getMainLooper(), this);
        sink = new ConsoleLogger();
        // The sender reports back to this manager through onResponse and onFailure.
        requestSender = new RequestSender(appContext, this);
        requestSender.setTestMode(testMode);

        configs = new HashMap<>();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        JSONObject config = com.calleto.android.ConfigLoader.loadConfig(context);
        DeviceInfo info = DeviceInfo.getInstance();
        info.parseJSON(config);
        // Read extra infomation
        info.parseExtras(config);
        // Read Flags infomation
        info.parseFlags(config);
        if (Logger.isEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode("") + info.toString());
        }
        // Update Keys
        ConfigKeys.setDeviceInfo(info);

        LoginManager.getInstance().init(appContext);

        loadCachedConfigs();
        scheduleRefresh(context);
        checkVersionUpdate(context);
    }

    private void applyServerTime(JSONObject rsp) {
        // A missing field gives a server time of 0.
        long serverTime = rsp.optLong(StringDecoder.decode(""), 0);
        LoginManager.getInstance().setServerTime(serverTime);
    }

    /**
     * Hands the reply to the main thread instead of parsing it here; the ids and flag travel in
     * the message bundle. Empty replies, and any reply arriving before init, are dropped without a
     * failure record.
     */
    @Override
    public void onResponse(final String response, int[] ids, boolean withResult) {
        if (TextUtils.isEmpty(response) || handler == null) {
            return;
        }

        final String dbgRsp = response;

        Logger.logInfo(TAG, StringDecoder.decode(""), dbgRsp);
        Message msg = handler.obtainMessage(1, response);
        Bundle bundle = new Bundle();
        bundle.putIntArray(StringDecoder.decode(""), ids);
        bundle.putBoolean(StringDecoder.decode(""), withResult);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * Only what 1, as built by onResponse, is parsed. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            String response = (String) msg.obj;
            int[] ids = msg.getData().getIntArray(StringDecoder.decode(""));
            boolean withResult = msg.getData().getBoolean(StringDecoder.decode(""));
            parseResponse(response, ids, withResult);
        }
        return false;
    }

    /**
     * Joins the ids with a decoded separator, so {3, 7} becomes 3, separator, 7, and a null or
     * empty array gives an empty string; this is recorded with the reply and message. The toast is
     * shown only while logging is on and is posted through the handler so it runs on the main
     * thread.
     */
    @Override
    public void onFailure(final String response, int[] ids, boolean withResult, String errMsg) {
        StringBuilder idTxt = new StringBuilder();
        if (ids != null) {
            for (int i = 0, len = ids.length; i < len; i++) {
                idTxt.append(ids[i]);
                if (i != len - 1) {
                    idTxt.append(StringDecoder.decode(""));
                }
            }
        }
        ConfigManager.record(response, idTxt.toString(), errMsg);

        if (Logger.isEnabled()) {
            Logger.logError(TAG, StringDecoder.decode(""), response);
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, StringDecoder.decode("") + response, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /** Refreshes all configs. */
    public void refresh() {
        // Every key in ConfigKeys.ALL is requested, and the global update timestamp is reset when
        // results are saved.
        fetchConfigs(ConfigKeys.ALL, true);
    }

    /** Fetches every config again, as after a change of the install's attribution. */
    public void reset() {
        refresh();
    }

    /** Refreshes the config with the given id. */
    public void refresh(int id) {
        // Single-id refreshes leave the global update timestamp alone.
        fetchConfigs(new int[]{id}, false);
    }


    /**
     * Get configuration entry by ID if present, or null if not available.
     */
    public ConfigEntry getConfig(int id) {
        if (configs != null) {
            return configs.get(id);
        }
        return null;
    }

    /**
     * Returns with no request and no failure record when the network is unavailable, so callers
     * are not told. testMode chooses between two decoded sender arguments on every call.
     */
    private void fetchConfigs(int[] keyIds, boolean resetUpdateTimestamp) {
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            Logger.logInfo(TAG, StringDecoder.decode(""));
            return;
        }
        if (requestSender != null) {
            if (Logger.isEnabled()) {
                Logger.logInfo(TAG, StringDecoder.decode("") + resetUpdateTimestamp);
            }
            requestSender.sendRequest(keyIds, testMode ? StringDecoder.decode("") : StringDecoder.decode(""),
                    resetUpdateTimestamp);
        }
    }

    /**
     * The result field holds JSON as a string, so it is parsed a second time. The result code
     * defaults to -2 and goes to trackId before the configs are read. A non-success status goes to
     * onFailure with an empty reply; a parse error is reported and gives false.
     */
    private boolean parseResponse(String response, int[] updateIds, boolean resetUpdateTimestamp) {
        try {
            if (response != null) {
                JSONObject root = new JSONObject(response);
                if (isSuccess(root)) {
                    applyServerTime(root);
                    String resultText = root.optString(StringDecoder.decode(""));
                    JSONObject result = new JSONObject(resultText);
                    int errorCode = result.optInt(StringDecoder.decode(""), -2);
                    Logger.logDebug(TAG, StringDecoder.decode("") + errorCode);
                    trackId(errorCode);
                    return parseConfigs(result, updateIds, resetUpdateTimestamp);
                } else {
                    onFailure("", updateIds, resetUpdateTimestamp, StringDecoder.decode(""));
                }
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        return false;
    }

    /**
     * Every returned config is stored, its listener notified with isFromLocal false, and saved,
     * whether or not it has items. Example: key 5 with one filled item and key 9 with an empty
     * list put one entry for 5 into has and 9 into empty.
     */
    private boolean parseConfigs(JSONObject result, int[] updateIds, boolean resetUpdateTimestamp) {
        String errMsg = "";
        JSONArray cfgs = result.optJSONArray(StringDecoder.decode(""));
        if (cfgs != null) {
            int length = cfgs.length();
            if (length != 0) {
                StringBuilder empty = new StringBuilder();
                StringBuilder has = new StringBuilder();
                StringBuilder logType = new StringBuilder();
                StringBuilder ruleType = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    JSONObject rawConfig = cfgs.optJSONObject(i);
                    int keyId = rawConfig.optInt(StringDecoder.decode(""));
                    JSONArray items = rawConfig.optJSONArray(StringDecoder.decode(""));
                    // Empty means items missing, none, or a first item that is missing or has no
                    // fields.
                    if (items == null || items.length() == 0 || items.optJSONObject(0) == null || items.optJSONObject(0).length() == 0) {
                        if (!empty.toString().isEmpty()) {
                            empty.append(StringDecoder.decode(""));
                        }
                        empty.append(keyId);
                    } else {
                        if (!has.toString().isEmpty()) {
                            has.append(StringDecoder.decode(""));
                        }
                        // Numbers absent from the first item become -1 in has and ruleType.
                        int lgt = items.optJSONObject(0).optInt(StringDecoder.decode("").trim(), -1);
                        has.append(keyId + StringDecoder.decode("") + lgt);

                        if (!logType.toString().isEmpty()) {
                            logType.append(StringDecoder.decode(""));
                        }
                        logType.append(keyId);

                        if (!ruleType.toString().isEmpty()) {
                            ruleType.append(StringDecoder.decode(""));
                        }
                        ruleType.append(items.optJSONObject(0).optInt(StringDecoder.decode("").trim(), -1));
                    }

                    ConfigEntry entry = new ConfigEntry();
                    entry.parseJSON(rawConfig);
                    this.configs.put(keyId, entry);
                    notifyListener(keyId, false);
                    saveConfig(keyId, entry.toJson().toString(), resetUpdateTimestamp);
                }
                if (Logger.isEnabled()) {
                    Logger.logDebug(TAG, StringDecoder.decode("") + empty.toString());
                    Logger.logDebug(TAG, StringDecoder.decode("") + has.toString());
                    Logger.logDebug(TAG, StringDecoder.decode("") + has.toString());
                }
                // logEvent
                if (!has.toString().isEmpty()) {
                    if (Logger.isEnabled()) {
                        Logger.logDebug(TAG, StringDecoder.decode("") + has.toString());
                        Logger.logDebug(TAG, StringDecoder.decode("") + logType.toString());
                        Logger.logDebug(TAG, StringDecoder.decode("") + ruleType.toString());
                    }
                    // One event carries all ids that had items.
                    logEvent(logType.toString(), has.toString(), ruleType.toString());
                }
                // record Error Log
                if (!empty.toString().isEmpty()) {
                    if (Logger.isEnabled()) {
                        Logger.logDebug(TAG, StringDecoder.decode("") + empty.toString());
                    }
                    // One record carries all ids that came back empty.
                    ConfigManager.record("", empty.toString(), StringDecoder.decode(""));
                }
                // Only a non-empty array returns here without calling onFailure.
                return true;
            } else if (updateIds != null) {
                for (int keyId : updateIds) {
                    this.configs.remove(keyId);
                    notifyListener(keyId, false);
                    saveConfig(keyId, null, resetUpdateTimestamp);
                }
            }
        }
        // Reached when the array is missing or empty, so even the clearing case is recorded as a
        // failure; the result is still true.
        onFailure(errMsg, updateIds, resetUpdateTimestamp, StringDecoder.decode(errMsg));
        return true;
    }

    /**
     * Passes the result code of a response to the event sink.
     */
    private static void trackId(int id) {
        sink.trackId(id);
    }

    /**
     * Success only when the status field equals a decoded constant; a null object is never
     * success.
     */
    private boolean isSuccess(JSONObject rsp) {
        if (rsp != null) {
            String status = rsp.optString(StringDecoder.decode(""));
            return TextUtils.equals(StringDecoder.decode(""), status);
        }
        return false;
    }

    /**
     * Writes the value and a per-id time as separate asynchronous apply calls;
     * resetUpdateTimestamp also writes a shared timestamp.
     */
    private void saveConfig(int id, String value, boolean resetUpdateTimestamp) {
        prefs.edit().putString(StringDecoder.decode("") + id, value).apply();
        prefs.edit().putLong(StringDecoder.decode("") + id, System.currentTimeMillis()).apply();
        if (resetUpdateTimestamp) {
            prefs.edit().putLong(StringDecoder.decode(""), System.currentTimeMillis()).apply();
        }
    }

    /**
     * Only the single listener registered for this id is called.
     */
    private void notifyListener(int keyId, boolean isFromLocal) {
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        if (listeners.containsKey(keyId)) {
            ConfigListener listener = listeners.get(keyId);
            if (listener != null) {
                listener.onConfigChanged(keyId, isFromLocal);
            }
        }
    }

    public static void record(String idGroup, String text, String errMsg) {
        sink.recordLog(idGroup, text, errMsg);
    }

    private static void logEvent(String eventType, String idGroup, String text) {
        sink.recordEvent(eventType, idGroup, text);
    }

    private void scheduleRefresh(Context ctx) {
        // The task refreshes through the singleton, then tells each refresh listener.
        RefreshTask task = new RefreshTask(ctx) {
            @Override
            public void run() {
                ConfigManager.getInstance().refresh();
                for (RefreshListener l : refreshListeners) {
                    l.onRefresh();
                }
                if (Logger.isEnabled()) {
                    Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        };
        // 8 × 3,600 × 1,000 = 28,800,000 ms, eight hours, which fits in an int before widening to
        // long.
        long refreshTimeout = 8 * 3600 * 1000;
        task.schedule(StringDecoder.decode(""), refreshTimeout
                , StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Keys with no saved value are skipped; a value that fails to parse is reported and skipped
     * while the rest still load. Loaded entries notify listeners with isFromLocal true.
     */
    private void loadCachedConfigs() {
        for (int i = 0; i < ConfigKeys.ALL.length; i++) {
            int key = ConfigKeys.ALL[i];
            String data = prefs.getString(StringDecoder.decode("") + key, null);
            if (TextUtils.isEmpty(data)) {
                continue;
            }
            try {
                JSONObject config = new JSONObject(data);
                ConfigEntry entry = new ConfigEntry();
                entry.parseJSON(config);
                configs.put(key, entry);
                notifyListener(key, true);
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * With no stored version the default is the current one, so a first install gives false.
     * commit writes synchronously. Old 10 and current 12 give true; a downgrade gives false but
     * still stores the lower number.
     */
    private boolean isVersionChanged(Context context) {
        int currentVersion = AppInfoUtils.getVersionCode(context, context.getPackageName());
        int oldVersion = prefs.getInt(StringDecoder.decode(""), currentVersion);
        prefs.edit().putInt(StringDecoder.decode(""), currentVersion).commit();
        return currentVersion > oldVersion;
    }

    private void checkVersionUpdate(Context ctx) {
        // After an upgrade every config is fetched again.
        if (isVersionChanged(ctx)) {
            Logger.logWarn(TAG, StringDecoder.decode(""));
            refresh();
        }
    }
}
