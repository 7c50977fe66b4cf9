/*
 * Maps each runtime permission group to the permission names it covers, so a caller can request or
 * check a whole group through one constant's permissions array.
 */
package app.permissiongroup;

/**
 * The runtime permission groups that the app asks for, each with the permissions in it. Phone_V8
 * is the phone group up to Android 8 (with the call log); from Android 9 the call log is its own
 * group.
 */
public enum PermissionGroup {
    Calendar("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"),
    Camera("android.permission.CAMERA"),
    Contacts("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
            "android.permission.GET_ACCOUNTS"),
    Location("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
    Microphone("android.permission.RECORD_AUDIO"),
    Message("android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_SMS",
            "android.permission.RECEIVE_WAP_PUSH", "android.permission.RECEIVE_MMS"),
    Storage("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
    /**
     * Holds the phone and call-log permissions together, along with PROCESS_OUTGOING_CALLS.
     */
    Phone_V8("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
            "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
            "com.android.voicemail.permission.ADD_VOICEMAIL", "android.permission.USE_SIP",
            "android.permission.PROCESS_OUTGOING_CALLS"),
    /**
     * Adds READ_PHONE_NUMBERS and ANSWER_PHONE_CALLS and leaves out the call-log permissions and
     * PROCESS_OUTGOING_CALLS, which CallLog_V9 carries instead.
     */
    Phone_V9("android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS",
            "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS",
            "com.android.voicemail.permission.ADD_VOICEMAIL", "android.permission.USE_SIP"),
    CallLog_V9("android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
            "android.permission.PROCESS_OUTGOING_CALLS"),
    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13.
     */
    Notification("android.permission.POST_NOTIFICATIONS"),
    /**
     * The Android 13 media read permissions, split by media kind.
     */
    Media("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO");

    /**
     * The varargs array built at the constant's declaration, kept in argument order; writing into
     * it would change the constant for every user.
     */
    public final String[] permissions;

    PermissionGroup(String... permissions) {
        this.permissions = permissions;
    }
}
