package com.reva.trail.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for a set of runtime permissions from an activity under one request code (the fragment
 * slot is for asking from a fragment; the menu passes none). request() answers at once when all are already granted; otherwise the
 * caller must pass its onRequestPermissionsResult here, and the callback hears the outcome.
 */
class PermissionHelper(
    private val activity: Activity,
    @Suppress("unused") private val fragment: Fragment?,
    private val permissions: Array<String>,
    private val requestCode: Int
) {

    interface PermissionCallback {
        /** Every requested permission is granted. */
        fun onPermissionGranted(requestCode: Int)

        /** Some, not all, were granted; these are the granted ones. */
        fun onIndividualPermissionGranted(grantedPermission: Array<out String>, requestCode: Int)

        /** At least one was refused and may be asked again. */
        fun onPermissionDenied(requestCode: Int)

        /** At least one was refused without a dialog ("don't ask again" or policy). */
        fun onPermissionDeniedBySystem(requestCode: Int)
    }

    private var permissionCallback: PermissionCallback? = null
    private var showRationale = false

    fun request(callback: PermissionCallback?) {
        permissionCallback = callback
        val notGranted = permissions.filter { !isGranted(it) }.toTypedArray()
        if (notGranted.isEmpty()) {
            permissionCallback?.onPermissionGranted(requestCode)
            return
        }
        showRationale = shouldShowRationale(notGranted)
        ActivityCompat.requestPermissions(activity, notGranted, requestCode)
    }

    /** To be called from the caller's onRequestPermissionsResult with its arguments. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != this.requestCode) return
        val callback = permissionCallback ?: return
        // An empty result means the request was interrupted; nothing was decided.
        if (grantResults.isEmpty()) {
            callback.onPermissionDenied(requestCode)
            return
        }
        val granted = permissions.filterIndexed { i, _ ->
            i < grantResults.size && grantResults[i] == PackageManager.PERMISSION_GRANTED
        }
        if (granted.size == permissions.size) {
            callback.onPermissionGranted(requestCode)
            return
        }
        if (granted.isNotEmpty()) {
            callback.onIndividualPermissionGranted(granted.toTypedArray(), requestCode)
        }
        val denied = permissions.filterIndexed { i, _ ->
            i >= grantResults.size || grantResults[i] != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        // No rationale before the dialog and none after it: the system refused without asking.
        if (!showRationale && !shouldShowRationale(denied)) {
            callback.onPermissionDeniedBySystem(requestCode)
        } else {
            callback.onPermissionDenied(requestCode)
        }
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun shouldShowRationale(permissions: Array<out String>): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
}
