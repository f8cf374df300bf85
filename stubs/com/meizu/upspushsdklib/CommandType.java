// Stands in for the unified push SDK's command types.
package com.meizu.upspushsdklib;

public enum CommandType {
    REGISTER, UNREGISTER, SUBALIAS, UNSUBALIAS, ERROR
}
