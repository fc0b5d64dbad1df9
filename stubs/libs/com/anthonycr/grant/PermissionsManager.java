// Stands in for com.anthonycr.grant.PermissionsManager (Grant library), which no registry here
// serves.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Checks runtime permissions and asks the system for the missing ones. */
public final class PermissionsManager {
  private static final int REQUEST_CODE = 1;
  private static final PermissionsManager INSTANCE = new PermissionsManager();

  private PermissionsManager() {}

  public static PermissionsManager getInstance() {
    return INSTANCE;
  }

  /**
   * Calls action.onGranted() when every permission is already granted. Otherwise asks the system
   * for the missing ones and calls action.onDenied() with the first of them, as it is not granted
   * at this time; the user's answer applies from the next check on.
   */
  public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
      PermissionsResultAction action) {
    List<String> missing = new ArrayList<>();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
        missing.add(permission);
      }
    }
    if (missing.isEmpty()) {
      action.onGranted();
      return;
    }
    ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    // This stub calls onDenied at once with the first missing permission; the Grant library
    // instead waits for the user's answer before calling back.
    action.onDenied(missing.get(0));
  }
}
