// Stand-in for the LeBian update SDK (outside code). zh37SDK names it with no import, so it stands
// in that package; it only records, in the log under the tag "LeBianSDK", that privacy was agreed.
package com.cn.selvinex.a8090;

import android.app.Application;
import android.util.Log;

public class LeBianSDK {

    public static void setPrivacyChecked(Application application) {
        Log.i("LeBianSDK", "setPrivacyChecked " + application.getPackageName());
    }
}
