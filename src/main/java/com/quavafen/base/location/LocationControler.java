/*
 * Keeps one shared LocationClient and hands each location result it receives to the callbacks
 * waiting at that moment. requestLocationData and startLocationClient add a callback and call
 * mLocClient.h() when mLocClient.e() is false. The listener then updates one shared LocationData
 * on a background thread and posts delivery to the main looper. Each callback is removed as it is
 * called, so it gets only one result. Coordinates are cached in mLatLng and stored in
 * SharedPreferences as "lat#lng", so getLatLng can return them after a restart. For results whose
 * s() is not 61 or 161, a one-shot phone-state listener also gathers device radio and GPS state.
 */
package com.quavafen.base.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.quavafen.base.utils.ContextUtil;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArraySet;

public class LocationControler {
	private static LocationControler sIns;
	private LocationData mLocationBean;
	private CopyOnWriteArraySet<ILocationDataCallBack> mLocationCallbacks;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private Context mContext;
	private LocationClient mLocClient;
	private LatLng mLatLng;

	/**
	 * On a null location it calls mLocClient.d() and returns, so no callback is notified and no
	 * shared state changes.
	 */
	private BDAbstractLocationListener mBdLocationListener = new BDAbstractLocationListener() {

		@Override
		public void onReceiveLocation(final BDLocation location) {
			if (null == location) {
				mLocClient.d();
				return;
			}
			// Results other than 61 and 161 register a listener that reads the signal level once
			// and then builds a text summary of WiFi, GPS, network-provider and carrier state.
			if(location.s() != 61 && location.s() != 161){
				TelephonyManager tManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
				tManager.listen(new PhoneStateListener(){
					@Override
					public void onSignalStrengthsChanged(SignalStrength signalStrength) {
						int GsmStrength = -1;
						try {
							// getLevel is found by reflection among the public methods, so
							// GsmStrength stays -1 if no such method exists or the call throws.
							Method[] ms = SignalStrength.class.getMethods();
							for (Method m : ms) {
								if (m.getName().equals("getLevel")) {
									GsmStrength = (Integer) m
											.invoke(signalStrength);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The listener unregisters itself after its first report, so each such
						// result triggers only one signal reading.
						tManager.listen(this, PhoneStateListener.LISTEN_NONE);
						try{

							LocationManager locationManager;
							locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
							WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
							WifiInfo info = wm.getConnectionInfo();
							StringBuilder builder = new StringBuilder();
							if(wm.isWifiEnabled()){
								builder.append("WiFi=").append("Open");
							}else{
								builder.append("WiFi=").append("Close");
							}
							builder.append("; Device=").append(Build.MODEL);
							if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
								builder.append("; Gps=").append("Open");
							}else{
								builder.append("; Gps=").append("Close");
							}
							if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
								builder.append("; NetGps=").append("Open");
							}else{
								builder.append("; NetGps=").append("Close");
							}

							// calculateSignalLevel with 5 levels maps the WiFi RSSI to 0..4, so a
							// strong link gives "Wifi Strength=4".
							builder.append("; Signal Strength=").append(GsmStrength)
							.append("; Wifi Strength=").append(WifiManager.calculateSignalLevel(info.getRssi(), 5))
							.append(tManager.getNetworkType()).append("; NetworkOperatorName=").append(tManager.getNetworkOperatorName());
							switch (location.s()) {
							case 61:
								break;
							case 161:
								break;
							case 62:
							case 63:
							case 167:
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}

			mLocClient.i();
			// The shared LocationData is created on first use and then reused. A result that is
			// not 61 or 161 leaves the address and location from an earlier result in place and
			// only refreshes the coordinates.
			new Thread(new Runnable() {

				@Override
				public void run() {
					if (mLocationBean == null) {
						mLocationBean = new LocationData();
					}

					if (location.s() == 61
							|| location.s() == 161) {
						// The full address is stored untrimmed. The short address starts at the
						// first occurrence of location.C(): for "abcXYZdef" with C() returning
						// "XYZ", it becomes "XYZdef".
						String allAddr = location.A();
						mLocationBean.setFullAddress(allAddr);
						if (allAddr!=null && allAddr.contains(location.C())) {
							allAddr=allAddr.substring(allAddr.indexOf(location.C()), allAddr.length());
						}

						saveLatlng(location.j(), location.k());
						mLocationBean.setAddress(allAddr);
						mLocationBean.setLocation(location);
					}
					// getLatLng returns the cached or stored point, or null if nothing has ever
					// been saved.
					mLocationBean.setLatLng(getLatLng());

					if (mHandler != null) {
						// Delivery runs on the main looper. CopyOnWriteArraySet allows removal
						// while iterating, and callbacks added during delivery wait for the next
						// result.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if (mLocationCallbacks != null) {
									for (ILocationDataCallBack callBack : mLocationCallbacks) {
										mLocationCallbacks.remove(callBack);
										callBack.receiveLocation(mLocationBean);
									}
								}
							}
						});
					}
				}
			}).start();

		}

	};

	/**
	 * Haversine distance in meters on a sphere of radius 6378137, rounded to four decimals. For
	 * example, (0,0) to (0,1) gives b = 0.0174533 rad, so s = 2·asin(sin(b/2)) ≈ b, and the result
	 * is about 111319.4908.
	 */
	public static double DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
		double earthRadius = 6378137;
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * earthRadius;
		s = Math.round(s * 10000) / 10000.0;
		return s;
	}

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * Takes its context from ContextUtil and registers the listener before the options are applied
	 * in Battery_Saving mode.
	 */
	private LocationControler() {
		mContext = ContextUtil.get().getContext();
		mLocClient = new LocationClient(mContext);
		mLocClient.b(mBdLocationListener);
		mLocClient.g();
		LocationClientOption option = new LocationClientOption();
		option.a(LocationClientOption.LocationMode.Battery_Saving);
		option.a(0);
		option.a(true);
		option.e(true);
		option.d(false);
		option.c(false);
		option.j(true);
		option.i(false);
		mLocClient.a(option);
		mLocationCallbacks = new CopyOnWriteArraySet<ILocationDataCallBack>();
	}


	/**
	 * Lazy singleton without synchronization. The context argument is not read.
	 */
	public static LocationControler getInstance(Context context) {
		if (sIns == null) {
			sIns = new LocationControler();
		}
		return sIns;
	}
	/**
	 * Returns null before the first getInstance or after destroy.
	 */
	public static LocationControler getSimpleInstance() {
		return sIns;
	}

	/**
	 * Clearing before dropping the reference detaches the listener, so a later getInstance builds
	 * a fresh client.
	 */
	public static void destroy() {
		if (sIns != null) {
			sIns.clear();
			sIns = null;
		}
	}
	/**
	 * Only results with s() of 61 or 161 are kept. This path sets the location and coordinates but
	 * not the address, and notifies no callback.
	 */
	public void setLastLocation(BDLocation location) {
		if (location.s() != 61
				&& location.s() != 161) {
			return;
		}
		if (mLocationBean == null) {
			mLocationBean = new LocationData();
		}
		mLocationBean.setLocation(location);
		saveLatlng(location.j(), location.k());
	}

	/**
	 * Both branches add the callback, and the set ignores a callback that is already waiting.
	 */
	public void requestLocationData(ILocationDataCallBack callBack) {
		if (!mLocClient.e()) {
			mLocClient.h();
			mLocationCallbacks.add(callBack);
		} else {
			mLocationCallbacks.add(callBack);
		}
	}

	public void startLocationClient(ILocationDataCallBack callBack) {
		mLocationCallbacks.add(callBack);
		if (!mLocClient.e()) {
			mLocClient.h();
		}
	}

	/**
	 * An entry such as "23.1#113.3" parses to LatLng(23.1, 113.3) and is cached. A part that does
	 * not parse as a number makes Double.valueOf throw NumberFormatException.
	 */
	public LatLng getLatLng() {
		LatLng localLatLng = mLatLng;
		if (localLatLng != null) {
			return localLatLng;
		}
		SharedPreferences pre = mContext.getSharedPreferences("carlife_latlng", Context.MODE_PRIVATE);
		String key = pre.getString("carlife_latlng", "");
		if (!key.isEmpty() && key.contains("#")) {
			String latitude = key.split("#")[0];
			String longitude = key.split("#")[1];
			double lat = Double.valueOf(latitude);
			double lng = Double.valueOf(longitude);
			mLatLng = new LatLng(lat, lng);
		}
		if (mLatLng == null) {
			mLatLng = null;
		}
		return mLatLng;
	}

	/**
	 * commit writes synchronously, so the stored value is on disk before this returns.
	 */
	private void saveLatlng(Double lat, Double lng) {
		mLatLng = new LatLng(lat, lng);
		String latlng = lat + "#" + lng;
		mContext.getSharedPreferences("carlife_latlng", Context.MODE_PRIVATE)
				.edit()
				.putString("carlife_latlng",
						latlng).commit();
	}

	public LocationData getLocationData() {
		return mLocationBean;
	}

	/**
	 * Stops the client only when e() reports true, detaches the listener and drops all pending
	 * callbacks.
	 */
	private void clear() {
		if (mLocClient != null) {
			if (mLocClient.e()) {
				mLocClient.i();
			}
			mLocClient.c(mBdLocationListener);
		}
		if (mLocationCallbacks!=null) {
			mLocationCallbacks.clear();
		}
	}

	/**
	 * Called on the main thread with the shared LocationData instance, not a copy.
	 */
	public static interface ILocationDataCallBack {
		public void receiveLocation(LocationData location);
	}

	public void addCallBackHandler(final int what, Handler handler) {}

	public void addCallBackHandler(Handler handler) {}

	public void removeCallBackHandler(int what, Handler handler) {}

	public void cleanCallBackHandler(Handler handler) {}

}
