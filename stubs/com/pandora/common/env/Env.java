// Stands in for the video SDK's environment: its log switch.
package com.pandora.common.env;

public final class Env {
    private static boolean appLog;

    private Env() {
    }

    public static void openAppLog(boolean open) {
        appLog = open;
    }
}
