// Stands in for com.anthonycr.grant.PermissionsResultAction (Grant library), which no registry here
// serves.
package com.anthonycr.grant;

/** What to do once the outcome of a permissions request is known. */
public abstract class PermissionsResultAction {
  /** Every requested permission is granted. */
  public abstract void onGranted();

  /** The given permission is not granted. */
  public abstract void onDenied(String permission);
}
