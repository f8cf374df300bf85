package com.meizu.store.net.response.product;

import com.meizu.store.bean.product.PackageItemVersion;

import java.io.Serializable;
import java.util.List;

/**
 * One component of a package as the server sends it: its name and the versions to choose from.
 */
public class PackageItem implements Serializable {
    private String name;
    private List<PackageItemVersion> versionList;

    public String getName() {
        return name;
    }

    public List<PackageItemVersion> getVersionList() {
        return versionList;
    }
}
