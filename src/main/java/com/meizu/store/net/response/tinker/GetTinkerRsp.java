/*
 * Holds the reply to a patch query: whether an update is allowed, the patch file's MD5, its
 * download address and its size, plus the response code inherited from the base response.
 */
package com.meizu.store.net.response.tinker;

import com.meizu.store.net.response.AbsResponse;

public class GetTinkerRsp extends AbsResponse {

    private boolean enable;     //是否可以更新
    private String patchMD5;    //patch文件的md5值
    private String url;         //补丁包下载地址
    private int patchSize;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getPatchMD5() {
        return patchMD5;
    }

    public void setPatchMD5(String patchMD5) {
        this.patchMD5 = patchMD5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPatchSize() {
        return patchSize;
    }

    public void setPatchSize(int patchSize) {
        this.patchSize = patchSize;
    }

    /**
     * Joins the inherited code with every field, giving for example [code:0, enable:true,
     * patchMD5:..., url:..., patchSize:0].
     */
    @Override
    public String toString() {
        return "[code:" + getCode() + ", enable:" + enable + ", patchMD5:" + patchMD5 + ", url:" + url + ", patchSize:" + patchSize + "]";
    }
}
