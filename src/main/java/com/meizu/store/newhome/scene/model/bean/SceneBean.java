/*
 * Scene entry built from a type, a name and an image through its constructor. Its fields are
 * public and not final, so they can still change later. It implements Serializable, so Java
 * serialization can write it.
 */
package com.meizu.store.newhome.scene.model.bean;

import java.io.Serializable;

public class SceneBean implements Serializable {
    public int sceneType;
    public String sceneName;
    public String sceneImg;

    public SceneBean(int sceneType, String sceneName, String sceneImg) {
        this.sceneType = sceneType;
        this.sceneName = sceneName;
        this.sceneImg = sceneImg;
    }
}
