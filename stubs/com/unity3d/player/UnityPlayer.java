/*
 * Stand-in for the Unity engine's UnityPlayer: no engine runs here. It only logs each message that
 * the Java side sends to a Unity GameObject, under the tag "Unity".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
