package com.meizu.store.newhome.scene.model.bean;

public class SceneBean {
    public int sceneId;
    public String sceneName;
    public String sceneImg;

    public SceneBean(int sceneId, String sceneName, String sceneImg) {
        this.sceneId = sceneId;
        this.sceneName = sceneName;
        this.sceneImg = sceneImg;
    }
}
