// Stand-in for the Unity engine: logs what its scripts would receive, under tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) { Log.i("Unity", gameObject + "." + method + ": " + message); }
}
