/*
 * Holds one active task as public fields with no checks. status is a text code, and isInstalled
 * defaults to false.
 */
package com.tormeren.gameshell.model;

/** A row of the active-task list: the app to try, its poster and state ("0" new, "1" started, "2" done). */
public class ActiveTaskInfo {
    public String id;
    public String bundle;
    public boolean isInstalled;
    public String status;
    public String download_url;
    public String nick_name;
    public String avatar;
    public String app_icon_url;
    public String app_name;
    public String title;
    public String sub_title;
    public String image_url;
}
