// Stand-in for the AMap location SDK's internal engine, which the app's clean-up code looks for by
// reflection inside AMapLocationClient; the stand-in client holds none, so that clean-up finds nothing.
package com.loc;

public class LocationEngine {
}
