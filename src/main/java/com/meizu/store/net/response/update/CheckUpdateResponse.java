/*
 * Holds an update check answer: whether an update exists and is mandatory, the new version number,
 * texts, size, download url and a checksum string. It is Serializable, but it declares no
 * serialVersionUID, so adding or removing a field changes the computed one and old serialized
 * copies fail to read.
 */
package com.meizu.store.net.response.update;

import java.io.Serializable;

public class CheckUpdateResponse implements Serializable {
    private int code;
    private boolean update;
    private boolean mandatory;
    private int newVersion;
    private String versionInfo;
    private String updateLog;
    private long targetSize;
    private String apkUrl;
    private String newMd5;

    public int getCode() {
        return code;
    }

    public boolean isUpdate() {
        return update;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public long getTargetSize() {
        return targetSize;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getNewMd5() {
        return newMd5;
    }
}
