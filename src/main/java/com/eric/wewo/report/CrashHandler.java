/*
 * Installs itself as the process-wide default uncaught-exception handler and turns a crash into a
 * report. It gathers package, build, storage and extra device values into one shared Properties
 * object, then adds the flattened custom map and the message and stack traces of the throwable and
 * its causes. When Logger is disabled the throwable goes to Crashlytics; when it is enabled the
 * properties are written to a file in the external cache and a notification opens
 * CrashReportActivity on that file. init must run before any crash, since it is the only place
 * that sets the context and records the previous handler. sendPendingReports later either mails
 * the last listed report on a background thread or posts the notification again, depending on the
 * mode and the file name prefixes.
 */
package com.eric.wewo.report;

import static com.valneria.desktop.StringDecoder.decode;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.calleto.android.AppInfoUtils;
import com.calleto.android.DeviceIdStore;
import com.calleto.android.Logger;
import com.calleto.android.ReportInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.ErrorReporter;
import unnamed.ExceptionFilter;
import unnamed.ReportStrings;
import unnamed.ReportingMode;

/**
 * Used as a single shared instance from getInstance, so deviceInfo, config, the mode and the
 * cached report directory carry over between crashes and calls.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/** log tag */
	private static final String TAG = decode("");
	/** name of the folder containing the reports */
	public static final String REPORT_FOLDER = decode("");

	/** Singleton object of the crash handler */
	private static CrashHandler instance;
	/**
	 * Static, so it can be set before the instance exists; null means no crash is skipped beyond
	 * the shouldIgnore rules.
	 */
	private static ExceptionFilter exceptionFilter = null;
	private static Uri attachmentUri = null;

	// Keys for device info
	/** app's version name */
	private static final String KEY_VERSION_NAME = decode("");
	/** app's version code */
	private static final String KEY_VERSION_CODE = decode("");
	/** application package name */
	private static final String KEY_PACKAGE_NAME = decode("");
	/**
	 * Holds the absolute path of the app's internal files directory.
	 */
	private static final String KEY_FILES_PATH = decode("");

	private static final String KEY_MODEL = decode("");
	private static final String KEY_OS_VERSION = decode("");
	private static final String KEY_BOARD = decode("");
	private static final String KEY_BRAND = decode("");
	private static final String KEY_DEVICE = decode("");
	private static final String KEY_DISPLAY = decode("");
	private static final String KEY_FINGERPRINT = decode("");
	private static final String KEY_HOST = decode("");
	private static final String KEY_ID = decode("");
	private static final String KEY_MODEL_INFO = decode("");
	private static final String KEY_PRODUCT = decode("");
	private static final String KEY_TAGS = decode("");
	private static final String KEY_BUILD_TIME = decode("");
	private static final String KEY_BUILD_TYPE = decode("");
	private static final String KEY_USER = decode("");
	private static final String KEY_TOTAL_STORAGE = decode("");
	private static final String KEY_AVAILABLE_STORAGE = decode("");
	private static final String KEY_CUSTOM_INFO = decode("");
	/**
	 * Holds the combined message and stack traces built in handleException; saveReport rewrites
	 * this value before writing.
	 */
	private static final String KEY_STACK_TRACE = decode("");
	private static final String KEY_DENSITY = decode("");
	private static final String KEY_MAX_MEMORY = decode("");
	private static final String KEY_EXTRA_INFO = decode("");
	private static final String KEY_APP_SIGNATURE = decode("");
	private static final String KEY_DEVICE_ID = decode("");

	/** system's default uncaught exception handler */
	private Thread.UncaughtExceptionHandler defaultHandler;
	/** app context */
	private Context context;
	/** holding all the device information */
	private Properties deviceInfo = new Properties();
	/** holding all the custom information if any */
	Map<String, String> customInfo = new HashMap<String, String>();

	/**
	 * Decides whether uncaughtException hands the crash to the previous handler or ends the
	 * process itself, whether a toast is shown, and which branch sendPendingReports takes.
	 */
	private ReportingMode handlingMode = ReportingMode.NOTIFICATION;
	/**
	 * Resource ids for the toast text, notification icon, ticker, title and message are read from
	 * here with getInt; the empty Bundle is used until setConfig replaces it.
	 */
	private Bundle config = new Bundle();

	/**
	 * Cached path of the report directory, ending with a separator, filled on the first
	 * getReportDir call.
	 */
	private String reportDir = null;

	static final String REPORT_MARKER = decode("");
	/**
	 * If deviceInfo holds any value under this key, saveReport puts REPORT_PREFIX in front of the
	 * file name.
	 */
	static final String KEY_HAS_EXCEPTION = decode("");
	/**
	 * allStartWithPrefix compares file names against this prefix to choose between mailing a
	 * report and showing a notification.
	 */
	static final String REPORT_PREFIX = decode("");
	static final String REPORT_EXTENSION = decode("");
	/**
	 * Intent extra key that carries the report file path to CrashReportActivity.
	 */
	static final String EXTRA_REPORT_PATH = decode("");

	private boolean inProgress = false;
	private boolean notified = false;

	public static void setAttachmentUri(Uri uri) {
		attachmentUri = uri;
	}

	public static void setExceptionFilter(ExceptionFilter exceptionFilter) {
		CrashHandler.exceptionFilter = exceptionFilter;
	}

	/**
	 * Builds one line per entry as key, separator, value and a newline, in HashMap iteration order
	 * rather than insertion order; an empty map yields an empty string.
	 */
	private String buildCustomInfo() {
		String result = "";

		for (String key : customInfo.keySet()) {
			String value = customInfo.get(key);
			result += key + decode("") + value + "\n";
		}

		return result;
	}

	/**
	 * Synchronized so that two threads calling it for the first time still create only one
	 * instance.
	 */
	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context ctx) {
		// The previous default handler is saved before being replaced so that SILENT mode and
		// restoreDefaultHandler can hand crashes back to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		this.context = ctx;
	}

	@SuppressWarnings("deprecation")
	public static long getAvailableInternalMemorySize() {
		// The block size and count are stored in long variables before they are multiplied, so
		// large volumes do not overflow int; for example, 1,000,000 free blocks of 4096 bytes give
		// 4,096,000,000 bytes.
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	@SuppressWarnings("deprecation")
	public static long getTotalInternalMemorySize() {
		// Same calculation as the available size, but it uses the total block count.
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

	@SuppressWarnings("deprecation")
	private void collectDeviceInfo(Context ctx) {
		try {
			// Collect app version info
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			if (pi != null) {
				// A placeholder replaces a null versionName because Properties, as a Hashtable,
				// throws NullPointerException on null values.
				deviceInfo.put(KEY_VERSION_NAME, pi.versionName == null ? decode("") : pi.versionName);
				deviceInfo.put(KEY_VERSION_CODE, "" + pi.versionCode);
			} else {
				deviceInfo.put(KEY_PACKAGE_NAME, decode(""));
			}
			deviceInfo.put(KEY_PACKAGE_NAME, ctx.getPackageName());

			// Collect device info
			deviceInfo.put(KEY_MODEL, android.os.Build.MODEL);
			deviceInfo.put(KEY_OS_VERSION, android.os.Build.VERSION.RELEASE);
			deviceInfo.put(KEY_BOARD, android.os.Build.BOARD);
			deviceInfo.put(KEY_BRAND, android.os.Build.BRAND);
			deviceInfo.put(KEY_DEVICE, android.os.Build.DEVICE);
			deviceInfo.put(KEY_DISPLAY, android.os.Build.DISPLAY);
			deviceInfo.put(KEY_FINGERPRINT, android.os.Build.FINGERPRINT);
			deviceInfo.put(KEY_HOST, android.os.Build.HOST);
			deviceInfo.put(KEY_ID, android.os.Build.ID);
			deviceInfo.put(KEY_MODEL_INFO, android.os.Build.MODEL);
			deviceInfo.put(KEY_PRODUCT, android.os.Build.PRODUCT);
			deviceInfo.put(KEY_TAGS, android.os.Build.TAGS);
			deviceInfo.put(KEY_BUILD_TIME, "" + android.os.Build.TIME);
			deviceInfo.put(KEY_BUILD_TYPE, android.os.Build.TYPE);
			deviceInfo.put(KEY_USER, android.os.Build.USER);
			deviceInfo.put(KEY_TOTAL_STORAGE, "" + getTotalInternalMemorySize());
			deviceInfo.put(KEY_AVAILABLE_STORAGE, "" + getAvailableInternalMemorySize());
			deviceInfo.put(KEY_APP_SIGNATURE, AppInfoUtils.getSignature(ctx, ctx.getPackageName()));
			deviceInfo.put(KEY_DEVICE_ID, DeviceIdStore.getDeviceId(ctx));
			deviceInfo.put(KEY_FILES_PATH, ctx.getFilesDir().getAbsolutePath());
			String extraInfo = null;
			ReportInfo reportInfo = ReportInfo.getInstance(context);
			if (reportInfo != null) {
				extraInfo = reportInfo.getExtraInfo();
			}
			// The same null rule applies here: when no extra info is available, a placeholder is
			// stored instead of null.
			if (extraInfo != null) {
				deviceInfo.put(KEY_EXTRA_INFO, extraInfo);
			} else {
				deviceInfo.put(KEY_EXTRA_INFO, decode(""));
			}

			deviceInfo.put(KEY_DENSITY, String.valueOf(ctx.getResources().getDisplayMetrics().density));
			// Converts the heap limit to whole MiB by integer division before the suffix is added;
			// 268,435,456 bytes becomes 256, and 300,000,000 bytes becomes 286.
			deviceInfo.put(KEY_MAX_MEMORY, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + decode(""));

		} catch (Exception e) {
			Log.e(TAG, decode(""), e);
		}
	}

	/**
	 * Uncaught Exception handler for collecting and saving the crash logs
	 */
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// The built-in ignore rules run before the configurable filter, so the filter never sees
		// crashes they have already dropped.
		if (shouldIgnore(t, e)) {
			return;
		}

		if (exceptionFilter != null && exceptionFilter.shouldSkip(e)) {
			Logger.logDebug(TAG, decode(""));
			return;
		}

		Logger.logDebug(TAG, decode(""));

		try {
			// Putting the previous handler back first means that crashes on other threads, while
			// this one reports and sleeps, go to that handler instead of coming back here. Any
			// failure while reporting is swallowed so the shutdown below still runs.
			restoreDefaultHandler();
			handleException(e);
		} catch (Exception e2) {

		}

		// In TOAST mode this waits so that the toast thread started by handleException has time to
		// show its message before the process goes on.
		if (handlingMode == ReportingMode.TOAST) {
			try {
				Thread.sleep(4000);
			} catch (InterruptedException e1) {
				Log.e(TAG, decode(""), e1);
			}
		}

		if (handlingMode == ReportingMode.SILENT) {
			// re-throw critical exception further to the os (important)
			defaultHandler.uncaughtException(t, e);
		}
		else {
			decode("");

			try {

				// In every mode other than SILENT, the crash is logged with the app label, and the
				// finally block then sleeps, kills the process and exits with status 10 whether or
				// not the label lookup succeeds.
				ApplicationInfo applicationInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(), 0);
				CharSequence applicationLabel = applicationInfo.loadLabel(context.getPackageManager());
				Log.e(TAG, applicationLabel + decode("") + e.getMessage(), e);

			} catch (PackageManager.NameNotFoundException e1) {
				Log.e(TAG, decode(""), e1);
			} finally {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e1) {
					Log.e(TAG, decode(""), e1);
				}
				Log.i(TAG, decode("") + android.os.Process.myPid());
				// System.exit is reached only if killProcess has not already ended the process.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(10);
			}
		}
	}

	/**
	 * Returns true if any of several independent rule groups matches the thread name, the message,
	 * or particular stack frames. Each group after the thread-name check sits in its own try block
	 * that swallows any Throwable, so an error while inspecting, such as a null message or class
	 * name, counts as no match and the next group still runs.
	 */
	private boolean shouldIgnore(Thread t, Throwable e) {
		// The thread-name rule runs first and outside any try; a match logs a warning with the
		// throwable before the crash is ignored.
		if (t != null && t.getName().startsWith(decode(""))) {
			Log.w(decode(""),
					decode(""),
					e);
			return true;
		}
		try {
			if (e != null && e.getStackTrace() != null) {
				StackTraceElement[] stackTrace = e.getStackTrace();
				if (stackTrace != null) {
					// Length checks guard each index: at least 2 frames before frame 1 is read,
					// and at least 9 before frame 8.
					if (stackTrace.length >= 2) {
						StackTraceElement stackTraceElement = stackTrace[1];
						if (decode("").equals(stackTraceElement.getClassName()) &&
								decode("").equals(stackTraceElement.getMethodName())) {
							return true;
						}
					}
					if (stackTrace.length >= 9) {
						StackTraceElement stackTraceElement = stackTrace[8];
						if (stackTraceElement.getClassName() != null &&
								stackTraceElement.getClassName().startsWith(decode(""))) {
							return true;
						}
					}
				}
				if (e.getMessage() != null && e.getMessage().contains(decode(""))) {
					return true;
				}
			}
		} catch (Throwable tr) {

		}
		try {
			if (e != null && e.getStackTrace() != null) {
				// If getMessage() returns null, this throws a NullPointerException, which the
				// enclosing catch treats as no match.
				if (e instanceof IllegalStateException && e.getMessage().contains(decode(""))) {
					StackTraceElement[] stackTrace = e.getStackTrace();
					if (stackTrace != null && stackTrace.length >= 1) {
						if ((stackTrace[0].getFileName() != null && stackTrace[0].getFileName().contains(decode("")))
								|| stackTrace[0].getClassName().equals(decode(""))
								|| stackTrace[0].getClassName().contains(decode(""))
								|| stackTrace[0].getClassName().contains(decode(""))
								|| stackTrace[0].getClassName().contains(decode(""))) {
							return true;
						}
						if (stackTrace.length > 1 && stackTrace[1].getClassName().contains(decode(""))) {
							return true;
						}
					}
				}
			}
		} catch (Throwable throwable) {

		}
		try {
			if (e != null && e.getStackTrace() != null) {
				StackTraceElement[] stackTrace = e.getStackTrace();
				if (stackTrace != null) {
					if (stackTrace.length >= 2) {
						StackTraceElement stackTraceElement = stackTrace[1];
						if ((stackTraceElement.getClassName() != null && stackTraceElement.getClassName()
								.startsWith(decode(""))) ||
								decode("").equals(stackTraceElement.getClassName())) {
							return true;
						}
					}
				}
			}
		} catch (Throwable tr) {

		}
		try {
			// This last rule applies only to NullPointerException and looks at the top frame
			// alone.
			if (e != null && e instanceof NullPointerException && e.getStackTrace() != null) {
				StackTraceElement[] stackTrace = e.getStackTrace();
				if (stackTrace != null) {
					if (stackTrace.length >= 1) {
						StackTraceElement stackTraceElement = stackTrace[0];
						if (stackTraceElement.getClassName() != null &&
								stackTraceElement.getClassName().contains(decode(""))) {
							return true;
						}
					}
				}
			}
		} catch (Throwable tr) {

		}
		return false;
	}

	void handleException(Throwable e, ReportingMode mode) {
		// A null mode falls back to the current handlingMode, and a null throwable is replaced by
		// a new Exception so the message and trace steps below have something to read.
		if (mode == null)
			mode = handlingMode;

		if (e == null)
			e = new Exception(decode(""));

		// Report to Crashlytics unless in debug mode
		if (!Logger.isEnabled())
			try {
				// Errors thrown by the Crashlytics call are swallowed so the local report is still
				// built.
				Crashlytics.logException(e);
			} catch (Error error) {

			}

		if (mode == ReportingMode.TOAST) {
			// Toast needs a Looper, so this thread prepares its own and loops without ever
			// quitting. The thread therefore stays alive until the process ends.
			new Thread() {
				@Override
				public void run() {
					Looper.prepare();
					Toast.makeText(context, config.getInt(decode("")), Toast.LENGTH_LONG).show();
					Looper.loop();
				}
			}.start();
		}

		collectDeviceInfo(context);
		// Custom info is flattened into a single property after the device values are collected,
		// so it goes into the same report.
		deviceInfo.put(KEY_CUSTOM_INFO, buildCustomInfo());
		// dump Android’s stack trace
		final StringWriter result = new StringWriter();

		PrintWriter writer = new PrintWriter(result);
		// PrintWriter.append writes the text "null" when the message is null, so the trace then
		// starts with that word.
		writer.append(e.getMessage());

		ErrorReporter.printStackTrace(e, writer);
		Log.getStackTraceString(e);
		Throwable cause = e.getCause();
		// Walks the cause chain so that each nested cause's trace follows the outer one; for A
		// caused by B caused by C, the order is A, B, C.
		while (cause != null) {
			ErrorReporter.printStackTrace(cause, writer);
			cause = cause.getCause();
		}
		deviceInfo.put(KEY_STACK_TRACE, result.toString());
		writer.close();
		inProgress = false;
		notified = false;
		// Only when Logger is enabled is the report saved and the notification posted; otherwise
		// only the Crashlytics call above has run.
		if (Logger.isEnabled()) {

			String filename = saveReport();

			Log.i(TAG, filename);

			showNotification(filename);
		}
	}

	/**
	 * this should be called when any critical issued is forseen by the app to be reported to the server
	 * 这个意味着，在希望收集的可能是可以预期的问题中，通过这个函数给服务器报告 error信息很有用。
	 * @param e throwable/exception thrown the exception
	 */
	public void handleException(Throwable e) {
		// Uses the current handlingMode and, unlike uncaughtException, does not end the process,
		// so it can report exceptions that the app caught itself.
		handleException(e, handlingMode);
	}

	/**
	 * displays the system notification to inform the user that a crash has been occurred. By clicking on it, the user
	 * opens the crash report screen
	 * 还是通过notification来告诉目前有错误的信息。并且能够直接点击后进入activity
	 *
	 * @param reportPath report path of the crash log
	 */
	void showNotification(String reportPath) {
		// Get a NotificationManager object
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(decode(""));

		// notification icon, falls back to the system error icon
		int crashIco = android.R.drawable.stat_notify_error;

		// Only the icon is optional; the ticker, title and message ids are read from config with
		// no presence check.
		if (config.containsKey(decode(""))) {
			crashIco = config.getInt(decode(""));
		}

		CharSequence ticker = context.getText(config.getInt(decode("")));
		long now = System.currentTimeMillis();
		// create the notification
		CharSequence title = context.getText(config.getInt(decode("")));
		CharSequence message = context.getText(config.getInt(decode("")));

		// The path is passed as given, and it is null when saveReport failed.
		Intent intent = new Intent(context, CrashReportActivity.class);
		intent.putExtra(EXTRA_REPORT_PATH, reportPath);

		Log.i(TAG, decode("") + reportPath);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its path
		// extra. The fixed notification id 666 also makes each new notification replace the
		// previous one rather than stack.
		PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Set the info for the views that show in the notification panel.

		notificationManager.notify(
				666,
				new NotificationCompat.Builder(context)
						.setSmallIcon(crashIco)
						.setContentText(message)
						.setContentTitle(title)
						.setTicker(ticker)
						.setWhen(now)
						.setContentIntent(activity)
						.build()
		);
	}

	/**
	 * saves the report as text file in the app's external cache directory
	 *
	 * @return full path of the saved report
	 */
	private String saveReport() {
		FileOutputStream reportStream = null;
		try {
			Log.d(TAG, decode(""));
			// The file name is the directory, an optional prefix, a separator, the crash time in
			// milliseconds and the extension. The stream is opened in append mode, so two reports
			// in the same millisecond end up in one file.
			long crashTime = System.currentTimeMillis();
			String hasException = deviceInfo.getProperty(KEY_HAS_EXCEPTION);
			String dir = getReportDir();
			String reportName = dir + (hasException != null ? REPORT_PREFIX : "") + decode("") + crashTime
					+ REPORT_EXTENSION;
			File reportFile = new File(reportName);
			reportStream = new FileOutputStream(reportFile, true);

			Log.i(TAG, reportName);

			String stacktrace = deviceInfo.getProperty(KEY_STACK_TRACE);
			// replaceAll treats the decoded pattern as a regular expression. The result is written
			// back into deviceInfo, so the rewritten trace stays there for later saves.
			stacktrace = stacktrace.replaceAll(decode(""), "\n");
			deviceInfo.setProperty(KEY_STACK_TRACE, stacktrace);
			storeProperties(reportStream, deviceInfo);
			reportStream.flush();
			reportStream.close();
			return reportName;
		} catch (Exception e) {
			Log.e(TAG, decode(""), e);
			// Any failure returns null, which handleException still logs and passes to
			// showNotification.
			return null;
		} finally {
			if (reportStream != null) {
				try {
					reportStream.close();
				} catch (IOException e) {
					Log.e(TAG, decode(""), e);
				}
			}
		}
	}

	private String getReportDir() {
		if(reportDir == null){
			// Computed only once; later calls reuse the cached path without checking that the
			// directory still exists, and the result of mkdirs is not checked.
			reportDir = context.getExternalCacheDir() + File.separator + REPORT_FOLDER + File.separator;
			File dir = new File(reportDir);
			if(!dir.exists()){
				dir.mkdirs();
			}
		}
		return reportDir;
	}

	/**
	 * get all the pending reports that are saved in the report directory
	 */
	String[] listPendingReports() {
		// Returns bare file names rather than paths, so callers prepend getReportDir(). File.list
		// returns null if the directory cannot be read.
		File filesDir = new File(getReportDir());
		if (filesDir == null)
			return null;

		Log.d(TAG, decode("") + filesDir.getAbsolutePath());

		FilenameFilter filter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.endsWith(decode(""));
			}
		};

		return filesDir.list(filter);
	}

	/**
	 * Runs on a SendReportThread. It builds a send intent with a fixed recipient list, a body made
	 * from the app label, signature, a localized text and the version name, and the report file as
	 * a file Uri.
	 */
	private void sendReport(Context context, String filename, String subject) {
		Log.i(TAG, filename);

		Intent intent = new Intent(decode(""));
		// FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called with a context that may
		// not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		String[] email = new String[] { decode("") };
		String sN = decode("") + AppInfoUtils.getSignature(context, context.getPackageName());
		String header = AppInfoUtils.getAppLabel(context, context.getPackageName()) + sN
				+ context.getString(ReportStrings.reportMailText);
		String msg = header + decode("") + AppInfoUtils.getVersionName(context, context.getPackageName())
				+ decode("") + AppInfoUtils.getSignature(context, context.getPackageName());

		intent.putExtra(decode(""), email);
		intent.putExtra(decode(""), msg);

		// SendReportThread passes its message field, which is never assigned, so no subject extra
		// is added on that path.
		if (subject != null)
			intent.putExtra(decode(""), subject);
		File file = new File(filename);

		intent.putExtra(decode(""), Uri.fromFile(file));

		intent.setType(decode(""));

		context.startActivity(intent);
	}

	void setHandlingMode(ReportingMode mode) {

		handlingMode = mode;

	}

	/**
	 * called to send all the pending reports
	 */
	public void sendPendingReports() {
		// SILENT or TOAST mode mails the report. NOTIFICATION mode mails it only if every name has
		// REPORT_PREFIX; for example, with one prefixed and one unprefixed name, it posts the
		// notification instead. In both cases only the last element of the listing is used.
		String[] pendingReports = listPendingReports();
		if (pendingReports != null && pendingReports.length > 0) {
			boolean noIncident = allStartWithPrefix(pendingReports);

			if (handlingMode == ReportingMode.SILENT || (handlingMode == ReportingMode.TOAST)
					|| (handlingMode == ReportingMode.NOTIFICATION && noIncident)) {
				if (handlingMode == ReportingMode.TOAST) {
					Toast.makeText(context, config.getInt(decode("")), Toast.LENGTH_LONG).show();
				}

				SendReportThread reportThread = new SendReportThread();
				reportThread.setFilePath(getReportDir() + pendingReports[pendingReports.length - 1]);
				reportThread.start();

			} else if (handlingMode == ReportingMode.NOTIFICATION) {
				// getInstance() returns the same singleton that this method runs on, so this is
				// the same as calling showNotification directly.
				CrashHandler handler = getInstance();
				handler.showNotification(getReportDir() + pendingReports[pendingReports.length - 1]);

			}

		}
	}

	void setConfig(Bundle config) {
		this.config = config;
	}

	/**
	 * restore the system's default uncaught exception handler
	 */
	public void restoreDefaultHandler() {
		if (defaultHandler != null)
			Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
	}

	/**
	 * checks if all the given file names start with REPORT_PREFIX
	 *
	 * @param pendingReports file names of the pending reports
	 * @return true only if all the files begin with REPORT_PREFIX
	 */
	public boolean allStartWithPrefix(String[] pendingReports) {
		for (String reportFileName : pendingReports) {
			if (!reportFileName.startsWith(REPORT_PREFIX))
				return false;
		}
		return true;
	}

	/**
	 * writes a header line with the current date followed by one key=value line per property
	 */
	public synchronized void storeProperties(OutputStream out, Properties properties) throws IOException {
		// A null Properties writes nothing. The line separator comes from a system property and
		// falls back to "\n".
		if (properties == null) {
			return;
		}
		String lineSeparator = System.getProperty(decode(""));
		if (lineSeparator == null) {
			lineSeparator = "\n";
		}
		StringBuilder buffer = new StringBuilder(200);
		OutputStreamWriter writer = new OutputStreamWriter(out);
		writer.write(decode(""));
		writer.write(new Date().toString());
		writer.write(lineSeparator);
		// Entries are written as raw key=value text in Hashtable order, with none of the escaping
		// that Properties.store applies, so the multi-line stack trace appears as it is.
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {
			buffer.append(entry.getKey().toString());
			buffer.append('=');
			buffer.append(entry.getValue().toString());
			buffer.append(lineSeparator);
			writer.write(buffer.toString());
			buffer.setLength(0);
		}
		// The writer is flushed but not closed, so closing the underlying stream is left to the
		// caller; it uses the platform default charset.
		writer.flush();
	}

	/**
	 * Asynchronous task for sending the bug reports
	 */
	final class SendReportThread extends Thread {

		private String message = null;

		/**
		 * Set through setFilePath before start(); it is the full path built by sendPendingReports.
		 */
		private String filePath = null;

		@Override
		public void run() {
			try {
				sendReport(context, filePath, message);
			} catch (Exception e) {
				// Only fixed text is logged, without the exception, so the cause of a failed send
				// is not recorded.
				Log.e(decode(""), decode(""));
			}
		}

		/**
		 * @param filePath the filePath to set
		 */
		void setFilePath(String filePath) {
			this.filePath = filePath;
		}
	}
}
