// Stand-in for ModalWindows, outside code that can't be had.
package com.appda.modal;

import android.app.Activity;

public class ModalWindows {
    public static void Start(Activity activity) { }
}
