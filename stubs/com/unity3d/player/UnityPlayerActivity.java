// Stand-in for the Unity engine's activity: a plain screen.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity { }
