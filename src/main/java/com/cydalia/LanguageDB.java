/*
 * Holds the app's user-visible English text as public static String fields: network and mode
 * prompts, connection states, security types, signal ratings, usage and time labels, and
 * form-validation messages. None of the fields is final, so any class can assign new text at
 * runtime, and every later read sees whatever was last assigned.
 */
package com.cydalia;

public class LanguageDB {
        public static String strNoNetworkConnection = "No Network Connection.";
        public static String strOpenNetAvailable = "Open WiFi network is available";
        public static String strAutoBooster = "Auto Booster";
        /**
         * Auto Booster and Priority WiFi name two modes; the Auto Booster location message below
         * tells the user to switch from one to the other.
         */
        public static String strPriorityWiFi = "Priority WiFi";
        public static String strSavePrompt = "This priority is already exists. Do you want to replace it?";
        public static String strDeletePrompt = "Do you want to delete?";

        public static String strAuthenticating = "Authenticating";
        /**
         * Progress labels: authenticating, then connected, then the speed check's running and
         * finished states.
         */
        public static String strConnected = "Connected";
        public static String strSpeedCheckCompleted = "Completed";
        public static String strTestingPing = "Checking Speed";
        public static String strOpen = "Open";
        /**
         * One label for each kind of network protection, including the mixed WPA/WPA2 case.
         */
        public static String strWPAPSK = "WPA PSK";
        public static String strWPA2PSK = "WPA2 PSK";
        public static String strWPAWPA2PSK = "WPA/WPA2 PSK";
        public static String strWEP = "WEP";
        /**
         * Six signal-strength ratings, declared in no strength order.
         */
        public static String strStrong = "Strong";
        public static String strAverage = "Average";
        public static String strGood = "Good";
        public static String strExcellent = "Excellent";
        public static String strPoor = "Poor";
        public static String strWeak = "Weak";
        public static String strWiFiDisable = "WiFi is disable";
        public static String strWiFiEnablePrompt = "Do you want to switch on the WiFi?";
        public static String strMonthlyUsage = "Monthly Usage";
        public static String strWeeklyUsage = "Weekly Usage";
        public static String strTodayUsage = "Today's Usage";
        public static String strAM = "AM";
        public static String strPM = "PM";
        public static String strHotspotComingSoon = "Coming Soon.";
        /**
         * Location prompts, which require at least one Priority WiFi entry.
         */
        public static String strSavePriorityWiFi = "To set Location you must have at least 1 WiFi in Priority WiFi list. ";
        public static String strAutoBoosterAddLocation = "Location cannot be added in Auto Booster mode. Please switch to Priority WiFi to use this feature.";
        public static String strEnterLocation = "Please enter your location";
        public static String strEnterValidLocation = "Please enter valid Location.";
        /**
         * Schedule form messages, one for each failed check: an empty or invalid name, no repeat
         * days, a missing on or off time, equal on and off times, and a duplicate name.
         */
        public static String strEnterScheduleName = "Please enter Schedule's name.";
        public static String strEnterValidScheduleName = "Please enter valid schedule's name.";
        public static String strSelectRepeatDays = "Please select repeat Schedule.";
        public static String strEnterOnTime = "Please enter the switch on time.";
        public static String strEnterOffTime = "Please enter the switch off time.";
        public static String strEnterDifferentOnOffTime = "Please change either the switch on time or switch off time.";
        public static String strScheduleNameExists = "Schedule name already exists.";
        /**
         * Offers a new search when no open network is found.
         */
        public static String strSearchOpenNet = "Open Net not found. Search again?";

}
