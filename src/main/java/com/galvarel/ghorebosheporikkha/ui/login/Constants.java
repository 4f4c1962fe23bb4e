/*
 * Holds the action strings that FloatingViewService puts on the intents of its notification, and
 * the id of its foreground notification.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

public class Constants {

    public interface ACTION {
        /**
         * Set on the notification's content intent, which opens MainActivity.
         */
        public static String MAIN_ACTION = "com.galvarel.ghorebosheporikkha.FloatingViewService.action.main";
        public static String PREV_ACTION = "com.galvarel.phonewindow.FloatingViewService.action.prev";
        public static String PLAY_ACTION = "com.galvarel.phonewindow.FloatingViewService.action.play";
        public static String NEXT_ACTION = "com.galvarel.phonewindow.FloatingViewService.action.next";
        public static String STARTFOREGROUND_ACTION = "com.galvarel.phonewindow.FloatingViewService.action.startforeground";
        public static String STOPFOREGROUND_ACTION = "com.galvarel.phonewindow.FloatingViewService.action.stopforeground";
        public static String INIT_ACTION = "com.galvarel.phonewindow.FloatingViewService.action.init";
    }

    public interface NOTIFICATION_ID {
        /**
         * Used by both showNotification and updateNotificationWithStrings, so an update replaces
         * the posted notification instead of adding a second one.
         */
        public static int FOREGROUND_SERVICE = 119;
    }
}
