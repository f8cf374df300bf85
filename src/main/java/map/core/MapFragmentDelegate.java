/*
 * Backs a map fragment by building a MapImpl on demand and forwarding lifecycle calls to it. Map
 * options come from onInflate or, when none are set, from Parcel bytes stored in the Bundle under
 * "MapOptions". onSaveInstanceState writes those bytes, and applyOptions pushes the options onto
 * the map. Before each MapImpl is built, initDensity sets MapScaleConfig's static tile size, scale
 * and zoom limit from screen density. The Context lives in a static field shared by every
 * instance.
 */
package map.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.model.CameraPosition;

import map.api.IMap;
import map.api.IMapFragmentDelegate;

public class MapFragmentDelegate implements IMapFragmentDelegate {
    /**
     * volatile so that a Context stored on one thread is seen by map creation on another.
     */
    public static volatile Context appContext;
    private IMap map;
    private AMapOptions options;

    @Override
    public void create() throws RemoteException {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) throws RemoteException {
        if (this.map == null) {
            // Without a stored Context, the inflater's application context is used; getMap has no
            // such fallback and throws instead.
            if (appContext == null && layoutInflater != null) {
                setContext(layoutInflater.getContext().getApplicationContext());
            }
            if (appContext == null) {
                throw new NullPointerException("Context 为 null 请在地图调用之前 使用 MapsInitializer.initialize(Context paramContext) 来设置Context");
            }
            initDensity();
            this.map = new MapImpl(appContext);
        }
        try {
            // Bundle options are read only when none are set yet, so options from onInflate take
            // precedence over saved state.
            if (this.options == null && bundle != null) {
                byte[] byteArray = bundle.getByteArray("MapOptions");
                if (byteArray != null) {
                    Parcel obtain = Parcel.obtain();
                    obtain.unmarshall(byteArray, 0, byteArray.length);
                    // unmarshall leaves the read position at the end, so it is reset to 0 before
                    // CREATOR reads the options.
                    obtain.setDataPosition(0);
                    this.options = AMapOptions.CREATOR.createFromParcel(obtain);
                    obtain.recycle();
                }
            }
            applyOptions(this.options);
            Logger.log("MapFragmentDelegateImp", "onCreateView", 113);
        } catch (Throwable th) {
            // Parsing or applying errors are only printed, and the map view is still returned.
            th.printStackTrace();
        }
        return this.map.getView();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) throws RemoteException {
        if (this.map != null) {
            // A default options object is made when none exists, so state can be saved for a map
            // built without options.
            if (this.options == null) {
                this.options = new AMapOptions();
            }
            this.options = this.options.b(getMap().getCameraPosition());
            if (bundle != null) {
                try {
                    Parcel obtain = Parcel.obtain();
                    this.options.writeToParcel(obtain, 0);
                    bundle.putByteArray("MapOptions", obtain.marshall());
                    obtain.recycle();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onInflate(Activity activity, AMapOptions aMapOptions, Bundle bundle) throws RemoteException {
        setContext(activity);
        this.options = aMapOptions;
    }

    void initDensity() {
        Resources resources = appContext.getResources();
        int densityDpi = resources.getDisplayMetrics().densityDpi;
        MapScaleConfig.densityDpi = densityDpi;
        // Example: 160 dpi gives tile size 256, scale 0.6 and zoom limit 18; 400 dpi gives 384 and
        // 1.5; 640 dpi gives 512 and 1.8.
        if (densityDpi <= 320) {
            MapScaleConfig.tileSize = 256;
        } else if (densityDpi <= 480) {
            MapScaleConfig.tileSize = 384;
        } else {
            MapScaleConfig.tileSize = 512;
        }
        int dpi = densityDpi;
        if (dpi <= 120) {
            MapScaleConfig.scale = 0.5f;
        } else if (dpi <= 160) {
            MapScaleConfig.scale = 0.6f;
            MapScaleConfig.setMaxZoom(18);
        } else if (dpi <= 240) {
            MapScaleConfig.scale = 0.87f;
        } else if (dpi <= 320) {
            MapScaleConfig.scale = 1.0f;
        } else if (dpi <= 480) {
            MapScaleConfig.scale = 1.5f;
        } else {
            MapScaleConfig.scale = 1.8f;
        }
        // Scale 0.6 or less means 160 dpi or below, so 120 dpi and lower, which skip setMaxZoom,
        // still get maxZoomLevel 18.
        if (MapScaleConfig.scale <= 0.6f) {
            MapScaleConfig.maxZoomLevel = 18;
        }
    }

    void applyOptions(AMapOptions aMapOptions) throws RemoteException {
        IMap current;
        // Does nothing unless both the options and the map exist. The camera moves only when the
        // options carry a position, and then six UI settings, the map type and z-order are copied.
        if (aMapOptions != null && (current = this.map) != null) {
            CameraPosition position = aMapOptions.e();
            if (position != null) {
                this.map.moveCamera(new com.amap.api.maps2d.d_2(CameraUpdateFactory.newCameraPosition(position.a, position.b, position.d, position.c)));
            }
            com.amap.api.maps2d.j_2 uiSettings = current.getUiSettings();
            uiSettings.d(aMapOptions.j());
            uiSettings.e(aMapOptions.l());
            uiSettings.f(aMapOptions.m());
            uiSettings.a(aMapOptions.f());
            uiSettings.c(aMapOptions.i());
            uiSettings.b(aMapOptions.g());
            this.map.setMapType(aMapOptions.h());
            this.map.setZOrderOnTop(aMapOptions.k());
        }
    }

    @Override
    public IMap getMap() throws RemoteException {
        // Builds the map lazily with the stored Context, running initDensity first so the scale
        // values are set.
        if (this.map == null) {
            if (appContext != null) {
                initDensity();
                this.map = new MapImpl(appContext);
            } else {
                throw new NullPointerException("Context 为 null 请在地图调用之前 使用 MapsInitializer.initialize(Context paramContext) 来设置Context");
            }
        }
        return this.map;
    }

    @Override
    public void onDestroy() throws RemoteException {
        // getMap() builds a map here if none exists, or throws when no Context is stored.
        if (getMap() != null) {
            getMap().clear();
            getMap().destroy();
        }
        setContext(null);
    }

    @Override
    public void onLowMemory() throws RemoteException {
        Log.d("onLowMemory", "onLowMemory run");
    }

    @Override
    public void onPause() throws RemoteException {
        // Pause and resume never create a map; they do nothing before one exists.
        IMap current = this.map;
        if (current != null) {
            current.onPause();
        }
    }

    @Override
    public void onResume() throws RemoteException {
        IMap current = this.map;
        if (current != null) {
            current.onResume();
        }
    }

    @Override
    public void setContext(Context context) {
        storeAppContext(context);
    }

    private void storeAppContext(Context context) {
        if (context != null) {
            // Only the application context is kept, so the static field does not hold the Activity
            // passed to onInflate; null is ignored.
            this.appContext = context.getApplicationContext();
        }
    }
}
