/*
 * Requests Android runtime permissions from any Context by starting a helper activity, because the
 * request call needs an Activity. request stores a fully built instance in the static field
 * instance, and PermissionActivity reads it. The activity either hands off to the rationale
 * callback without asking, or asks the system; when results arrive, it sorts every permission into
 * granted, denied and permanently denied lists and dispatches the outcome once to the callback and
 * the listener. Only one request is tracked at a time, and a second call replaces the stored one.
 */
package com.calleto.android.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RunTimePermissionUtils {


	/**
	 * onGranted fires when every distinct requested permission is granted; onDenied fires when
	 * some are denied.
	 */
	public interface PermissionCallback {
		void onGranted();

		void onDenied();
	}

	/**
	 * Called instead of the system request when a permission needs a rationale; the activity then
	 * finishes without asking.
	 */
	public interface RationaleCallback {
		void showRationale(Retry retry);

		/**
		 * Has no methods; the shown code passes an empty anonymous instance.
		 */
		interface Retry {

		}
	}

	/**
	 * onRequest fires right after the system request is made; afterwards onGranted receives the
	 * granted list, or onDenied receives the permanently denied list and the full denied list.
	 */
	public interface ResultListener {

		void onRequest();

		void onGranted(List<String> grantedPermissions);

		void onDenied(List<String> alwaysDeniedPermissions, List<String> deniedPermissions);
	}

	/**
	 * The pending request that PermissionActivity reads; each call to request replaces it, and
	 * this class never clears it.
	 */
	private static RunTimePermissionUtils instance;

	private List<String> permissions;
	/**
	 * Distinct permissions, whose count is compared with the granted count to decide full success.
	 */
	private Set<String> permissionSet;
	private PermissionCallback callback;
	private RationaleCallback rationaleCallback;
	private ResultListener resultListener;

	private List<String> grantedPermissions;
	private List<String> deniedPermissions;
	/**
	 * Denied permissions for which shouldShowRequestPermissionRationale returned false; always a
	 * subset of deniedPermissions.
	 */
	private List<String> permanentlyDeniedPermissions;

	/**
	 * Asks for the permissions through PermissionActivity; the callback and the listener hear
	 * granted or denied, the rationale callback runs when the system asks for a rationale.
	 */
	public static void request(Context context, List<String> permissions, PermissionCallback callback,
							   RationaleCallback rationaleCallback, ResultListener resultListener) {
		RunTimePermissionUtils utils = new RunTimePermissionUtils();
		utils.permissions = permissions;
		utils.permissionSet = new HashSet<>(permissions);
		utils.callback = callback;
		utils.rationaleCallback = rationaleCallback;
		utils.resultListener = resultListener;
		utils.grantedPermissions = new ArrayList<>();
		utils.deniedPermissions = new ArrayList<>();
		utils.permanentlyDeniedPermissions = new ArrayList<>();
		instance = utils;
		// NEW_TASK lets a non-Activity context, such as an application context, start the
		// activity.
		context.startActivity(new Intent(context, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}


	@TargetApi(Build.VERSION_CODES.M)
	public static class PermissionActivity extends Activity {

		@Override
		protected void onCreate(@Nullable Bundle savedInstanceState) {
			// NOT_TOUCHABLE lets touches pass through this window to whatever is behind it.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			// Without a pending request there is nothing to ask, so the activity closes at once;
			// super.onCreate still runs first, as Activity requires.
			if (instance == null) {
				super.onCreate(savedInstanceState);
				finish();
				return;
			}
			super.onCreate(savedInstanceState);
			// When the rationale callback takes over, no system request is made and no result
			// callback fires.
			if (instance.handleRationale(this)) {
				finish();
				return;
			}
			// An empty list closes the activity without calling the callback or the listener.
			if (instance.permissions != null) {
				int count = instance.permissions.size();
				if (count > 0) {
					// Request code 1 is not checked when the result arrives.
					requestPermissions(instance.permissions.toArray(new String[count]), 1);
					instance.notifyRequest();
				} else {
					finish();
					return;
				}
			}
			//点击内容区域即finish activity
			getWindow().getDecorView().findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

		}

		/**
		 * The passed arrays are ignored; handleResult re-reads the state of each permission from
		 * the activity.
		 */
		@Override
		public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
			instance.handleResult(this);
			finish();
		}
	}


	private void handleResult(Activity activity) {
		classifyPermissions(activity);
		dispatchResult();
	}

	private void notifyRequest() {
		if (resultListener != null) {
			resultListener.onRequest();
		}
	}

	/**
	 * Runs at most once per request, because it clears rationaleCallback whatever the outcome.
	 * Returns true only when a callback was set and at least one permission needs a rationale; in
	 * that case the lists are filled to show the state at that moment.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private boolean handleRationale(Activity activity) {
		if (rationaleCallback != null) {

			boolean shouldShow = false;
			for (String permission : permissions) {
				if (activity.shouldShowRequestPermissionRationale(permission)) {
					shouldShow = true;
					break;
				}
			}
			if (shouldShow) {
				classifyPermissions(activity);
				rationaleCallback.showRationale(new RationaleCallback.Retry() {
				});
			}
			rationaleCallback = null;
			return shouldShow;
		}
		return false;
	}


	/**
	 * Appends without clearing, so each instance must reach it only once: from handleRationale or
	 * from handleResult, never both. Example: CAMERA granted and LOCATION refused with no
	 * rationale needed gives granted [CAMERA], denied [LOCATION] and permanently denied
	 * [LOCATION].
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void classifyPermissions(Activity activity) {
		for (String permission : permissions) {
			if (RunTimePermissionUtils.isGranted(activity, permission)) {
				grantedPermissions.add(permission);
			} else {
				deniedPermissions.add(permission);
				if (!activity.shouldShowRequestPermissionRationale(permission)) {
					permanentlyDeniedPermissions.add(permission);
				}
			}
		}
	}

	/**
	 * Full success means the list is empty or the granted count equals the number of distinct
	 * permissions. For [CAMERA, RECORD_AUDIO] with only CAMERA granted, 1 ≠ 2 and denied is
	 * non-empty, so onDenied fires. Each receiver is nulled after use so it fires at most once.
	 */
	private void dispatchResult() {
		if (callback != null) {
			if (permissions.size() == 0 || permissionSet.size() == this.grantedPermissions.size()) { //成功
				callback.onGranted();
			} else if (!deniedPermissions.isEmpty()) { //失败
				callback.onDenied();
			}
			callback = null;
		}
		if (resultListener != null) {
			if (permissions.size() == 0 || permissionSet.size() == this.grantedPermissions.size()) { //成功
				resultListener.onGranted(grantedPermissions);
			} else if (!deniedPermissions.isEmpty()) { //失败
				resultListener.onDenied(permanentlyDeniedPermissions, deniedPermissions);
			}
			resultListener = null;
		}
		rationaleCallback = null;
	}


	/**
	 * Below Android M every permission counts as granted, because permissions are granted at
	 * install time there.
	 */
	private static boolean isGranted(Context context, String permission) {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
				ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}


}
