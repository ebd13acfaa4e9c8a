// Stands in for Umeng's update SDK answer (com.umeng.update): the app only passes it on to
// showUpdateDialog, and the stand-in never has an update to describe.
package com.umeng.update;

/**
 * Empty here; Umeng's class carries the new version's details.
 */
public class UpdateResponse {
}
