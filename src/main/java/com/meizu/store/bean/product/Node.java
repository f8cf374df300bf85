package com.meizu.store.bean.product;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a SKU path: level in the tree and "attrId:valueId" as its key.
 */
public class Node {

    public final int level;
    public final String key;
    public List<Node> childNodes;
    public ProductConfigBean configBean;
    public PackageBean configItemBean;

    public Node(int level, String key) {
        this.level = level;
        this.key = key;
    }

    /**
     * Adds the child unless one with the same key is there already; returns the child kept.
     */
    public Node addChildNode(Node child) {
        if (childNodes == null) {
            childNodes = new ArrayList<>();
        }
        for (Node node : childNodes) {
            if (node.key.equals(child.key)) {
                return node;
            }
        }
        childNodes.add(child);
        return child;
    }
}
