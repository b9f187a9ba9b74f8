/*
 * Stand-in for the scan SDK's capture screen: zxing-android-embedded's CaptureActivity as it is.
 */
package com.xy.scan;

import com.journeyapps.barcodescanner.CaptureActivity;

public class MyCaptureActivity extends CaptureActivity {
}
