package com.oblalin.read.permission;

/**
 * Entry point through which a PermissionDialog instance receives its injected fields.
 */
public interface PermissionDialog_GeneratedInjector {
  void injectPermissionDialog(PermissionDialog permissionDialog);
}
