// Stands in for the video engine's key-value storage provider type; the project only passes it along.
package com.ss.ttvideoengine.database;

public interface IKVStorageProvider {
}
