// Stand-in for the 37 SDK's screenshot listener (outside code): the SDK asks the game for a
// capture of its screen.
package com.sqwan.msdk.api;

import android.graphics.Bitmap;

public interface SQScreenshotListener {
    Bitmap createScreenshot();
}
