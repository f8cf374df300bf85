// Stand-in for the AMap location SDK's internal callback holder (see LocationEngine).
package com.loc;

public class CallbackInvoker {
}
