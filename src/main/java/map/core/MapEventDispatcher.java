/*
 * Keeps a MapImpl reference and two copy-on-write lists, one of MapMessage items and one of
 * CameraUpdateFactory listeners. Readers can iterate these lists while other threads add to them,
 * such as through addListener.
 */
package map.core;

import com.amap.api.mapcore2d.MapMessage;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件的转换和分发器
 *
 */
class MapEventDispatcher {
    private CopyOnWriteArrayList<MapMessage> messageQueue = new CopyOnWriteArrayList<MapMessage>();
    private CopyOnWriteArrayList<CameraUpdateFactory> listeners = new CopyOnWriteArrayList<CameraUpdateFactory>();

    MapImpl map;

    public MapEventDispatcher(MapImpl map) {
        this.map = map;
    }


    public void addListener(CameraUpdateFactory listener) {
        listeners.add(listener);
    }
}
