package com.meizu.store.bean.product;

import com.meizu.store.net.response.product.PackageItem;

import java.io.Serializable;
import java.util.List;

/**
 * A package component and the version chosen for it, the first one until the user picks another.
 */
public class PackageItemBean implements Serializable {
    public String name;
    public List<PackageItemVersion> versionList;
    public PackageItemVersion selectedVersion;
    private PackageItem packageItem;

    public PackageItemBean(PackageItem packageItem) {
        this.packageItem = packageItem;
        this.name = packageItem.getName();
        this.versionList = packageItem.getVersionList();
        if (versionList != null && !versionList.isEmpty()) {
            selectedVersion = versionList.get(0);
        }
    }

    public PackageItem getPackageItem() {
        return packageItem;
    }
}
